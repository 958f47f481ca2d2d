// Stand-in for the content repository's folder resource (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Folder extends Resource
{
    protected boolean hasFolder;

    public boolean isHasFolder()
    {
        return hasFolder;
    }

    public void setHasFolder(boolean value)
    {
        hasFolder = value;
    }
}
