// Stand-in for the content repository's keywords (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class AssociatedKeywordList
{
    protected List<Keyword> keyword;

    public List<Keyword> getKeyword()
    {
        if (keyword == null) {
            keyword = new ArrayList<Keyword>();
        }
        return keyword;
    }
}
