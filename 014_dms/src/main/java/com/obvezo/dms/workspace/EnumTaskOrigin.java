package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumTaskOrigin.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="enumTaskOrigin">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Data"/>
 *     &lt;enumeration value="GlobalSelection"/>
 *     &lt;enumeration value="Define"/>
 *     &lt;enumeration value="Combine"/>
 *     &lt;enumeration value="Prioritize"/>
 *     &lt;enumeration value="Score"/>
 *     &lt;enumeration value="Modeling"/>
 *     &lt;enumeration value="ReturnWith"/>
 *     &lt;enumeration value="SelectionOnBuildingData"/>
 *     &lt;enumeration value="SelectionOnTestData"/>
 *     &lt;enumeration value="SelectionOnScoreData"/>
 *     &lt;enumeration value="ModelBasedAllocation"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enumTaskOrigin")
@XmlEnum
public enum EnumTaskOrigin
{

    /**
     * data step.
     */
    @XmlEnumValue("Data")
    DATA("Data"),
    /**
     * global selection step.
     */
    @XmlEnumValue("GlobalSelection")
    GLOBAL_SELECTION("GlobalSelection"),
    /**
     * define step.
     */
    @XmlEnumValue("Define")
    DEFINE("Define"),
    /**
     * combine step.
     */
    @XmlEnumValue("Combine")
    COMBINE("Combine"),
    /**
     * prioritize step.
     */
    @XmlEnumValue("Prioritize")
    PRIORITIZE("Prioritize"),
    /**
     * score step.
     */
    @XmlEnumValue("Score")
    SCORE("Score"),
    /**
     * modeling step.
     */
    @XmlEnumValue("Modeling")
    MODELING("Modeling"),
    /**
     * ReturnWith.
     */
    @XmlEnumValue("ReturnWith")
    RETURN_WITH("ReturnWith"),
    /**
     * SelectionOnBuildingData.
     */
    @XmlEnumValue("SelectionOnBuildingData")
    SELECTION_ON_BUILDING_DATA("SelectionOnBuildingData"),
    /**
     * SelectionOnTestData.
     */
    @XmlEnumValue("SelectionOnTestData")
    SELECTION_ON_TEST_DATA("SelectionOnTestData"),
    /**
     * SelectionOnScoreData.
     */
    @XmlEnumValue("SelectionOnScoreData")
    SELECTION_ON_SCORE_DATA("SelectionOnScoreData"),
    /**
     * ModelBasedAllocation.
     */
    @XmlEnumValue("ModelBasedAllocation")
    MODEL_BASED_ALLOCATION("ModelBasedAllocation");
    /**
     * Holds the exact schema string for this constant; it must match the XmlEnumValue annotation
     * above it, because fromValue compares against this field and not against the annotation.
     */
    private final String value;


    /**
     * Constructor.
     *
     * @param v the XML value
     */
    EnumTaskOrigin(String v)
    {
        // Each constant passes its schema spelling here, so the Java name (GLOBAL_SELECTION) and
        // the XML name (GlobalSelection) can differ freely.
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
     * @return EnumTaskOrigin
     */
    public static EnumTaskOrigin fromValue(String v)
    {
        // Linear scan over twelve constants; the match is exact and case-sensitive, so "data" or
        // "Data " finds nothing.
        for (EnumTaskOrigin c : EnumTaskOrigin.values())
        {
            // Calling equals on the stored value keeps a null argument from throwing here; null
            // simply matches no constant and reaches the throw below.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Any unknown, misspelled or null value ends here, with the rejected text as the exception
        // message.
        throw new IllegalArgumentException(v);
    }

}
