package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAssociationCriterion.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAssociationCriterion">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Confidence"/>
 *     &lt;enumeration value="Support"/>
 *     &lt;enumeration value="RuleSupport"/>
 *     &lt;enumeration value="Lift"/>
 *     &lt;enumeration value="Deployability"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAssociationCriterion")
@XmlEnum
public enum EnumAssociationCriterion {


    /**
     * confidence
     * 
     */
    @XmlEnumValue("Confidence")
    CONFIDENCE("Confidence"),

    /**
     * support
     * 
     */
    @XmlEnumValue("Support")
    SUPPORT("Support"),

    /**
     *  rule support
     *      
     * 
     */
    @XmlEnumValue("RuleSupport")
    RULE_SUPPORT("RuleSupport"),

    /**
     * lift
     * 
     */
    @XmlEnumValue("Lift")
    LIFT("Lift"),

    /**
     * deployability 
     *     
     * 
     */
    @XmlEnumValue("Deployability")
    DEPLOYABILITY("Deployability");
    /**
     * Multi-word constants keep camel case in XML: RULE_SUPPORT is stored as "RuleSupport".
     */
    private final String value;

    EnumAssociationCriterion(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches only the stored spelling, with no trimming or case folding, so " Lift" with a
     * leading space is rejected.
     */
    public static EnumAssociationCriterion fromValue(String v) {
        for (EnumAssociationCriterion c: EnumAssociationCriterion.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text, including empty and null, ends here instead of yielding null, so a bad
        // document value fails the caller at once.
        throw new IllegalArgumentException(v);
    }

}
