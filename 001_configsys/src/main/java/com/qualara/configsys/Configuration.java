package com.qualara.configsys;

import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.ConfigMetadata;
import com.qualara.configsys.internal.ConfigOverride;
import com.qualara.configsys.internal.IConfigItem;
import com.qualara.configsys.internal.IConfigItemInternal;
import com.qualara.configsys.internal.IConfigurationMetadataProvider;
import com.qualara.configsys.internal.IConfigurationProvider;
import com.qualara.configsys.internal.IMutableConfigurationProvider;
import com.qualara.configsys.internal.Macro;
import com.qualara.configsys.internal.providers.ConfigurationMap;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.configsys.internal.providers.file.ConfigurationXML;
import com.qualara.configsys.management.ConfigurationManagement;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.util.String2Bool;
import com.qualara.rdm.connection.util.dao.DAOUtil;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.log4j.Logger;

@Copyright(
  value="\r\n"+
  "\r\n"+
  "Licensed Materials - Property of Acme\r\n"+
  "\r\n"+
  "Acme Products: Collaboration and Deployment Services\r\n"+
  "\r\n"+
  "© Copyright Acme Ltd. 2000, 2011\r\n"+
  "\r\n"+
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
  "Schedule Contract with Acme Ltd.\r\n"+
  "\r\n"+
  ""
)
public class Configuration implements NotificationListener {

    private static Logger s_logger = Logger.getLogger(Configuration.class);
    private static ConfigurationMap s_configurationMap;
    private static Map<String, IConfigItem> s_configmap;
    private static IConfigurationProvider s_configurationProvider;
    public static final String FILE_BASED_PROPERTY_NAME =
            "com.qualara.configsys.configfile";

    /**
     * Creating the instance when the class loads registers it as a local listener, so invalidation
     * broadcasts mark the configuration dirty.
     */
    private static Configuration s_singleton = new Configuration();

    private ObjectName i_objectName;

    public Configuration() {
        i_objectName = ConfigurationManagement.addLocalListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.NotificationListener#handleNotification(javax.management.Notification,
     * java.lang.Object)
     */
    @Override
    public void handleNotification(Notification inNotification,
            Object inHandback) {
        // Only marks the configuration dirty; the reload happens on the next read, not here.
        setDirty(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
        ConfigurationManagement.removeLocalListener(i_objectName, this);
        super.finalize();
    }

    public static String getPropertyValue(String key) {
        ensureCurrent();
        try {
            // A missing key or an empty value array throws here, and the catch below turns that
            // into a null return.
            IConfigItem item = s_configmap.get(key);
            return item.getValue()[0];
        } catch (Throwable e) {
        }
        return null;
    }

    public static String[] getPropertyValues(String key) {
        ensureCurrent();
        IConfigItem item = null == s_configmap ? null : s_configmap.get(key);
        if (null == item) {
            return new String[0];
        }
        return item.getValue();
    }

    public static boolean getPropertyValue(String key, boolean defaultValue) {
        String value = Configuration.getPropertyValue(key);
        // An empty string is treated the same as an absent value and yields the default.
        if (null != value && value.length() > 0) {
            return String2Bool.parse(value);
        }
        return defaultValue;
    }

    /**
     * An empty string is returned as is; only an absent value or a failure yields the default.
     */
    public static String getPropertyValue(String key, String defaultValue) {
        String value = Configuration.getPropertyValue(key);
        if (null == value) {
            return defaultValue;
        }
        return value;
    }

    public static int getPropertyValue(String key, int defaultValue) {
        int result = defaultValue;
        try {
            String value = Configuration.getPropertyValue(key);
            if (null != value) {
                // For example, "12" gives 12, while "12.0" or "abc" is logged and leaves the
                // default.
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            s_logger.error("Invalid property value for " + key, e);
        }
        return result;
    }

    public static boolean getBooleanPropertyValue(String key) {
        return getPropertyValue(key, false);
    }

    public static void setPropertyValue(String key, String value) throws ConfigExceptionReadOnly,
            ConfigExceptionNoMetadata, ConfigException {
        setPropertyValue(key, new String[] { value });
    }

    public static void setPropertyValue(String key, boolean value) throws ConfigExceptionReadOnly,
            ConfigExceptionNoMetadata, ConfigException {
        setPropertyValue(key, new String[] { Boolean.toString(value) });
    }

    /**
     * As #setPropertyValue but catches and logs any config exception.
     * 
     * @param key
     *            The property to set.
     * @param value
     *            The value of the property.
     */
    public static void setPropertyValueSafe(String key, boolean value) {
        try {
            setPropertyValue(key, value);

        } catch (ConfigException e) {
            s_logger.error("Error setting property", e);
        }
    }

    public static void setPropertyValue(String key, int value) throws ConfigExceptionReadOnly,
            ConfigExceptionNoMetadata, ConfigException {
        setPropertyValue(key, new String[] { Integer.toString(value) });
    }

    public static void setPropertyValue(String key, String[] values) throws ConfigExceptionReadOnly,
            ConfigExceptionNoMetadata, ConfigException {
        // Resolves the provider once, so the instanceof check below does not see null on the first
        // write.
        if (null == s_configurationProvider) {
            Configuration.reload();
        }
        if (s_configurationProvider instanceof IMutableConfigurationProvider) {

            IMutableConfigurationProvider mutable = (IMutableConfigurationProvider) s_configurationProvider;

            IConfigItem configItem = s_configmap.get(key);

            // A key with metadata but no stored value gets a new item; a key with no metadata
            // throws ConfigExceptionNoMetadata.
            if (null == configItem) {
                configItem =
                        handleNoItem(key, (IConfigurationMetadataProvider) s_configurationProvider);
            }

            // A value set by an override cannot be written back, because the next reload would
            // override it again.
            if (configItem instanceof IConfigItemInternal
                    && ((IConfigItemInternal) configItem).isOverridden()) {
                throw new ConfigExceptionReadOnly();
            }

            configItem.putValue(values);
            mutable.put(configItem);
            // The broadcast invalidates other listeners, and the dirty flag forces this process to
            // reload before its next read.
            ConfigurationManagement.broadcastLocalInvalidation("localToLocal");
            setDirty(true);
        } else
            throw new ConfigExceptionReadOnly();

    }

    /**
     * Cause the configuration to be reloaded the next time it is requested
     */
    public static void update() {
        Configuration.setDirty(true);
    }

    public static List<ConfigMetadata> getMetadata() throws ConfigException {
        ensureCurrent();

        if (!(s_configurationProvider instanceof IConfigurationMetadataProvider)) {
            throw new ConfigException(ConfigException.NO_METADATA);
        }
        IConfigurationMetadataProvider meta =
                (IConfigurationMetadataProvider) s_configurationProvider;
        return meta.getMetadata();
    }

    public static Map<String, IConfigItem> getConfigMap() {
        ensureCurrent();
        return s_configmap;
    }

    /*
     * Is the configuration currently "dirty", i.e. does it need to be
     * reloaded before the next use?
     */
    private static boolean s_isDirty = true;

    /**
     * Ensure that there is a current configuration available.
     */
    public static void ensureCurrent() {
        // Reloads when nothing has been loaded yet or after an invalidation.
        if (null == s_configurationProvider || null == s_configurationMap || s_isDirty) {
            Configuration.reload();
        }
    }

    /**
     * Reload the configuration
     */
    private static void reload() {
        try {
            ConfigurationMap configurationMap;
            // If the configuration provider has not been resolved, do it.
            if (null == s_configurationProvider) {
                // First, try file based configuration. If this is assigned,
                // is should be used.
                s_configurationProvider = Configuration.getFileBased();
                // If file based configuration is not available, fall back
                // to the database.
                if (null == s_configurationProvider) {
                    // Provider resolution is sticky; once the file or the database is chosen,
                    // later reloads only reread it.
                    try {
                        s_configurationProvider = new ConfigDAO();
                        Connection connection = ConnectionFactory.getConnection();
                        // The connection is used only to check that a database is reachable; a
                        // failure leaves the provider null.
                        try {
                            DAOUtil.newDatabase(connection);
                        } finally {
                            connection.close();
                        }
                        // and say that we did ok.
                        s_logger.debug("Loaded config from database.");
                    } catch (Exception e) {
                        // Most likely it was unable to establish a database
                        // connection. Set the configuration to null.
                        s_logger.warn("Configuration engine failed to connect to "
                                + "the database.");
                        s_configurationProvider = null;
                    }
                }
            }

            // If a provider was found, read it, otherwise provide an empty map.
            if (null != s_configurationProvider) {
                configurationMap = s_configurationProvider.getConfiguration();
            } else {
                // With no provider, reads still work against an empty map and return their
                // defaults.
                configurationMap = new ConfigurationMap(new HashMap<String, IConfigItem>());
            }

            // Apply overrides to the configuration.
            ConfigOverride override = new ConfigOverride();
            // Overrides run before macros, so macro expansion sees the overridden values.
            override.processOverrides(configurationMap.getConfigItems());

            // Apply macros to the configuration.
            Macro macro = new Macro();
            macro.processMacros(configurationMap.getConfigItems());

            // Set the current version of the configuration - so subsequent
            // requests don't have to do all this expensive work
            s_configurationMap = configurationMap;
            s_configmap = configurationMap.getConfigItems();

        } catch (Throwable e) {
            s_logger.error("Unable to get configuration.", e);
        }

        // We still don't have a config store!
        if (null == s_configurationProvider) {
            s_logger.warn("Configuration.reload");
        }
        // The flag is cleared even when loading failed, so a failure is not retried until the next
        // invalidation.
        Configuration.setDirty(false);
    }

    /**
     * Code to try to retrieve the name of a file-based configuration file
     *
     * @return a configuration provider based on a file system XML file - or null if none specified
     */
    private static IConfigurationProvider getFileBased() {
        // See if the property is assigned.
        String fileBasedFileName = System.getProperty(Configuration.FILE_BASED_PROPERTY_NAME);
        // No file name. Assume no file based configuration.
        if (null == fileBasedFileName) {
            // A property that is not set means the database is used; a file that is set but fails
            // to load also falls back to the database.
            return null;
        }
        // Reference the file.
        File file = new File(fileBasedFileName);
        // Try to load it.
        try {
            ConfigurationXML configurationXML = new ConfigurationXML(file);
            s_logger.info("Loaded config from: " + file.getAbsolutePath());
            return configurationXML;
        } catch (ConfigException e) {
            // The file probably isn't available...
            s_logger.error("\"" + fileBasedFileName + "\"" + " is not available", e);
            return null;
        }
    }

    /**
     * Set if the configuration is "dirty"
     * 
     * @param dirty
     */
    public static void setDirty(boolean dirty) {
        s_isDirty = dirty;
    }

    /**
     * Creates a new item for a key that has metadata but no value yet.
     */
    private static IConfigItem handleNoItem(String key,
            IConfigurationMetadataProvider configurationProvider) throws ConfigExceptionNoMetadata {
        List<ConfigMetadata> metadata = configurationProvider.getMetadata();

        Iterator<ConfigMetadata> iMetadata = metadata.iterator();
        while (iMetadata.hasNext()) {
            ConfigMetadata configMetadata = iMetadata.next();
            // A linear scan of all metadata, with exact, case-sensitive key matching.
            if (configMetadata.getKey().equals(key)) {
                return new ConfigItem(key);
            }
        }
        throw new ConfigExceptionNoMetadata(key);
    }

    public static void resetForUnitTests() {
        // Removing the file property lets the next reload choose the provider again from scratch.
        Properties p = System.getProperties();
        p.remove(FILE_BASED_PROPERTY_NAME);
        s_configurationMap = null;
        s_configmap = null;
        // The dirty flag is left as it was, but the null provider alone makes ensureCurrent
        // reload.
        s_configurationProvider = null;
    }
}
