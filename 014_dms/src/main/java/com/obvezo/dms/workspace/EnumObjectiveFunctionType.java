package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumObjectiveFunctionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumObjectiveFunctionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="linear"/>
 *     &lt;enumeration value="nonLinear"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumObjectiveFunctionType")
@XmlEnum
public enum EnumObjectiveFunctionType {


    /**
     * objective function is linear
     * 
     */
    @XmlEnumValue("linear")
    LINEAR("linear"),

    /**
     * objective function is non-linear
     * 
     */
    @XmlEnumValue("nonLinear")
    NON_LINEAR("nonLinear");
    /**
     * The XML spelling is camel case starting in lower case: NON_LINEAR is "nonLinear", so
     * "NonLinear" and "non-linear" do not match.
     */
    private final String value;

    EnumObjectiveFunctionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match against LINEAR and NON_LINEAR only.
     */
    public static EnumObjectiveFunctionType fromValue(String v) {
        for (EnumObjectiveFunctionType c: EnumObjectiveFunctionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Anything else, null included, throws.
        throw new IllegalArgumentException(v);
    }

}
