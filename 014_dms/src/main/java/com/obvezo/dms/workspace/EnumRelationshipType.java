package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumRelationshipType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumRelationshipType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NullMapping"/>
 *     &lt;enumeration value="AtMostOne"/>
 *     &lt;enumeration value="ZeroOrMore"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumRelationshipType")
@XmlEnum
public enum EnumRelationshipType {


    /**
     * mapping to null table
     * 
     */
    @XmlEnumValue("NullMapping")
    NULL_MAPPING("NullMapping"),

    /**
     * at most one instance in the
     *               child table for each instance in the
     *             parent table, i.e. many to one or one to one.
     *       
     * 
     */
    @XmlEnumValue("AtMostOne")
    AT_MOST_ONE("AtMostOne"),

    /**
     * zero or more instances in the
     *               child table for each instance in the
     *             parent table, i.e. one to many relationship.
     *       
     * 
     */
    @XmlEnumValue("ZeroOrMore")
    ZERO_OR_MORE("ZeroOrMore");
    /**
     * XML spelling: AT_MOST_ONE is "AtMostOne" and ZERO_OR_MORE is "ZeroOrMore".
     */
    private final String value;

    EnumRelationshipType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match in declaration order over the three constants.
     */
    public static EnumRelationshipType fromValue(String v) {
        for (EnumRelationshipType c: EnumRelationshipType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null input also throws here. It is not read as NULL_MAPPING, which needs the text
        // "NullMapping".
        throw new IllegalArgumentException(v);
    }

}
