// Stand-in for the security service's capabilities of a user (JAX-WS schema bean).
package com.qualara.security.schema.jaxb;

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
