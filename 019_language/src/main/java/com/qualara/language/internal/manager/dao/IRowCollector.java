package com.qualara.language.internal.manager.dao;

import java.util.Date;

/**
 * Receives the rows of localized text one by one (for an export): the setters fill the current
 * row, writeRow emits it.
 */
public interface IRowCollector
{
    void setKey(String key);

    void setLanguage(String language);

    void setValue(String value);

    void setVersion(int version);

    void setChanged(Date changed);

    /**
     * Emits the current row; call it after the setters of that row.
     */
    void writeRow();
}
