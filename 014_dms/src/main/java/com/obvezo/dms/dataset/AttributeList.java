/*
 * Root element AttributeList that wraps a sequence of Attribute child elements, each bound to
 * TypeAttribute.
 */
package com.obvezo.dms.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for  complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attribute" })
@XmlRootElement(name = "AttributeList")
public class AttributeList implements Serializable {

    @XmlElement(name = "Attribute")
    protected List<TypeAttribute> attribute;

    // Creates the list lazily and returns the live list, so callers add or remove entries through
    // it; there is no setter, and an absent element reads as an empty list.
    public List<TypeAttribute> getAttribute() {
        if (attribute == null) {
            attribute = new ArrayList<TypeAttribute>();
        }
        return this.attribute;
    }

}
