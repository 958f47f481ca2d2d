package com.obvezo.dms.modelDetail;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The enum used to enumerate the possible build types of models. The possible values 
 * are "None", "Auto" ,"Interactive" ,"Cluster" and "Association".
 * 
 */
@XmlType(name = "enumModelBuildType")
@XmlEnum
public enum EnumModelBuildType {

    /**
     * The enum value that represents the build type None
     */
    @XmlEnumValue("None")
    NONE("None"),
    
    /**
     * The enum value that represents the build type Automatic 
     */
    @XmlEnumValue("Auto")
    AUTO("Auto"),
    
    /**
     * The enum value that represents the build type Interactive
     */
    @XmlEnumValue("Interactive")
    INTERACTIVE("Interactive"),
    
    /**
     * The enum value that represents the build type Cluster
     */
    @XmlEnumValue("Cluster")
    CLUSTER("Cluster"),
    
    /**
     * The enum value that represents the build type Association
     */
    @XmlEnumValue("Association")
    ASSOCIATION("Association");
    
    /**
     * This holds the XML text for the constant, for example "Auto" for AUTO. It must stay equal to
     * the XmlEnumValue annotation.
     */
    private final String value;

    EnumModelBuildType(String v) {
        value = v;
    }

    /**
     * Returns the string value of an {@link EnumModelBuildType}.
     * @return The string value of the {@link EnumModelBuildType} instance.
     */
    public String value() {
        return value;
    }

    /**
     * Returns an instance of {@link EnumModelBuildType} based on the input
     * String.
     * @param v A String from which an instance of {@link EnumModelBuildType} is wished to 
     * be constructed.
     * @return An instance of {@link EnumModelBuildType} based on the input
     * String.
     * @throws IllegalArgumentException if the String is not a valid value of an enumeration
     *  constant in {@link EnumModelBuildType}
     */
    public static EnumModelBuildType fromValue(String v) {
        // Matching is exact and case-sensitive against the stored XML strings, so "auto" does not
        // match AUTO.
        for (EnumModelBuildType c: EnumModelBuildType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any string that is not one of the five listed values, including null, is rejected here.
        // An empty string is rejected too.
        throw new IllegalArgumentException(v);
    }

}
