// Stand-in for the content repository's metadata selection (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class SelectedMetadata
{
    protected List<MetadataBase> metadataBase;

    public List<MetadataBase> getMetadataBase()
    {
        if (metadataBase == null) {
            metadataBase = new ArrayList<MetadataBase>();
        }
        return metadataBase;
    }
}
