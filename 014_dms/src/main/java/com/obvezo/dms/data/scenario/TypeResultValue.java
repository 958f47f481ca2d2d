/*
 * JAXB bean that holds one result entry as four XML attributes: a type from EnumValueType, a name,
 * a summary and a value. With field access, JAXB reads and writes the fields directly, so the
 * getters and setters serve only Java callers and do no checking.
 */
package com.obvezo.dms.data.scenario;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeResultValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeResultValue")
public class TypeResultValue implements Serializable {

    @XmlAttribute(name = "type")
    protected EnumValueType type;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "summary")
    protected String summary;
    /**
     * Kept as a string whatever the type says; nothing in this class converts or validates it
     * against that type.
     */
    @XmlAttribute(name = "value")
    protected String value;

    public EnumValueType getType() {
        return type;
    }

    public void setType(EnumValueType value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
