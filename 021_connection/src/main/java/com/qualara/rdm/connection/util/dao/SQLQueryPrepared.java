package com.qualara.rdm.connection.util.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * SQL query prepared<p>
 * The constructor runs the query: setParameters binds the data, then procResultSet is called for
 * each row until it returns false. Closes resources on completion; the connection only outside a
 * transaction.
 */
public abstract class SQLQueryPrepared<T, U>
{
    protected SQLQueryPrepared(String sqlToBePrepared, T data, U procResultsData)
    throws SQLException
    {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try
        {
            // Inside a transaction this is the transaction's connection, which must stay open for
            // its later statements.
            connection = SQLTransactionManager.getConnection();
            statement = connection.prepareStatement(sqlToBePrepared);
            setParameters(statement, data);
            resultSet = statement.executeQuery();
            // procResultSet is never called after the last row; returning false leaves the
            // remaining rows unread.
            while (resultSet.next() && procResultSet(resultSet, procResultsData))
            {
                // procResultSet does the work
            }
        }
        finally
        {
            // Each close failure is only logged, so the later closes still run and an exception of
            // the query itself is the one thrown.
            if (resultSet != null)
            {
                try { resultSet.close(); }
                catch (SQLException eSQL) { fLogger.error("Closing ResultSet", eSQL); }
            }
            if (statement != null)
            {
                try { statement.close(); }
                catch (SQLException eSQL) { fLogger.error("Closing Statement", eSQL); }
            }
            // Inside a transaction the connection is left open for the transaction manager.
            if (connection != null && !SQLTransactionManager.isTransactionActive())
            {
                try { connection.close(); }
                catch (SQLException eSQL) { fLogger.error("Closing Connection", eSQL); }
            }
        }
    }

    /** Binds the data to the parameters of the statement. */
    public abstract void setParameters(PreparedStatement statement, T data)
    throws SQLException;

    /** Handles one row; returns false to stop. */
    public abstract boolean procResultSet(ResultSet resultSet, U procResultsData)
    throws SQLException;

    private static final Logger fLogger = Logger.getLogger(SQLQueryPrepared.class);
}
