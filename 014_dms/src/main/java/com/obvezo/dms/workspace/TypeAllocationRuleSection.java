package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAllocationRuleSection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAllocationRuleSection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enabled" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="enableModels" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="enableFirstRuleHitExecution" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="enableListExecution" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="enableRandomExecution" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAllocationRuleSection")
public class TypeAllocationRuleSection
    implements Serializable
{

    /**
     * A primitive boolean, so a missing attribute cannot be told apart from false.
     */
    @XmlAttribute(name = "enabled", required = true)
    protected boolean enabled;
    /**
     * The four enable flags are Boolean so that absence can be detected, and each getter treats
     * null as true.
     */
    @XmlAttribute(name = "enableModels")
    protected Boolean enableModels;
    @XmlAttribute(name = "enableFirstRuleHitExecution")
    protected Boolean enableFirstRuleHitExecution;
    @XmlAttribute(name = "enableListExecution")
    protected Boolean enableListExecution;
    @XmlAttribute(name = "enableRandomExecution")
    protected Boolean enableRandomExecution;

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the enableModels property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableModels() {
        // Null reads as true, so models are enabled unless explicitly turned off.
        if (enableModels == null) {
            return true;
        } else {
            return enableModels;
        }
    }

    /**
     * Sets the value of the enableModels property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableModels(Boolean value) {
        this.enableModels = value;
    }

    /**
     * Gets the value of the enableFirstRuleHitExecution property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableFirstRuleHitExecution() {
        // Null reads as true, matching the schema default.
        if (enableFirstRuleHitExecution == null) {
            return true;
        } else {
            return enableFirstRuleHitExecution;
        }
    }

    /**
     * Sets the value of the enableFirstRuleHitExecution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableFirstRuleHitExecution(Boolean value) {
        this.enableFirstRuleHitExecution = value;
    }

    /**
     * Gets the value of the enableListExecution property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableListExecution() {
        // Null reads as true, matching the schema default.
        if (enableListExecution == null) {
            return true;
        } else {
            return enableListExecution;
        }
    }

    /**
     * Sets the value of the enableListExecution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableListExecution(Boolean value) {
        this.enableListExecution = value;
    }

    /**
     * Gets the value of the enableRandomExecution property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableRandomExecution() {
        // Null reads as true, so every execution mode is on by default.
        if (enableRandomExecution == null) {
            return true;
        } else {
            return enableRandomExecution;
        }
    }

    /**
     * Sets the value of the enableRandomExecution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableRandomExecution(Boolean value) {
        // Setting null goes back to the default of true and leaves the attribute out of the
        // output.
        this.enableRandomExecution = value;
    }

}
