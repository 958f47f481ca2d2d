/*
 * Installs a plugin's configuration definitions into the metadata and values tables, and removes
 * them again on uninstall. install walks the definition items and sends each one to a
 * type-specific doInstall, which builds the CHOICES string and picks the type code; saveMatadata
 * then deletes any existing rows for that key and inserts new metadata. Each successful insert
 * records the item's defaults in m_initial, and those defaults are written as value rows through
 * ConfigDAO only after every item has been processed. install resets m_pluginID and m_initial on
 * each call, so one instance handles one install at a time. An optional LogEntry gets one line per
 * item.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Configuration;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.configsys.internal.xml.definition.jaxb.BaseType;
import com.qualara.configsys.internal.xml.definition.jaxb.Bool;
import com.qualara.configsys.internal.xml.definition.jaxb.Choice;
import com.qualara.configsys.internal.xml.definition.jaxb.Choices;
import com.qualara.configsys.internal.xml.definition.jaxb.ConfigDefinition;
import com.qualara.configsys.internal.xml.definition.jaxb.Directory;
import com.qualara.configsys.internal.xml.definition.jaxb.File;
import com.qualara.configsys.internal.xml.definition.jaxb.FreeForm;
import com.qualara.configsys.internal.xml.definition.jaxb.Int;
import com.qualara.configsys.internal.xml.definition.jaxb.Password;
import com.qualara.configsys.internal.xml.definition.jaxb.Visibility;
import com.qualara.setup.component.LogEntry;
import com.qualara.util.csv.LineBuilder;
import com.qualara.rdm.connection.util.dao.SQLUpdatePrepared;
import com.qualara.util.text.StringUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class InstallerDAO
{
    /**
     * The column order here matches the order in which the ConfigMetadata ResultSet constructor
     * reads columns back.
     */
    private static final String PUT_METADATA_SQL           = "INSERT INTO SPSSCONFIG_METADATA (CONFIGKEY, CONFIGKEYNAME, DESCRIPTION, CONFIGGROUP, MULTIPLE_ALLOWED, TYPE, CHOICES, PLUGINID, PRESERVE, DEFAULT_VALUE, USAGE) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    private static final String DELETE_METADATA_BY_PLUGINID_TEMPLATE = "DELETE FROM SPSSCONFIG_METADATA WHERE PLUGINID = ?";
    /**
     * The subquery finds keys through the metadata rows, so this delete has to run before the
     * metadata rows for the plugin are removed.
     */
    private static final String DELETE_VALUES_BY_PLUGINID_TEMPLATE = "DELETE FROM SPSSCONFIG_VALUES WHERE CONFIGKEY IN ( SELECT CONFIGKEY FROM SPSSCONFIG_METADATA WHERE PLUGINID = ?)";
    private static final String DELETE_METADATA_BY_KEY_TEMPLATE = "DELETE FROM SPSSCONFIG_METADATA WHERE CONFIGKEY = ?";
    private static final String DELETE_VALUES_BY_KEY_TEMPLATE = "DELETE FROM SPSSCONFIG_VALUES WHERE CONFIGKEY = ?";
    
    /**
     * Set at the start of each install and read by every doInstall call.
     */
    private String m_pluginID;
    /**
     * Maps each successfully inserted key to its full default list, which is written out as
     * initial values at the end of install.
     */
    private Map<String, String[]> m_initial;
    private Map<String, IConfigItem> m_oldValues = Configuration.getConfigMap();
    private LogEntry m_logEntry;
    /**
     * Filled, in order, with the outcome ("Add" or "Fail"), the group, the name and the key.
     */
    private static final String LOG_TEMPLATE = "{0}: {1}-{2} ({3})";
    
    public InstallerDAO()
    {
    }

    /**
     * When a LogEntry is given, every metadata insert attempt writes one line to it; the
     * no-argument constructor leaves it null and skips that logging.
     */
    public InstallerDAO(LogEntry logEntry)
    {
        m_logEntry = logEntry;
    }

    public void install(ConfigDefinition configDefinition, String pluginID) throws ConfigException
    {
        m_pluginID = pluginID;
        // A fresh map on each call keeps defaults from an earlier install from being written
        // again.
        m_initial = new HashMap<String, String[]>();
        try
        {

            List<BaseType> configDefinitionChoiceItems = configDefinition.getFreeFormOrPasswordOrChoices();
            // Items of any type not tested below are skipped without error.
            for (BaseType baseType : configDefinitionChoiceItems)
            {
                if(baseType instanceof Bool)
                {
                    doInstall((Bool)baseType);
                }
                if(baseType instanceof FreeForm)
                {
                    doInstall((FreeForm)baseType);
                }
                if(baseType instanceof Password)
                {
                    doInstall((Password)baseType);
                }
                if(baseType instanceof Choices)
                {
                    doInstall((Choices)baseType);
                }
                if(baseType instanceof Int)
                {
                    doInstall((Int)baseType);
                }
                if(baseType instanceof File)
                {
                    doInstall((File)baseType);
                }
                if(baseType instanceof Directory)
                {
                    doInstall((Directory)baseType);
                }
            }
            
            // No value rows are written unless every metadata insert above succeeded; a
            // SQLException from any item ends install here and reaches the caller wrapped in
            // ConfigException.
            ConfigDAO configDAO = new ConfigDAO();
            for (Map.Entry<String, String[]> entry : m_initial.entrySet())
            {
                ConfigItem configItem = new ConfigItem(entry.getKey());
                configItem.putValue(entry.getValue());
                configDAO.put(configItem);
                ConfigLogger.getLogger().info("Added data" +  configItem.getKey());
            }
        }
        catch(SQLException eSQL)
        {
            throw new ConfigException(ConfigException.UNEXPECTED_EXCEPTION, eSQL);
        }
    }

    private void doInstall(Bool bool) throws SQLException
    {
        // The numbers passed as type are stored in the TYPE column and must match how readers
        // interpret it: 0 free form, 1 int, 2 choices, 3 bool, 4 directory, 5 file, 9 password.
        saveMatadata(m_pluginID, null, bool, ConfigDAO.TYPE_BOOLEAN);
    }

    private void doInstall(FreeForm freeForm) throws SQLException
    {
        String choices = null;
        // Without a max the CHOICES column stays null, even when a min is given.
        if(freeForm != null && freeForm.getMax() != null)
        {
            // For free-form text the CHOICES column holds "min:max", as ValidatorFreeForm reads it,
            // such as "0:255".
            choices = freeForm.getMin() + ":" + freeForm.getMax().intValue();
        }
        saveMatadata(m_pluginID, choices, freeForm, ConfigDAO.TYPE_STRING);
    }

    private void doInstall(Password password) throws SQLException
    {
        String choices = null;
        if(password != null && password.getMax() != null)
        {
            // Only the upper bound is stored, with an empty lower part: a max of 32 gives ":32".
            choices = ":" + password.getMax().intValue();
        }
        saveMatadata(m_pluginID, choices, password, ConfigDAO.TYPE_PASSWORD);
    }

    private void doInstall(Int integer) throws SQLException
    {
        // A null Int writes nothing.
        if(integer != null)
        {
            // Missing bounds fall back to the full int range, so only a max of 10 gives
            // "-2147483648:10".
            int min = Integer.MIN_VALUE;
            int max = Integer.MAX_VALUE;
            if(integer.getMin() != null)
            {
                min = integer.getMin();
            }
            if(integer.getMax() != null)
            {
                max = integer.getMax();
            }
            
            // Stored as "min:max"
            StringBuilder choiceBuffer = new StringBuilder();
            choiceBuffer.append(Integer.toString(min));
            choiceBuffer.append(":");
            choiceBuffer.append(Integer.toString(max));
            String choices = choiceBuffer.toString();
            saveMatadata(m_pluginID, choices, integer, ConfigDAO.TYPE_INTEGER);
        }
    }

    private void doInstall(File file) throws SQLException
    {
        saveMatadata(m_pluginID, null, file, ConfigDAO.TYPE_FILE);
    }

    private void doInstall(Directory directory) throws SQLException
    {
        saveMatadata(m_pluginID, null, directory, ConfigDAO.TYPE_DIR);
    }
    
    private void doInstall(Choices choicesXml) throws SQLException
    {
        if (choicesXml != null)
        {
            // Entries are joined with commas, each one being either "display;stored" or the
            // display text alone: "Yes" stored as "1", followed by "No" with no stored value,
            // gives "Yes;1,No".
            LineBuilder line = new LineBuilder(",");
            List<Choice> listChoices = choicesXml.getChoice();
            for (Choice choice : listChoices)
            {
                String display = choice.getValue();
                // A display attribute, when present, takes the place of the element's own value as
                // the shown text.
                String displayAttribute = choice.getDisplay();
                if(displayAttribute != null)
                {
                    display = displayAttribute;
                }
                String value = choice.getStored();
                if(value != null && value.length() != 0)
                {
                    StringBuilder node = new StringBuilder();
                    node.append(display);
                    node.append(";");
                    node.append(value);
                    line.append(node.toString());
                }
                else
                {
                    line.append(display);
                }

            }
            String choices = line.toString();
            saveMatadata(m_pluginID, choices, choicesXml, ConfigDAO.TYPE_CHOICE);
        }
    }

    private void saveMatadata(final String pluginID, final String choices, final BaseType baseType, final int type) throws SQLException
    {
        // A null item writes nothing and leaves no entry in m_initial.
        if(baseType != null)
        {
            final String key = baseType.getKey();
            // The key's existing metadata and values are removed first, so a reinstall replaces
            // its rows rather than duplicating them, and any stored values for the key give way to
            // the new defaults.
            deleteExisting(key);
            
            new SQLUpdatePrepared<Object>(PUT_METADATA_SQL, null)
            {
                @Override
                public void writeRows(PreparedStatement preparedStatement, Object o) throws SQLException
                {
                	boolean addedOK = false;
                	
                    String key = baseType.getKey();
                    // The eleven parameters are bound in the same order as the column list in
                    // PUT_METADATA_SQL.
                    preparedStatement.setString(1, key); // CONFIGKEY
                    preparedStatement.setString(2, baseType.getName()); // CONFIGKEYNAME
                    preparedStatement.setString(3, baseType.getDescription()); // DESCRIPTION
                    preparedStatement.setString(4, baseType.getGroup()); // CONFIGGROUP
                    preparedStatement.setInt(5, baseType.isAllowMultiple() ? 1 : 0); // MULTIPLE_ALLOWED
                    preparedStatement.setInt(6, type); // TYPE
                    preparedStatement.setString(7, choices); // CHOICES
                    preparedStatement.setString(8, pluginID); // PLUGINID
                    preparedStatement.setInt(9, baseType.isPreserve() ? 1 : 0); // PRESERVE
                    // Only the first default goes into the metadata; the full default list becomes
                    // the initial values after the insert. Without a default the column stays null.
                    List<String> defaults = baseType.getDefault();
                    preparedStatement.setString(10, defaults.isEmpty() ? null : defaults.get(0)); // DEFAULT_VALUE

                    // Add usage flags
                    Visibility visibility = baseType.getVisibility();
                    // The Visibility ordinal becomes the low bits, which ConfigMetadata reads back
                    // with mask 0x03; exposing the item to clients adds 0x80, so ordinal 1 with
                    // exposure is stored as 129.
                    int visabilityType = visibility.ordinal();
                    
                    boolean exposeToClient = baseType.isExposeToClient();
                    if ( exposeToClient )
                    	visabilityType += ConfigMetadata.USAGE_EXPOSE_CLIENT_MASK;
                    
                    preparedStatement.setInt(11,visabilityType);
                    
                    try
                    {
                        // A failed insert is rethrown, so saveMatadata throws; the key
                        // is then left out of m_initial and the log entry reads "Fail".
                        int effected = preparedStatement.executeUpdate();
                        addedOK = true;
                        String message = "Added metadata" +  key + " effected: " + effected;
                        ConfigLogger.getLogger().debug(message);
                        List<String> defaultValues = baseType.getDefault();
                        // The whole default list is kept, so an item without defaults ends up with
                        // an empty value array.
                        m_initial.put(key, defaultValues.toArray(new String[0]));
                    }
                    catch(SQLException e)
                    {
                        e.printStackTrace();
                        throw e;
                    }
                    finally
                    {
                        // Runs whether or not the insert succeeded, so every attempted item gets a
                        // log line.
                        if (m_logEntry != null)
                        {
                            Object[] args = {
                            		addedOK ? "Add":"Fail", baseType.getGroup(), baseType.getName(), key
                            		};
                            
                            String message = StringUtil.format(LOG_TEMPLATE, args);
                            
                            m_logEntry.log(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Deletes the value rows for the key first and then its metadata row.
     */
    private void deleteExisting(String key) throws SQLException
    {

        new SQLUpdatePrepared<String>(DELETE_VALUES_BY_KEY_TEMPLATE, key)
        {
            @Override
            public void writeRows(PreparedStatement preparedStatement, String data) throws SQLException
            {
                preparedStatement.setString(1, data);
                String sql = DELETE_VALUES_BY_KEY_TEMPLATE + "( bind variable: " + data + " )";
                ConfigLogger.getLogger().debug("DELETE_VALUES_BY_PLUGINID_TEMPLATE sql = " + sql);
                preparedStatement.executeUpdate();
            }
        };

        new SQLUpdatePrepared<String>(DELETE_METADATA_BY_KEY_TEMPLATE, key)
        {
            @Override
            public void writeRows(PreparedStatement preparedStatement, String data) throws SQLException
            {
                preparedStatement.setString(1, data);
                String sql = DELETE_METADATA_BY_KEY_TEMPLATE + "( bind variable: " + data + " )";
                ConfigLogger.getLogger().debug("DELETE_METADATA_BY_PLUGINID_TEMPLATE sql = " + sql);
                preparedStatement.executeUpdate();
            }
        };
    }

    /**
     * Removes all value rows for the plugin and then its metadata rows, in that order, because the
     * values delete locates keys through the metadata. A SQLException is logged and not thrown, so
     * the caller gets no failure signal.
     */
    public void uninstall(final String pluginID)
    {
        try
        {
            new SQLUpdatePrepared<Object>(DELETE_VALUES_BY_PLUGINID_TEMPLATE, null)
            {
                public void writeRows(PreparedStatement preparedStatement, Object data) throws SQLException
                {
                    preparedStatement.setString(1, pluginID);
                    preparedStatement.execute();
                }
            };
            
            new SQLUpdatePrepared<Object>(DELETE_METADATA_BY_PLUGINID_TEMPLATE, null)
            {
                public void writeRows(PreparedStatement preparedStatement, Object data) throws SQLException
                {
                    preparedStatement.setString(1, pluginID);
                    preparedStatement.execute();
                }
            };
            
            ConfigLogger.getLogger().info("Delete configuration for plugID: " + '"' + pluginID + '"');
        }
        catch(SQLException eSQL)
        {
            ConfigLogger.getLogger().error("Delete configuration for " + pluginID + " failed!", eSQL);
        }
    }
}
