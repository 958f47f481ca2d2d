// Stand-in for the content repository's condition on children (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class ConditionalTerm
{
    protected MetadataBase metadata;
    protected QueryCondition condition;

    public MetadataBase getMetadata()
    {
        return metadata;
    }

    public void setMetadata(MetadataBase value)
    {
        metadata = value;
    }

    public QueryCondition getCondition()
    {
        return condition;
    }

    public void setCondition(QueryCondition value)
    {
        condition = value;
    }
}
