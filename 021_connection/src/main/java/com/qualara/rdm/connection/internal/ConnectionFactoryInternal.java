package com.qualara.rdm.connection.internal;

import com.qualara.rdm.connection.ConnectionException;
import com.qualara.rdm.connection.ConnectionProvider;
import com.qualara.rdm.connection.Copyright;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * This is the implementation of ConnectionFactory. It is internal because
 * it should not be considered an API.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionFactoryInternal
{

    /**
     * Returns the ConnectionProvider for the specified jdbcFunctionName.
     * 
     * @param jdbcFunctionName to identify this ConnectionProvider in the ConnectionManager
     * @return ConnectionProvider with the specified jdbcFunctionName
     * @throws ConnectionException if the specified jdbcFunctionName is unknown
     */
    public static ConnectionProvider getConnectionProvider( String jdbcFunctionName )
        throws ConnectionException
    {
        // The first call builds and fills the manager singleton from configuration, so a
        // configuration fault can surface here.
        ConnectionProvider instance = 
            ConnectionManager.getConnectionProvider( jdbcFunctionName );
    
        return instance;
    }

    /**
     * Convenience. This is the same as: <br>
     * <code>getConnectionProvider(name).getConnection();</code>
     * 
     * @param jdbcFunctionName
     * @return Connection
     * @throws SQLException
     */
    public static Connection getConnection( String jdbcFunctionName) 
        throws SQLException
    {
        Connection result = null;
        try
        {
            // Only the ConnectionException is caught; an SQLException from the provider passes
            // through as it is.
            result = getConnectionProvider( jdbcFunctionName).getConnection();
        }
        catch ( ConnectionException e )
        {
            // Only the message survives; the ConnectionException and its cause are not chained
            // onto the new SQLException.
            throw new SQLException( e.getMessage());
        }
        return result;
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
        Connection result = null;
        try
        {
            // The null name resolves to the manager's current default name.
            result = getConnectionProvider( null).getConnection( );
        }
        catch ( ConnectionException e )
        {
            throw new SQLException( e.getMessage());
        }
        return result;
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
        // A JNDI provider may do a naming lookup on each call; an unknown name raises
        // ConnectionExceptionUnknownName.
        return getConnectionProvider( null).getDataSource();
    }
    

}
