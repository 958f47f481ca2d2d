// Stand-in for the security service's granted action (JAX-WS schema bean).
package com.qualara.security.schema.jaxb;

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
