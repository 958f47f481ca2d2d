// Stand-in for the search service's paged result: row of one version (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class RowType
{
    protected String uri;
    protected List<Cell> cell;

    public String getUri()
    {
        return uri;
    }

    public void setUri(String value)
    {
        uri = value;
    }

    public List<Cell> getCell()
    {
        if (cell == null) {
            cell = new ArrayList<Cell>();
        }
        return cell;
    }
}
