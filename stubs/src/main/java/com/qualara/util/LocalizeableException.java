// Stand-in for the platform's common localizable exception (same contract as the language part's DynalangException).
package com.qualara.util;

import com.qualara.util.csv.LineBuilder;

public abstract class LocalizeableException extends Exception
{
    private static final String CODE_PREFIX = "E#: ";
    /** Prefix of the localized message key; the key is the prefix plus the code name. */
    private final String m_stringKeyPrefix;
    private final int m_code;
    private final Object[] m_arguments;

    protected LocalizeableException(String stringKeyPrefix, int code, Object[] arguments, Throwable cause)
    {
        super(cause);
        m_stringKeyPrefix = stringKeyPrefix;
        m_code = code;
        m_arguments = arguments;
    }

    /** Names of the codes, indexed by code. */
    protected abstract String[] getCodeNames();

    public int getExceptionCode()
    {
        return m_code;
    }

    public String getCodeName()
    {
        String[] names = getCodeNames();
        return m_code >= 0 && m_code < names.length ? names[m_code] : CODE_PREFIX + m_code;
    }

    @Override
    public String getMessage()
    {
        StringBuilder message = new StringBuilder(CODE_PREFIX).append(m_code).append(' ').append(getCodeName());
        if (m_arguments != null)
            message.append(' ').append(new LineBuilder().append(m_arguments));
        if (getCause() != null)
            message.append(' ').append(getCause());
        return message.toString();
    }
}
