/*
 * Shows configuration reads and writes against the database that ConfigSetup.install prepares.
 * Each step prints what it read, so the order matters. Writing URLPrefix and re-reading the report
 * folder shows the macro following the new prefix. Each rejected write is caught on its own, so
 * the loop reaches every pair. At the end, storedValue reads the raw SPSSCONFIG_VALUES column
 * directly, for comparison with the value the configuration API returns.
 */
package com.qualara.examples.configsys;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Configuration;
import com.qualara.configsys.ValidateException;
import com.qualara.language.StringWorksBase;
import com.qualara.rdm.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Locale;

/**
 * Installs the configsys component and the example plug-in's definition into H2, then reads and writes values:
 * defaults, a macro, an override (-Dcom.qualara.examples.sessionTimeout.override=N), a rejected value with its
 * localized message, and a password stored encrypted.
 */
public final class ConfigValues
{
    public static void main(String[] args) throws Exception
    {
        ConfigSetup.install();
        // The printed text marks this as the pool size before any write. The same read after the
        // writes below shows the 8 written there.
        System.out.println("Pool size (default): " + Configuration.getPropertyValue(ConfigSetup.POOL_SIZE, 0));
        System.out.println("Report folder (@{URLPrefix}/reports): " + Configuration.getPropertyValue(ConfigSetup.REPORT_FOLDER));

        // URLPrefix is written before the report folder is read again, so the printed folder
        // resolves its @{URLPrefix} macro to this address.
        Configuration.setPropertyValue(ConfigSetup.URL_PREFIX, "http://127.0.0.1:9080");
        Configuration.setPropertyValue(ConfigSetup.POOL_SIZE, 8);
        System.out.println("After writing URLPrefix and pool size: " + Configuration.getPropertyValue(ConfigSetup.REPORT_FOLDER)
            + ", " + Configuration.getPropertyValue(ConfigSetup.POOL_SIZE, 0));

        System.out.println("Session timeout: " + Configuration.getPropertyValue(ConfigSetup.SESSION_TIMEOUT, 0));
        // When the override property is set, the write throws ConfigException and the catch prints
        // its code name instead of the new value.
        try
        {
            Configuration.setPropertyValue(ConfigSetup.SESSION_TIMEOUT, 60);
            System.out.println("Session timeout written: " + Configuration.getPropertyValue(ConfigSetup.SESSION_TIMEOUT, 0));
        }
        catch (ConfigException e)
        {
            System.out.println("Session timeout is overridden, not written: " + e.getCodeName());
        }

        // Each key and string value pair is written inside its own try, so a rejection of the
        // first pair does not skip the second. If a write is accepted, nothing is printed for it.
        for (String[] invalid : new String[][] { { ConfigSetup.POOL_SIZE, "99" }, { ConfigSetup.LOG_LEVEL, "7" } })
        {
            try
            {
                Configuration.setPropertyValue(invalid[0], invalid[1]);
            }
            catch (ValidateException e)
            {
                // The same exception is rendered twice, once with the German texts and once with
                // the English ones.
                System.out.println("Rejected " + invalid[0] + "=" + invalid[1] + ": "
                    + e.localizedMessage(StringWorksBase.getI18nText(Locale.GERMAN)) + " | "
                    + e.localizedMessage(StringWorksBase.getI18nText(Locale.ENGLISH)));
            }
        }

        // The API read returns the clear text, while storedValue shows what the table holds for
        // the same key.
        Configuration.setPropertyValue(ConfigSetup.MAIL_PASSWORD, "mail-secret");
        System.out.println("Mail password read: " + Configuration.getPropertyValue(ConfigSetup.MAIL_PASSWORD)
            + ", stored: " + storedValue(ConfigSetup.MAIL_PASSWORD));
        // The configuration service keeps a management thread running.
        System.exit(0);
    }

    /**
     * Reads the raw VALUE column for a key and returns the first row's value, or null when the key
     * has no row.
     */
    static String storedValue(String key) throws Exception
    {
        try (Connection connection = ConnectionFactory.getConnection();
             PreparedStatement select = connection.prepareStatement("SELECT VALUE FROM SPSSCONFIG_VALUES WHERE CONFIGKEY = ?"))
        {
            select.setString(1, key);
            try (ResultSet rs = select.executeQuery())
            {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
