package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PevTable complex type.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PevTable", propOrder = {
    "dpdReference"
})
public class PevTable extends TypeDataTable {

    // This element is required by the schema, but the field is null until it is set or
    // unmarshalled.
    @XmlElement(name = "DpdReference", required = true)
    protected TypeDpdReference dpdReference;
    // Stored as a primitive boolean, so an absent attribute cannot be told apart from false. It
    // reads as false by default.
    @XmlAttribute(name = "isRealTime", required = true)
    protected boolean isRealTime;
    // This field has no default. It stays null if unset, even though the attribute is required.
    @XmlAttribute(name = "environmentSupported", required = true)
    protected EnumEnvironment environmentSupported;
    // The ID and label are required, but the name is optional and may be null.
    @XmlAttribute(name = "applicationViewID", required = true)
    protected String applicationViewID;
    @XmlAttribute(name = "applicationViewLabel", required = true)
    protected String applicationViewLabel;
    @XmlAttribute(name = "applicationViewName")
    protected String applicationViewName;

    /**
     * Gets the value of the dpdReference property.
     *
     * @return
     *     possible object is
     *     {@link TypeDpdReference }
     *
     */
    public TypeDpdReference getDpdReference() {
        return dpdReference;
    }

    /**
     * Sets the value of the dpdReference property.
     *
     * @param value
     *     allowed object is
     *     {@link TypeDpdReference }
     *
     */
    public void setDpdReference(TypeDpdReference value) {
        this.dpdReference = value;
    }

    /**
     * Gets the value of the isRealTime property.
     *
     */
    public boolean isIsRealTime() {
        // The getter name is isIsRealTime because the property itself is named isRealTime.
        // Renaming it would change the JavaBean property name.
        return isRealTime;
    }

    /**
     * Sets the value of the isRealTime property.
     *
     */
    public void setIsRealTime(boolean value) {
        this.isRealTime = value;
    }

    /**
     * Gets the value of the environmentSupported property.
     *
     * @return
     *     possible object is
     *     {@link EnumEnvironment }
     *
     */
    public EnumEnvironment getEnvironmentSupported() {
        // Can return null. There is no fallback, unlike the enum getters in FlatFileTable.
        return environmentSupported;
    }

    /**
     * Sets the value of the environmentSupported property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumEnvironment }
     *
     */
    public void setEnvironmentSupported(EnumEnvironment value) {
        this.environmentSupported = value;
    }

    /**
     * Gets the value of the applicationViewID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApplicationViewID() {
        return applicationViewID;
    }

    /**
     * Sets the value of the applicationViewID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApplicationViewID(String value) {
        this.applicationViewID = value;
    }

    /**
     * Gets the value of the applicationViewLabel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApplicationViewLabel() {
        return applicationViewLabel;
    }

    /**
     * Sets the value of the applicationViewLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApplicationViewLabel(String value) {
        this.applicationViewLabel = value;
    }

    /**
     * Gets the value of the applicationViewName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApplicationViewName() {
        // Null when the optional attribute is absent.
        return applicationViewName;
    }

    /**
     * Sets the value of the applicationViewName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApplicationViewName(String value) {
        this.applicationViewName = value;
    }

}
