// Stand-in for the content repository's file resource (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class File extends Resource
{
    private MimeType mimeType;
    private BinaryContent binaryContent;

    public MimeType getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(MimeType value)
    {
        mimeType = value;
    }

    public BinaryContent getBinaryContent()
    {
        return binaryContent;
    }

    public void setBinaryContent(BinaryContent value)
    {
        binaryContent = value;
    }
}
