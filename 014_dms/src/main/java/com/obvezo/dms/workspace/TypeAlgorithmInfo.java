/*
 * Extends TypeAlgorithmUsage with a label and a description, both bound straight from the fields
 * to XML attributes of those names. An attribute missing from the XML leaves its field null.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAlgorithmInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAlgorithmInfo")
public class TypeAlgorithmInfo extends TypeAlgorithmUsage {

    /**
     * Because the binding is by field and the attribute names are given, renaming these fields or
     * their accessors leaves the XML unchanged.
     */
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "description")
    protected String description;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
