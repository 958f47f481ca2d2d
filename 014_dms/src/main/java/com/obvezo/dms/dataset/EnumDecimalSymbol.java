/*
 * Binds the enumDecimalSymbol literals period, comma and default to constants, and FlatFileTable's
 * decimalSymbol attribute uses this type, with its getter returning DEFAULT when the attribute is
 * absent.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumDecimalSymbol</p> 
 */
@XmlType(name = "enumDecimalSymbol")
@XmlEnum
public enum EnumDecimalSymbol {

    @XmlEnumValue("period")
    PERIOD("period"),
    @XmlEnumValue("comma")
    COMMA("comma"),
    @XmlEnumValue("default")
    DEFAULT("default");
    private final String value;

    EnumDecimalSymbol(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first exact match, while unknown text or
     * null throws IllegalArgumentException.
     */
    public static EnumDecimalSymbol fromValue(String v) {
        for (EnumDecimalSymbol c : EnumDecimalSymbol.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
