// Stand-in for the search service's request: free text (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

public class FreeFormQueryItem
{
    protected String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        value = value;
    }
}
