package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAttributeReferenced.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAttributeReferenced">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Variable"/>
 *     &lt;enumeration value="Objective"/>
 *     &lt;enumeration value="DimensionMember"/>
 *     &lt;enumeration value="Attribute"/>
 *     &lt;enumeration value="System"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAttributeReferenced")
@XmlEnum
public enum EnumAttributeReferenced {


    /**
     * variable
     * 
     */
    @XmlEnumValue("Variable")
    VARIABLE("Variable"),

    /**
     * objective table
     * 
     */
    @XmlEnumValue("Objective")
    OBJECTIVE("Objective"),

    /**
     * dimension member
     * 
     */
    @XmlEnumValue("DimensionMember")
    DIMENSION_MEMBER("DimensionMember"),

    /**
     * attribute
     * 
     */
    @XmlEnumValue("Attribute")
    ATTRIBUTE("Attribute"),

    /**
     * system attribute
     *      
     * 
     */
    @XmlEnumValue("System")
    SYSTEM("System");
    /**
     * Values such as "Attribute" and "Variable" also occur in EnumSimulationAxis, but the types
     * are unrelated. A string parsed here never yields a constant of that enum.
     */
    private final String value;

    EnumAttributeReferenced(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over five constants. DIMENSION_MEMBER matches only "DimensionMember".
     */
    public static EnumAttributeReferenced fromValue(String v) {
        for (EnumAttributeReferenced c: EnumAttributeReferenced.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for anything else, null included, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
