package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for measurementLevel.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="measurementLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="nominal"/>
 *     &lt;enumeration value="ordinal"/>
 *     &lt;enumeration value="scale"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */

// @formatter:off
@XmlType(name = "measurementLevel")
@XmlEnum
public enum MeasurementLevel {

    /**
     * XML forms are lowercase while constant names are uppercase.
     */
    @XmlEnumValue("nominal") NOMINAL("nominal"), @XmlEnumValue("ordinal") ORDINAL("ordinal"), @XmlEnumValue("scale") SCALE("scale");
    private final String value;

    MeasurementLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match against the lowercase XML text.
     */
    public static MeasurementLevel fromValue(String v) {
        for (MeasurementLevel c : MeasurementLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for null as well as for unknown text.
        throw new IllegalArgumentException(v);
    }

}
