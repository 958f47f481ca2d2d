// Stand-in for the content repository's description in one language (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Description extends MetadataBase
{
    protected String value;
    protected String language;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        value = value;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String value)
    {
        language = value;
    }
}
