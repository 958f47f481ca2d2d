/*
 * Names six comparison kinds, each tied to the camel-case word the XML carries, such as
 * "lessThanEqual" for LESS_THAN_EQUAL. JAXB converts through the XmlEnumValue names, and value()
 * and fromValue() give the same mapping to code.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumSelectionBoundaryType.
 */
@XmlType(name = "enumSelectionBoundaryType")
@XmlEnum
public enum EnumSelectionBoundaryType {

    @XmlEnumValue("equal")
    EQUAL("equal"),
    @XmlEnumValue("notEqual")
    NOT_EQUAL("notEqual"),
    @XmlEnumValue("lessThan")
    LESS_THAN("lessThan"),
    @XmlEnumValue("lessThanEqual")
    LESS_THAN_EQUAL("lessThanEqual"),
    @XmlEnumValue("greaterThan")
    GREATER_THAN("greaterThan"),
    @XmlEnumValue("greaterThanEqual")
    GREATER_THAN_EQUAL("greaterThanEqual");

    private final String value;

    EnumSelectionBoundaryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the one whose word equals v exactly.
     * The constant name "LESS_THAN" or the lower-case "lessthan" matches nothing, so either raises
     * IllegalArgumentException with v as its message.
     */
    public static EnumSelectionBoundaryType fromValue(String v) {
        for (EnumSelectionBoundaryType c : EnumSelectionBoundaryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
