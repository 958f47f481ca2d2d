/*
 * Assigns a value to a named variable. The name and an optional interactionPoint are attributes,
 * and the value itself is a child Value element holding a TypeValueSource, whose subtype decides
 * how the value is given.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeVariableValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeVariableValue", propOrder = { "value" })
public class TypeVariableValue implements Serializable {

    // propOrder lists only value because it is the sole element. Attributes take no part in
    // element order.
    @XmlElement(name = "Value")
    protected TypeValueSource value;
    @XmlAttribute(name = "name")
    protected String name;
    // RuleIterator treats a null or empty interactionPoint as matching every interaction point and
    // otherwise requires an exact, case-sensitive match.
    @XmlAttribute(name = "interactionPoint")
    protected String interactionPoint;

    public TypeValueSource getValue() {
        return value;
    }

    public void setValue(TypeValueSource value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getInteractionPoint() {
        return interactionPoint;
    }

    public void setInteractionPoint(String value) {
        this.interactionPoint = value;
    }

}
