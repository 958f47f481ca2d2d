package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for linkCardinality.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="linkCardinality">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ANY"/>
 *     &lt;enumeration value="ATMOST_ONE"/>
 *     &lt;enumeration value="EXACTLY_ONE"/>
 *     &lt;enumeration value="ATLEAST_ONE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */

// @formatter:off
@XmlType(name = "linkCardinality")
@XmlEnum
public enum LinkCardinality {

    /**
     * Without XmlEnumValue, the XML text is the constant name itself, so renaming a constant
     * changes the accepted XML.
     */
    ANY, ATMOST_ONE, EXACTLY_ONE, ATLEAST_ONE;

    public String value() {
        return name();
    }

    /**
     * valueOf is case sensitive, throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static LinkCardinality fromValue(String v) {
        return valueOf(v);
    }

}
