/*
 * Stores configuration values in a values table, one row per value with its position, and reads
 * them back joined to a metadata table that gives each key's group and type. put checks an item
 * against a validator engine built lazily from the metadata. In one transaction it then encrypts
 * values of password-type keys, deletes the key's old rows and inserts the new ones.
 * getConfiguration joins values to metadata, decrypts password values and groups rows by key,
 * either for all keys or for chosen groups. Each operation opens and closes its own connection
 * from ConnectionFactory; only the cached engine and the metadata-failure flag persist between
 * calls.
 */
package com.qualara.configsys.internal.providers.dao;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.ValidateException;
import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.ConfigMetadata;
import com.qualara.configsys.internal.IConfigItem;
import com.qualara.configsys.internal.IConfigurationMetadataProvider;
import com.qualara.configsys.internal.IMutableConfigurationProvider;
import com.qualara.configsys.internal.ValidatorEngine;
import com.qualara.configsys.internal.providers.ConfigurationMap;
import com.qualara.crypto.server.ServerCrypto;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.util.text.StringUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n" +
"\r\n" +
"Licensed Materials - Property of IBM\r\n" +
"\r\n" +
"IBM SPSS Products: Collaboration and Deployment Services\r\n" +
"\r\n" +
"\u00a9 Copyright IBM Corp. 2000, 2011\r\n" +
"\r\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
"Schedule Contract with IBM Corp.\r\n" +
"\r\n")
public class ConfigDAO implements IMutableConfigurationProvider,
                                  IConfigurationMetadataProvider
{
//
// constants
//

    public static final int TYPE_STRING           = 0;
    public static final int TYPE_INTEGER          = 1;
    public static final int TYPE_CHOICE           = 2;
    public static final int TYPE_BOOLEAN          = 3;
    /**
     * Compared with the TYPE column in isPassword and loadMap; GET_CONFIG_PASSWORDS hard-codes the
     * same 9, so the two must stay equal.
     */
    public static final int TYPE_PASSWORD         = 9;
    
    public static final int TYPE_DIR              = 4;
    public static final int TYPE_FILE             = 5;
    public static final int TYPE_CONFIG_FILE      = 6;


    /**
     * getProviderDetails fills {0} to {4} in order with driver name, URL, user name, database
     * product name and product version.
     */
    private static final String DETAILS_TEMPLATE =
        "Driver: \t{0}\n" +
        "URL: \t{1}\n" +
        "User: \t{2}\n" +
        "DB: \t{3}\n" +
        "DB Ver: \t{4}\n";
    
    /**
     * POS holds the value's index in the item's array, so reads can restore the original order
     * through ORDER BY POS.
     */
    private static final String INSERT_SQL =
        "INSERT INTO SPSSCONFIG_VALUES (CONFIGKEY, VALUE, POS)" +
        " VALUES (?, ?, ?)";

    /**
     * deleteValues fills {0} with the key already rendered as an SQL literal by DAOUtil.toLiteral,
     * not with a bind parameter.
     */
    private static final String DELETE_TEMPLATE =
        "DELETE FROM SPSSCONFIG_VALUES WHERE CONFIGKEY = {0}";
    
    private static final String IS_PASSWORD_TEMPLATE =
        "SELECT TYPE FROM SPSSCONFIG_METADATA WHERE CONFIGKEY = {0}";
    
    /**
     * The ORDER BY does not survive getMetadataMap, which stores rows in a HashMap, so getMetadata
     * returns them in no particular order.
     */
    private static final String GET_METADATA =
        "SELECT CONFIGKEY, CONFIGKEYNAME, DESCRIPTION, CONFIGGROUP," +
        " MULTIPLE_ALLOWED, TYPE, CHOICES, PLUGINID, PRESERVE, DEFAULT_VALUE, USAGE" +
        " FROM SPSSCONFIG_METADATA ORDER BY CONFIGGROUP, CONFIGKEYNAME";
    
    /**
     * The inner join skips value rows whose key has no metadata row; ordering by POS within each
     * key lets loadMap append values in their stored order.
     */
    private static final String GET_ALL_SQL =
        "SELECT TV.CONFIGKEY, TV.VALUE, TV.POS, TC.TYPE" +
        " FROM SPSSCONFIG_VALUES TV, SPSSCONFIG_METADATA TC" +
        " WHERE TV.CONFIGKEY = TC.CONFIGKEY" +
        " ORDER BY TC.CONFIGKEY, POS";
    
    /**
     * {0} becomes one ? per requested group, e.g. three groups give IN (?, ?, ?), bound in
     * loadMap.
     */
    private static final String GET_TEMPLATE =
        "SELECT TV.CONFIGKEY, TV.VALUE, TV.POS, TC.TYPE" +
        " FROM SPSSCONFIG_VALUES TV, SPSSCONFIG_METADATA TC" +
        " WHERE TV.CONFIGKEY = TC.CONFIGKEY" +
        " AND TC.CONFIGGROUP IN ({0}) " +
        " ORDER BY TC.CONFIGKEY, POS ";

    
    /**
     * Returns the stored, still encrypted value of every row whose key has metadata TYPE 9.
     */
    public static final String GET_CONFIG_PASSWORDS = 
       "SELECT SPSSCONFIG_VALUES.CONFIGKEY, SPSSCONFIG_VALUES.VALUE " +
       " FROM SPSSCONFIG_METADATA INNER JOIN " +
       " SPSSCONFIG_VALUES ON SPSSCONFIG_METADATA.CONFIGKEY = SPSSCONFIG_VALUES.CONFIGKEY " +
       " WHERE (SPSSCONFIG_METADATA.TYPE = 9)";
    
    /**
     * Matches on CONFIGKEY alone, so for a key with several positions every row receives the same
     * new value.
     */
    public static final String UPDATE_CONFIG_PASSWORDS =
       "UPDATE SPSSCONFIG_VALUES SET VALUE = ? WHERE CONFIGKEY=?";
    
    /**
     * Null until the first validate whose metadata query succeeds; after that every put reuses it
     * without rereading the metadata.
     */
    private ValidatorEngine m_validatorEngine;
    /** Set when a metadata query fails, so that validate does not keep an engine built on it. */
    private boolean m_metadataFailed;
    

    /**
     * Passed to each ConfigMetadata built in getMetadataMap.
     */
    @Override
    public int getMaxValueWidth ()
    {
        return 256;
    }
    
    /**
     * Validation happens before any connection is opened, so a rejected item leaves the database
     * untouched.
     */
    @Override
    public void put (final IConfigItem configItem)
        throws ConfigException
    {
        validate(configItem);

        try {
            String[] values = configItem.getValue();

            Connection connection = null;
    
            try {
                connection = ConnectionFactory.getConnection();
                // With auto-commit off, the delete and every insert become visible together at
                // commit, or not at all after rollback.
                connection.setAutoCommit(false);   // Transactional.
        
                String key = configItem.getKey();

                // Encryption replaces the elements of the array from getValue in place before they
                // are written.
                if (isPassword(connection, key)) {
                    encryptPasswords(values);
                }
        
                // Deleting all rows first means the key ends up with exactly the new values at
                // positions 0 to n-1.
                deleteValues(connection, key);

                write(connection, key, values);
        
                connection.commit();
                
            } catch (SQLException e) {
                if (connection != null) {
                    // If rollback itself fails, its SQLException propagates after the finally
                    // block and is wrapped by the outer catch.
                    connection.rollback();
                }
                throw new ConfigException(ConfigException.UNEXPECTED_EXCEPTION, e);
                
            } finally {
                if (connection != null) {
                    connection.setAutoCommit(true); // Restore default.
                    connection.close();
                }
            }
              
        }  catch (SQLException e) {
            // Catches SQLExceptions raised by rollback, setAutoCommit or close in the inner block.
            throw new ConfigException(ConfigException.UNEXPECTED_EXCEPTION, e);
        }
    }


    private void validate(IConfigItem configItem) throws ValidateException {

        // The engine is built from the metadata on first use and then reused by every later call;
        // one built while the metadata query failed serves this call only.
        ValidatorEngine engine = m_validatorEngine;
        if (engine == null) {
            // Cleared before the query so that only a failure during this call's getMetadataMap
            // counts.
            m_metadataFailed = false;
            Map<String, ConfigMetadata> data = getMetadataMap();
            engine = new ValidatorEngine(data);
            // An engine built from a failed, possibly partial metadata map validates this call
            // only; the next put queries the metadata again.
            if (!m_metadataFailed) m_validatorEngine = engine;
        }

        // Rejection comes as a ValidateException, which put lets propagate unchanged.
        engine.validate(configItem);
    }


    /**
     * For values {"a", "b"} this inserts (key, "a", 0) and (key, "b", 1); an empty array inserts
     * nothing, leaving the key with no rows after put.
     */
    private void write(Connection connection, String key, String[] values)
        throws SQLException
    {
        PreparedStatement statement = null;
        try {
            statement = connection.prepareStatement(INSERT_SQL);

            final int nValues = values.length;

            // Key column is same for all.
            statement.setString(1, key);

            for (int iValues = 0; iValues < nValues; iValues++) {
                String value = values[iValues];
                statement.setString(2, value);
                statement.setInt(3, iValues);
                statement.executeUpdate();
            }

        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException eSQL) {
                // A close failure is printed and swallowed so it cannot replace an exception
                // thrown by the inserts.
                eSQL.printStackTrace();
            }
        }
    }


    /**
     * Removes the key's rows at every position; a key with no rows is not an error.
     */
    private void deleteValues(final Connection connection,
                              final String key)
        throws SQLException
    {
        Statement statement = null;
        
        try {
	        statement = connection.createStatement();
	        Object[] args = { DAOUtil.toLiteral(key) };
	        String sql = StringUtil.format(DELETE_TEMPLATE, args);
	
	        statement.executeUpdate(sql);

        } finally {
            if (statement != null)
                statement.close();
        }
    }
    
    
    /**
     * Null elements stay null and a null array is ignored; every other element is replaced by its
     * ServerCrypto.encrypt result.
     */
    private void encryptPasswords(final String[] values)
    {
        if (values == null) return;
        
        final int nValues = values.length;
        for (int iValue = 0; iValue < nValues; iValue++) {
            final String value = values[iValue];
            if (value != null) {
                values[iValue] = ServerCrypto.encrypt(value);
            }
        }
    }
    
    
    @Override
    public ConfigurationMap getConfiguration() throws ConfigException
    {
        // Passes an empty parameter list through the one-argument loadMap, since GET_ALL_SQL has
        // no placeholders.
        return loadMap(GET_ALL_SQL);
    }
    
    
    @Override
    public ConfigurationMap getConfiguration(final Collection groups)
        throws ConfigException
    {
        String sql;
        // A null or empty collection means no filter, not an empty result.
        if (groups == null || groups.size() == 0)
            return getConfiguration();
        
        StringBuilder inPredicate = new StringBuilder();
        List<String> params = new ArrayList<String>();
        for (Object group : groups) {
            if (inPredicate.length() > 0) {
                inPredicate.append(", ");
            }
            inPredicate.append('?');
            // Each element is cast to String, so a non-String element throws ClassCastException.
            params.add((String) group);
        }
        Object[] args = { inPredicate.toString() };
        sql = StringUtil.format(GET_TEMPLATE, args);
 
        return loadMap(sql, params);
    }


    private ConfigurationMap loadMap(String sql) throws ConfigException
    {
        return loadMap(sql, new ArrayList<String>());
    }


    /**
     * Keys with metadata but no value rows never appear in the result, because the query's join
     * yields no rows for them.
     */
    private ConfigurationMap loadMap(String sql, List<String> params)
        throws ConfigException
    {
        Map<String, IConfigItem> map = new HashMap<String, IConfigItem>();
        String configKey;
        IConfigItem configItem;
        String value;
        int type;
        
        Connection connection = null;
        Statement statement = null;
        
        try {
        	connection = ConnectionFactory.getConnection();
	        PreparedStatement query = connection.prepareStatement(sql);
	        statement = query;
	        for (int iParam = 0; iParam < params.size(); iParam++) {
	            // JDBC parameters are 1-based, so list index 0 binds to placeholder 1.
	            query.setString(iParam + 1, params.get(iParam));
	        }
	        
	        ResultSet resultSet = query.executeQuery();
	        
	        while (resultSet.next()) {
	            configKey = resultSet.getString(1);
	            value = resultSet.getString(2);
	            // Column 3, POS, is not read; order comes only from the query's ORDER BY.
	            type = resultSet.getInt(4);

                if (type == TYPE_PASSWORD) {
                    // Password values are returned decrypted, reversing what put stored.
                    value = ServerCrypto.decrypt(value);
                }

	            // Rows with the same key are collected into one ConfigItem, each value appended in
	            // arrival order.
	            configItem = map.get(configKey);
	            if (configItem == null) {
	                configItem = new ConfigItem(configKey);
	                map.put(configItem.getKey(), configItem);
	            }
	            
	            ((ConfigItem) configItem).add(value);
	        } // while
	        
	        // done is called on each item only after every row has been added.
	        for (IConfigItem thisConfigItem : map.values()) {
	            ((ConfigItem) thisConfigItem).done();
	        }
	        
	    } catch (SQLException e) {
	        throw new ConfigException(ConfigException.UNEXPECTED_EXCEPTION, e);
	    } finally {
            try {
                // Closing the statement also closes its ResultSet, under JDBC rules.
                if (statement != null) statement.close();
                if (connection != null) connection.close();
            } catch (SQLException eSQL) {
                eSQL.printStackTrace();
            }
	    }
	    
	    ConfigurationMap result = new ConfigurationMap(map);
	    return result;
    }


    @Override
    public String getProviderDetails()
    {
        // Stays empty if the connection or any metadata call fails; the error is only printed.
        String details = "";
        Connection connection = null;
        try {
        	connection = ConnectionFactory.getConnection();
	        DatabaseMetaData metaData = connection.getMetaData();
	        Object[] args = {
	            metaData.getDriverName(),
	            metaData.getURL(),
	            metaData.getUserName(),
	            metaData.getDatabaseProductName(),
	            metaData.getDatabaseProductVersion()
	        };
	        
	        details = StringUtil.format(DETAILS_TEMPLATE, args);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
        	try {
        		if (connection != null) {
        			connection.close();
        		}
        	} catch (SQLException e) {
        		e.printStackTrace();
        	}
        }
        
        return details;
    }


    @Override
    public String getProviderName()
    {
        return "Database (" + getClass().getName() + ")";
    }


    /**
     * Returns true only when a metadata row exists for the key and its TYPE equals TYPE_PASSWORD.
     * A missing row gives false; a failed lookup throws.
     */
    protected boolean isPassword(Connection connection, String key)
        throws SQLException
    {
        // The key reaches the query as a literal from DAOUtil.toLiteral, the same way deleteValues
        // builds its SQL.
        String sql = StringUtil.format(IS_PASSWORD_TEMPLATE,
            new Object[] { DAOUtil.toLiteral(key) });
            
        Statement select = null;   
        
        try {
            select = connection.createStatement();
            ResultSet rs = select.executeQuery(sql);
            // Only the first row is examined.
            if (rs.next()) {
                if (rs.getInt(1) == TYPE_PASSWORD)
                    return true;
                else
                    return false;
            }
  
        } finally {
            if (select != null) {
                try {
                    select.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return false;
    }
    
    
    @Override
    public List<ConfigMetadata> getMetadata()
    {
        // Runs a fresh metadata query on each call.
        return new ArrayList<ConfigMetadata>(getMetadataMap().values());
    }
    
    
    /**
     * On an SQLException the rows read before the failure are still returned and m_metadataFailed
     * is set, which keeps validate from caching an engine built on them.
     */
    public Map<String, ConfigMetadata> getMetadataMap()
    {
        Connection connection = null;
        Statement statement = null;
        
        Map<String, ConfigMetadata> data =
            new HashMap<String, ConfigMetadata>();
        
        try {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            
            ResultSet rs = statement.executeQuery(GET_METADATA);
            ConfigMetadata configMetadata;
            
            while (rs.next()) {
                configMetadata = new ConfigMetadata(rs, getMaxValueWidth());
                // A duplicate key replaces the earlier row's entry.
                data.put(configMetadata.getKey(), configMetadata);
            }
            
        } catch (SQLException e) {
            e.printStackTrace();
            m_metadataFailed = true;
            
        } finally {
            
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    connection.close();
                }

            } catch (SQLException eSQL) {
                eSQL.printStackTrace();
            }
            
        }
        
        return data;
    }


    public ConfigMetadata getMetadata(String configKey)
    {
        // Returns null for an unknown key, and runs a full metadata query for each lookup.
        return (ConfigMetadata) getMetadataMap().get(configKey);
    }


}
