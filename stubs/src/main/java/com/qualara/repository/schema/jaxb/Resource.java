// Stand-in for the content repository's resource (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public abstract class Resource
{
    protected ResourceID resourceID;
    protected ResourcePath resourcePath;
    protected Title title;
    protected List<Description> description;
    protected Version version;
    protected boolean isLocked;
    protected boolean isLockOwner;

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

    public Title getTitle()
    {
        return title;
    }

    public void setTitle(Title value)
    {
        title = value;
    }

    public List<Description> getDescription()
    {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public Version getVersion()
    {
        return version;
    }

    public void setVersion(Version value)
    {
        version = value;
    }

    public boolean isIsLocked()
    {
        return isLocked;
    }

    public void setIsLocked(boolean value)
    {
        isLocked = value;
    }

    public boolean isIsLockOwner()
    {
        return isLockOwner;
    }

    public void setIsLockOwner(boolean value)
    {
        isLockOwner = value;
    }
}
