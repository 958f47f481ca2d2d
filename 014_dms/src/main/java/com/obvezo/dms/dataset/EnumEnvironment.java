/*
 * Binds the enumEnvironment literals to constants, and PevTable's required environmentSupported
 * attribute uses this type.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumEnvironment</p> 
 */
@XmlType(name = "enumEnvironment")
@XmlEnum
public enum EnumEnvironment {

    @XmlEnumValue("operational")
    OPERATIONAL("operational"),
    @XmlEnumValue("analytical")
    ANALYTICAL("analytical"),
    /**
     * The XML literal contains a space, which a Java name cannot, so the constant is REAL___TIME
     * while value() returns "real time".
     */
    @XmlEnumValue("real time")
    REAL___TIME("real time"),
    @XmlEnumValue("reporting")
    REPORTING("reporting");
    private final String value;

    EnumEnvironment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the spaced literal "real time" maps to REAL___TIME, and passing the constant name
     * throws IllegalArgumentException.
     */
    public static EnumEnvironment fromValue(String v) {
        for (EnumEnvironment c : EnumEnvironment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
