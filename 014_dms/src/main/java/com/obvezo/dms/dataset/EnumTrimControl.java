/*
 * Binds the enumTrimControl literals none, leading, trailing and both to constants, and
 * FlatFileTable's skipSpaces attribute uses this type, with its getter returning NONE when the
 * attribute is absent.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumTrimControl</p> 
 */
@XmlType(name = "enumTrimControl")
@XmlEnum
public enum EnumTrimControl {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("leading")
    LEADING("leading"),
    @XmlEnumValue("trailing")
    TRAILING("trailing"),
    @XmlEnumValue("both")
    BOTH("both");
    private final String value;

    EnumTrimControl(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Lookup is exact and case-sensitive, so "Both" or null throws IllegalArgumentException.
     */
    public static EnumTrimControl fromValue(String v) {
        for (EnumTrimControl c : EnumTrimControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
