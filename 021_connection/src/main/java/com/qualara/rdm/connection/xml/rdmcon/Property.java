package com.qualara.rdm.connection.xml.rdmcon;

/**
 * Castor bound class for a datasource property: the name of a String setter of the DataSource
 * class and the value passed to it.
 */
@Deprecated
public class Property implements java.io.Serializable
{
    /**
     * Both fields start null and change only through their setters.
     */
    private String _name;

    private String _value;

    public String getName()
    {
        return this._name;
    }

    public void setName(final String name)
    {
        this._name = name;
    }

    public String getValue()
    {
        return this._value;
    }

    public void setValue(final String value)
    {
        this._value = value;
    }
}
