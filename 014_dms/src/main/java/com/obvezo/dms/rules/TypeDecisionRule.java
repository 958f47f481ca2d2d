/*
 * Extends TypeRule with an ordered list of decision segments and an optional remainder. Its
 * attributes choose how the outputs of matching segments are combined (aggregation), when the
 * remainder applies (aggregationRemainderType) and whether the rule is multi-valued. The segment
 * list is created lazily by its getter, and the setter can replace it.
 */
package com.obvezo.dms.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDecisionRule", propOrder = { "segment", "remainder" })
public class TypeDecisionRule extends TypeRule {

	@XmlElement(name = "Segment")
	protected List<TypeDecisionSegment> segment;

	@XmlElement(name = "Remainder")
	protected TypeRemainder remainder;

	// The attribute is marked required for the XML, but nothing here enforces it, so
	// getAggregation returns null on an object built in code until setAggregation is called.
	@XmlAttribute(name = "aggregation", required = true)
	protected EnumAggregationType aggregation;

	@XmlAttribute(name = "aggregationRemainderType")
	protected EnumAggregationRemainderType aggregationRemainderType;

	@XmlAttribute(name = "multiValued")
	protected Boolean multiValued;

	public List<TypeDecisionSegment> getSegment() {
		if (segment == null) {
			segment = new ArrayList<TypeDecisionSegment>();
		}
		return segment;
	}

	public void setSegment(List<TypeDecisionSegment> segment) {
		this.segment = segment;
	}

	public TypeRemainder getRemainder() {
		return remainder;
	}

	public void setRemainder(TypeRemainder value) {
		remainder = value;
	}

	public EnumAggregationType getAggregation() {
		return aggregation;
	}

	public void setAggregation(EnumAggregationType value) {
		aggregation = value;
	}

	public EnumAggregationRemainderType getAggregationRemainderType() {
		return aggregationRemainderType;
	}

	public void setAggregationRemainderType(EnumAggregationRemainderType value) {
		aggregationRemainderType = value;
	}

	// An absent multiValued attribute reads as false; the stored Boolean stays null, so the
	// attribute is still omitted when the rule is written.
	public boolean isMultiValued() {
		if (multiValued == null) {
			return false;
		} else {
			return multiValued;
		}
	}

	public void setMultiValued(Boolean value) {
		multiValued = value;
	}

}
