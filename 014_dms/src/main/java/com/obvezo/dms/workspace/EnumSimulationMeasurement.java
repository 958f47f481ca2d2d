package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumSimulationMeasurement.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumSimulationMeasurement">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Attribute"/>
 *     &lt;enumeration value="Variable"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumSimulationMeasurement")
@XmlEnum
public enum EnumSimulationMeasurement {


    /**
     * attribute
     * 
     */
    @XmlEnumValue("Attribute")
    ATTRIBUTE("Attribute"),

    /**
     * variable
     *              
     * 
     */
    @XmlEnumValue("Variable")
    VARIABLE("Variable");
    /**
     * Uses the same strings as two EnumSimulationAxis constants but is a distinct type, so
     * ATTRIBUTE here is not EnumSimulationAxis.ATTRIBUTE.
     */
    private final String value;

    EnumSimulationMeasurement(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match, so "Dimension" is rejected here.
     */
    public static EnumSimulationMeasurement fromValue(String v) {
        for (EnumSimulationMeasurement c: EnumSimulationMeasurement.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null, empty and unknown input all throw.
        throw new IllegalArgumentException(v);
    }

}
