// Stand-in for the desktop client's session: locale, factories and the stored connections.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ConnectionDetail;
import com.qualara.psapi.core.ConnectionDetailView;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.common.SessionObjectFactory;
import com.qualara.psapi.session.Session;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HostSession implements Session, ManagedSession, SessionObjectFactory, PropertyFactory {
    private final Locale locale;
    private final DataModelFactory dataModelFactory = new HostDataModelFactory();
    private final List<ConnectionDetail> connections = new ArrayList<>();

    public HostSession(Locale locale) {
        this.locale = locale;
    }

    /** Stores a connection (as the client's connection store would). */
    public void addConnection(String type, String id, String name, Map<String, String> properties) {
        connections.add(new ConnectionDetail() {
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getProperty(String key) {
                return properties.get(key);
            }
        });
    }

    private static ConnectionDetailView view(List<ConnectionDetail> details) {
        return new ConnectionDetailView() {
            public ConnectionDetailView byId(String id) {
                List<ConnectionDetail> list = new ArrayList<>();
                for (ConnectionDetail d : details) {
                    if (d.getId().equals(id)) {
                        list.add(d);
                    }
                }
                return view(list);
            }

            public ConnectionDetailView byType(String type) {
                List<ConnectionDetail> list = new ArrayList<>();
                for (ConnectionDetail d : details) {
                    if (d.getType().equals(type)) {
                        list.add(d);
                    }
                }
                return view(list);
            }

            public List<ConnectionDetail> getDetails() {
                return details;
            }
        };
    }

    /** The connections a stream may use (the argument is the stream's ID): all the connections stored. */
    public ConnectionDetailView getConnectionDetailView(String streamId) {
        return view(connections);
    }

    public Locale getLocale() {
        return locale;
    }

    public DataModelFactory getDataModelFactory() {
        return dataModelFactory;
    }

    public PropertyFactory getPropertyFactory() {
        return this;
    }

    public SessionObjectFactory getSessionObjectFactory() {
        return this;
    }

    public SessionObjectFactory getContentContainerFactory() {
        return this;
    }

    public RepositoryConnectionDescriptor getRepositoryConnectionDescriptor() {
        return null;
    }

    public void close() {
    }

    public ContentContainer createDocumentContainer(String containerType, String name, String content) {
        return new HostContainer(containerType, name, content.getBytes(StandardCharsets.UTF_8));
    }

    public ContentContainer createDocumentContainer(String containerType, String name, byte[] content) {
        return new HostContainer(containerType, name, content);
    }

    public StructuredValue createDefaultStructuredValue(StructuredPropertyDefinition definition) {
        Object[] values = new Object[definition.getAttributeCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = definition.getAttributeDefault(i);
        }
        return ((HostStructure) definition).value(values);
    }
}
