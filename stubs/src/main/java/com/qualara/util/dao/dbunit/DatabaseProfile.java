// Stand-in for the platform's database profiles: named JDBC settings read from a properties file.
package com.qualara.util.dao.dbunit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the file named by the system property {@value #PROPNAME_FILE}, else {@value #DEFAULT_FILE} in the working
 * directory. Keys: {@code current} (the profile used when none is set), and per profile {@code <name>.driver},
 * {@code <name>.url}, {@code <name>.user}, {@code <name>.password}.
 */
public class DatabaseProfile
{
    public static final String PROPNAME_FILE = "com.qualara.util.dao.dbunit.profiles";
    public static final String DEFAULT_FILE = "dbprofiles.properties";

    private final Properties m_profiles = new Properties();
    private String m_current;

    public DatabaseProfile() throws IOException
    {
        try (InputStream in = new FileInputStream(System.getProperty(PROPNAME_FILE, DEFAULT_FILE)))
        {
            m_profiles.load(in);
        }
        m_current = m_profiles.getProperty("current");
    }

    public void setCurentProfile(String name)
    {
        m_current = name;
    }

    public String getCurrentProfile()
    {
        return m_current;
    }

    public String getDriverClass()
    {
        return get("driver");
    }

    public String getConnectionUrl()
    {
        return get("url");
    }

    public String getUser()
    {
        return get("user");
    }

    public String getPassword()
    {
        return get("password");
    }

    private String get(String what)
    {
        return m_profiles.getProperty(m_current + "." + what);
    }
}
