/*
 * Binds the enumCognosConnectionMode literals Data and ListReport to constants, and value() gives
 * back the XML spelling, so LIST_REPORT yields "ListReport" rather than the constant name.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumCognosConnectionMode</p> 
 */
@XmlType(name = "enumCognosConnectionMode")
@XmlEnum
public enum EnumCognosConnectionMode {

    @XmlEnumValue("Data")
    DATA("Data"),
    @XmlEnumValue("ListReport")
    LIST_REPORT("ListReport");
    private final String value;

    EnumCognosConnectionMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose literal equals v exactly, and any other text, including null,
     * throws IllegalArgumentException carrying v.
     */
    public static EnumCognosConnectionMode fromValue(String v) {
        for (EnumCognosConnectionMode c : EnumCognosConnectionMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
