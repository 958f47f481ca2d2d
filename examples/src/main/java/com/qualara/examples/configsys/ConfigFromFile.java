package com.qualara.examples.configsys;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Configuration;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Reads the configuration from the XML file named by -Dcom.qualara.configsys.configfile (no database): lists every
 * key with its values (macros resolved, overrides applied), then shows that the file configuration is read-only.
 */
public final class ConfigFromFile
{
    public static void main(String[] args)
    {
        // The file-based configuration needs this property. Exit code 2 marks the missing setting.
        if (System.getProperty(Configuration.FILE_BASED_PROPERTY_NAME) == null)
        {
            System.err.println("Set -D" + Configuration.FILE_BASED_PROPERTY_NAME + "=<configuration file>");
            System.exit(2);
        }
        // A TreeSet sorts the keys so the listing comes out in a stable order.
        for (String key : new TreeSet<>(Configuration.getConfigMap().keySet()))
            System.out.println(key + " = " + Arrays.toString(Configuration.getPropertyValues(key)));
        try
        {
            // This write is expected to fail because the file configuration is read-only; the
            // error's code name is printed.
            Configuration.setPropertyValue(ConfigSetup.POOL_SIZE, 2);
        }
        catch (ConfigException e)
        {
            System.out.println("Writing " + ConfigSetup.POOL_SIZE + ": " + e.getCodeName());
        }
        System.exit(0);
    }
}
