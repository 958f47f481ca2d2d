// Stand-in for the search service's paged result: links to other pages (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

public class Navigator
{
    protected NavigatorItem next;

    public NavigatorItem getNext()
    {
        return next;
    }

    public void setNext(NavigatorItem value)
    {
        next = value;
    }
}
