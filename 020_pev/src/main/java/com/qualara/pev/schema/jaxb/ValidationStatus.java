/*
 * Maps the XML validationStatus values onto Java constants named exactly like them.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "validationStatus")
@XmlEnum
public enum ValidationStatus {

    SUCCEEDED,
    FAILED;

    public String value() {
        return name();
    }

    /**
     * Unknown text, such as lowercase failed, throws IllegalArgumentException.
     */
    public static ValidationStatus fromValue(String v) {
        return valueOf(v);
    }

}
