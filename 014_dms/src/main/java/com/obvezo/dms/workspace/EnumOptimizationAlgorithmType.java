package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOptimizationAlgorithmType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumOptimizationAlgorithmType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Heuristic"/>
 *     &lt;enumeration value="CPLEX"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumOptimizationAlgorithmType")
@XmlEnum
public enum EnumOptimizationAlgorithmType {


    /**
     * Heuristic
     * 
     */
    @XmlEnumValue("Heuristic")
    HEURISTIC("Heuristic"),

    /**
     * CPLEX
     * 
     */
    CPLEX("CPLEX"),

    /**
     * None
     * 
     */
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    EnumOptimizationAlgorithmType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match, so "Cplex" and "none" are rejected.
     */
    public static EnumOptimizationAlgorithmType fromValue(String v) {
        for (EnumOptimizationAlgorithmType c: EnumOptimizationAlgorithmType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null input also throws.
        throw new IllegalArgumentException(v);
    }

}
