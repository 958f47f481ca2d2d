// Stand-in for the content repository's attachment reference (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Attachment
{
    protected String href;

    public String getHref()
    {
        return href;
    }

    public void setHref(String value)
    {
        href = value;
    }
}
