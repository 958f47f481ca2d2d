package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumCreateType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumCreateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Key"/>
 *     &lt;enumeration value="DV"/>
 *     &lt;enumeration value="EV"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumCreateType")
@XmlEnum
public enum EnumCreateType {


    /**
     * key field created
     * 
     */
    @XmlEnumValue("Key")
    KEY("Key"),

    /**
     * indicator field for dimensional variables created
     * 
     */
    DV("DV"),

    /**
     * indicator field for event variables created
     * 
     */
    EV("EV");
    private final String value;

    EnumCreateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static EnumCreateType fromValue(String v) {
        for (EnumCreateType c: EnumCreateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input fails here.
        throw new IllegalArgumentException(v);
    }

}
