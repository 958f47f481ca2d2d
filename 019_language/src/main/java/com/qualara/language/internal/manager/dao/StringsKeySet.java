package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the language specific values of one text key.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class StringsKeySet
{

    /**
     * The key is fixed when the object is built; there is no setter.
     */
    private String m_key;
    /**
     * Values are kept in the order they were added. Adding the same language twice keeps both
     * entries, and nothing is replaced.
     */
    private List<Tuple> m_data = new ArrayList<Tuple>();

    public StringsKeySet(String key)
    {
        m_key = key;
    }

    /**
     * Add a language specific value to this key.
     * @param language the name of the language
     * @param value    the text value in this language.
     */
    public void addString(String language, String value)
    {
        // The two-argument Tuple constructor stores -1 as the version.
        Tuple tagValuePair = new Tuple(language, value);
        m_data.add(tagValuePair);
    }

    /**
     * Add a language specific value to this key.
     * @param language the name of the language
     * @param value    the text value in this language.
     * @param version  the version number
     */
    public void addString(String language, String value, int version) {
        Tuple tagValuePair = new Tuple(language, value, version);
        m_data.add(tagValuePair);
    }

    /**
     * Get the encapsulated key.
     */
    public String getKey()
    {
        return m_key;
    }

    /**
     * Enumerate all Tuple objects for this key.
     */
    public Iterator<Tuple> iterateLanguageValuePairs()
    {
        // The iterator runs over the live list, so calling remove() on it deletes a value from
        // this key.
        return m_data.iterator();
    }

    /**
     * This is a non-static inner class, so every Tuple belongs to one StringsKeySet and outside
     * code must create it through an instance of that set.
     */
    public class Tuple
    {
        private String m_tag;
        private String m_value;
        private int    m_version;

        /**
         * Construct a Tuple object.
         * @param tag     the string language tag
         * @param value   the string value
         * @param version the version number
         */
        public Tuple(String tag, String value, int version) {
            m_tag = tag;
            m_value = value;
            m_version = version;
        }
        
        /**
         * Construct a Tuple object without a version.
         * @param tag   the string language tag
         * @param value the string value
         */
        public Tuple(String tag, String value) 
        {
            m_tag = tag;
            m_value = value;
            // -1 means no version was given; the three-argument constructor stores whatever number
            // it receives.
            m_version = -1;
        }

        public String getTag()
        {
            return m_tag;
        }

        public void setTag(String tag)
        {
            m_tag = tag;
        }

        public String getValue()
        {
            return m_value;
        }

        public void setValue(String value)
        {
            m_value = value;
        }

        public int getVersion() {
            return m_version;
        }

        public void setVersion(int version) {
            m_version = version;
        }

    }

}
