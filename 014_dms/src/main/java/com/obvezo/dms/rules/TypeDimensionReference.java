/*
 * Refers to a dimension by its name alone, held in the name XML attribute.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeDimensionReference complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDimensionReference")
public class TypeDimensionReference implements Serializable {

    /**
     * Only the name is stored, so resolving the dimension is left to whoever reads it; a missing
     * attribute yields null.
     */
    @XmlAttribute(name = "name")
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
