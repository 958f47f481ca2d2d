// Stand-in for the cluster routing service's server picked from a cluster (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

public class ManagedServer
{
    protected String identifier;

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String value)
    {
        identifier = value;
    }
}
