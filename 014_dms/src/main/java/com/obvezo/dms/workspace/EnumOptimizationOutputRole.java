package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOptimizationOutputRole.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumOptimizationOutputRole">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="objectiveValue"/>
 *     &lt;enumeration value="optimizedValue"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumOptimizationOutputRole")
@XmlEnum
public enum EnumOptimizationOutputRole {


    /**
     * objective Value
     * 
     */
    @XmlEnumValue("objectiveValue")
    OBJECTIVE_VALUE("objectiveValue"),

    /**
     * optimized value
     * 
     */
    @XmlEnumValue("optimizedValue")
    OPTIMIZED_VALUE("optimizedValue");
    /**
     * XML text starts in lower case: OBJECTIVE_VALUE is "objectiveValue".
     */
    private final String value;

    EnumOptimizationOutputRole(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches only "objectiveValue" and "optimizedValue" exactly, so "ObjectiveValue" fails.
     */
    public static EnumOptimizationOutputRole fromValue(String v) {
        for (EnumOptimizationOutputRole c: EnumOptimizationOutputRole.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for all other input, including null and the empty string.
        throw new IllegalArgumentException(v);
    }

}
