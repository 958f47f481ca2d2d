// Stand-in for the search service's paged result: row of one object (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Row
{
    protected String objectID;
    protected String mimetype;
    protected List<Cell> cell;
    protected List<RowType> childRow;

    public String getObjectID()
    {
        return objectID;
    }

    public void setObjectID(String value)
    {
        objectID = value;
    }

    public String getMimetype()
    {
        return mimetype;
    }

    public void setMimetype(String value)
    {
        mimetype = value;
    }

    public List<Cell> getCell()
    {
        if (cell == null) {
            cell = new ArrayList<Cell>();
        }
        return cell;
    }

    public List<RowType> getChildRow()
    {
        if (childRow == null) {
            childRow = new ArrayList<RowType>();
        }
        return childRow;
    }
}
