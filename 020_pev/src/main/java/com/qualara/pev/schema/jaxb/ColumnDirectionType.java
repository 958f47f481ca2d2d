/*
 * Wraps a list of Direction values written as repeated value elements; AvColumnMetaType holds it
 * as its direction.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="columnDirectionType", propOrder={"value"})
public class ColumnDirectionType
{
    @XmlElement(required=true)
    protected List<Direction> value;

    // Created on the first call and returned live, so directions are added to it directly; an
    // empty list writes no value element.
    public List<Direction> getValue()
    {
        if (this.value == null) 
        	this.value = new ArrayList<Direction>();
        return this.value;
    }
}
