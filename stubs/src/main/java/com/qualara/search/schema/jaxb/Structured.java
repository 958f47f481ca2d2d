// Stand-in for the search service's request: structured query (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Structured
{
    protected List<QueryItem> queryItem;
    protected FreeFormQueryItem freeFormQueryItem;

    public List<QueryItem> getQueryItem()
    {
        if (queryItem == null) {
            queryItem = new ArrayList<QueryItem>();
        }
        return queryItem;
    }

    public FreeFormQueryItem getFreeFormQueryItem()
    {
        return freeFormQueryItem;
    }

    public void setFreeFormQueryItem(FreeFormQueryItem value)
    {
        freeFormQueryItem = value;
    }
}
