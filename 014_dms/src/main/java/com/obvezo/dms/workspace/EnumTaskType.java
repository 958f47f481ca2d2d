package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumTaskType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="enumTaskType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Build"/>
 *     &lt;enumeration value="Evaluate"/>
 *     &lt;enumeration value="Score"/>
 *     &lt;enumeration value="Simulate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enumTaskType")
@XmlEnum
public enum EnumTaskType
{

    /**
     * build task.
     */
    @XmlEnumValue("Build")
    BUILD("Build"),
    /**
     * evaluate task.
     */
    @XmlEnumValue("Evaluate")
    EVALUATE("Evaluate"),
    /**
     * score task.
     */
    @XmlEnumValue("Score")
    SCORE("Score"),
    /**
     * simulate task.
     */
    @XmlEnumValue("Simulate")
    SIMULATE("Simulate");
    /**
     * XML spelling of the task type; SCORE here is a separate constant from EnumTaskOrigin.SCORE
     * even though both serialize as "Score".
     */
    private final String value;


    /**
     * constructor.
     *
     * @param v the XML value
     */
    EnumTaskType(String v)
    {
        // Stores the schema string given by each constant declaration.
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
     * @return EnumTaskType
     */
    public static EnumTaskType fromValue(String v)
    {
        // Case-sensitive scan over the four types; "build" will not match "Build".
        for (EnumTaskType c : EnumTaskType.values())
        {
            // Null input matches nothing rather than throwing here, since equals runs on the
            // stored value.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Thrown for anything other than the four schema values, null included; the message
        // carries the rejected text.
        throw new IllegalArgumentException(v);
    }

}
