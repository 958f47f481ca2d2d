// Stand-in for the cluster routing service's list of clusters (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class ServerClusters
{
    protected List<ServerCluster> serverCluster;

    public List<ServerCluster> getServerCluster()
    {
        if (serverCluster == null) {
            serverCluster = new ArrayList<ServerCluster>();
        }
        return serverCluster;
    }
}
