/*
 * Three-way setting for when references are quoted, written in XML as never, auto or always.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumQuotedReferences.
 */
@XmlType(name = "enumQuotedReferences")
@XmlEnum
public enum EnumQuotedReferences {

    @XmlEnumValue("never")
    NEVER("never"),
    @XmlEnumValue("auto")
    AUTO("auto"),
    @XmlEnumValue("always")
    ALWAYS("always");

    private final String value;

    EnumQuotedReferences(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches only the exact lower-case text, so "Always" throws IllegalArgumentException carrying
     * the rejected text; value() gives the inverse mapping from constant to text.
     */
    public static EnumQuotedReferences fromValue(String v) {
        for (EnumQuotedReferences c : EnumQuotedReferences.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
