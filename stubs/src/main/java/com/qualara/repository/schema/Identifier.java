// Stand-in for the content repository's identifier (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public abstract class Identifier
{
    protected String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        value = value;
    }
}
