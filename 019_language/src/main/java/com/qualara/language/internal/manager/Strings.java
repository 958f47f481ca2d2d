package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;
import com.qualara.language.I18nText;
import com.qualara.language.internal.StringsSupport;
import com.qualara.util.text.StringUtil;

import java.util.Locale;
import java.util.Map;

/**
 * A wrapper container of internationalized Strings in a single Locale. Included
 * for debugging are modes which can, for example, display a string as its
 * key.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class Strings implements I18nText {
    /**
     * Suffix strings appended by the dog-latin debug modes.
     */
    static String DOG_LATINZER = "\u548c\u5e73";
    static String BIG_DOG_LATINZER = "\u613f\u548c\u5e73\u662f\u4ee5\u60a8\u4e3a\u6240\u6709\u60a8\u7684\u5929\u3002";

    // Store all Strings for one language. We look them up by key.
    private Map<String, String> m_key2String;
    private Map<String, String> m_key2StringFallback;
    private Locale m_preferredLocale;

    /**
     * Simple utility to examine/set the current debug mode for strings
     * @param debugMode
     */
    public static void setDebugMode(Strings.DebugMode debugMode) {
        StringsSupport.setDebugMode(debugMode);
    }

    /**
     * Simple utility to examine/set the current debug mode for strings
     */
    public static Strings.DebugMode getDebugMode() {
        return StringsSupport.getDebugMode();
    }

    /**
     * C'tor
     * 
     * @param key2String
     * @param key2StringFallback
     * @param preferredLocale
     */
    public Strings(Map<String, String> key2String,
            Map<String, String> key2StringFallback, Locale preferredLocale) {
        super();
        m_preferredLocale = preferredLocale;
        m_key2String = key2String;
        m_key2StringFallback = key2StringFallback;
    }

    @Override
    public String get(String key) {
        // Without a primary map every key is returned as is, skipping the fallback map and the
        // debug mode.
        if(m_key2String == null) {
            return key;
        }
        String localString = m_key2String.get(key);
        if (localString == null && m_key2StringFallback != null) {
            localString = m_key2StringFallback.get(key);
        }
        // The debug mode is global, so changing it affects every Strings instance.
        return getDebugMode().munge(key, localString);
    }

    @Override
    public String getIf(String keyOrString) {
        if (keyOrString == null) {
            return null;
        }
        // Only text starting with "$$" is looked up; anything else is returned unchanged.
        if (keyOrString.startsWith("$$")) {

            // pull the actual key (mind zero-length string)
            String keyPlugParams = keyOrString.substring("$$"
                    .length());
            if (keyPlugParams.length() == 0) {
                return keyOrString; // i.e. return "$$"
            }

            // get the localized version of the string
            String[] strings = keyPlugParams.split(";", -1);
            String key = strings[0];            
            String value = get(key);

            // plug in any params
            if (strings.length > 1) {
                String[] args;
                int paramCount = strings.length - 1;
                args = new String[paramCount];
                System.arraycopy(strings, 1, args, 0, paramCount);
                // In "none" mode a missing key leaves the key itself as the format pattern.
                value = StringUtil.format(value, (Object[]) args);
            }
            return value;
        }
        return keyOrString;
    }

    @Override
    public String getIfPrefixed(String keyOrString) {
        // Same as getIf; here "$$" is the only prefix recognized.
        return getIf(keyOrString);
    }

    @Override
    public Locale getLocale() {
        return m_preferredLocale;
    }


    /**
     * Different modes for munging a base English string.
     */
    public static abstract class DebugMode {
        /**
         * Returns a 'munged' string related to the key and the local string.
         * 
         * @param key
         * @param localString
         *            - the user-visible string.
         * @return The 'munged' string.
         */
        abstract String munge(String key, String localString);

        /**
         * @return i18n text key naming this mode.
         */
        abstract public String getTextKey();

        /**
         * Overridden to get the I18n key, not the class name.
         */
        @Override
        public String toString() {
            return getTextKey();
        }
    }

    /**
     * Simple debug mode to return the passed string unmodified, or the key if
     * there is no string.
     */
    public static final DebugMode DEBUG_MODE_NONE = new DebugModeNone();

    /**
     * Simple debug mode to always return the given key.
     */
    public static final DebugMode DEBUG_MODE_KEY = new DebugMode() {
        @Override
        String munge(String key, String localString) {
            return key;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModeKey"; 
        }
    };

    /**
     * Simple debug mode to return the given key plus the given string.
     */
    public static final DebugMode DEBUG_MODE_KEY_PLUS = new DebugMode() {
        @Override
        String munge(String key, String localString) {
            // A missing string shows as "key:null".
            return key + ":" + localString;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModeKeyPlus"; 
        }
    };
    /**
     * Returns the passed string in 'Doglatin', i.e. with a short suffix.
     */
    public static final DebugMode DEBUG_MODE_DOG_LATIN = new DebugMode() {
        @Override
        String munge(String key, String localString) {
            if (localString == null) {
                // A missing string shows as "null" plus the suffix, not as the key.
                localString = "null";
            }
            return localString + DOG_LATINZER;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModeDogLatin"; 
        }
    };
    /**
     * Returns the passed string in 'Doglatin' with a long suffix.
     */
    public static final DebugMode DEBUG_MODE_DOG_LATIN_BIG = new DebugMode() {
        @Override
        String munge(String key, String localString) {
            if (localString == null) {
                localString = "null";
            }
            return localString + BIG_DOG_LATINZER;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModeBigDogLatin"; 
        }
    };
    /**
     * Returns the passed string with a prefix as defined by
     * {@link StringsSupport#getDebugPrefix()}
     */
    public static final DebugMode DEBUG_MODE_PREFIX = new DebugMode() {
        @Override
        String munge(String key, String localString) {
            if (localString == null) {
                localString = "null";
            }
            return StringsSupport.getDebugPrefix() + localString;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModePrefix";
        }
    };

    /**
     * A DebugMode class that returns the string unmodified, or the key if
     * there is no string.
     */
    public static class DebugModeNone extends DebugMode {
        @Override
        String munge(String key, String localString) {
            // Falls back to the key so a missing translation still shows something readable.
            if (localString == null) {
                return key;
            }
            return localString;
        }

        @Override
        public String getTextKey() {
            return "i18nMgr/debugModeNone"; 
        }

        /**
         * Override to get the I18n key, not the class name.
         */
        @Override
        public String toString() {
            return "i18nMgr/debugModeNone"; 
        }
    };
}
