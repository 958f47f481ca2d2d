package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeOptimizationOutput complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeOptimizationOutput">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="valueVariable" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="role" type="{}enumOptimizationOutputRole" />
 *       &lt;attribute name="variableType" use="required" type="{}enumOPLValueType" />
 *       &lt;attribute name="thresholdType" type="{}enumSelectionBoundaryType" />
 *       &lt;attribute name="thresholdValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="selectionOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOptimizationOutput")
public class TypeOptimizationOutput implements Serializable
{

    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "valueVariable", required = true)
    protected String valueVariable;
    @XmlAttribute(name = "role")
    protected EnumOptimizationOutputRole role;
    @XmlAttribute(name = "variableType", required = true)
    protected EnumOPLValueType variableType;
    @XmlAttribute(name = "thresholdType")
    protected EnumSelectionBoundaryType thresholdType;
    /**
     * The threshold is kept as raw text; this class never parses or range-checks it against
     * thresholdType.
     */
    @XmlAttribute(name = "thresholdValue")
    protected String thresholdValue;
    @XmlAttribute(name = "selectionOnly")
    protected Boolean selectionOnly;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the valueVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValueVariable() {
        return valueVariable;
    }

    /**
     * Sets the value of the valueVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValueVariable(String value) {
        this.valueVariable = value;
    }

    /**
     * A missing role reads as OPTIMIZED_VALUE; the stored field stays null, so a round trip does
     * not add a role attribute.
     */
    public EnumOptimizationOutputRole getRole() {
        if(role == null) {
            return EnumOptimizationOutputRole.OPTIMIZED_VALUE;
        }
        
        return role;
    }

    /**
     * @param value the role to set
     */
    public void setRole(EnumOptimizationOutputRole value) {
        this.role = value;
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
        return variableType;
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
     * Gets the value of the thresholdType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumSelectionBoundaryType }
     *     
     */
    public EnumSelectionBoundaryType getThresholdType() {
        return thresholdType;
    }

    /**
     * Sets the value of the thresholdType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumSelectionBoundaryType }
     *     
     */
    public void setThresholdType(EnumSelectionBoundaryType value) {
        this.thresholdType = value;
    }

    /**
     * Gets the value of the thresholdValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getThresholdValue() {
        return thresholdValue;
    }

    /**
     * Sets the value of the thresholdValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setThresholdValue(String value) {
        this.thresholdValue = value;
    }

    /**
     * Gets the value of the selectionOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSelectionOnly() {
        // An absent selectionOnly attribute counts as true, which is the reverse of the usual
        // false default for an unset Boolean.
        if (selectionOnly == null) {
            return true;
        } else {
            // Auto-unboxing is safe at this point because null was handled above.
            return selectionOnly;
        }
    }

    /**
     * Sets the value of the selectionOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSelectionOnly(Boolean value) {
        // Passing null does not store false; it brings back the default, so isSelectionOnly
        // reports true again.
        this.selectionOnly = value;
    }

}
