package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOPLSettingValueType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumOPLSettingValueType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="bool"/>
 *     &lt;enumeration value="int"/>
 *     &lt;enumeration value="num"/>
 *     &lt;enumeration value="long"/>
 *     &lt;enumeration value="string"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumOPLSettingValueType")
@XmlEnum
public enum EnumOPLSettingValueType {


    /**
     * boolean
     * 
     */
    @XmlEnumValue("bool")
    BOOL("bool"),

    /**
     * integer
     * 
     */
    @XmlEnumValue("int")
    INT("int"),

    /**
     * number
     * 
     */
    @XmlEnumValue("num")
    NUM("num"),

    /**
     * long
     * 
     */
    @XmlEnumValue("long")
    LONG("long"),

    /**
     * string
     * 
     */
    @XmlEnumValue("string")
    STRING("string");
    /**
     * Lower-case XML text: BOOL is stored as "bool" and NUM as "num", not "number".
     */
    private final String value;

    EnumOPLSettingValueType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive, so "Int" and "INT" are rejected even though INT is the constant name.
     */
    public static EnumOPLSettingValueType fromValue(String v) {
        for (EnumOPLSettingValueType c: EnumOPLSettingValueType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null, empty and unknown input all end here.
        throw new IllegalArgumentException(v);
    }

}
