// Stand-in for the content repository's named metadata (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class GenericMetadata extends MetadataBase
{
    protected String name;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }
}
