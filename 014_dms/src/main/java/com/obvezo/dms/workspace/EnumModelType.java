package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumModelType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumModelType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Interactive"/>
 *     &lt;enumeration value="Auto"/>
 *     &lt;enumeration value="Association"/>
 *     &lt;enumeration value="Cluster"/>
 *     &lt;enumeration value="NotSupported"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumModelType")
@XmlEnum
public enum EnumModelType {


    /**
     * (Drafts) Interactive
     * 
     */
    @XmlEnumValue("Interactive")
    INTERACTIVE("Interactive"),

    /**
     * (Drafts) Auto
     * 
     */
    @XmlEnumValue("Auto")
    AUTO("Auto"),

    /**
     * (Drafts) Association
     * 
     */
    @XmlEnumValue("Association")
    ASSOCIATION("Association"),

    /**
     * (Drafts) Cluster
     * 
     */
    @XmlEnumValue("Cluster")
    CLUSTER("Cluster"),

    /**
     * NotSupported
     * 
     */
    @XmlEnumValue("NotSupported")
    NOT_SUPPORTED("NotSupported");
    /**
     * Stored XML text. NOT_SUPPORTED is "NotSupported", a real schema value rather than a marker
     * for a missing one.
     */
    private final String value;

    EnumModelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the five schema strings match, and they are compared exactly.
     */
    public static EnumModelType fromValue(String v) {
        for (EnumModelType c: EnumModelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any other input, including the empty string and null, throws instead of falling back to
        // NOT_SUPPORTED.
        throw new IllegalArgumentException(v);
    }

}
