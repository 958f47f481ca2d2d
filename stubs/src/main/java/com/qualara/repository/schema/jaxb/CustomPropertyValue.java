// Stand-in for the content repository's custom property value (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class CustomPropertyValue
{
    protected String name;
    protected String value;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        value = value;
    }
}
