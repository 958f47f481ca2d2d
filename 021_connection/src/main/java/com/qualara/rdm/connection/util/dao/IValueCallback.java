package com.qualara.rdm.connection.util.dao;

/**
 * Receives a value computed by a helper, e.g. the final SQL of UpdateHelpers.doUpdate.
 */
public interface IValueCallback
{
    /**
     * Called by the helper with the computed value as a String.
     */
    void setValue(String value);
}
