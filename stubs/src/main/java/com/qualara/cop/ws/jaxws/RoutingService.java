// Stand-in for the cluster routing service's JAX-WS port.
package com.qualara.cop.ws.jaxws;

import com.qualara.cop.schema.jaxb.ClusterCriteria;
import com.qualara.cop.schema.jaxb.ManagedServer;
import com.qualara.cop.schema.jaxb.Request;
import com.qualara.cop.schema.jaxb.ServerClusters;

public interface RoutingService
{
    ServerClusters getServerClusters(Request request) throws CopException;

    /** A member server of the cluster to use now, or null if the cluster has none. */
    ManagedServer getServiceFromServerCluster(ClusterCriteria criteria) throws CopException;
}
