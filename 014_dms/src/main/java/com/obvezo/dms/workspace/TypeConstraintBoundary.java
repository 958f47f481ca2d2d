/*
 * Carries a boundary as the text content of its element. XmlSeeAlso brings ConstantBoundary and
 * VariableReferenceBoundary into the context, so a subtype stored as a boundary is written with
 * its xsi:type and read back as that subtype.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for TypeConstraintBoundary complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeConstraintBoundary")
@XmlSeeAlso({ ConstantBoundary.class, VariableReferenceBoundary.class })
public class TypeConstraintBoundary implements Serializable {

    // Because this text is the whole element body, this type and its subclasses can add attributes
    // but not child elements.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
