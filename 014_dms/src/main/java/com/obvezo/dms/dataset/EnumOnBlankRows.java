/*
 * Binds the enumOnBlankRows literals Return, Stop and Skip to constants, and ExcelFileTable's
 * OnBlankRows element uses this type with a schema default of Stop.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumOnBlankRows</p> 
 */
@XmlType(name = "enumOnBlankRows")
@XmlEnum
public enum EnumOnBlankRows {

    @XmlEnumValue("Return")
    RETURN("Return"),
    @XmlEnumValue("Stop")
    STOP("Stop"),
    @XmlEnumValue("Skip")
    SKIP("Skip");
    private final String value;

    EnumOnBlankRows(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A string that matches no literal exactly, null included, throws IllegalArgumentException
     * with v as its message.
     */
    public static EnumOnBlankRows fromValue(String v) {
        for (EnumOnBlankRows c : EnumOnBlankRows.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
