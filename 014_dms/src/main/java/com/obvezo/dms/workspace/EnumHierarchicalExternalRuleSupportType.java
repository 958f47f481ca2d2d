package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumHierarchicalExternalRuleSupportType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumHierarchicalExternalRuleSupportType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NotSupported"/>
 *     &lt;enumeration value="AllowDataTabOnly"/>
 *     &lt;enumeration value="AllowModelingTabOnly"/>
 *     &lt;enumeration value="AllowAnywhere"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumHierarchicalExternalRuleSupportType")
@XmlEnum
public enum EnumHierarchicalExternalRuleSupportType {


    /**
     * hierarchical external rules are not supported
     * 
     */
    @XmlEnumValue("NotSupported")
    NOT_SUPPORTED("NotSupported"),

    /**
     *  hierarchical external rules are only supported in the data tab
     *       
     * 
     */
    @XmlEnumValue("AllowDataTabOnly")
    ALLOW_DATA_TAB_ONLY("AllowDataTabOnly"),

    /**
     * hierarchical external rules are only supported in the modeling tab
     *          
     * 
     */
    @XmlEnumValue("AllowModelingTabOnly")
    ALLOW_MODELING_TAB_ONLY("AllowModelingTabOnly"),

    /**
     * hierarchical external rules are supported in the whole application
     *          
     * 
     */
    @XmlEnumValue("AllowAnywhere")
    ALLOW_ANYWHERE("AllowAnywhere");
    /**
     * "NotSupported" here is the same text as EnumModelType.NOT_SUPPORTED, but the two constants
     * belong to different types and are not interchangeable.
     */
    private final String value;

    EnumHierarchicalExternalRuleSupportType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match. "AllowAnywhere" gives ALLOW_ANYWHERE, but "allowAnywhere" does
     * not.
     */
    public static EnumHierarchicalExternalRuleSupportType fromValue(String v) {
        for (EnumHierarchicalExternalRuleSupportType c: EnumHierarchicalExternalRuleSupportType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // No default is chosen for unknown text. Even null throws here rather than mapping to
        // NOT_SUPPORTED.
        throw new IllegalArgumentException(v);
    }

}
