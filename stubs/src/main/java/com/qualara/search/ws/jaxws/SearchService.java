// Stand-in for the search service's JAX-WS service: its port searches the in-memory content repository.
package com.qualara.search.ws.jaxws;

public class SearchService
{
    public Search getSearch()
    {
        return new SearchPort();
    }
}
