package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAutoManageVariable.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAutoManageVariable">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="returnWith"/>
 *     &lt;enumeration value="annotation"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAutoManageVariable")
@XmlEnum
public enum EnumAutoManageVariable {


    /**
     * return with
     * 
     */
    @XmlEnumValue("returnWith")
    RETURN_WITH("returnWith"),

    /**
     * annotation
     * 
     */
    @XmlEnumValue("annotation")
    ANNOTATION("annotation");
    /**
     * Unlike most enums in this package, the XML spelling starts in lower case: RETURN_WITH is
     * "returnWith".
     */
    private final String value;

    EnumAutoManageVariable(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive, so "ReturnWith" and "Annotation" are rejected.
     */
    public static EnumAutoManageVariable fromValue(String v) {
        for (EnumAutoManageVariable c: EnumAutoManageVariable.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null input also ends here, since no constant equals null.
        throw new IllegalArgumentException(v);
    }

}
