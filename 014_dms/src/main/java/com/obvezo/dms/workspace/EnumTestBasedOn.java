package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumTestBasedOn.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="enumTestBasedOn">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FirstHit"/>
 *     &lt;enumeration value="RandomSelection"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enumTestBasedOn")
@XmlEnum
public enum EnumTestBasedOn
{

    /**
     * FirstHit option for build option.
     */
    @XmlEnumValue("FirstHit")
    FIRST_HIT("FirstHit"),
    /**
     * RandomSelection option for build option.
     */
    @XmlEnumValue("RandomSelection")
    RANDOM_SELECTION("RandomSelection");
    /**
     * Schema spelling of the option; value() and fromValue both rely on it matching the
     * XmlEnumValue annotation.
     */
    private final String value;


    /**
     * Constructor.
     *
     * @param v the XML value
     */
    EnumTestBasedOn(String v)
    {
        // Stores the XML text passed by each of the two constants.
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
     * @return EnumTestBasedOn
     */
    public static EnumTestBasedOn fromValue(String v)
    {
        // Only the exact strings "FirstHit" and "RandomSelection" resolve; the comparison is
        // case-sensitive.
        for (EnumTestBasedOn c : EnumTestBasedOn.values())
        {
            // A null argument falls through without error here, because equals is called on the
            // constant's value.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Any other text, or null, is rejected here with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
