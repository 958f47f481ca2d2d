/*
 * Pairs a field name with a value, both read from and written to XML attributes of the same names.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeValueOutput complex type.
 *
 * The legacy single-value output; Rules converts it to TypeOutputFieldValue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeValueOutput")
public class TypeValueOutput implements Serializable {

    /**
     * Both are plain strings; nothing checks that the field exists or that the value suits it, and
     * either may be null when its attribute is absent.
     */
    @XmlAttribute(name = "field")
    protected String field;
    @XmlAttribute(name = "value")
    protected String value;

    public String getField() {
        return field;
    }

    public void setField(String value) {
        this.field = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
