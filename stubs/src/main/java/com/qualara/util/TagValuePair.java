// Stand-in for the platform's common tag/value pair.
package com.qualara.util;

public class TagValuePair
{
    private final String m_tag;
    private final String m_value;

    public TagValuePair(String tag, String value)
    {
        m_tag = tag;
        m_value = value;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }
}
