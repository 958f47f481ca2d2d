package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumVariableValueSummary.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="enumVariableValueSummary">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="sum"/>
 *     &lt;enumeration value="average"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enumVariableValueSummary")
@XmlEnum
public enum EnumVariableValueSummary
{

    /**
     * sum.
     */
    @XmlEnumValue("sum")
    SUM("sum"),
    /**
     * average.
     */
    @XmlEnumValue("average")
    AVERAGE("average");
    /**
     * Lower-case schema spelling ("sum", "average"), unlike the capitalized values in the other
     * enums of this package.
     */
    private final String value;


    /**
     * CONSTRUCTOR.
     *
     * @param v the XML value
     */
    EnumVariableValueSummary(String v)
    {
        // Stores the lower-case XML text given by each constant.
        value = v;
    }


    /**
     * Returns the XML value of this constant.
     *
     * @return String
     */
    public String value()
    {
        return value;
    }


    /**
     * Looks up the constant for the given XML value.
     *
     * @param v String
     * @return EnumVariableValueSummary
     */
    public static EnumVariableValueSummary fromValue(String v)
    {
        // Case-sensitive lookup, so "Sum" or "AVERAGE" do not resolve even though the constant
        // names are upper case.
        for (EnumVariableValueSummary c : EnumVariableValueSummary.values())
        {
            // Null input matches no constant, since equals runs on the stored value.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Thrown for any text other than "sum" or "average", including null.
        throw new IllegalArgumentException(v);
    }

}
