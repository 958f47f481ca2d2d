/*
 * Binds the enumDiscardQuoteType literals discard, pair and include to constants, and
 * FlatFileTable holds one for single and one for double quotes, with both getters falling back to
 * DISCARD when unset.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumDiscardQuoteType</p>
 */
@XmlType(name = "enumDiscardQuoteType")
@XmlEnum
public enum EnumDiscardQuoteType {

    @XmlEnumValue("discard")
    DISCARD("discard"),
    @XmlEnumValue("pair")
    PAIR("pair"),
    @XmlEnumValue("include")
    INCLUDE("include");
    private final String value;

    EnumDiscardQuoteType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Input that matches no literal, null included, throws IllegalArgumentException with v as its
     * message.
     */
    public static EnumDiscardQuoteType fromValue(String v) {
        for (EnumDiscardQuoteType c : EnumDiscardQuoteType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
