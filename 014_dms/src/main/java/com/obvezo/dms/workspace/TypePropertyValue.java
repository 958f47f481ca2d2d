/*
 * Pairs a name, written as the name attribute, with a value written as the element text, so a
 * property appears as an element holding name="n" and text v.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typePropertyValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePropertyValue")
public class TypePropertyValue implements Serializable {

    /**
     * With an XmlValue field present, JAXB allows only attributes next to it, so any new member
     * must be an XmlAttribute.
     */
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name")
    protected String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
