package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumTaskState.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="enumTaskState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Start"/>
 *     &lt;enumeration value="Executing"/>
 *     &lt;enumeration value="Failed"/>
 *     &lt;enumeration value="Succeed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enumTaskState")
@XmlEnum
public enum EnumTaskState
{

    /**
     * TaskState Start.
     */
    @XmlEnumValue("Start")
    START("Start"),
    /**
     * TaskState Executing.
     */
    @XmlEnumValue("Executing")
    EXECUTING("Executing"),
    /**
     * TaskState Failed.
     */
    @XmlEnumValue("Failed")
    FAILED("Failed"),
    /**
     * TaskState Succeed.
     */
    @XmlEnumValue("Succeed")
    SUCCEED("Succeed");
    /**
     * Schema spelling of the state, used by value() and fromValue; note the constant is "Succeed",
     * not "Succeeded".
     */
    private final String value;


    /**
     * Constructor.
     *
     * @param v the XML value
     */
    EnumTaskState(String v)
    {
        // Stores the XML spelling passed by each constant declaration above.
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
     * @return EnumTaskState
     */
    public static EnumTaskState fromValue(String v)
    {
        // Exact, case-sensitive comparison over the four states; "start" or "EXECUTING" do not
        // match.
        for (EnumTaskState c : EnumTaskState.values())
        {
            // A null argument never matches, because equals is called on the constant's own
            // non-null value.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Reached for any text outside Start, Executing, Failed and Succeed, including null; the
        // message is the rejected value.
        throw new IllegalArgumentException(v);
    }

}
