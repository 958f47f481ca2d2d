package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAllocationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAllocationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FirstMatch"/>
 *     &lt;enumeration value="AllMatches"/>
 *     &lt;enumeration value="Random"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAllocationType")
@XmlEnum
public enum EnumAllocationType {


    /**
     * 1stMatch 
     * 
     */
    @XmlEnumValue("FirstMatch")
    FIRST_MATCH("FirstMatch"),

    /**
     * AllMatches 
     * 
     */
    @XmlEnumValue("AllMatches")
    ALL_MATCHES("AllMatches"),

    /**
     * Random 
     * 
     */
    @XmlEnumValue("Random")
    RANDOM("Random");
    private final String value;

    EnumAllocationType(String v) {
        value = v;
    }

    /**
     * Returns the XML spelling, so FIRST_MATCH.value() is "FirstMatch" while name() is
     * "FIRST_MATCH". Use this one when writing the document.
     */
    public String value() {
        return value;
    }

    /**
     * Only the schema spelling matches, so "FIRST_MATCH" and "firstMatch" both throw.
     */
    public static EnumAllocationType fromValue(String v) {
        for (EnumAllocationType c: EnumAllocationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null v also lands here, since equals(null) is false for every constant.
        throw new IllegalArgumentException(v);
    }

}
