package com.obvezo.dms.webservice.rest.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "table"
})
@XmlRootElement(name = "stringTable")
public class StringTable
    implements Serializable
{

    // No XmlElement annotation, so each entry is written under the field name "table".
    protected List<TypeStringList> table;

    /**
     * Gets the value of the table property.
     * 
     * @return
     *     possible object is
     *     {@link TypeStringList }
     *     
     */
    public List<TypeStringList> getTable() {
        // Created on first access so a table read with no rows still returns an empty list, never
        // null.
        if (table == null) {
            table = new ArrayList<TypeStringList>();
        }
        return this.table;
    }

    /**
     * Sets the value of the table property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeStringList }
     *     
     */
    public void setTable(List<TypeStringList> value) {
        // Stores the caller's list as it is; null makes the next getter create a new empty list.
        this.table = value;
    }

}
