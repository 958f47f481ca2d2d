/*
 * Groups the output field values and output values of one choice with an optional
 * relativeAbundance number, and writes the OutputFieldValue elements before the OutputValue
 * elements.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * TypeChoice creates and holds output values or state when a rule has selected
 * the output objects.
 * 
 ******************************************************************************/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeChoice", propOrder = { "outputFieldValue", "outputValue" })
public class TypeChoice implements Serializable {

	@XmlElement(name = "OutputFieldValue")
	protected List<TypeOutputFieldValue> outputFieldValue;

	@XmlElement(name = "OutputValue")
	protected List<TypeValueOutput> outputValue;

	@XmlAttribute(name = "relativeAbundance")
	protected Double relativeAbundance;

	// Creates the list on first access so callers can add to it directly; the list returned is the
	// one stored, so changes to it are changes to this object. Both list getters behave this way.
	public List<TypeOutputFieldValue> getOutputFieldValue() {
		if (outputFieldValue == null) {
			outputFieldValue = new ArrayList<TypeOutputFieldValue>();
		}
		return outputFieldValue;
	}

	public List<TypeValueOutput> getOutputValue() {
		if (outputValue == null) {
			outputValue = new ArrayList<TypeValueOutput>();
		}
		return outputValue;
	}

	public Double getRelativeAbundance() {
		return relativeAbundance;
	}

	// No default is applied here: an unset value reads as null, and the attribute is left out when
	// marshalled.
	public void setRelativeAbundance(Double value) {
		relativeAbundance = value;
	}

	// Setting null is allowed; the next getOutputFieldValue call then starts a fresh empty list.
	public void setOutputFieldValue(List<TypeOutputFieldValue> outputFieldValue) {
		this.outputFieldValue = outputFieldValue;
	}

	public void setOutputValue(List<TypeValueOutput> outputValue) {
		this.outputValue = outputValue;
	}

}
