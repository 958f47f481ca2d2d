package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumFeatureType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumFeatureType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ModelReference"/>
 *     &lt;enumeration value="ModelBuild"/>
 *     &lt;enumeration value="ModelExport"/>
 *     &lt;enumeration value="RuleExport"/>
 *     &lt;enumeration value="RuleReference"/>
 *     &lt;enumeration value="Collaboration"/>
 *     &lt;enumeration value="UploadDownload"/>
 *     &lt;enumeration value="MetadataDownload"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumFeatureType")
@XmlEnum
public enum EnumFeatureType {


    /**
     * ModelReference
     * 
     */
    @XmlEnumValue("ModelReference")
    MODEL_REFERENCE("ModelReference"),

    /**
     * ModelBuild
     * 
     */
    @XmlEnumValue("ModelBuild")
    MODEL_BUILD("ModelBuild"),

    /**
     * ModelExport
     * 
     */
    @XmlEnumValue("ModelExport")
    MODEL_EXPORT("ModelExport"),

    /**
     * RuleExport
     * 
     */
    @XmlEnumValue("RuleExport")
    RULE_EXPORT("RuleExport"),

    /**
     * RuleReference
     * 
     */
    @XmlEnumValue("RuleReference")
    RULE_REFERENCE("RuleReference"),

    /**
     * Collaboration
     * 
     */
    @XmlEnumValue("Collaboration")
    COLLABORATION("Collaboration"),

    /**
     * UploadDownload
     * 
     */
    @XmlEnumValue("UploadDownload")
    UPLOAD_DOWNLOAD("UploadDownload"),

    /**
     * MetadataDownload
     * 
     */
    @XmlEnumValue("MetadataDownload")
    METADATA_DOWNLOAD("MetadataDownload");
    /**
     * XML form for each of the eight features. MODEL_REFERENCE is stored as "ModelReference",
     * while name() gives "MODEL_REFERENCE".
     */
    private final String value;

    EnumFeatureType(String v) {
        value = v;
    }

    /**
     * Use this rather than name() or toString() when the text must match the schema.
     */
    public String value() {
        return value;
    }

    /**
     * Walks values() in declaration order and compares exactly, so "modelbuild" and "MODEL_BUILD"
     * are rejected. Each call builds a fresh values() array.
     */
    public static EnumFeatureType fromValue(String v) {
        for (EnumFeatureType c: EnumFeatureType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for unmatched, empty or null input. The message holds the rejected text, or null.
        throw new IllegalArgumentException(v);
    }

}
