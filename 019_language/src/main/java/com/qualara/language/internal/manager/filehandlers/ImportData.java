/*
 * Gathers imported strings grouped by text key, each key holding its values for every language
 * read. File handlers call add once per entry. The map then holds one StringsKeySet per distinct
 * key, created the first time that key is seen.
 */
package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.Copyright;
import com.qualara.language.internal.manager.dao.StringsKeySet;

import java.util.HashMap;
import java.util.Map;

/**
 * The data being imported in an importable format to the defined internal format.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ImportData
{

    private String m_sourceFile;
    private String m_format;
    /**
     * Keys are compared exactly, so keys that differ only in case get separate sets.
     */
    private Map<String, StringsKeySet> m_stringSets = new HashMap<String, StringsKeySet>();

    /**
     * Constructor for ImportData.
     * @param format     the import format supported
     * @param sourceFile a desription of the source of the file.
     */
    public ImportData(String format, String sourceFile)
    {
        m_format = format;
        m_sourceFile = sourceFile;
    }

    public String getFormat()
    {
        return m_format;
    }

    public String getSourceFile()
    {
        return m_sourceFile;
    }

    /**
     * Adding the same key and language twice keeps both values, because StringsKeySet appends
     * rather than replaces. For example, add(k,en,x,1) then add(k,de,y,1) leaves one set for k
     * holding two tuples.
     */
    public void add(String key, String language, String value, int version)
    {
        StringsKeySet stringKeySet = getStringKeySet(key);
        stringKeySet.addString(language, value, version);
    }

    private StringsKeySet getStringKeySet(String key)
    {
        StringsKeySet stringsKeySet = m_stringSets.get(key);
        if (stringsKeySet == null)
        {
            stringsKeySet = new StringsKeySet(key);
            m_stringSets.put(key, stringsKeySet);
        }
        return stringsKeySet;
    }

    public Map<String, StringsKeySet> getStringSets()
    {
        // Returns the live map, so changes made through it affect this object.
        return m_stringSets;
    }
}
