// Stand-in for the client API's session: locale, factories and the stored connections.
package com.qualara.psapi.session;

import com.qualara.psapi.core.ConnectionDetailView;
import com.qualara.psapi.core.ContentContainerFactory;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;

public interface Session extends SystemSession {
    ContentContainerFactory getContentContainerFactory();

    PropertyFactory getPropertyFactory();

    /** The stored connections of the given kind. */
    ConnectionDetailView getConnectionDetailView(String kind);

    RepositoryConnectionDescriptor getRepositoryConnectionDescriptor();

    void close();
}
