package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumSimulationAxis.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumSimulationAxis">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Attribute"/>
 *     &lt;enumeration value="Dimension"/>
 *     &lt;enumeration value="Variable"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumSimulationAxis")
@XmlEnum
public enum EnumSimulationAxis {


    /**
     * attribute
     * 
     */
    @XmlEnumValue("Attribute")
    ATTRIBUTE("Attribute"),

    /**
     * dimension
     * 
     */
    @XmlEnumValue("Dimension")
    DIMENSION("Dimension"),

    /**
     * variable that is not a dimension member
     * 
     */
    @XmlEnumValue("Variable")
    VARIABLE("Variable");
    /**
     * "Attribute" and "Variable" also appear in EnumSimulationMeasurement, so parse with the enum
     * that matches the field being read.
     */
    private final String value;

    EnumSimulationAxis(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match over three constants. "Dimension" is valid here but has no counterpart in
     * EnumSimulationMeasurement.
     */
    public static EnumSimulationAxis fromValue(String v) {
        for (EnumSimulationAxis c: EnumSimulationAxis.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unknown input throws.
        throw new IllegalArgumentException(v);
    }

}
