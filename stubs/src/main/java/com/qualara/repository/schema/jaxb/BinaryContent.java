// Stand-in for the content repository's binary content (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class BinaryContent
{
    protected List<Attachment> attachment;

    public List<Attachment> getAttachment()
    {
        if (attachment == null) {
            attachment = new ArrayList<Attachment>();
        }
        return attachment;
    }
}
