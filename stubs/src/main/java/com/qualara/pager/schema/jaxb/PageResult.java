// Stand-in for the search service's paged result: one page (JAX-WS schema bean).
package com.qualara.pager.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class PageResult
{
    protected String clientKey;
    protected List<ColumnType> column;
    protected List<ColumnType> childColumn;
    protected List<Row> row;
    protected Navigator navigator;

    public String getClientKey()
    {
        return clientKey;
    }

    public void setClientKey(String value)
    {
        clientKey = value;
    }

    public List<ColumnType> getColumn()
    {
        if (column == null) {
            column = new ArrayList<ColumnType>();
        }
        return column;
    }

    public List<ColumnType> getChildColumn()
    {
        if (childColumn == null) {
            childColumn = new ArrayList<ColumnType>();
        }
        return childColumn;
    }

    public List<Row> getRow()
    {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return row;
    }

    public Navigator getNavigator()
    {
        return navigator;
    }

    public void setNavigator(Navigator value)
    {
        navigator = value;
    }
}
