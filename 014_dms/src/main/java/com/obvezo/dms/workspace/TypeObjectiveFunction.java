/*
 * Extends the rules expression type with the settings of an objective function: optional external
 * usage and display format elements, a list of interaction point names, and attributes for
 * description, enablement, function type and simulate action. The three attributes that have
 * defaults are stored as nullable values and resolved in their getters. Absent XML attributes
 * therefore read as enabled, LINEAR and SUM, while the stored field stays null and nothing extra
 * is written back on marshalling.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.rules.TypeExpression;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeObjectiveFunction", propOrder = {
    "externalUsage",
    "expressionFormat",
    "interactionPoint"
})
public class TypeObjectiveFunction extends TypeExpression
{
    @XmlElement(name = "ExternalUsage")
    protected TypeExternalUsage externalUsage;
    @XmlElement(name = "ExpressionFormat")
    protected TypeExpressionFormat expressionFormat;
    // Repeated InteractionPoint elements collect into this list in document order.
    @XmlElement(name = "InteractionPoint")
    protected List<String> interactionPoint;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;
    @XmlAttribute(name = "functionType")
    protected EnumObjectiveFunctionType functionType;
    @XmlAttribute(name = "simulateAction")
    protected EnumVariableValueSummary simulateAction;

    public TypeExternalUsage getExternalUsage() {
        return externalUsage;
    }

    public void setExternalUsage(TypeExternalUsage value) {
        this.externalUsage = value;
    }

    /**
     * Display string
     * 
     */
    public TypeExpressionFormat getExpressionFormat() {
        return expressionFormat;
    }

    public void setExpressionFormat(TypeExpressionFormat value) {
        this.expressionFormat = value;
    }


    public List<String> getInteractionPoint() {
        // Creates the list lazily so callers can add to the returned list directly. The list stays
        // owned by this object, so changes to it change what is marshalled.
        if (interactionPoint == null) {
            interactionPoint = new ArrayList<String>();
        }
        return this.interactionPoint;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Default is true
     * 
     */
    public boolean isEnabled() {
        // A missing enabled attribute means true here, unlike TypeInteractiveQuery, where it means
        // false.
        if (enabled == null) {
            return true;
        } else {
            return enabled;
        }
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the functionType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumObjectiveFunctionType }
     *     
     */
    public EnumObjectiveFunctionType getFunctionType() {
    	
    	//  Null should be linear
        if (functionType == null) {
            // For example, an objective function read from XML without functionType is reported as
            // LINEAR, though the field itself stays null.
            return EnumObjectiveFunctionType.LINEAR;
        } else {
            return functionType;
        }
    }

    /**
     * Sets the value of the functionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumObjectiveFunctionType }
     *     
     */
    public void setFunctionType(EnumObjectiveFunctionType value) {
        this.functionType = value;
    }

    public EnumVariableValueSummary getSimulateAction() {
    	
    	//  Null should be Sum
        if (simulateAction == null) {
            // Returns SUM while the stored field stays null, so setSimulateAction(null) returns to
            // this default.
            return EnumVariableValueSummary.SUM;
        } else {
            return simulateAction;
        }
    }

    public void setSimulateAction(EnumVariableValueSummary value) {
        this.simulateAction = value;
    }

	// Replaces the live list. A null argument makes the next getInteractionPoint call start a
	// fresh empty list.
	public void setInteractionPoint(List<String> interactionPoint)
	{
		this.interactionPoint = interactionPoint;
	}

    
}
