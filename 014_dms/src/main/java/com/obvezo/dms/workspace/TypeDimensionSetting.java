package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of Dimension settings
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDimensionSetting", propOrder = {
				    "selectionSection",
				    "aggregateRuleSection",
				    "predictiveModelSection",
				    "allocationRuleSection",
				    "planningSection"
})
public class TypeDimensionSetting implements Serializable {
	// required = true affects schema generation and validation only; an unmarshalled object may
	// still hold null here if the element is missing.
	@XmlElement(name = "SelectionSection", required = true)
	protected TypeSelectionsSection selectionSection;
	@XmlElement(name = "AggregateRuleSection", required = true)
	protected TypeAggregateRuleSection aggregateRuleSection;
	@XmlElement(name = "PredictiveModelSection", required = true)
	protected TypePredictiveModelSection predictiveModelSection;
	@XmlElement(name = "AllocationRuleSection", required = true)
	protected TypeAllocationRuleSection allocationRuleSection;
	// The five section elements are written in propOrder sequence regardless of field order here.
	@XmlElement(name = "PlanningSection", required = true)
	protected TypePlanningSection planningSection;
	@XmlAttribute(name = "name")
	protected String name;
	// Kept as Boolean so absence is distinguishable; isEnableSubInherit treats null as true.
	@XmlAttribute(name = "enableSubInherit")
	protected Boolean enableSubInherit;
	// Kept as Boolean; isLockDimensionTree treats null as false.
	@XmlAttribute(name = "lockDimensionTree")
	protected Boolean lockDimensionTree;

	/**
	 * Gets the value of the selectionSection property.
	 *
	 * @return possible object is
	 *         {@link TypeSelectionsSection }
	 *
	 */
	public TypeSelectionsSection getSelectionSection() {
		return selectionSection;
	}

	/**
	 * Sets the value of the selectionSection property.
	 *
	 * @param value allowed object is
	 *              {@link TypeSelectionsSection }
	 *
	 */
	public void setSelectionSection(TypeSelectionsSection value) {
		this.selectionSection = value;
	}

	/**
	 * Gets the value of the aggregateRuleSection property.
	 *
	 * @return possible object is
	 *         {@link TypeAggregateRuleSection }
	 *
	 */
	public TypeAggregateRuleSection getAggregateRuleSection() {
		return aggregateRuleSection;
	}

	/**
	 * Sets the value of the aggregateRuleSection property.
	 *
	 * @param value allowed object is
	 *              {@link TypeAggregateRuleSection }
	 *
	 */
	public void setAggregateRuleSection(TypeAggregateRuleSection value) {
		this.aggregateRuleSection = value;
	}

	/**
	 * Gets the value of the predictiveModelSection property.
	 *
	 * @return possible object is
	 *         {@link TypePredictiveModelSection }
	 *
	 */
	public TypePredictiveModelSection getPredictiveModelSection() {
		return predictiveModelSection;
	}

	/**
	 * Sets the value of the predictiveModelSection property.
	 *
	 * @param value allowed object is
	 *              {@link TypePredictiveModelSection }
	 *
	 */
	public void setPredictiveModelSection(TypePredictiveModelSection value) {
		this.predictiveModelSection = value;
	}

	/**
	 * Gets the value of the allocationRuleSection property.
	 *
	 * @return possible object is
	 *         {@link TypeAllocationRuleSection }
	 *
	 */
	public TypeAllocationRuleSection getAllocationRuleSection() {
		return allocationRuleSection;
	}

	/**
	 * Sets the value of the allocationRuleSection property.
	 *
	 * @param value allowed object is
	 *              {@link TypeAllocationRuleSection }
	 *
	 */
	public void setAllocationRuleSection(TypeAllocationRuleSection value) {
		this.allocationRuleSection = value;
	}

	/**
	 * Gets the value of the planningSection property.
	 *
	 * @return possible object is
	 *         {@link TypePlanningSection }
	 *
	 */
	public TypePlanningSection getPlanningSection() {
		return planningSection;
	}

	/**
	 * Sets the value of the planningSection property.
	 *
	 * @param value allowed object is
	 *              {@link TypePlanningSection }
	 *
	 */
	public void setPlanningSection(TypePlanningSection value) {
		this.planningSection = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is
	 *         {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the enableSubInherit property.
	 * Defaults to true when not set.
	 *
	 */
	public boolean isEnableSubInherit() {
		// Sub-inheritance is on unless the attribute is explicitly false.
		if (enableSubInherit == null) {
			return true;
		} else {
			return enableSubInherit;
		}
	}

	/**
	 * Sets the value of the enableSubInherit property.
	 *
	 * @param value allowed object is
	 *              {@link Boolean }
	 *
	 */
	public void setEnableSubInherit(Boolean value) {
		this.enableSubInherit = value;
	}

	/**
	 * Gets the value of the lockDimensionTree property.
	 *
	 */
	public boolean isLockDimensionTree() {
		// The tree is unlocked unless the attribute is explicitly true.
		if (lockDimensionTree == null) {
			return false;
		} else {
			return lockDimensionTree;
		}
	}

	/**
	 * Sets the value of the lockDimensionTree property.
	 *
	 * @param value allowed object is
	 *              {@link Boolean }
	 *
	 */
	public void setLockDimensionTree(Boolean value) {
		this.lockDimensionTree = value;
	}

}
