package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumRuleType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumRuleType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Value"/>
 *     &lt;enumeration value="Model"/>
 *     &lt;enumeration value="Selection"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumRuleType")
@XmlEnum
public enum EnumRuleType {


    /**
     * value rule type
     * 
     */
    @XmlEnumValue("Value")
    VALUE("Value"),

    /**
     * model rule type
     * 
     */
    @XmlEnumValue("Model")
    MODEL("Model"),

    /**
     * selection rule type
     * 
     */
    @XmlEnumValue("Selection")
    SELECTION("Selection");
    /**
     * XML text, so VALUE is "Value". The value() method returns this string and is unrelated to
     * the VALUE constant.
     */
    private final String value;

    EnumRuleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "Model" matches, but "model" does not.
     */
    public static EnumRuleType fromValue(String v) {
        for (EnumRuleType c: EnumRuleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched or null input throws.
        throw new IllegalArgumentException(v);
    }

}
