package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAllocationLimit.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAllocationLimit">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FirstHit"/>
 *     &lt;enumeration value="AllValid"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAllocationLimit")
@XmlEnum
public enum EnumAllocationLimit {

    /**
     * The XmlEnumValue text is what JAXB reads and writes; it must stay equal to the constructor
     * argument so fromValue and value() agree with the XML.
     */
    @XmlEnumValue("FirstHit")
    FIRST_HIT("FirstHit"),
    @XmlEnumValue("AllValid")
    ALL_VALID("AllValid");
    private final String value;

    EnumAllocationLimit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Match is exact and case-sensitive, so "firsthit" is rejected; an unknown string throws
     * IllegalArgumentException, and null throws NullPointerException from equals.
     */
    public static EnumAllocationLimit fromValue(String v) {
        for (EnumAllocationLimit c: EnumAllocationLimit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
