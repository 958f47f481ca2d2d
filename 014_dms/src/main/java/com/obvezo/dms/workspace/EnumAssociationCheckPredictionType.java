package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumAssociationCheckPredictionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumAssociationCheckPredictionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NoPredictions"/>
 *     &lt;enumeration value="Predictions"/>
 *     &lt;enumeration value="NoCheck"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumAssociationCheckPredictionType")
@XmlEnum
public enum EnumAssociationCheckPredictionType {


    /**
     * no predictions
     * 
     */
    @XmlEnumValue("NoPredictions")
    NO_PREDICTIONS("NoPredictions"),

    /**
     * predictions
     * 
     */
    @XmlEnumValue("Predictions")
    PREDICTIONS("Predictions"),

    /**
     * no check
     * 
     */
    @XmlEnumValue("NoCheck")
    NO_CHECK("NoCheck");
    /**
     * XML form of the constant. Each constant's string is distinct, so fromValue can return the
     * first hit.
     */
    private final String value;

    EnumAssociationCheckPredictionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive search in declaration order. "NoCheck" gives NO_CHECK, while
     * "NO_CHECK" and "nocheck" are rejected.
     */
    public static EnumAssociationCheckPredictionType fromValue(String v) {
        for (EnumAssociationCheckPredictionType c: EnumAssociationCheckPredictionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Also covers null and empty input. Callers get an unchecked exception rather than a null
        // result.
        throw new IllegalArgumentException(v);
    }

}
