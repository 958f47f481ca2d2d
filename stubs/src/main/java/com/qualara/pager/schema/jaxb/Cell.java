// Stand-in for the search service's paged result: the values of one field (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Cell
{
    protected List<Value> value;

    public List<Value> getValue()
    {
        if (value == null) {
            value = new ArrayList<Value>();
        }
        return value;
    }
}
