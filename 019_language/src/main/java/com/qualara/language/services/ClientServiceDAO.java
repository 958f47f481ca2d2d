package com.qualara.language.services;

import com.qualara.language.Copyright;
import com.qualara.rdm.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
class ClientServiceDAO
{
    /**
     * Constructor for the client service data object.
     *
     */
    ClientServiceDAO()
    {
    }


    /**
     * Inserts a new local string for the specified text key, language and value, or updates
     * the existing one and increments its version.
     *
     * @param inTextKey the text key for which to set the local string
     * @param inLanguage the language for which to set the local string
     * @param inValue the value of the local string
     * @throws SQLException if unable to create or update the entry
     */
    void setString(final String inTextKey, final String inLanguage, final String inValue)
        throws SQLException
    {
        // The version read and the later write use separate connections and transactions. Two
        // concurrent callers can therefore both see no row and both insert, or both compute the
        // same next version.
        Integer version = getVersion(inTextKey, inLanguage);
        boolean update = false;
        if (version == null)
        {
            // A new row starts at version 0, and each later set adds 1, so the third save of a key
            // and language stores version 2.
            version = new Integer(0);
        }
        else
        {
            update = true;
            version = new Integer(version.intValue() + 1);
        }
        // The changed time is taken once here, from the server clock, and is passed to whichever
        // write runs.
        final Timestamp changed = new Timestamp(new Date().getTime());

        if (update)
        {
            update(inTextKey, inLanguage, inValue, version.intValue(), changed);
        }
        else
        {
            insert(inTextKey, inLanguage, inValue, version.intValue(), changed);
        }
    }


    /**
     * Deletes all the local strings for the text key.
     *
     * @param inTextKey the text key for which to delete local strings
     * @throws SQLException if unable to delete the key
     */
    void deleteForKey(final String inTextKey) throws SQLException
    {
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            // Auto-commit is off, so the delete becomes visible only at the commit below. If
            // executeUpdate throws, commit is skipped and the connection is closed without it.
            connection.setAutoCommit(false);

            preparedStatement = connection.prepareStatement(Query.DELETE);
            preparedStatement.setString(1, inTextKey);

            // Removes every language row for the key; a key with no rows is not an error.
            preparedStatement.executeUpdate();

            connection.commit();
        }
        finally
        {
            close(preparedStatement);
            close(connection);
        }
    }


    /**
     * Retrieves all the local strings for the specified text key.
     *
     * @param inTextKey the text key for which to retrieve local strings
     * @return all the local strings for the specified text key
     * @throws SQLException if unable to retrieve the local strings
     */
    ClientService.LocalTextDetails getStrings(final String inTextKey) throws SQLException
    {
        ClientService.LocalTextDetails result = null;
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String language = null;
        String value = null;
        final List<ClientService.LocalTextDetails.LocalString> values =
            new ArrayList<ClientService.LocalTextDetails.LocalString>();

        try
        {
            connection = ConnectionFactory.getConnection();
            // The read is done in its own transaction, which is ended by rollback below because
            // nothing was changed.
            connection.setAutoCommit(false);

            preparedStatement = connection.prepareStatement(Query.SELECT_BY_TEXTKEY);
            preparedStatement.setString(1, inTextKey);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next())
            {
                // Columns are read by position, so these indexes depend on the column order in
                // SELECT_BY_TEXTKEY: LANG is 2 and VALUE is 3.
                language = resultSet.getString(2);
                value = resultSet.getString(3);
                values.add(
                    new ClientService.LocalTextDetails.LocalString(language, value));
            }

            connection.rollback();
        }
        finally
        {
            close(resultSet);
            close(preparedStatement);
            close(connection);
        }

        // An unknown key still gives a details object, with an empty list rather than null.
        result = new ClientService.LocalTextDetails(inTextKey, values);
        return result;
    }


    /**
     * Inserts a new local string for the specified text key, language, value, version and changed
     * timestamp.
     *
     * @param inTextKey the text key for which to insert the local string
     * @param inLanguage the language for which to insert the local string
     * @param inValue the value to insert for the local string
     * @param inVersion the version for which to insert the local string
     * @param inChanged the changed timestamp for which to insert the local string
     * @throws SQLException if unable to insert the local string
     */
    private void insert(
        final String inTextKey, final String inLanguage,
        final String inValue, final int inVersion,
        final Timestamp inChanged) throws SQLException
    {
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement(Query.INSERT);
            preparedStatement.setString(1, inTextKey);
            preparedStatement.setString(2, inLanguage);
            preparedStatement.setString(3, inValue);
            preparedStatement.setInt(4, inVersion);
            preparedStatement.setTimestamp(5, inChanged);

            preparedStatement.executeUpdate();

            connection.commit();
        }
        finally
        {
            close(preparedStatement);
            close(connection);
        }
    }


    /**
     * Updates the local string for the specified text key, language, value, version and changed
     * timestamp.
     *
     * @param inTextKey the text key for which to update the local string
     * @param inLanguage the language for which to update the local string
     * @param inValue the value to which to update the local string
     * @param inVersion the value of the version field to update
     * @param inChanged the changed timestamp to update
     * @throws SQLException if unable to update the local string
     */
    private void update(
        final String inTextKey, final String inLanguage,
        final String inValue, final int inVersion,
        final Timestamp inChanged) throws SQLException
    {
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement(Query.UPDATE);
            // The parameter order follows the UPDATE text: the SET columns come first, and the
            // WHERE keys are 4 and 5.
            preparedStatement.setString(1, inValue);
            preparedStatement.setInt(2, inVersion);
            preparedStatement.setTimestamp(3, inChanged);
            preparedStatement.setString(4, inTextKey);
            preparedStatement.setString(5, inLanguage);

            preparedStatement.executeUpdate();

            connection.commit();
        }
        finally
        {
            close(preparedStatement);
            close(connection);
        }
    }


    /**
     * Retrieves the version of the local string
     * for the specified text key and language.
     *
     * @param inTextKey the text key for which to retrieve the version
     * @param inLanguage the language for which to retrieve the version
     * @return the version of the local string for the specified text key and language,
     *         or null if there is none
     * @throws SQLException if unable to retrieve the version
     */
    private Integer getVersion(final String inTextKey, final String inLanguage)
        throws SQLException
    {
        Integer version = null;
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement(Query.SELECT_VERSION);
            preparedStatement.setString(1, inTextKey);
            preparedStatement.setString(2, inLanguage);

            resultSet = preparedStatement.executeQuery();

            // If more than one row matches, the last one read wins. With no rows, the result stays
            // null, which setString treats as "insert".
            while (resultSet.next())
            {
                version = new Integer(resultSet.getInt(1));
            }

            connection.rollback();
        }
        finally
        {
            close(resultSet);
            close(preparedStatement);
            close(connection);
        }

        return version;
    }


    /**
     * Closes the specified statement.
     *
     * @param inStatement the statement to close
     */
    private void close(final Statement inStatement)
    {
        // The close helpers ignore null and only log close failures, so a failure while closing
        // never hides the exception from the try block.
        if (inStatement != null)
        {
            try
            {
                inStatement.close();
            }
            catch (SQLException exception)
            {
                fLogger.error(exception);
            }
        }
    }


    /**
     * Closes the specified result set.
     *
     * @param inResultSet the result set to close
     */
    private void close(final ResultSet inResultSet)
    {
        if (inResultSet != null)
        {
            try
            {
                inResultSet.close();
            }
            catch (SQLException exception)
            {
                fLogger.error(exception);
            }
        }
    }


    /**
     * Closes the specified connection.
     *
     * @param inConnection the connection to close
     */
    private void close(final Connection inConnection)
    {
        if (inConnection != null)
        {
            try
            {
                inConnection.close();
            }
            catch (SQLException exception)
            {
                fLogger.error(exception);
            }
        }
    }


    /**
     * SQL statements used by this data object.
     *
     */
    private interface Query
    {
        /**
         * String for inserting a local string.
         */
        final String INSERT =
            "INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION, CHANGED)"
            + " VALUES(?,?,?,?,?)";

        /**
         * String for updating a local string.
         */
        final String UPDATE =
            "UPDATE SPSSL10N_DATA SET VALUE = ?, VERSION = ?, CHANGED = ?"
            + " WHERE TEXTKEY = ? AND LANG = ?";

        /**
         * String for deleting the local strings of a text key.
         */
        final String DELETE =
            "DELETE FROM SPSSL10N_DATA"
            + " WHERE TEXTKEY = ?";

        /**
         * String for selecting local strings by text key.
         */
        final String SELECT_BY_TEXTKEY =
            "SELECT TEXTKEY, LANG, VALUE, VERSION, CHANGED"
            + " FROM SPSSL10N_DATA WHERE TEXTKEY = ?";

        /**
         * String for selecting the version of local string.
         */
        final String SELECT_VERSION =
            "SELECT VERSION FROM SPSSL10N_DATA"
            + " WHERE TEXTKEY = ? AND LANG = ?";
    }

    /**
     * This logger is per instance, while ClientService uses a static one.
     */
    private Logger fLogger = Logger.getLogger(ClientServiceDAO.class);
}
