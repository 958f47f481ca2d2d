/*
 * Column with a required name attribute and an optional type attribute drawn from PevDataType;
 * having no child elements, it marshals as an empty element that carries only attributes.
 * XmlSeeAlso brings DerivedColumn into the same JAXB context, so the subtype is known wherever a
 * Column is bound.
 */
package com.qualara.pev.schema.jaxb;

import com.qualara.pev.schema.types.jaxb.PevDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="column")
@XmlSeeAlso({DerivedColumn.class})
public class Column
{
    @XmlAttribute(name="name", required=true)
    protected String name;
    @XmlAttribute(name="type")
    protected PevDataType type;

    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public PevDataType getType()
    {
        return this.type;
    }

    public void setType(PevDataType value)
    {
        this.type = value;
    }
}
