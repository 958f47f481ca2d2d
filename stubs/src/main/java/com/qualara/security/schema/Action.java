// Stand-in for the security service's granted action (Castor bean of the older Axis client).
package com.qualara.security.schema;

public class Action
{
    protected String resourceID;

    public String getResourceID()
    {
        return resourceID;
    }

    public void setResourceID(String value)
    {
        resourceID = value;
    }
}
