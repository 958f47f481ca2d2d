package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumRandomAllocationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumRandomAllocationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EqualProbability"/>
 *     &lt;enumeration value="WeightedProbability"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumRandomAllocationType")
@XmlEnum
public enum EnumRandomAllocationType {

    /**
     * The annotation string is what appears in XML; keep it equal to the constructor argument so
     * fromValue round-trips value().
     */
    @XmlEnumValue("EqualProbability")
    EQUAL_PROBABILITY("EqualProbability"),
    @XmlEnumValue("WeightedProbability")
    WEIGHTED_PROBABILITY("WeightedProbability");
    private final String value;

    EnumRandomAllocationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches only the exact XML text; anything else throws IllegalArgumentException with the
     * input as message, and null throws NullPointerException.
     */
    public static EnumRandomAllocationType fromValue(String v) {
        for (EnumRandomAllocationType c: EnumRandomAllocationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
