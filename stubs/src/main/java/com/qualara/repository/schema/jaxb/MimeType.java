// Stand-in for the content repository's MimeType (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class MimeType extends MetadataBase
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
