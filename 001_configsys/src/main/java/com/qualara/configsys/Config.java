package com.qualara.configsys;

/**
 * Read access to configuration values, with a default for a value that is absent.
 */
public interface Config
{
    boolean getPropertyValue(String key, boolean defaultValue);

    /**
     * Overloads differ only by the default's type, which also sets the result type.
     */
    int getPropertyValue(String key, int defaultValue);

    String getPropertyValue(String key, String defaultValue);

    /** All values of the key; an empty array for an unknown key. */
    String[] getPropertyValues(String key);
}
