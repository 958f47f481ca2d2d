// Stand-in for the search service's request: a further page of an earlier search (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

public class PageRequest
{
    protected int pageNumber;
    protected String searchKey;

    public int getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(int value)
    {
        pageNumber = value;
    }

    public String getSearchKey()
    {
        return searchKey;
    }

    public void setSearchKey(String value)
    {
        searchKey = value;
    }
}
