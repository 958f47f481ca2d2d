// Stand-in for the search service's request: a new search (JAX-WS schema bean).
package com.qualara.search.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class InitialSearch
{
    protected List<String> mimetypeFilter;
    protected Structured structured;
    protected Filter filter;
    protected String language;
    protected String parsableQueryString;

    public List<String> getMimetypeFilter()
    {
        if (mimetypeFilter == null) {
            mimetypeFilter = new ArrayList<String>();
        }
        return mimetypeFilter;
    }

    public Structured getStructured()
    {
        return structured;
    }

    public void setStructured(Structured value)
    {
        structured = value;
    }

    public Filter getFilter()
    {
        return filter;
    }

    public void setFilter(Filter value)
    {
        filter = value;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String value)
    {
        language = value;
    }

    public String getParsableQueryString()
    {
        return parsableQueryString;
    }

    public void setParsableQueryString(String value)
    {
        parsableQueryString = value;
    }
}
