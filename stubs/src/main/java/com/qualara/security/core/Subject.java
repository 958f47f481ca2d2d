// Stand-in for the platform security's authenticated user: here only whether it holds the administrator role.
package com.qualara.security.core;

public class Subject
{
    private final boolean m_admin;

    public Subject(boolean admin)
    {
        m_admin = admin;
    }

    public boolean isAdmin()
    {
        return m_admin;
    }
}
