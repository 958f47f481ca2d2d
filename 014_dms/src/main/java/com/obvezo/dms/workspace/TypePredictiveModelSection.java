package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds information about the options in the Predictive Model Section.
 *
 * <p>Java class for typePredictiveModelSection complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this
 * class.
 * <p/>
 * <pre>
 * &lt;complexType name="typePredictiveModelSection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enabled" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="enableCategoriesAndThresholds" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePredictiveModelSection")
public class TypePredictiveModelSection
        implements Serializable {
    /**
     * A primitive, so an absent attribute leaves it false and it is always written on marshal.
     */
    @XmlAttribute(name = "enabled", required = true)
    protected boolean enabled;
    /**
     * A Boolean so "not set" can be told apart from an explicit false.
     */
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
     * Gets the value of the enableCategoriesAndThresholds property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isEnableCategoriesAndThresholds() {
        // Null falls back to true, matching the schema default; setting null therefore re-enables
        // the option on read.
        if (enableCategoriesAndThresholds == null) {
            return true;
        } else {
            return enableCategoriesAndThresholds;
        }
    }

    /**
     * Sets the value of the enableCategoriesAndThresholds property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableCategoriesAndThresholds(Boolean value) {
        this.enableCategoriesAndThresholds = value;
    }

}
