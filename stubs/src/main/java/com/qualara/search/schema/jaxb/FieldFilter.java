// Stand-in for the search service's request: a field that must have a value (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

public class FieldFilter
{
    protected String fieldName;

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String value)
    {
        fieldName = value;
    }
}
