/*
 * Maps the three value-type words "int", "float" and "string" to enum constants in both
 * directions. JAXB reads and writes them through the XmlEnumValue names, while code converts with
 * value() and fromValue().
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOPLValueType.
 */
@XmlType(name = "enumOPLValueType")
@XmlEnum
public enum EnumOPLValueType {

    @XmlEnumValue("int")
    INT("int"),
    @XmlEnumValue("float")
    FLOAT("float"),
    @XmlEnumValue("string")
    STRING("string");

    private final String value;

    EnumOPLValueType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with exact, case-sensitive equals against each stored word. "Int" or null matches
     * nothing and throws IllegalArgumentException carrying the given text.
     */
    public static EnumOPLValueType fromValue(String v) {
        for (EnumOPLValueType c : EnumOPLValueType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
