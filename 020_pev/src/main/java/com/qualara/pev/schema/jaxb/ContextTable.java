/*
 * Root contextTable element that extends a catalog table with a list of PevCatalogColumn entries,
 * written as contextColumn elements after the inherited table content.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"contextColumn"})
@XmlRootElement(name="contextTable", namespace="http://xml.qualara.com/pev")
public class ContextTable
	extends PevCatalogTable
{
    @XmlElement(required=true)
    protected List<PevCatalogColumn> contextColumn;

    // Created on the first call and returned live; callers fill it directly, and an empty list
    // writes no contextColumn element.
    public List<PevCatalogColumn> getContextColumn()
    {
    	if (this.contextColumn == null)
    		this.contextColumn= new ArrayList<PevCatalogColumn>();
    	return this.contextColumn;
    }
}
