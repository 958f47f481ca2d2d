/*
 * Maps the XML literals Used, Unused and Unavailable of the enumAlgorithmUsage schema type to Java
 * constants for JAXB, and turns strings back into constants with fromValue.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAlgorithmUsage</p> 
 */
@XmlType(name = "enumAlgorithmUsage")
@XmlEnum
public enum EnumAlgorithmUsage {

    @XmlEnumValue("Used")
    USED("Used"),
    @XmlEnumValue("Unused")
    UNUSED("Unused"),
    @XmlEnumValue("Unavailable")
    UNAVAILABLE("Unavailable");
    private final String value;

    EnumAlgorithmUsage(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the three constants in order and is case-sensitive, so "used" or null matches
     * nothing and ends in IllegalArgumentException.
     */
    public static EnumAlgorithmUsage fromValue(String v) {
        for (EnumAlgorithmUsage c : EnumAlgorithmUsage.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
