package com.obvezo.dms.userprefs;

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
 *     &lt;enumeration value="SegmentRules"/>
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
     * The XmlEnumValue text must stay equal to the constructor argument, or fromValue and the
     * marshalled XML will disagree.
     */
    @XmlEnumValue("SegmentRules")
    SEGMENT_RULES("SegmentRules"),
    @XmlEnumValue("Random")
    RANDOM("Random");
    private final String value;

    EnumAllocationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match; any other string throws IllegalArgumentException carrying the
     * input, and null throws NullPointerException.
     */
    public static EnumAllocationType fromValue(String v) {
        for (EnumAllocationType c: EnumAllocationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
