/*
 * Enumeration bound by JAXB to the pevDataType simple type of the types namespace, with each
 * constant carrying the lowercase string used in XML. value() and fromValue convert between a
 * constant and that string.
 */
package com.qualara.pev.schema.types.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pevDataType: the data types of catalogue columns and variables.
 */
@XmlType(name = "pevDataType", namespace = "http://xml.qualara.com/pev/types")
@XmlEnum
public enum PevDataType {

    @XmlEnumValue("boolean")
    BOOLEAN("boolean"), @XmlEnumValue("date")
    DATE("date"), @XmlEnumValue("daytime")
    DAYTIME("daytime"), @XmlEnumValue("decimal")
    DECIMAL("decimal"), @XmlEnumValue("double")
    DOUBLE("double"), @XmlEnumValue("float")
    FLOAT("float"), @XmlEnumValue("integer")
    INTEGER("integer"), @XmlEnumValue("long")
    LONG("long"), @XmlEnumValue("string")
    STRING("string"), @XmlEnumValue("timestamp")
    TIMESTAMP("timestamp");
    private final String value;

    PevDataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan: "integer" yields INTEGER, while "Integer" or null find no match
     * and throw IllegalArgumentException with the input as the message.
     */
    public static PevDataType fromValue(String v) {
        for (PevDataType c : PevDataType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
