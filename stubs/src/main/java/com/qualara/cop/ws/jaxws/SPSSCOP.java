// Stand-in for the cluster routing service: clusters are the SERVERCLUSTER objects of the in-memory content repository.
package com.qualara.cop.ws.jaxws;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qualara.cop.schema.jaxb.ClusterCriteria;
import com.qualara.cop.schema.jaxb.ManagedServer;
import com.qualara.cop.schema.jaxb.Request;
import com.qualara.cop.schema.jaxb.ServerCluster;
import com.qualara.cop.schema.jaxb.ServerClusters;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.ws.jaxws.RepositoryStore;
import com.qualara.util.jaxws.LocalPort;

/**
 * A cluster's name is its repository path without the leading "/", its identifier its object id.
 * The content of a cluster object lists its member servers, one a line, each a path or an object id
 * in the SERVER hierarchy; the routing hands out the members that exist in turn.
 */
public class SPSSCOP
{
    private static final Map<String, Integer> TURNS = new HashMap<String, Integer>();

    private static final class Port extends LocalPort implements RoutingService
    {
        @Override
        public ServerClusters getServerClusters(Request request)
        {
            ServerClusters clusters = new ServerClusters();
            for (File file : RepositoryStore.get().files(begin(), HierarchyType.SERVERCLUSTER)) {
                ServerCluster cluster = new ServerCluster();
                cluster.setIdentifier(file.getResourceID().getValue());
                cluster.setName(file.getResourcePath().getValue().substring(1));
                clusters.getServerCluster().add(cluster);
            }
            return clusters;
        }

        @Override
        public ManagedServer getServiceFromServerCluster(ClusterCriteria criteria) throws CopException
        {
            String user = begin();
            String id = criteria.getClusterId() == null ? null : criteria.getClusterId().getId();
            byte[] content = id == null ? null : RepositoryStore.get().content(user, id);
            if (content == null) {
                throw new CopException("No server cluster " + id);
            }
            List<File> servers = RepositoryStore.get().files(user, HierarchyType.SERVER);
            String[] members = new String(content, StandardCharsets.UTF_8).split("\\R");
            synchronized (TURNS) {
                int turn = TURNS.containsKey(id) ? TURNS.get(id) : 0;
                for (int i = 0; i < members.length; i++) {
                    String member = members[(turn + i) % members.length].trim();
                    for (File server : servers) {
                        if (member.equals(server.getResourcePath().getValue()) || member.equals(server.getResourceID().getValue())) {
                            TURNS.put(id, turn + i + 1);
                            ManagedServer managed = new ManagedServer();
                            managed.setIdentifier(server.getResourceID().getValue());
                            return managed;
                        }
                    }
                }
            }
            return null;
        }
    }

    public RoutingService getRouting()
    {
        return new Port();
    }
}
