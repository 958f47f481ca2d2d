// Stand-in for the content repository's resource holder (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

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
