// Stand-in for the content repository's named string metadata (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class GenericStringMetadata extends GenericMetadata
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
