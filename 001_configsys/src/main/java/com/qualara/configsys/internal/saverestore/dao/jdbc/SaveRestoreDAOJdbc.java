/*
 * Exports and restores configuration values through JDBC on behalf of an admin subject. save first
 * counts the value rows to size the progress bar. It then walks the joined value and metadata rows
 * in key and position order, grouping them into one Item per key and moving password-type values
 * from server to client crypto. restore walks the Items of a Configuration and skips keys marked
 * preserve. It decrypts password-type values with client crypto and passes them to
 * Configuration.setPropertyValue, logging and counting each failure. Both methods check admin
 * first and drive the log and progress objects given to the constructor.
 */
package com.qualara.configsys.internal.saverestore.dao.jdbc;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.ConfigExceptionNoMetadata;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.ConfigMetadata;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.configsys.internal.saverestore.dao.SaveRestoreDAO;
import com.qualara.configsys.internal.xml.file.jaxb.Configuration;
import com.qualara.configsys.internal.xml.file.jaxb.Item;
import com.qualara.crypto.ClientCrypto;
import com.qualara.crypto.server.ServerCrypto;
import com.qualara.security.core.SecurityException;
import com.qualara.security.core.Subject;
import com.qualara.setup.component.LogEntry;
import com.qualara.setup.component.ProgressStatus;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp" + "\r\n\r\nExample Products: "
            + "Collaboration and Deployment Services"
            + "\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011"
            + "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SaveRestoreDAOJdbc implements SaveRestoreDAO {
    /**
     * Caller whose admin status gates both save and restore.
     */
    private Subject m_subject;
    private LogEntry m_logEntry;
    private ProgressStatus m_progressStatus;

    /**
     * The inner join keeps only values that have a metadata row, and carries the TYPE column used
     * to spot passwords. Ordering by key, then POS, makes each key's values arrive in position
     * order, so they are appended to the Item's list in that order.
     */
    private static final String SAVE_SQL = 
        "SELECT SPSSCONFIG_VALUES.CONFIGKEY, SPSSCONFIG_VALUES.VALUE, " +
         "SPSSCONFIG_VALUES.POS, " +
         " SPSSCONFIG_METADATA.TYPE FROM SPSSCONFIG_METADATA " +
         "INNER JOIN " +
         " SPSSCONFIG_VALUES " +
         "ON SPSSCONFIG_METADATA.CONFIGKEY = SPSSCONFIG_VALUES.CONFIGKEY " +
         "ORDER BY SPSSCONFIG_VALUES.CONFIGKEY, SPSSCONFIG_VALUES.POS";
  
    private JdbcTemplate m_jdbcTemplate;
    /**
     * Groups values by config key during save; it is replaced with a new map on each save call, so
     * Items from one call do not carry into the next.
     */
    private Map<String, Item> m_itemMap;
    /**
     * Set from inside a row callback, which is why it is a field: an anonymous class cannot assign
     * to a local variable.
     */
    private int m_maxSteps;

    /**
     * The data source is wrapped once in a JdbcTemplate that serves every query made by this
     * instance.
     */
    public SaveRestoreDAOJdbc(Subject subject, DataSource dataSource, LogEntry logEntry, 
               ProgressStatus progressStatus) {
        
        this.m_subject = subject;
        this.m_logEntry = logEntry;
        this.m_progressStatus = progressStatus;
        m_jdbcTemplate = new JdbcTemplate(dataSource);
    }
    
	public Configuration save()
        throws SecurityException
    {
        // Non-admin callers get SecurityException(4) before any query runs.
        if (!m_subject.isAdmin()) {
            throw new SecurityException(4);
        }
        
        // Get the number of config values to size the progress
        String sql =
            "SELECT COUNT(*) FROM SPSSCONFIG_VALUES";
            
        // COUNT(*) returns a single row, so this callback runs once and sets m_maxSteps.
        m_jdbcTemplate.query(sql, new RowCallbackHandler() {
            public void processRow(ResultSet resultSet)
                throws SQLException
            {
                m_maxSteps = resultSet.getInt(1);
            }
        });
        m_progressStatus.setStepMax(m_maxSteps);
        
        m_itemMap = new HashMap<String, Item>();
        
        m_jdbcTemplate.query(SAVE_SQL,  new RowCallbackHandler() {
            public void processRow(ResultSet resultSet)
                throws SQLException
            {
                String configKey = resultSet.getString(1);
                String value = resultSet.getString(2);
                int type = resultSet.getInt(4);
                if (type == ConfigDAO.TYPE_PASSWORD) {
                    // decrypt it and re-encrypt it with the client crypto
                    value = ServerCrypto.decrypt(value);
                    value = ClientCrypto.encrypt(value);
                }
                // The first row for a key creates its Item, and later rows append to it; a key
                // with POS 0, 1 and 2 yields one Item holding three values in that order.
                Item item = m_itemMap.get(configKey);
                if (null == item) {
                    item = new Item();
                    m_itemMap.put(configKey, item);
                    item.setConfigkey(configKey);
                }
                item.getValue().add(value);
                // Advances one progress step per joined value row.
                m_progressStatus.incrementStep();
            }
        });
   
        Configuration configuration = new Configuration();
        // The values come from a HashMap, so the order of Items in the Configuration does not
        // follow the key order of the rows.
        Collection<Item> items = m_itemMap.values();
        configuration.getItem().addAll(items);
        
        return configuration;
    }

    public boolean restore(Configuration configuration)
        throws SecurityException, ConfigException
    {
        if (!m_subject.isAdmin()) {
            throw new SecurityException(4);
        }
        
        com.qualara.configsys.Configuration.
            getPropertyValue(
                "com.qualara.configsys/installBase");
        
        int itemCount = configuration.getItem().size();
        // Progress is sized by the number of Items. Each Item, including a skipped preserve one,
        // advances it by one step at the top of the loop.
        m_progressStatus.setStepMax(itemCount);
        // Find all the keys that should be preserved
        Set<String> preserveConfigKeys = findPreserves();
        
        // For each setting in the config file, set the value in this setup
        m_logEntry.startStep("Configuration");
        int failCount = 0;
        for (Item item : configuration.getItem()) {
            m_progressStatus.incrementStep();
            String configkey = item.getConfigkey();
            // Starts as an empty list so the catch block below has a list to log even if
            // item.getValue() throws.
            List<String> values = new ArrayList<String>();
            
            // If this is a preserve-type item, dont use it from config file
            if (preserveConfigKeys.contains(configkey)) {
                // A preserved key keeps its current value in this system; the value from the file
                // is only logged as skipped.
                m_logEntry.message(configkey + 
                    ": Skipped because config item marked as \"preserve\"");
                continue;
            }
            
            try {
                values = item.getValue();
                // Copying into a new array lets decryption replace entries without changing the
                // Item's own list.
                String[] propertyValues = values.toArray(new String[values.size()]);

                // Check the metadata, if this config has Encrypted type 
                // values, the values saved with the client crypto are decrypted;
                // setPropertyValue encrypts them again with the server crypto
                ConfigDAO configDAO = new ConfigDAO();
                ConfigMetadata configMeta = configDAO.getMetadata(configkey);
                // A null metadata result skips decryption, and the values go to setPropertyValue
                // as they are.
                if (configMeta != null &&
                    configMeta.getType() == ConfigDAO.TYPE_PASSWORD) {
                        
                    for (int iValue = 0; iValue < propertyValues.length; iValue++) {
                        propertyValues[iValue] = ClientCrypto.decrypt(propertyValues[iValue]);
                    }
                }
                com.qualara.configsys.Configuration.setPropertyValue(configkey, 
                    propertyValues);
            }
            catch (ConfigExceptionNoMetadata eCENM) {
                // A key that is missing from this system is logged but not counted, so it does not
                // make restore return false.
                m_logEntry.error(configkey + 
                    " does not exist in the new system. Value ignored!" );
            }
            catch (Throwable eT ) {
                // Any other Throwable is logged with the values as read from the file and counted,
                // and the loop goes on to the next item.
                m_logEntry.error("Failed: key: " + configkey + " value:" );
                for (int iValue = 0; iValue < values.size(); iValue++ ) {
                    m_logEntry.error("value[" + iValue + "]: " + 
                                     values.get(iValue));
                }
                m_logEntry.exception(eT);
                failCount++;
            }
        } // for each item to restore
        
        // The log step ends OK only when no item failed.
        if ( failCount == 0 ) {
            m_logEntry.doneOK();
        }
        else {
            m_logEntry.doneFail(failCount + " items failed!");
        }
        
        // true means every non-preserved item was either set or reported as having no metadata.
        return (0 == failCount);
    }
    
    /**
     * Returns the keys whose metadata row has PRESERVE = 1. Duplicates collapse in the set, and an
     * empty result gives an empty set, so restore then skips nothing.
     */
    private Set<String> findPreserves() {
        String sql =
            "SELECT CONFIGKEY FROM SPSSCONFIG_METADATA WHERE PRESERVE = 1";
        
        List results =
            m_jdbcTemplate.query(sql, new RowMapper() {
                public Object mapRow(ResultSet resultSet, int i)
                    throws SQLException {
                
                    return resultSet.getString(1);
                }
            });
            
        return new HashSet<String>(results);
    }
}
