/*
 * Keeps text keys and their localized values in an in-memory map, so lookups can run without a
 * real translation source. get returns the stored value, or the key itself when nothing is stored.
 * getIf and getIfPrefixed treat only strings starting with $$ as keys: they strip that prefix and
 * look the rest up, and pass any other string through unchanged.
 */
package com.qualara.language.mock;

import com.qualara.language.Copyright;
import com.qualara.language.I18nText;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class MockI18nText implements I18nText
{
    /**
     * Key is the text key, value is the localized value.
     */
    private Map<String, String> m_data = new HashMap<String, String>();

    public MockI18nText()
    {
        // no-op
    }

    public MockI18nText(final String textKey, final String value)
    {
        m_data.put(textKey, value);
    }

    public void add(final String textKey, final String value)
    {
        m_data.put(textKey, value);
    }

    public String get(final String key)
    {
        String result = m_data.get(key);
        if (null == result)
        {
            // A missing key, or one mapped to null, yields the key itself, so get never returns
            // null for a non-null key.
            result = key;
        }
        return result;
    }

    public String getIf(final String keyOrString)
    {
        if (keyOrString == null)
        {
            return (null);
        }
        else if (keyOrString.startsWith("$$"))
        {
            // Example: "$$title" becomes get("title"), which returns the stored value or "title".
            return (get(keyOrString.substring("$$".length())));
        }
        else
        {
            return (keyOrString);
        }
    }

    public String getIfPrefixed(final String keyOrString)
    {
        return getIf(keyOrString);
    }

    public Locale getLocale()
    {
        return Locale.getDefault();
    }
}
