// Stand-in for the content repository's children query (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class ChildrenSpecification
{
    protected List<ConditionalTerm> term;
    protected SelectedMetadata selectedMetadata;

    public List<ConditionalTerm> getTerm()
    {
        if (term == null) {
            term = new ArrayList<ConditionalTerm>();
        }
        return term;
    }

    public SelectedMetadata getSelectedMetadata()
    {
        return selectedMetadata;
    }

    public void setSelectedMetadata(SelectedMetadata value)
    {
        selectedMetadata = value;
    }
}
