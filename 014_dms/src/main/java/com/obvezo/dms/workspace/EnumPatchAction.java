package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumPatchAction.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumPatchAction">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="none"/>
 *     &lt;enumeration value="modify"/>
 *     &lt;enumeration value="add"/>
 *     &lt;enumeration value="remove"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumPatchAction")
@XmlEnum
public enum EnumPatchAction {


    /**
     * no action
     * 
     */
    @XmlEnumValue("none")
    NONE("none"),

    /**
     * modify
     * 
     */
    @XmlEnumValue("modify")
    MODIFY("modify"),

    /**
     * add
     * 
     */
    @XmlEnumValue("add")
    ADD("add"),

    /**
     * remove
     * 
     */
    @XmlEnumValue("remove")
    REMOVE("remove");
    /**
     * Lower-case XML text. NONE is the schema value "none", a valid action in its own right.
     */
    private final String value;

    EnumPatchAction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match, so "Add" and "ADD" are rejected.
     */
    public static EnumPatchAction fromValue(String v) {
        for (EnumPatchAction c: EnumPatchAction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input throws and is not mapped to NONE.
        throw new IllegalArgumentException(v);
    }

}
