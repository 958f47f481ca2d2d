package com.qualara.configsys.internal;

import com.qualara.configsys.ConfigException;

/**
 * A configuration provider that stores items.
 */
public interface IMutableConfigurationProvider extends IConfigurationProvider
{
    void put(IConfigItem configItem) throws ConfigException;

    /**
     * Callers can compare a value's width with this before calling put.
     */
    int getMaxValueWidth();
}
