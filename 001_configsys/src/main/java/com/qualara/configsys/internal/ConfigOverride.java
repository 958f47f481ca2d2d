/*
 * Applies JVM system-property overrides to loaded configuration items. A matching property
 * replaces the item's first value in place and marks the item as overridden.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;

import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class ConfigOverride
{
	private static final String OVERRIDE_SUFFIX = ".override";

    public void processOverrides(Map<String, IConfigItem> inConfigItems)
    {
        for (IConfigItem configItem : inConfigItems.values())
        {
        	String key = configItem.getKey();
            // The suffixed key is tried first, then the same key with slashes turned to dots: for
            // "mail/host" it checks "mail/host.override" and then "mail.host.override".
            String systemProperty = System.getProperty(key + OVERRIDE_SUFFIX);
            if (systemProperty == null)
            {
           		systemProperty = System.getProperty(key.replace('/', '.') + OVERRIDE_SUFFIX);
            }
            
            if (systemProperty != null)
            {
                // Only the first value is replaced; any further values stay as loaded.
                configItem.getValue()[0] = systemProperty;
                ((IConfigItemInternal)configItem).setOverridden(true);
            }
            
        }
    }
}
