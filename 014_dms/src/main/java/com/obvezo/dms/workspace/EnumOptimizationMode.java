package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOptimizationMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumOptimizationMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="max"/>
 *     &lt;enumeration value="min"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumOptimizationMode")
@XmlEnum
public enum EnumOptimizationMode {


    /**
     * maximization
     * 
     */
    @XmlEnumValue("max")
    MAX("max"),

    /**
     * minimization
     * 
     */
    @XmlEnumValue("min")
    MIN("min");
    /**
     * Short lower-case XML form: MAX is "max" and MIN is "min".
     */
    private final String value;

    EnumOptimizationMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive, so "MAX" and "Max" do not match.
     */
    public static EnumOptimizationMode fromValue(String v) {
        for (EnumOptimizationMode c: EnumOptimizationMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched or null input throws rather than defaulting to either mode.
        throw new IllegalArgumentException(v);
    }

}
