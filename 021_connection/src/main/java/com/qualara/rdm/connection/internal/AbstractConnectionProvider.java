package com.qualara.rdm.connection.internal;

import com.qualara.rdm.connection.ConnectionProvider;

import java.io.Serializable;

/**
 * Base of the ConnectionProviders that the ConnectionManager holds: a name, and resources freed on
 * removal.
 */
public abstract class AbstractConnectionProvider implements ConnectionProvider, Serializable
{
    /**
     * Fixed at construction; serialized with the provider and shown by toString.
     */
    private final String m_name;

    protected AbstractConnectionProvider(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    /** Releases what the provider holds; called when it leaves the ConnectionManager. */
    public void free()
    {
    }

    /**
     * Example: a ConnectionProviderLocal named main prints "ConnectionProviderLocal name: main".
     */
    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " name: " + m_name;
    }

    private static final long serialVersionUID = 1L;
}
