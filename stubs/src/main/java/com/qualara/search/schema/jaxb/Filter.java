// Stand-in for the search service's request: field filters (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Filter
{
    protected List<FieldFilter> fieldFilter;

    public List<FieldFilter> getFieldFilter()
    {
        if (fieldFilter == null) {
            fieldFilter = new ArrayList<FieldFilter>();
        }
        return fieldFilter;
    }
}
