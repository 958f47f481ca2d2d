package com.obvezo.dms.data.analyticDataSourceDetail;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumAccessPlanType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enumAccessPlanType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Batch"/>
 *     &lt;enumeration value="RealTime"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAccessPlanType")
@XmlEnum
public enum EnumAccessPlanType
{

    /**
     * The XML spelling of each constant is the string in XmlEnumValue, not the Java constant name.
     */
    @XmlEnumValue("Batch")
    BATCH("Batch"),
    @XmlEnumValue("RealTime")
    REAL_TIME("RealTime");
    private final String value;

    EnumAccessPlanType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static EnumAccessPlanType fromValue(
        String v)
    {
        for (EnumAccessPlanType c: EnumAccessPlanType.values())
        {
            // Matching is exact and case-sensitive, so "batch" or "Realtime" is rejected.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Any unknown or null value throws, with the offending string as the message.
        throw new IllegalArgumentException(v);
    }

}
