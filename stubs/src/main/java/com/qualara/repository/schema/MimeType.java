// Stand-in for the content repository's MIME type (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class MimeType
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
