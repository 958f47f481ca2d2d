/*
 * Binds one table cell: its text content and an optional isNil attribute.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.testResults.TypeTestInputField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTabularDataValue", propOrder = {
    "value"
})
@XmlSeeAlso({
    // Registers TypeTestInputField with JAXB so it can be bound wherever this type is declared.
    TypeTestInputField.class
})
public class TypeTabularDataValue implements Serializable {
    // XmlValue maps the element's text content to this field, so the cell value is written as text
    // rather than as a child element.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "isNil")
    protected Boolean isNil;

    public String getValue() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }

    // A missing isNil attribute reads as false. Only an explicit isNil="true" returns true.
    public boolean isIsNil() {
        if (this.isNil == null) {
            return false;
        } else {
            return isNil;
        }
    }

    public void setIsNil(Boolean value) {
        this.isNil = value;
    }

}
