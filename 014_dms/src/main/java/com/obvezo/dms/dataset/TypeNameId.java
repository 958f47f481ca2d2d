/*
 * Pairs an id with a name, both bound to XML attributes of the same names and stored as strings.
 */
package com.obvezo.dms.dataset;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeNameId complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeNameId")
public class TypeNameId implements Serializable {

    /**
     * Nothing ties the id to the name; a missing attribute stays null, and a null field is omitted
     * when marshalled.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
