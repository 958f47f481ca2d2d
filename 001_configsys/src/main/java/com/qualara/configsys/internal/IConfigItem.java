package com.qualara.configsys.internal;

/**
 * One configuration key and its values.
 */
public interface IConfigItem
{
    String getKey();

    /** The stored array itself, not a copy. */
    String[] getValue();

    /**
     * Writing into the array from getValue changes the item even without calling this.
     */
    void putValue(String[] values);
}
