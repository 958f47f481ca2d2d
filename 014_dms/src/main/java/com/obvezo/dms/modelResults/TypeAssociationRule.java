/*
 * Holds one association rule as bound to XML by JAXB: three child elements identify the rule and
 * the two item sets it links, and four required double attributes carry its scores. Field access
 * means JAXB reads and writes the fields directly, so the getters and setters serve application
 * code and add no checks. The item set ids are plain references; this class does no lookup to
 * match them to actual item sets.
 */
package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Association rule information
 * 
 * <p>
 * Java class for typeAssociationRule complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationRule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://com.qualara.pasw.dms/modelResults}typeAssociationRuleId"/>
 *         &lt;element name="outcomeItemSetId" type="{http://com.qualara.pasw.dms/modelResults}typeItemSetId"/>
 *         &lt;element name="preConditionsItemSetId" type="{http://com.qualara.pasw.dms/modelResults}typeItemSetId"/>
 *       &lt;/sequence>
 *       &lt;attribute name="confidence" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="ruleSupport" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="lift" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="deployability" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationRule", propOrder = { "id", "outcomeItemSetId", "preConditionsItemSetId" })
public class TypeAssociationRule implements Serializable {

	// Output element order follows propOrder on the class (id, then outcome, then preconditions),
	// so renaming one of these fields means updating propOrder as well.
	@XmlElement(required = true)
	protected TypeAssociationRuleId id;
	@XmlElement(required = true)
	protected TypeItemSetId outcomeItemSetId;
	// Both item set references share TypeItemSetId, so swapping outcome and preconditions still
	// compiles; only the element names tell them apart.
	@XmlElement(required = true)
	protected TypeItemSetId preConditionsItemSetId;
	// Primitive doubles cannot be null, so when an attribute is absent on input, unmarshalling
	// without schema validation leaves 0.0. A score of 0.0 therefore cannot be told apart from a
	// missing one.
	@XmlAttribute(name = "confidence", required = true)
	protected double confidence;
	@XmlAttribute(name = "ruleSupport", required = true)
	protected double ruleSupport;
	@XmlAttribute(name = "lift", required = true)
	protected double lift;
	@XmlAttribute(name = "deployability", required = true)
	protected double deployability;

	// Returns the field as it is, which is null when the element was absent from the input or was
	// never set.
	public TypeAssociationRuleId getId() {
		return id;
	}

	public void setId(TypeAssociationRuleId value) {
		this.id = value;
	}

	public TypeItemSetId getOutcomeItemSetId() {
		return outcomeItemSetId;
	}

	public void setOutcomeItemSetId(TypeItemSetId value) {
		this.outcomeItemSetId = value;
	}

	public TypeItemSetId getPreConditionsItemSetId() {
		return preConditionsItemSetId;
	}

	public void setPreConditionsItemSetId(TypeItemSetId value) {
		this.preConditionsItemSetId = value;
	}

	public double getConfidence() {
		return confidence;
	}

	public void setConfidence(double value) {
		this.confidence = value;
	}

	public double getRuleSupport() {
		return ruleSupport;
	}

	public void setRuleSupport(double value) {
		this.ruleSupport = value;
	}

	public double getLift() {
		return lift;
	}

	public void setLift(double value) {
		this.lift = value;
	}

	public double getDeployability() {
		return deployability;
	}

	public void setDeployability(double value) {
		this.deployability = value;
	}
}
