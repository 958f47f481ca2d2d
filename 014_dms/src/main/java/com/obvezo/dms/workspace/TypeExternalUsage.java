package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeExternalUsage complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeExternalUsage")
public class TypeExternalUsage
    implements Serializable
{

    @XmlAttribute(name = "controlVariable", required = true)
    protected String controlVariable;

    /**
     * Null stays null in the field, so marshalling leaves the attribute out, while the getter
     * reports INT.
     */
    @XmlAttribute(name = "variableType")
    protected EnumOPLValueType variableType;

    @XmlAttribute(name = "enabledValue")
    protected String enabledValue;

    @XmlAttribute(name = "disabledValue")
    protected String disabledValue;

    /**
     * Gets the value of the controlVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getControlVariable() {
        return controlVariable;
    }

    /**
     * Sets the value of the controlVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setControlVariable(String value) {
        this.controlVariable = value;
    }

    /**
     * Gets the value of the variableType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumOPLValueType }
     *     
     */
    public EnumOPLValueType getVariableType() {
        // The default applies only on read; the field keeps null.
        if (variableType == null) {
            return EnumOPLValueType.INT;
        } else {
            return variableType;
        }
    }

    /**
     * Sets the value of the variableType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumOPLValueType }
     *     
     */
    public void setVariableType(EnumOPLValueType value) {
        this.variableType = value;
    }

    /**
     * Gets the value of the enabledValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnabledValue() {
        // An absent value reads as "1", and an absent disabledValue reads as "0". Setting null
        // brings the default back; setting an empty string does not.
        if (enabledValue == null) {
            return "1";
        } else {
            return enabledValue;
        }
    }

    /**
     * Sets the value of the enabledValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnabledValue(String value) {
        this.enabledValue = value;
    }

    /**
     * Gets the value of the disabledValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisabledValue() {
        if (disabledValue == null) {
            return "0";
        } else {
            return disabledValue;
        }
    }

    /**
     * Sets the value of the disabledValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisabledValue(String value) {
        this.disabledValue = value;
    }

}
