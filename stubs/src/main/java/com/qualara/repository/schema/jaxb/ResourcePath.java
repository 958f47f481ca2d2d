// Stand-in for the content repository's resource path in one hierarchy (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class ResourcePath extends Identifier
{
    protected HierarchyType hierarchyType;

    public HierarchyType getHierarchyType()
    {
        return hierarchyType;
    }

    public void setHierarchyType(HierarchyType value)
    {
        hierarchyType = value;
    }
}
