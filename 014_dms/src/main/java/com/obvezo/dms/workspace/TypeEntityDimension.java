package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dimension on an entity, with its attributes, interactive questions,
 * variables, derived variables, constraints, selection and allocation rules.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeEntityDimension", propOrder = {
				    "attributes",
				    "interactiveQuestions",
				    "variable",
				    "derivedVariable",
				    "constraint",
				    "selection",
				    "allocation"
})
public class TypeEntityDimension 
extends TypeConfigItem
{
	// All list fields here stay null until first accessed or set; their getters never return null.
	@XmlElement(name = "Attributes")
	protected List<TypeAttributeReference> attributes;
	
	@XmlElement(name = "InteractiveQuestions")
	protected List<TypeInteractiveQuery> interactiveQuestions;
	
	@XmlElement(name = "Variable")
	protected List<TypeVariable> variable;

	@XmlElement(name = "DerivedVariable")
	protected List<TypeDerivedVariable> derivedVariable;
	
	@XmlElement(name = "Constraint")
	protected List<TypeConstraint> constraint;
	
	// A single rule, unlike the repeated Allocation elements that follow.
	@XmlElement(name = "Selection")
	protected TypeLocalRule selection;
	
	// Elements are marshalled in the propOrder sequence, so Allocation always comes last.
	@XmlElement(name = "Allocation")
	protected List<TypeDimensionAllocation> allocation;
	
	
	/**
	 * Gets the value of the attributes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAttributes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeAttributeReference }
	 * 
	 * 
	 */
	public List<TypeAttributeReference> getAttributes() {
		// Creating the list on first read makes the returned reference live: adding to it changes
		// what is marshalled.
		if (attributes == null) {
			attributes = new ArrayList<TypeAttributeReference>();
		}
		return this.attributes;
	}

	/**
	 * Gets the value of the interactiveQuestions property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getInteractiveQuestions().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeInteractiveQuery }
	 * 
	 * 
	 */
	public List<TypeInteractiveQuery> getInteractiveQuestions() {
		// Same lazy creation; an empty list marshals as no InteractiveQuestions elements.
		if (interactiveQuestions == null) {
			interactiveQuestions = new ArrayList<TypeInteractiveQuery>();
		}
		return this.interactiveQuestions;
	}

	/**
	 * Gets the value of the variable property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getVariable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeVariable }
	 * 
	 * 
	 */
	public List<TypeVariable> getVariable() {
		if (variable == null) {
			variable = new ArrayList<TypeVariable>();
		}
		return this.variable;
	}

	/**
	 * Gets the value of the derivedVariable property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getDerivedVariable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeDerivedVariable }
	 * 
	 * 
	 */
	public List<TypeDerivedVariable> getDerivedVariable() {
		if (derivedVariable == null) {
			derivedVariable = new ArrayList<TypeDerivedVariable>();
		}
		return this.derivedVariable;
	}

	/**
	 * Gets the value of the constraint property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getConstraint().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeConstraint }
	 * 
	 * 
	 */
	public List<TypeConstraint> getConstraint() {
		if (constraint == null) {
			constraint = new ArrayList<TypeConstraint>();
		}
		return this.constraint;
	}

	/**
	 * Gets the value of the selection property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeLocalRule }
	 *     
	 */
	public TypeLocalRule getSelection() {
		return selection;
	}

	/**
	 * Sets the value of the selection property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeLocalRule }
	 *     
	 */
	public void setSelection(TypeLocalRule value) {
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
		// Same lazy creation as the other list getters; the list returned is shared with this
		// object.
		if (allocation == null) {
			allocation = new ArrayList<TypeDimensionAllocation>();
		}
		return this.allocation;
	}

	// Stores the caller's list itself, not a copy; null resets to lazy creation.
	public void setAttributes(List<TypeAttributeReference> attributes) {
		this.attributes = attributes;
	}

	public void setInteractiveQuestions(List<TypeInteractiveQuery> interactiveQuestions) {
		this.interactiveQuestions = interactiveQuestions;
	}

	public void setVariable(List<TypeVariable> variable) {
		this.variable = variable;
	}

	public void setDerivedVariable(List<TypeDerivedVariable> derivedVariable) {
		this.derivedVariable = derivedVariable;
	}

	public void setConstraint(List<TypeConstraint> constraint) {
		this.constraint = constraint;
	}

	public void setAllocation(List<TypeDimensionAllocation> allocation) {
		this.allocation = allocation;
	}

}
