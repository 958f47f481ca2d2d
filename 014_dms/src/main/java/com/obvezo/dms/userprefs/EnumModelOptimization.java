package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumModelOptimization.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumModelOptimization">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BalancedOptimizaton"/>
 *     &lt;enumeration value="OptimizeForAccuracy"/>
 *     &lt;enumeration value="OptimizeForSpeed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumModelOptimization")
@XmlEnum
public enum EnumModelOptimization {

    /**
     * The spelling "BalancedOptimizaton" is the stored XML value; changing it here or in the
     * constant argument stops existing documents from matching.
     */
    @XmlEnumValue("BalancedOptimizaton")
    BALANCED_OPTIMIZATON("BalancedOptimizaton"),
    @XmlEnumValue("OptimizeForAccuracy")
    OPTIMIZE_FOR_ACCURACY("OptimizeForAccuracy"),
    @XmlEnumValue("OptimizeForSpeed")
    OPTIMIZE_FOR_SPEED("OptimizeForSpeed");
    private final String value;

    EnumModelOptimization(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup by XML text; a correctly spelled "BalancedOptimization" is
     * rejected with IllegalArgumentException, and null throws NullPointerException.
     */
    public static EnumModelOptimization fromValue(String v) {
        for (EnumModelOptimization c: EnumModelOptimization.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
