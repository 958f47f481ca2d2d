// Stand-in for the modelling service's factory of published-image connections.
package com.qualara.modelbuilder.csp;

import com.qualara.csp.ra.CSPConnection;

public final class CSPConnectionFactory {
    private static final CSPConnectionFactory INSTANCE = new CSPConnectionFactory();

    public static class CreationException extends Exception {
        public CreationException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private CSPConnectionFactory() {
    }

    public static CSPConnectionFactory getInstance() throws CreationException {
        return INSTANCE;
    }

    public CSPConnection getConnection() throws CreationException {
        return new CSPConnection();
    }
}
