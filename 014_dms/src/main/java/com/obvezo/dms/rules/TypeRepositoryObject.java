/*
 * Describes a repository object as one element: its text content plus five optional string
 * attributes for name, label, output qualifier, usage and MIME type. JAXB fills the fields
 * directly through field access, and the accessors only read and write them, without checks.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typeRepositoryObject complex type.
 *
 * The text content is the repository object id; name is its path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRepositoryObject")
public class TypeRepositoryObject implements Serializable {

    /**
     * Bound with XmlValue, so the element carries only this text and its attributes, never child
     * elements.
     */
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Independent of name; nothing here derives one from the other or falls back to it when the
     * label is null.
     */
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "outputQualifier")
    protected String outputQualifier;
    @XmlAttribute(name = "usage")
    protected String usage;
    /**
     * Free text, not checked against any media type syntax.
     */
    @XmlAttribute(name = "mimeType")
    protected String mimeType;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getOutputQualifier() {
        return outputQualifier;
    }

    public void setOutputQualifier(String value) {
        this.outputQualifier = value;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String value) {
        this.usage = value;
    }


    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }
}
