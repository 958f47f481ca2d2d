// Stand-in for the content repository's resource path (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class ResourcePath extends Identifier
{
    protected com.qualara.repository.schema.types.HierarchyType hierarchyType;

    public com.qualara.repository.schema.types.HierarchyType getHierarchyType()
    {
        return hierarchyType;
    }

    public void setHierarchyType(com.qualara.repository.schema.types.HierarchyType value)
    {
        hierarchyType = value;
    }
}
