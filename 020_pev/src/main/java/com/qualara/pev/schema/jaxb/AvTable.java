/*
 * One table of an application view: the catalog table it is based on, followed by its AvColumn
 * entries, with an optional description attribute. ApplicationView holds a list of these, so a
 * full view nests table, column and catalog column in that order.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "avTable", propOrder = {"pevCatalogTable","avColumn"})
public class AvTable
{
    @XmlElement(required=true)
    protected PevCatalogTable pevCatalogTable;
    @XmlElement(required=true)
    protected List<AvColumn> avColumn;
    @XmlAttribute(name = "description")
    protected String description;

    public PevCatalogTable getPevCatalogTable()
    {
        return pevCatalogTable;
    }

    public void setPevCatalogTable(PevCatalogTable value)
    {
        this.pevCatalogTable = value;
    }
  
    // Creates the column list lazily and returns it live; callers add columns through it because
    // no setter exists, and an empty list writes no avColumn element.
    public List<AvColumn> getAvColumn()
    {
        if (this.avColumn == null) 
        	this.avColumn = new ArrayList();
        return this.avColumn;
    }

    public String getDescription()
    {
        return this.description;
    }

   public void setDescription(String value)
    {
        this.description = value;
    }
}
