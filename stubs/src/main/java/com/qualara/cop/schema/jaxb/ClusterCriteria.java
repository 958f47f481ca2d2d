// Stand-in for the cluster routing service's request for a server of a cluster (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

public class ClusterCriteria
{
    protected ClusterId clusterId;
    protected String type;

    public ClusterId getClusterId()
    {
        return clusterId;
    }

    public void setClusterId(ClusterId value)
    {
        clusterId = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        type = value;
    }
}
