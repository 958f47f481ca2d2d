// Stand-in for the content repository's resource holder (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class ResourceSpecifier
{
    protected Resource resource;

    public Resource getResource()
    {
        return resource;
    }

    public void setResource(Resource value)
    {
        resource = value;
    }
}
