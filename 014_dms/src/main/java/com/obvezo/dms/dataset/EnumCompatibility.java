/*
 * Binds the lowercase enumCompatibility literals complete, partial and none to constants for JAXB,
 * with value() and fromValue converting between constant and literal.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumCompatibility</p> 
 */
@XmlType(name = "enumCompatibility")
@XmlEnum
public enum EnumCompatibility {

    @XmlEnumValue("complete")
    COMPLETE("complete"),
    @XmlEnumValue("partial")
    PARTIAL("partial"),
    @XmlEnumValue("none")
    NONE("none");
    private final String value;

    EnumCompatibility(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is case-sensitive, so "Complete" throws IllegalArgumentException, and a null v also
     * throws because equals(null) is false for every constant.
     */
    public static EnumCompatibility fromValue(String v) {
        for (EnumCompatibility c : EnumCompatibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
