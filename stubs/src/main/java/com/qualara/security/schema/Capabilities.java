// Stand-in for the security service's capabilities of a user (Castor bean of the older Axis client).
package com.qualara.security.schema;

public class Capabilities
{
    protected Actions actions;

    public Actions getActions()
    {
        return actions;
    }

    public void setActions(Actions value)
    {
        actions = value;
    }
}
