// Stand-in for the content repository's version: marker and labels (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Version extends MetadataBase
{
    protected List<String> label;
    protected String marker;
    protected Boolean latest;

    public List<String> getLabel()
    {
        if (label == null) {
            label = new ArrayList<String>();
        }
        return label;
    }

    public String getMarker()
    {
        return marker;
    }

    public void setMarker(String value)
    {
        marker = value;
    }

    public boolean isLatest()
    {
        return latest != null && latest;
    }

    public void setLatest(Boolean value)
    {
        latest = value;
    }
}
