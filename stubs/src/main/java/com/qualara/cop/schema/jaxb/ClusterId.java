// Stand-in for the cluster routing service's cluster id (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

public class ClusterId
{
    protected String id;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }
}
