/*
 * Runs one prepared SQL update entirely inside a subclass's constructor. It takes a connection
 * from SQLTransactionManager, prepares the given SQL and passes the statement and data to the
 * subclass's writeRows, which binds values and executes. Cleanup always closes the statement, but
 * it closes the connection only when no transaction is active.
 */
package com.qualara.rdm.connection.util.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * SQL update prepared<p>
 * Closes resources on completion.
 *
 */
public abstract class SQLUpdatePrepared<T>
{
    protected SQLUpdatePrepared(String sqlToBePrepared, T data)
    throws SQLException
    {
        Connection connection = null;
        PreparedStatement statement = null;
        try
        {
            connection = SQLTransactionManager.getConnection();
            statement = connection.prepareStatement(sqlToBePrepared);
            writeRows(statement, data);
        }
        finally
        {
            if (statement != null)
            {
                try { statement.close(); }
                catch (SQLException eSQL) { fLogger.error("Closing Statement", eSQL); }
            }
            // A connection that belongs to an active transaction is left open so that later work
            // in the same transaction can keep using it. Close failures are only logged.
            if (connection != null && !SQLTransactionManager.isTransactionActive() )
            {
                try { connection.close(); }
                catch (SQLException eSQL) { fLogger.error("Closing Connection", eSQL); }
            }
        }
    }

    /**
     * Override and implement how the data must be set in the statement
     */
    public abstract void writeRows(PreparedStatement statement, T data)
    throws SQLException;

    private static final Logger fLogger = Logger.getLogger(SQLUpdatePrepared.class);
}
