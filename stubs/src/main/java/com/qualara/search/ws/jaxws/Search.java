// Stand-in for the search service's JAX-WS port.
package com.qualara.search.ws.jaxws;

import com.qualara.pager.schema.jaxb.PageResult;
import com.qualara.search.schema.jaxb.SearchRequest;

public interface Search
{
    /** The first page of a new search, or the page a page request asks for. */
    PageResult search25(SearchRequest request);
}
