package com.qualara.configsys.management;

/**
 * Management interface of the configuration cache.
 */
public interface ConfigurationManagerMBean
{
    /** Tells the listeners that the configuration has changed. */
    void invalidate(String type);
}
