package com.qualara.language.services;

import com.qualara.language.Copyright;
import com.qualara.language.management.LanguageManagement;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This class provides the services needed by the admin client to read and write the
 * locale strings stored in the database.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ClientService
{

    public ClientService()
    {
    }


    /**
     * Inserts or updates the locale string for the specified text key and language.
     *
     * @param textKey the key for the locale string
     * @param language the language for the locale string
     * @param value the value for the locale string
     */
    public static void setString(final String textKey, final String language, final String value)
    {
        // Each call builds a new data object; nothing is shared between calls.
        final ClientServiceDAO data = new ClientServiceDAO();

        try
        {
            data.setString(textKey, language, value);
            // Runs only after the write succeeds, so caches are invalidated only when the database
            // has changed. If the write throws, the exception is logged, nothing propagates to the
            // caller, and no invalidation is sent.
            LanguageManagement.broadcastLocalInvalidation("localToLocal");
        }
        catch (SQLException exception)
        {
            fLogger.error(exception);
        }
    }


    /**
     * Removes all the locale strings from the database for the specified text key.
     *
     * @param textKey the key to delete
     */
    public static void deleteForKey(final String textKey)
    {
        final ClientServiceDAO data = new ClientServiceDAO();

        try
        {
            data.deleteForKey(textKey);
            // As in setString, invalidation is sent only after the delete succeeds. A failure is
            // only logged.
            LanguageManagement.broadcastLocalInvalidation("localToLocal");
        }
        catch (SQLException exception)
        {
            fLogger.error(exception);
        }
    }


    /**
     * Gets the locale strings for the specified text key.
     *
     * @param textKey the key to retrieve
     * @return the locale strings for the specified key, or null if they could not be read
     */
    public static LocalTextDetails getStrings(final String textKey)
    {
        // Stays null if the read fails, so callers must handle null as well as an empty list.
        LocalTextDetails result = null;
        final ClientServiceDAO data = new ClientServiceDAO();

        try
        {
            result = data.getStrings(textKey);
        }
        catch (SQLException exception)
        {
            fLogger.error(exception);
        }

        return result;
    }


    /**
     * Converts the locale into a language.
     *
     * @param locale the locale
     * @return the associated language
     */
    public static String localeToLanguage(final Locale locale)
    {
        // Only the language part is kept, so locales that differ only by country map to the same
        // stored language. A null locale throws NullPointerException.
        String result = null;

        result = locale.getLanguage();
        return result;
    }

    /**
     *
     * Data transport class for the locale strings for a text key.
     */
    public static class LocalTextDetails
    {
        private String m_textKey;
        /**
         * Holds LocalString elements, as filled in by ClientServiceDAO.getStrings.
         */
        private List m_values;

        /**
         * Constructor for the local text details object.
         *
         * @param textKey the key for the local text details
         * @param values the values for the local text details
         */
        public LocalTextDetails(final String textKey, final List values)
        {
            m_textKey = textKey;
            m_values = values;
        }


        /**
         * Returns the text key for the local text details.
         *
         * @return the text key for the local text details
         */
        public String getTextKey()
        {
            return m_textKey;
        }


        /**
         * Returns the values for the local text details.
         *
         * @return the values for the local text details
         */
        public List getValues()
        {
            return m_values;
        }

        /**
         *
         * Data transport class for a locale string.
         */
        public static class LocalString
        {
            private String m_language;
            private String m_value;

            /**
             * Constructor for a local string.
             *
             * @param language the language for the local string
             * @param value the value for the local string
             */
            public LocalString(final String language, final String value)
            {
                m_language = language;
                m_value = value;
            }


            /**
             * Returns the language for the local string.
             *
             * @return the language for the local string
             */
            public String getLanguage()
            {
                return m_language;
            }


            /**
             * Returns the value for the local string.
             *
             * @return the value for the local string
             */
            public String getValue()
            {
                return m_value;
            }
        }
    }

    /**
     * Static and shared by all the static service methods.
     */
    private static Logger fLogger = Logger.getLogger(ClientService.class);
}
