// Stand-in for the content repository's binary content (Castor bean of the older Axis client).
package com.qualara.repository.schema;

import java.util.ArrayList;
import java.util.List;

public class BinaryContent
{
    private final List<Attachment> attachments = new ArrayList<Attachment>();

    public void addAttachment(Attachment attachment)
    {
        attachments.add(attachment);
    }

    public Attachment getAttachment(int index)
    {
        return attachments.get(index);
    }
}
