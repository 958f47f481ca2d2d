// Stand-in for the search service's request: request (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest
{
    protected InitialSearch initialSearch;
    protected List<String> returnField;
    protected PageRequest pageRequest;

    public InitialSearch getInitialSearch()
    {
        return initialSearch;
    }

    public void setInitialSearch(InitialSearch value)
    {
        initialSearch = value;
    }

    public List<String> getReturnField()
    {
        if (returnField == null) {
            returnField = new ArrayList<String>();
        }
        return returnField;
    }

    public PageRequest getPageRequest()
    {
        return pageRequest;
    }

    public void setPageRequest(PageRequest value)
    {
        pageRequest = value;
    }
}
