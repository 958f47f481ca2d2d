// Stand-in for the content repository's version: marker and labels (Castor bean of the older Axis client).
package com.qualara.repository.schema;

import java.util.ArrayList;
import java.util.List;

public class Version
{
    private final List<String> labels = new ArrayList<String>();
    private String marker;

    public void addLabel(String label)
    {
        labels.add(label);
    }

    public String[] getLabel()
    {
        return labels.toArray(new String[labels.size()]);
    }

    public String getMarker()
    {
        return marker;
    }

    public void setMarker(String value)
    {
        marker = value;
    }
}
