package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represent a member of the dimension
 * This will contain description, selection, allocation, priority etc...of particular member
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDimensionMember", propOrder = {
				    "selection",
				    "allocation",
				    "dynamicAllocation",
				    "variableValue",
				    "propertyValue"
})

public class TypeDimensionMember 
extends TypeConfigItem
{
	// Fields are bound directly through FIELD access, so JAXB reads and writes them without
	// calling the getters; defaults applied in the getters below never reach the XML.
	@XmlElement(name = "Selection")
	protected TypeMemberSelection selection;
	
	// Left null until first read through getAllocation or set; an unmarshalled member with no
	// Allocation elements keeps it null.
	@XmlElement(name = "Allocation")
	protected List<TypeDimensionAllocation> allocation;
	
	@XmlElement(name = "DynamicAllocation")
	protected TypeDynamicAllocation dynamicAllocation;
	
	@XmlElement(name = "VariableValue")
	protected List<TypeVariableValue> variableValue;
	
	@XmlElement(name = "PropertyValue")
	protected List<TypePropertyValue> propertyValue;
	
	// The attribute is omitted on marshalling when null.
	@XmlAttribute(name = "description")
	protected String description;
	
	// Kept as Integer so that an absent attribute can be told apart from an explicit value;
	// getPriority maps null to 1.
	@XmlAttribute(name = "priority")
	protected Integer priority;
	
	// Kept as Boolean so that absence stays distinguishable; isDynamic reports false when unset.
	@XmlAttribute(name = "dynamic")
	protected Boolean dynamic;
	
	// Unlike the other flags, an unset value reads as true in isSameMatrixForAllInteractionPoints.
	@XmlAttribute(name = "sameMatrixForAllInteractionPoints")
	protected Boolean sameMatrixForAllInteractionPoints;
	
	@XmlAttribute(name = "useMatrix")
	protected Boolean useMatrix;
	
	/**
	 * Gets the value of the selection property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeMemberSelection }
	 *     
	 */
	public TypeMemberSelection getSelection() {
		return selection;
	}

	/**
	 * Sets the value of the selection property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeMemberSelection }
	 *     
	 */
	public void setSelection(TypeMemberSelection value) {
		this.selection = value;
	}

	/**
	 * Gets the value of the allocation property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAllocation().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeDimensionAllocation }
	 * 
	 * 
	 */
	public List<TypeDimensionAllocation> getAllocation() {
		// Lazy creation means this getter never returns null, and calling it on an unmarshalled
		// object allocates an empty list that is then marshalled as no elements.
		if (allocation == null) {
			allocation = new ArrayList<TypeDimensionAllocation>();
		}
		return this.allocation;
	}

	/**
	 * Gets the value of the dynamicAllocation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeDynamicAllocation }
	 *     
	 */
	public TypeDynamicAllocation getDynamicAllocation() {
		return dynamicAllocation;
	}

	/**
	 * Sets the value of the dynamicAllocation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeDynamicAllocation }
	 *     
	 */
	public void setDynamicAllocation(TypeDynamicAllocation value) {
		this.dynamicAllocation = value;
	}

	/**
	 * Gets the value of the variableValue property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getVariableValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeVariableValue }
	 * 
	 * 
	 */
	public List<TypeVariableValue> getVariableValue() {
		if (variableValue == null) {
			variableValue = new ArrayList<TypeVariableValue>();
		}
		return this.variableValue;
	}

	/**
	 * Gets the value of the propertyValue property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPropertyValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypePropertyValue }
	 * 
	 * 
	 */
	public List<TypePropertyValue> getPropertyValue() {
		if (propertyValue == null) {
			propertyValue = new ArrayList<TypePropertyValue>();
		}
		return this.propertyValue;
	}

	/**
	 * Description of the dimension member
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
	 * Priority of member, which may be needed to decide its position.
	 * Defaults to 1 when not set.
	 * 
	 */
	public int getPriority() {
		// A missing attribute reads as priority 1; setting 1 explicitly gives the same result here
		// but is written out to XML.
		if (priority == null) {
			return  1;
		} else {
			// Auto-unboxing the stored Integer; null is handled above, so no NullPointerException
			// can occur here.
			return  priority;
		}
	}

	/**
	 * Sets the value of the priority property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setPriority(Integer value) {
		// Passing null clears the attribute so getPriority falls back to 1.
		this.priority =   value;
	}

	/**
	 * if this member is dynamic then value is True else false
	 * 
	 */
	public boolean isDynamic() {
		// An absent attribute counts as not dynamic.
		if (dynamic == null) {
			return false;
		} else {
			return dynamic;
		}
	}

	/**
	 * Sets the value of the dynamic property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setDynamic(Boolean value) {
		this.dynamic = value;
	}

	/**
	 * Gets the value of the sameMatrixForAllInteractionPoints property.
	 * Defaults to true when not set.
	 * 
	 */
	public boolean isSameMatrixForAllInteractionPoints() {
		// An absent attribute counts as true, so only an explicit false turns this off.
		if (sameMatrixForAllInteractionPoints == null) {
			return true;
		} else {
			return sameMatrixForAllInteractionPoints;
		}
	}

	/**
	 * Sets the value of the sameMatrixForAllInteractionPoints property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setSameMatrixForAllInteractionPoints(Boolean value) {
		this.sameMatrixForAllInteractionPoints = value;
	}

	/**
	 * Gets the value of the useMatrix property.
	 * 
	 */
	public boolean isUseMatrix() {
		// An absent attribute counts as false.
		if (useMatrix == null) {
			return false;
		} else {
			return useMatrix;
		}
	}

	/**
	 * Sets the value of the useMatrix property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setUseMatrix(Boolean value) {
		this.useMatrix = value;
	}

	// Replaces the live list by reference; passing null is allowed and the getter will then create
	// a fresh empty list.
	public void setAllocation(List<TypeDimensionAllocation> allocation) {
		this.allocation = allocation;
	}

	// Stores the caller's list itself, so later changes to it show up in this member.
	public void setVariableValue(List<TypeVariableValue> variableValue) {
		this.variableValue = variableValue;
	}

	// Stores the caller's list itself; null resets to a lazily created empty list.
	public void setPropertyValue(List<TypePropertyValue> propertyValue) {
		this.propertyValue = propertyValue;
	}
}
