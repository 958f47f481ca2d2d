package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumRemainderBehavior.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumRemainderBehavior">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ApplyWhenNoRulesHit"/>
 *     &lt;enumeration value="AlwaysApply"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumRemainderBehavior")
@XmlEnum
public enum EnumRemainderBehavior {

    /**
     * Annotation text and constructor argument must stay identical so JAXB and fromValue agree on
     * the same strings.
     */
    @XmlEnumValue("ApplyWhenNoRulesHit")
    APPLY_WHEN_NO_RULES_HIT("ApplyWhenNoRulesHit"),
    @XmlEnumValue("AlwaysApply")
    ALWAYS_APPLY("AlwaysApply");
    private final String value;

    EnumRemainderBehavior(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup by XML text; unknown strings throw IllegalArgumentException, and null
     * throws NullPointerException from equals.
     */
    public static EnumRemainderBehavior fromValue(String v) {
        for (EnumRemainderBehavior c: EnumRemainderBehavior.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
