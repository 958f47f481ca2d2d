// Stand-in for the content repository's attachment reference (Castor bean of the older Axis client).
package com.qualara.repository.schema;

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
