package com.qualara.language;

import java.util.Locale;

/**
 * Localized text of one language (with its fallback), looked up by key.
 */
public interface I18nText
{
    /** The text of the key; the key itself where no text is found. */
    String get(String key);

    /**
     * For "$$key;arg;..." the text of the key with the arguments put in; any other string is
     * returned as it is.
     */
    String getIf(String keyOrString);

    /** Same as getIf. */
    String getIfPrefixed(String keyOrString);

    Locale getLocale();
}
