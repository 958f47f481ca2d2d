/*
 * Binds the eight enumModelOutputRole literals, from Probability to EntityId, to constants for
 * JAXB, and converts between literal and constant through value() and fromValue.
 */
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumModelOutputRole</p>
 */
@XmlType(name = "enumModelOutputRole")
@XmlEnum
public enum EnumModelOutputRole {

    @XmlEnumValue("Probability")
    PROBABILITY("Probability"),
    @XmlEnumValue("Propensity")
    PROPENSITY("Propensity"),
    @XmlEnumValue("RuleIndex")
    RULE_INDEX("RuleIndex"),
    @XmlEnumValue("Outcome")
    OUTCOME("Outcome"),
    @XmlEnumValue("Target")
    TARGET("Target"),
    @XmlEnumValue("Other")
    OTHER("Other"),
    @XmlEnumValue("None")
    NONE("None"),
    /**
     * Camel-case literals such as EntityId and RuleIndex become underscore names, and value()
     * still returns the camel-case spelling.
     */
    @XmlEnumValue("EntityId")
    ENTITY_ID("EntityId");
    private final String value;

    EnumModelOutputRole(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Lookup is exact and case-sensitive, and unknown text or null throws
     * IllegalArgumentException.
     */
    public static EnumModelOutputRole fromValue(String v) {
        for (EnumModelOutputRole c : EnumModelOutputRole.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
