/*
 * Name-value pair carried as two XML attributes, name and value, both plain strings with no
 * checking.
 */
package com.obvezo.dms.dataset;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeCognosParameter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCognosParameter")
public class TypeCognosParameter implements Serializable {


    /**
     * An attribute left out of the XML stays null after unmarshalling, and a null field is not
     * written back out when marshalled.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "value")
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
