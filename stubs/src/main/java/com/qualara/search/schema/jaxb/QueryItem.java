// Stand-in for the search service's request: a value a field must have (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

public class QueryItem
{
    protected String field;
    protected String value;

    public String getField()
    {
        return field;
    }

    public void setField(String value)
    {
        field = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        value = value;
    }
}
