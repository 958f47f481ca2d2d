// Stand-in for the content repository's Title (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Title extends MetadataBase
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
