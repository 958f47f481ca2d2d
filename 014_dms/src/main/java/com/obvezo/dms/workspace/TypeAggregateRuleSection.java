package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAggregateRuleSection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAggregateRuleSection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enabled" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="enableModels" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="enableCategoriesAndThresholds" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAggregateRuleSection")
public class TypeAggregateRuleSection
    implements Serializable
{

    /**
     * A primitive boolean, so there is no way to tell an absent attribute from false; it defaults
     * to false before unmarshalling sets it.
     */
    @XmlAttribute(name = "enabled", required = true)
    protected boolean enabled;
    /**
     * These two are Boolean so that an omitted attribute can fall back to the schema default of
     * true.
     */
    @XmlAttribute(name = "enableModels")
    protected Boolean enableModels;
    @XmlAttribute(name = "enableCategoriesAndThresholds")
    protected Boolean enableCategoriesAndThresholds;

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
        // Null, meaning the attribute was absent, reads as true, matching the schema default.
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
     * Gets the value of the enableCategoriesAndThresholds property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableCategoriesAndThresholds() {
        // Null reads as true as well, so only an explicit false turns this option off.
        if (enableCategoriesAndThresholds == null) {
            return true;
        } else {
            return enableCategoriesAndThresholds;
        }
    }

    /**
     * Sets the value of the enableCategoriesAndThresholds property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCategoriesAndThresholds(Boolean value) {
        this.enableCategoriesAndThresholds = value;
    }

}
