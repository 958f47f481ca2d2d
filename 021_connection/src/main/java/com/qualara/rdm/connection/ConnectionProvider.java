package com.qualara.rdm.connection;

import java.sql.Connection;

import javax.sql.DataSource;

/**
 * A named source of JDBC connections, registered with the ConnectionManager and reached through
 * ConnectionFactory.
 */
public interface ConnectionProvider
{
    /** The name the provider is registered under. */
    String getName();

    /** A connection that the caller closes when done. */
    Connection getConnection() throws ConnectionException;

    /**
     * A DataSource over the same connections; fails like getConnection.
     */
    DataSource getDataSource() throws ConnectionException;
}
