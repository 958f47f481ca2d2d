/*
 * Records one selected output as element text paired with a fieldName attribute. For example,
 * fieldName Offer with text Gold round-trips as one element.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typeSelectedOutput complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSelectedOutput")
public class TypeSelectedOutput implements Serializable {

    /**
     * This has the same shape as TypePropertyValue, but the attribute is named fieldName instead
     * of name, so documents of one type do not fill the other.
     */
    @XmlValue
    protected String value;
    @XmlAttribute(name = "fieldName")
    protected String fieldName;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

}
