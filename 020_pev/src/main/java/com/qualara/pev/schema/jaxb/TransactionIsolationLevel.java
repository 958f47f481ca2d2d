/*
 * Maps the XML transactionIsolationLevel values onto Java constants whose names equal the XML
 * text.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "transactionIsolationLevel")
@XmlEnum
public enum TransactionIsolationLevel {

    READ_UNCOMMITTED,
    READ_COMMITTED,
    REPEATABLE_READ,
    SERIALIZABLE,
    NONE;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf matches case-sensitively and throws IllegalArgumentException on unknown text,
     * NullPointerException on null.
     */
    public static TransactionIsolationLevel fromValue(String v) {
        return valueOf(v);
    }

}
