package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumBlankRowControl.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumBlankRowControl">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="skip"/>
 *     &lt;enumeration value="return"/>
 *     &lt;enumeration value="stop"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumBlankRowControl")
@XmlEnum
public enum EnumBlankRowControl {


    /**
     * skip 
     * 
     */
    @XmlEnumValue("skip")
    SKIP("skip"),

    /**
     * return row
     *              
     * 
     */
    @XmlEnumValue("return")
    RETURN("return"),

    /**
     * stop
     * 
     */
    @XmlEnumValue("stop")
    STOP("stop");
    /**
     * Lower-case XML spelling: RETURN is stored as "return" and STOP as "stop".
     */
    private final String value;

    EnumBlankRowControl(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only, so "Skip" and "SKIP" are rejected.
     */
    public static EnumBlankRowControl fromValue(String v) {
        for (EnumBlankRowControl c: EnumBlankRowControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unmatched input, including empty and null.
        throw new IllegalArgumentException(v);
    }

}
