package com.qualara.rdm.connection.internal;

import com.qualara.rdm.connection.ConnectionExceptionUnknownName;
import com.qualara.rdm.connection.ConnectionProvider;
import com.qualara.rdm.connection.Copyright;
import com.qualara.rdm.connection.internal.configuration.ConfigFileSupport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is the master list of all of the ConnectionProviders that RDM
 * can access. It is filled from the configuration by ConfigFileSupport.
 * ConnectionProviders can also be loaded in, directly, by code.
 * 
 * <p>
 * The name field of the ConnectionProvider object is the key used by
 * the ConnectionManager's collection of Connections and, therefor, must 
 * be unique.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionManager
{
    /**
     * The name used as the key for the default ConnectionProvider.
     */
    public static final String DEFAULT_CONNECTION_NAME="$$rdmConnection/defaultConnnection";
    /**
     * Not final: changeDefault can replace it, and every later null-name lookup, add and remove
     * then uses the new key.
     */
    private String m_defaultName = DEFAULT_CONNECTION_NAME;
    
    /**
     * The Collection of all of the RDM Connections.
     * The collection is, internally, a map that uses the Name as the key.
     */
    private Map m_providers = Collections.synchronizedMap(new HashMap());

    /**
     * The ConnectionManager is a singleton accessible through getInstance()
     */
    private static ConnectionManager s_singleton;

    /**
     * The ConnectionManager is a singleton. The static methods
     * delegate to a single instance to maintain a single state.
     */
    private ConnectionManager()
    {
    }

    /**
     * Returns the ConnectionProvider for the specified functionName.
     * 
     * @param functionName to identify this ConnectionProvider in the ConnectionManager's Collection of Connections
     * @return ConnectionProvider with the specified functionName
     * @throws ConnectionExceptionUnknownName if the specified functionName is unknown
     */
    public static ConnectionProvider getConnectionProvider( String functionName )
        throws ConnectionExceptionUnknownName
    {
        ConnectionManager cm = ConnectionManager.getInstance();
    
        return cm.getConnectionProviderInternal( functionName );
    }

    /**
     * Returns the ConnectionManager's singleton instance. This is the means
     * through which the static methods like getConnectionProvider access
     * the internal Connection Collection.
     * 
     * @return ConnectionManager - the singleton.
     */
    public static synchronized ConnectionManager getInstance()
    {
        // The null check and the assignment run under the class lock, so only one manager is built
        // and filled.
        if ( s_singleton == null)
        {
            ConnectionManager connectionManager = new ConnectionManager();
            // Configure connectionManager
            ConfigFileSupport cfgFileSupport = new ConfigFileSupport();
            // The manager is filled before it is published, so no caller sees a partly filled
            // singleton through this path.
            cfgFileSupport.fillManager( connectionManager);
            // Install singleton
            s_singleton = connectionManager;
        }
        // Return single instance
        return s_singleton;
    }

    /**
     * Returns the ConnectionProvider for the specified functionName.
     * 
     * @param functionName to identify this ConnectionProvider in the ConnectionManager's Collection of Connections;
     *            null for the default
     * @return ConnectionProvider with the specified functionName
     * @throws ConnectionExceptionUnknownName if the specified functionName is unknown
     */
    public ConnectionProvider getConnectionProviderInternal( String functionName )
        throws ConnectionExceptionUnknownName
    {
        // Get default name if necessary
        if ( functionName == null)
        {
             // Null means the default, which is whatever name changeDefault set last, not
             // necessarily DEFAULT_CONNECTION_NAME.
             functionName = m_defaultName;
        }

        // Get instance
        ConnectionProvider p = (ConnectionProvider)m_providers.get( functionName );
        // A missing name is an error rather than a null result, so callers never have to check for
        // null.
        if ( p == null)
        {
            throw new ConnectionExceptionUnknownName( functionName );
        }
        return p;
    }

    /**
     * Add a connection using the specified functionName as the key. 
     * 
     * @param functionName the name used as a key in the ConnectionManager's Map
     * @param connectionProvider ConnectionProvider instance to insert.
     */
    public void addConnectionProvider( String functionName, ConnectionProvider connectionProvider )
    {
        // Logged before the null name is swapped for the default, so the message shows the
        // provider and not the key.
        fLogger.debug( "Add connection: " + connectionProvider );
        // Get default name if necessary
        if ( functionName == null)
        {
            functionName = m_defaultName;
        }
        // An existing entry under the same key is replaced without being freed.
        m_providers.put( functionName, connectionProvider );
    }
    
    /**
     * Add a connection using its own name as the key.
     * 
     * @param cp added to the ConnectionManager
     */
    public void addConnectionProvider( ConnectionProvider cp )
    {
        // A provider whose name is null is stored under the current default name.
        addConnectionProvider(cp.getName(), cp);
    }

    /**
     * Removes the ConnectionProvider with the specified functionName and frees it.
     * Does nothing if no such ConnectionProvider is registered.
     * 
     * @param functionName the name (key) for the ConnectionProvider
     */
    public void removeConnectionProvider( String functionName )
    {
        // Get default name if necessary
        if ( functionName == null)
        {
            functionName = m_defaultName;
        }

        // The cast requires every stored provider to be an AbstractConnectionProvider; any other
        // kind makes removal throw ClassCastException.
        AbstractConnectionProvider acp = (AbstractConnectionProvider) m_providers
            .get( functionName );
        fLogger.debug( "Remove connection: " + functionName +"(" +acp +")");
        if ( acp != null)
        {
            m_providers.remove( functionName );
            // The provider is freed only after it leaves the map, so later lookups cannot hand out
            // a freed provider.
            acp.free();
        }
    }
    
    /**
     * Convenient method that lets us determine if a default ConnectionProvider has been installed
     * 
     * @return true if a ConnectionProvider is registered under DEFAULT_CONNECTION_NAME
     */
    public boolean isDefaultSet()
    {
        // Checks the constant key, not m_defaultName, so after changeDefault this can disagree
        // with what a null-name lookup finds.
        return m_providers.containsKey( DEFAULT_CONNECTION_NAME );
    }
    
    /**
     * Resets singleton
     */
    public static void reset()
    {
        // Registered providers are not freed; the next getInstance builds a new manager and fills
        // it from configuration again.
        s_singleton = null;
    }
    
    /**
     * Overwrites the default-name with the provided parameter.
     * 
     * @param defaultDatasourceName
     */
    public void changeDefault( String defaultDatasourceName )
    {
        // Only the lookup key changes; entries already stored under the old default name stay
        // where they are.
        m_defaultName = defaultDatasourceName;
    }
    
    private static final Logger fLogger = Logger.getLogger(ConnectionManager.class);
}
