package com.qualara.rdm.connection.xml.rdmcon;

/**
 * Castor bound class for a driver entry: a JDBC driver class and URL, with optional user and
 * password (the password as the server crypto stores it).
 */
@Deprecated
public class Driver implements java.io.Serializable
{
    /**
     * All fields start null and change only through their setters.
     */
    private String _jdbcURL;

    private String _name;

    private String _javaclass;

    private String _user;

    private String _password;

    public String getJdbcURL()
    {
        return this._jdbcURL;
    }

    public void setJdbcURL(final String jdbcURL)
    {
        this._jdbcURL = jdbcURL;
    }

    public String getName()
    {
        return this._name;
    }

    public void setName(final String name)
    {
        this._name = name;
    }

    public String getJavaclass()
    {
        return this._javaclass;
    }

    public void setJavaclass(final String javaclass)
    {
        this._javaclass = javaclass;
    }

    public String getUser()
    {
        return this._user;
    }

    public void setUser(final String user)
    {
        this._user = user;
    }

    /**
     * Returned as set; this class does not convert it.
     */
    public String getPassword()
    {
        return this._password;
    }

    public void setPassword(final String password)
    {
        this._password = password;
    }
}
