package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDerivedAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTaskInput complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTaskInput"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://com.qualara.pasw.dms/taskInput}TaskInputSource" maxOccurs="unbounded"/&gt;
 *         &lt;element ref="{http://com.qualara.pasw.dms/taskInput}TaskInputSourceRelationship" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://com.qualara.pasw.dms/taskInput}RuleModelReference" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://com.qualara.pasw.dms}DerivedAttribute" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="hierarchicalExternalRuleSupport" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTaskInput", namespace = "http://com.qualara.pasw.dms/taskInput", propOrder = { "taskInputSource", "taskInputSourceRelationship", "ruleModelReference", "derivedAttribute" })
@XmlSeeAlso({ TaskInput.class })
public class TypeTaskInput implements Serializable {

	// The schema needs at least one TaskInputSource, but nothing here enforces it; an empty list
	// marshals to no elements.
	@XmlElement(name = "TaskInputSource", required = true)
	protected List<TypeTaskInputSource> taskInputSource;
	// Optional repeating elements; like the other lists they are built lazily and are never null
	// when read through the getter.
	@XmlElement(name = "TaskInputSourceRelationship")
	protected List<TypeInputSourceRelationship> taskInputSourceRelationship;
	@XmlElement(name = "RuleModelReference")
	protected List<TypeRuleModelReference> ruleModelReference;
	@XmlElement(name = "DerivedAttribute")
	protected List<TypeDerivedAttribute> derivedAttribute;
	// An attribute, not an element, so it sits outside propOrder; when absent it stays null.
	@XmlAttribute(name = "hierarchicalExternalRuleSupport")
	protected EnumHierarchicalExternalRuleSupportType hierarchicalExternalRuleSupport;

	/**
	 * Gets the value of the taskInputSource property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTaskInputSource().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeTaskInputSource }
	 * 
	 * 
	 */
	public List<TypeTaskInputSource> getTaskInputSource() {
		// Lazy creation means unmarshalling with no sources leaves this null until first read.
		if (taskInputSource == null) {
			taskInputSource = new ArrayList<TypeTaskInputSource>();
		}
		return this.taskInputSource;
	}

	/**
	 * Gets the value of the taskInputSourceRelationship property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTaskInputSourceRelationship().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeInputSourceRelationship }
	 * 
	 * 
	 */
	public List<TypeInputSourceRelationship> getTaskInputSourceRelationship() {
		if (taskInputSourceRelationship == null) {
			taskInputSourceRelationship = new ArrayList<TypeInputSourceRelationship>();
		}
		return this.taskInputSourceRelationship;
	}

	/**
	 * Gets the value of the ruleModelReference property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRuleModelReference().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeRuleModelReference }
	 * 
	 * 
	 */
	public List<TypeRuleModelReference> getRuleModelReference() {
		if (ruleModelReference == null) {
			ruleModelReference = new ArrayList<TypeRuleModelReference>();
		}
		return this.ruleModelReference;
	}

	/**
	 * Gets the value of the derivedAttribute property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDerivedAttribute().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeDerivedAttribute }
	 * 
	 * 
	 */
	public List<TypeDerivedAttribute> getDerivedAttribute() {
		if (derivedAttribute == null) {
			derivedAttribute = new ArrayList<TypeDerivedAttribute>();
		}
		return this.derivedAttribute;
	}

	/**
	 * Gets the value of the hierarchicalExternalRuleSupport property.
	 * 
	 * @return possible object is {@link EnumHierarchicalExternalRuleSupportType }
	 * 
	 */
	public EnumHierarchicalExternalRuleSupportType getHierarchicalExternalRuleSupport() {
		// A missing attribute reads as NOT_SUPPORTED, so callers cannot tell "absent" from an
		// explicit NOT_SUPPORTED.
		if (hierarchicalExternalRuleSupport == null) {
			return EnumHierarchicalExternalRuleSupportType.NOT_SUPPORTED;
		} else {
			// The stored value is returned unchanged; only null is mapped to the default.
			return hierarchicalExternalRuleSupport;
		}
	}

	/**
	 * Sets the value of the hierarchicalExternalRuleSupport property.
	 * 
	 * @param value allowed object is {@link EnumHierarchicalExternalRuleSupportType }
	 * 
	 */
	public void setHierarchicalExternalRuleSupport(EnumHierarchicalExternalRuleSupportType value) {
		this.hierarchicalExternalRuleSupport = value;
	}

	// Stored by reference without copying; passing null resets the list to lazy creation.
	public void setTaskInputSource(List<TypeTaskInputSource> taskInputSource) {
		this.taskInputSource = taskInputSource;
	}

	public void setTaskInputSourceRelationship(List<TypeInputSourceRelationship> taskInputSourceRelationship) {
		this.taskInputSourceRelationship = taskInputSourceRelationship;
	}

	public void setRuleModelReference(List<TypeRuleModelReference> ruleModelReference) {
		this.ruleModelReference = ruleModelReference;
	}

	public void setDerivedAttribute(List<TypeDerivedAttribute> derivedAttribute) {
		this.derivedAttribute = derivedAttribute;
	}

}
