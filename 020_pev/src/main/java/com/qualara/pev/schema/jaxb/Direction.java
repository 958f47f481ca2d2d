package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for direction.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="direction">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="predictor"/>
 *     &lt;enumeration value="target"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */

// @formatter:off
@XmlType(name = "direction")
@XmlEnum
public enum Direction {

    /**
     * The XmlEnumValue texts are the lowercase XML forms, while the constant names are uppercase,
     * so name() and value() differ.
     */
    @XmlEnumValue("predictor") PREDICTOR("predictor"), @XmlEnumValue("target") TARGET("target");
    private final String value;

    Direction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Match is case sensitive and exact, so PREDICTOR or Target fails.
     */
    public static Direction fromValue(String v) {
        for (Direction c : Direction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Also thrown for null, since no constant's value equals null.
        throw new IllegalArgumentException(v);
    }

}
