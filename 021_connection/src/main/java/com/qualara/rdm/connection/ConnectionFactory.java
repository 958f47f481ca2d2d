package com.qualara.rdm.connection;

import com.qualara.rdm.connection.internal.ConnectionFactoryInternal;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Static utility used by clients to access the Connection API.
 * 
 * @see ConnectionProvider
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionFactory
{

    /**
     * Convenience. This is the same as: <br>
     * <code>getConnectionProvider(name).getConnection();</code>
     * 
     * @param name
     * @return Connection
     * @throws SQLException
     */
    public static Connection getConnection( String name) 
        throws SQLException
    {
        // ConnectionException is converted to SQLException here, so callers handle only
        // SQLException; the original exception is not kept as a cause.
        return ConnectionFactoryInternal.getConnection( name);
    }

    /**
     * Convenience. This is the same as: <br>
     * <code>getConnectionProvider(null).getConnection();</code>
     * 
     * @return Connection
     * @throws SQLException
     */
    public static Connection getConnection() 
        throws SQLException
    {
        // A null name selects the manager's current default name, which changeDefault can move
        // away from DEFAULT_CONNECTION_NAME.
        return ConnectionFactoryInternal.getConnection();
    }    
    
    /**
     * Returns the ConnectionProvider for the specified name.
     * 
     * @param name to identify this ConnectionProvider in the ConnectionManager.
     * @return ConnectionProvider with the specified name
     * @throws ConnectionException if the specified name is unknown
     */
    public static ConnectionProvider getConnectionProvider( String name )
        throws ConnectionException
    {
        // Throws ConnectionExceptionUnknownName for a name with no registered provider; the lookup
        // never returns null.
        return ConnectionFactoryInternal.getConnectionProvider( name );
    }

    /**
     * Returns the DataSource of the default ConnectionProvider. This is the same as: <br>
     * <code>getConnectionProvider(null).getDataSource();</code>
     * 
     * @return DataSource of the default ConnectionProvider
     * @throws ConnectionException
     */
    public static DataSource getDataSource()
        throws ConnectionException
    {
        // Lookup failures surface as ConnectionException rather than SQLException, unlike
        // getConnection.
        return ConnectionFactoryInternal.getDataSource();
    }
}
