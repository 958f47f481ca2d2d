package com.obvezo.dms.modelDetail;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The enum used to enumerate the possible deployment types of models. The possible values 
 * are "None", "ModelRefresh" and "Scoring".
 * 
 */
@XmlType(name = "enumDeploymentType")
@XmlEnum
public enum EnumDeploymentType {

    /**
     * This is the enum value that represents "No deployment" for the model
     */
    @XmlEnumValue("None")
    NONE("None"),
    
    /**
     * This is the enum value that represents "Model refresh" for the model
     */
    @XmlEnumValue("ModelRefresh")
    MODEL_REFRESH("ModelRefresh"),
    
    /**
     * This is the enum value that represents "Scoring" for the model
     */
    @XmlEnumValue("Scoring")
    SCORING("Scoring");
    
    /**
     * This string is the form written to XML and matches the XmlEnumValue; renaming a constant
     * does not change it.
     */
    private final String value;

    EnumDeploymentType(String v) {
        value = v;
    }

    /**
     * Returns the string value of an {@link EnumDeploymentType}.
     * @return The string value of the {@link EnumDeploymentType} instance.
     */
    public String value() {
        return value;
    }

    /**
     * Returns an instance of {@link EnumDeploymentType} based on the input
     * String.
     * @param v A String from which an instance of {@link EnumDeploymentType} is wished to 
     * be constructed.
     * @return An instance of {@link EnumDeploymentType} based on the input
     * String.
     * @throws IllegalArgumentException if the String is not a valid value of an enumeration
     *  constant in {@link EnumDeploymentType}
     */
    public static EnumDeploymentType fromValue(String v) {
        // The lookup is case-sensitive and compares against the XML strings, not the constant
        // names; for example "Scoring" gives SCORING, but "SCORING" throws.
        for (EnumDeploymentType c: EnumDeploymentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null argument never matches and also ends up here, so the IllegalArgumentException
        // carries the message "null".
        throw new IllegalArgumentException(v);
    }

}
