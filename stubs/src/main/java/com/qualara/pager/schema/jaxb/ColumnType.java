// Stand-in for the search service's paged result: the field of a column (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

public class ColumnType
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
