/*
 * Category value type with a required id and label, written as child elements in that order.
 * XmlSeeAlso registers Category, so a context built from this class also knows the category root
 * element.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="categoryType", propOrder={"id", "label"})
@XmlSeeAlso({Category.class})
public class CategoryType
{
    @XmlElement(required=true)
    protected String id;
    @XmlElement(required=true)
    protected String label;

    public String getId()
    {
        return this.id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String value)
    {
        this.label = value;
    }
}
