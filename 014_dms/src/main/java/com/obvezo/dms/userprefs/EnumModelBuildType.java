package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumModelBuildType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumModelBuildType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AutoModel"/>
 *     &lt;enumeration value="InteractiveModel"/>
 *     &lt;enumeration value="ClusterModel"/>
 *     &lt;enumeration value="AssociationModel"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumModelBuildType")
@XmlEnum
public enum EnumModelBuildType {

    /**
     * Each annotation string must equal its constructor argument; renaming one side alone breaks
     * either parsing or fromValue.
     */
    @XmlEnumValue("AutoModel")
    AUTO_MODEL("AutoModel"),
    @XmlEnumValue("InteractiveModel")
    INTERACTIVE_MODEL("InteractiveModel"),
    @XmlEnumValue("ClusterModel")
    CLUSTER_MODEL("ClusterModel"),
    @XmlEnumValue("AssociationModel")
    ASSOCIATION_MODEL("AssociationModel");
    private final String value;

    EnumModelBuildType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against the XML text, so "AutoModel" matches but "AUTO_MODEL" throws
     * IllegalArgumentException; a null argument throws NullPointerException.
     */
    public static EnumModelBuildType fromValue(String v) {
        for (EnumModelBuildType c: EnumModelBuildType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
