// Stand-in for the cluster routing service's cluster (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

public class ServerCluster
{
    protected String identifier;
    protected String name;

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String value)
    {
        identifier = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }
}
