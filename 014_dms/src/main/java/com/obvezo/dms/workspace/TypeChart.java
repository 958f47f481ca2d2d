/*
 * Carries one named chart as binary content: the element's text body maps to the byte array, and
 * the name is an attribute.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeChart", propOrder = { "value" })
public class TypeChart implements Serializable{

    // JAXB maps a byte[] text value as base64, so the XML holds encoded text while this field
    // holds raw bytes; the getter hands back this same array.
    @XmlValue
    protected byte[] value;
    @XmlAttribute(name = "name")
    protected String name;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
