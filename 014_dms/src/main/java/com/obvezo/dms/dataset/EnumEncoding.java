/*
 * Maps the two encoding choices to their XML text, clientDefault and UTF-8, and back.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumEncoding.
 */
@XmlType(name = "enumEncoding")
@XmlEnum
public enum EnumEncoding {

    @XmlEnumValue("clientDefault")
    CLIENT_DEFAULT("clientDefault"),
    @XmlEnumValue("UTF-8")
    UTF___8("UTF-8");

    private final String value;

    EnumEncoding(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search on the exact, case-sensitive text; for example "utf-8" matches no constant and
     * throws IllegalArgumentException, and null also throws because no stored value equals null.
     */
    public static EnumEncoding fromValue(String v) {
        for (EnumEncoding c : EnumEncoding.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
