package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumNumericDisplay.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumNumericDisplay">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Double"/>
 *     &lt;enumeration value="IntegerRounded"/>
 *     &lt;enumeration value="IntegerTruncated"/>
 *     &lt;enumeration value="Percentage"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumNumericDisplay")
@XmlEnum
public enum EnumNumericDisplay {


    /**
     * natural (C++ double) display
     * 
     */
    @XmlEnumValue("Double")
    DOUBLE("Double"),

    /**
     * numeric double is rounded to integer for display
     * 
     */
    @XmlEnumValue("IntegerRounded")
    INTEGER_ROUNDED("IntegerRounded"),

    /**
     * numeric double is truncated to integer for display
     * 
     */
    @XmlEnumValue("IntegerTruncated")
    INTEGER_TRUNCATED("IntegerTruncated"),

    /**
     * numeric double is displayed as percentage
     * 
     */
    @XmlEnumValue("Percentage")
    PERCENTAGE("Percentage");
    /**
     * XML spelling. INTEGER_ROUNDED is "IntegerRounded" and INTEGER_TRUNCATED is
     * "IntegerTruncated"; they differ only after the shared "Integer" prefix.
     */
    private final String value;

    EnumNumericDisplay(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact comparison, so "Integer" alone or "integerrounded" matches nothing.
     */
    public static EnumNumericDisplay fromValue(String v) {
        for (EnumNumericDisplay c: EnumNumericDisplay.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched or null input throws, so a display mode is never guessed.
        throw new IllegalArgumentException(v);
    }

}
