// Stand-in for the content repository's version a new version is based on (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class VersionSpecifier
{
    protected String marker;

    public String getMarker()
    {
        return marker;
    }

    public void setMarker(String value)
    {
        marker = value;
    }
}
