/*
 * Tells whether a constraint is a lower or an upper bound, written in XML as min or max.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumConstraintType.
 */
@XmlType(name = "enumConstraintType")
@XmlEnum
public enum EnumConstraintType {

    @XmlEnumValue("min")
    MIN("min"),
    @XmlEnumValue("max")
    MAX("max");

    private final String value;

    EnumConstraintType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact texts min and max match; "MIN", null or anything else throws
     * IllegalArgumentException with the given text.
     */
    public static EnumConstraintType fromValue(String v) {
        for (EnumConstraintType c : EnumConstraintType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
