package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;
import com.qualara.util.TagValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the key/value pairs of one language.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class StringsLanguageSet
{

    private String m_language;
    /**
     * Pairs are kept in the order they were added. Duplicate keys are all kept.
     */
    private List<TagValuePair> m_keyValuePairs = new ArrayList<TagValuePair>();
    private String m_prefix;

    public StringsLanguageSet(String language)
    {
        m_language = language;
    }

    /**
     * Get the encapsulated language.
     */
    public String getLanguage()
    {
        return m_language;
    }

    /**
     * Add a key/value to this language.
     * @param key   the string key
     * @param value the string value
     */
    public void addString(String key, String value)
    {
        m_keyValuePairs.add(new TagValuePair(key, value));
        // The prefix comes from the last added key that has one. A later key without a prefix
        // leaves the earlier prefix in place.
        String prefix = LanguageDAO.extractPrefix(key);
        if (prefix != null)
            m_prefix = prefix;
    }

    /**
     * Enumerate all key/value pairs for this language.
     */
    public Iterator<TagValuePair> iterateKeyValuePairs()
    {
        return m_keyValuePairs.iterator();
    }

    /**
     * Just select the prefix from any one of the keys.
     */
    public String getPrefix()
    {
        // This is null until some added key has yielded a prefix.
        return m_prefix;
    }


}
