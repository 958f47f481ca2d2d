// Stand-in for the search service's paged result: one value of a cell (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

public class Value
{
    protected String display;
    protected String rawString;

    public String getDisplay()
    {
        return display;
    }

    public void setDisplay(String value)
    {
        display = value;
    }

    public String getRawString()
    {
        return rawString;
    }

    public void setRawString(String value)
    {
        rawString = value;
    }
}
