// Stand-in for the modelling service's session factory: sessions on the in-memory modelling server.
package com.qualara.modelbuilder.psapi;

import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ServerConnectionDescriptor;
import com.qualara.psapi.host.HostSession;
import com.qualara.psapi.session.Session;
import java.util.Locale;

public final class SessionFactory {
    private static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {
    }

    public static SessionFactory getInstance() throws ObjectCreationException {
        return INSTANCE;
    }

    public Session create(Locale locale) {
        return new HostSession(locale);
    }

    public Session create(Locale locale, ServerConnectionDescriptor server) throws ObjectCreationException {
        check(server);
        return new HostSession(locale);
    }

    public Session createUnmanaged(Locale locale) {
        return create(locale);
    }

    public Session createUnmanaged(Locale locale, ServerConnectionDescriptor server) throws ObjectCreationException {
        return create(locale, server);
    }

    private static void check(ServerConnectionDescriptor server) throws ObjectCreationException {
        if (server == null || server.getHostName() == null) {
            throw new ObjectCreationException("No modelling server given");
        }
    }

    public ServerConnectionDescriptor createServerConnectionDescriptor(String host, int port, String user,
            String password, String domain, String dataDirectory, boolean useSsl) {
        return descriptor(host, port, user, password, domain, dataDirectory, useSsl);
    }

    /** A descriptor that signs on with a single sign-on token instead of a user. */
    public ServerConnectionDescriptor createServerConnectionDescriptor(String host, int port, String dataDirectory,
            boolean useSsl, boolean sso, byte[] ssoToken) {
        return descriptor(host, port, null, null, null, dataDirectory, useSsl);
    }

    private static ServerConnectionDescriptor descriptor(String host, int port, String user, String password,
            String domain, String dataDirectory, boolean useSsl) {
        return new ServerConnectionDescriptor() {
            public String getHostName() {
                return host;
            }

            public int getPortNumber() {
                return port;
            }

            public String getUserName() {
                return user;
            }

            public String getPassword() {
                return password;
            }

            public String getDomainName() {
                return domain;
            }

            public String getDataDirectory() {
                return dataDirectory;
            }

            public boolean getUseSSL() {
                return useSsl;
            }
        };
    }
}
