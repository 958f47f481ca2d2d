/*
 * Root avTableConflict element that extends a catalog table with a list of column conflicts, each
 * holding its own list of AvColumnMeta entries.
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
@XmlType(name="", propOrder={"avColumnConflict"})
@XmlRootElement(name="avTableConflict", namespace="http://xml.qualara.com/pev")
public class AvTableConflict
    extends PevCatalogTable
{
    @XmlElement(required=true)
    protected List<AvColumnConflict> avColumnConflict;

    // Created on first access and returned live; the inherited PevCatalogTable content is written
    // before these avColumnConflict elements.
    public List<AvColumnConflict> getAvColumnConflict()
    {
        if (this.avColumnConflict == null) 
        	this.avColumnConflict = new ArrayList();
        return this.avColumnConflict;
    }
}
