// Stand-in for the client API's view of the stored connections.
package com.qualara.psapi.core;

import java.util.List;

public interface ConnectionDetailView {
    ConnectionDetailView byId(String id);

    ConnectionDetailView byType(String type);

    List<ConnectionDetail> getDetails();
}
