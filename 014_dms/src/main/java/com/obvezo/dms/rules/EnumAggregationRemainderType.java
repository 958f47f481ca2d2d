package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * EnumAggregationRemainderType - aggregation remainder type for decison rule
 * 
 ******************************************************************************/

@XmlType(name = "enumAggregationRemainderType")
@XmlEnum
public enum EnumAggregationRemainderType {

    /**
     * Remainder value is applied when all segment values are zero valued.
     */
    @XmlEnumValue("ApplyWhenZero")
    APPLY_WHEN_ZERO("ApplyWhenZero"),

    /**
     * Remainder value is always applied.
     */
    @XmlEnumValue("ApplyAlways")
    APPLY_ALWAYS("ApplyAlways");

    /**
     * The XML spelling of this constant; it differs from the Java constant name, so parsing and
     * writing must go through this value and not through name().
     */
    private final String value;

    private EnumAggregationRemainderType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Maps an XML spelling back to its constant. The match is exact and case-sensitive; an unknown
     * value, including null, throws IllegalArgumentException with that value as the message.
     */
    public static EnumAggregationRemainderType fromValue(String v) {
        for (EnumAggregationRemainderType c: EnumAggregationRemainderType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
