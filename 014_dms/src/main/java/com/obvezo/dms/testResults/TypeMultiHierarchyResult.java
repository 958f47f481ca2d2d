/*
 * Groups several TypeHierarchicalResults under one XML type, writing one HierarchyResults element
 * per hierarchy. The list is created on first read, and the setter replaces it.
 */
package com.obvezo.dms.testResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMultiHierarchyResult", propOrder = {
    "hierarchyResults"
})
public class TypeMultiHierarchyResult implements Serializable
{

    @XmlElement(name = "HierarchyResults", required = true)
    protected List<TypeHierarchicalResults> hierarchyResults;

    public List<TypeHierarchicalResults> getHierarchyResults()
    {
        // The returned list is the live field, so callers fill the result by adding to it. It is
        // null again only after setHierarchyResults(null).
        if (hierarchyResults == null)
            this.hierarchyResults = new ArrayList<TypeHierarchicalResults>();

        return this.hierarchyResults;
    }

	/**
	 * @param hierarchyResults the hierarchyResults to set
	 */
	public void setHierarchyResults(List<TypeHierarchicalResults> hierarchyResults) {
		this.hierarchyResults = hierarchyResults;
	}

}
