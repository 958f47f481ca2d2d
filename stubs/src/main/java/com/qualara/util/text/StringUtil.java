// Stand-in for the platform's common text utility: MessageFormat with a lone apostrophe kept as a literal.
package com.qualara.util.text;

import java.text.MessageFormat;
import java.util.Locale;

public final class StringUtil
{
    private StringUtil()
    {
    }

    public static String format(String pattern, Object[] args)
    {
        return format(Locale.getDefault(), pattern, args);
    }

    /** Formats like MessageFormat, except that an apostrophe not doubled stands for itself. */
    public static String format(Locale locale, String pattern, Object[] args)
    {
        if (pattern == null)
            return null;
        return new MessageFormat(keepLoneQuotes(pattern), locale).format(args == null ? new Object[0] : args);
    }

    private static String keepLoneQuotes(String pattern)
    {
        StringBuilder sb = new StringBuilder(pattern.length() + 8);
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            sb.append(ch);
            if (ch == '\'')
            {
                if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'')
                    sb.append(pattern.charAt(++i));
                else
                    sb.append('\'');
            }
        }
        return sb.toString();
    }
}
