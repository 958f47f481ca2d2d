package com.qualara.language.internal.manager.translators;

/**
 * A fake translator that makes a test language from a source language.
 */
public interface ITranslator
{
    String getName();

    String getDescription();

    /** The language code of the text made. */
    String getCode();

    String translate(String source);

    /** Counts one translated string. */
    void addStringCount();
}
