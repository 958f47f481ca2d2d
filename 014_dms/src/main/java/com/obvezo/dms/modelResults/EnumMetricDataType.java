/*
 * Names the data type of a metric as one of string, integer or double, matching the XML words
 * exactly.
 */
package com.obvezo.dms.modelResults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumMetricDataType.
 */
@XmlType(name = "enumMetricDataType")
@XmlEnum
public enum EnumMetricDataType {

    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("integer")
    INTEGER("integer"),
    @XmlEnumValue("double")
    DOUBLE("double");

    private final String value;

    EnumMetricDataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Loops over the constants comparing the stored text; "Integer" or "int" finds nothing and
     * throws IllegalArgumentException with that text as its message.
     */
    public static EnumMetricDataType fromValue(String v) {
        for (EnumMetricDataType c : EnumMetricDataType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
