package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAdpObjective.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAdpObjective">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Balance"/>
 *     &lt;enumeration value="Speed"/>
 *     &lt;enumeration value="Accuracy"/>
 *     &lt;enumeration value="Custom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAdpObjective")
@XmlEnum
public enum EnumAdpObjective {


    /**
     * balance speed and accuracy
     * 
     */
    @XmlEnumValue("Balance")
    BALANCE("Balance"),

    /**
     * ignore accuracy
     * 
     */
    @XmlEnumValue("Speed")
    SPEED("Speed"),

    /**
     * ignore speed
     * 
     */
    @XmlEnumValue("Accuracy")
    ACCURACY("Accuracy"),

    /**
     * custom objective
     * 
     */
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    /**
     * Holds the exact XML spelling, which differs from the constant name: BALANCE is written as
     * "Balance".
     */
    private final String value;

    EnumAdpObjective(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear match on the XML spelling. "Speed" gives SPEED, but "speed" does not.
     */
    public static EnumAdpObjective fromValue(String v) {
        for (EnumAdpObjective c: EnumAdpObjective.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for unknown, empty or null input. The message is the rejected text, which is
        // null when v was null.
        throw new IllegalArgumentException(v);
    }

}
