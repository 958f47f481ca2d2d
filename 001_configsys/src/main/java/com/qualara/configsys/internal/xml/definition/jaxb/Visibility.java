/*
 * Maps the visibility attribute's strings to constants; BaseType.getVisibility returns ALWAYS when
 * the attribute is absent.
 */
package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for visibility.
 **
 *---------------------------------------------------------------------------------
 */
@XmlType(name = "visibility")
@XmlEnum
public enum Visibility
{

    @XmlEnumValue("allways")
    ALLWAYS("allways"),

    @XmlEnumValue("ifNoUI")
    IF_NO_UI("ifNoUI"),

    @XmlEnumValue("hidden")
    HIDDEN("hidden"),

    @XmlEnumValue("always")
    ALWAYS("always");
    /**
     * The exact XML text for this constant, returned by value().
     */
    private final String value;

    Visibility(String v)
    {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's string exactly and case-sensitively, e.g. ifNoUI gives IF_NO_UI; an
     * unknown string or null matches nothing and throws IllegalArgumentException.
     */
    public static Visibility fromValue(String v) {
        for (Visibility c : Visibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
