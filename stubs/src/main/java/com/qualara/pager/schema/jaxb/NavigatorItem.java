// Stand-in for the search service's paged result: link to another page (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

public class NavigatorItem
{
    protected int selector;

    public int getSelector()
    {
        return selector;
    }

    public void setSelector(int value)
    {
        selector = value;
    }
}
