// Stand-in for the platform's common CSV line builder: joins items with a separator.
package com.qualara.util.csv;

import java.util.Collection;
import java.util.List;

public class LineBuilder
{
    private final String m_separator;
    private final StringBuilder m_line = new StringBuilder();
    private boolean m_empty = true;

    public LineBuilder()
    {
        this(",");
    }

    public LineBuilder(String separator)
    {
        m_separator = separator;
    }

    public LineBuilder append(String item)
    {
        if (!m_empty)
            m_line.append(m_separator);
        m_line.append(item);
        m_empty = false;
        return this;
    }

    public LineBuilder append(Object[] items)
    {
        for (Object item : items)
            append(String.valueOf(item));
        return this;
    }

    public LineBuilder append(Collection<?> items)
    {
        return append(items.toArray());
    }

    @Override
    public String toString()
    {
        return m_line.toString();
    }

    /** A comma separated list of SQL string literals, e.g. for {@code IN (...)}. */
    public static String buildSQL(List<String> values)
    {
        LineBuilder line = new LineBuilder(",");
        for (String value : values)
            line.append("'" + value.replace("'", "''") + "'");
        return line.toString();
    }
}
