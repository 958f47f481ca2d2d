// Stand-in for the content repository's resource (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public abstract class Resource
{
    protected ResourceID resourceID;
    protected ResourcePath resourcePath;

    public ResourceID getResourceID()
    {
        return resourceID;
    }

    public void setResourceID(ResourceID value)
    {
        resourceID = value;
    }

    public ResourcePath getResourcePath()
    {
        return resourcePath;
    }

    public void setResourcePath(ResourcePath value)
    {
        resourcePath = value;
    }
}
