/*
 * Maps XML variabletype values, written in lowercase with underscores, onto Java constants; each
 * constant keeps its XML text in value, which both value() and fromValue use.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "variabletype")
@XmlEnum
public enum Variabletype {

    @XmlEnumValue("simple_variable") SIMPLE_VARIABLE("simple_variable"),
    @XmlEnumValue("multiple_category") MULTIPLE_CATEGORY("multiple_category"),
    @XmlEnumValue("multiple_dichotomy") MULTIPLE_DICHOTOMY("multiple_dichotomy"),
    @XmlEnumValue("group") GROUP("group");
    private final String value;

    Variabletype(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants comparing stored text exactly, so "group" gives GROUP, while "GROUP"
     * or null matches nothing and reaches the throw.
     */
    public static Variabletype fromValue(String v) {
        for (Variabletype c : Variabletype.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The unmatched input becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
