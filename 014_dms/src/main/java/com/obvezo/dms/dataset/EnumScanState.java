/*
 * Binds the enumScanState literals complete, notdone, outofdate and cannotrun to same-named
 * uppercase constants, with value() and fromValue converting in each direction.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumScanState</p> 
 */
@XmlType(name = "enumScanState")
@XmlEnum
public enum EnumScanState {

    @XmlEnumValue("complete")
    COMPLETE("complete"),
    @XmlEnumValue("notdone")
    NOTDONE("notdone"),
    @XmlEnumValue("outofdate")
    OUTOFDATE("outofdate"),
    @XmlEnumValue("cannotrun")
    CANNOTRUN("cannotrun");
    private final String value;

    EnumScanState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The literals have no separators, so "not done" or "out_of_date" throw
     * IllegalArgumentException, as does null.
     */
    public static EnumScanState fromValue(String v) {
        for (EnumScanState c : EnumScanState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
