/*
 * Describes one segment of a decision rule: an optional expression, an optional reference to a
 * column of a repository object, and the output field values and value outputs it contributes, all
 * written in that element order. It also carries a name, a description and three flag attributes.
 * The flags are stored as nullable Boolean objects, but their getters turn an absent value into
 * false. The two lists are created lazily by their getters and can be replaced whole by their
 * setters.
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
 * TypeDecisionSegment defines a segment of input vectors that have same
 * properties and relations. Segments are used from decision rule to separate
 * one type of input from another.
 * 
 ******************************************************************************/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDecisionSegment", propOrder = { "expression",
		"objectReference", "outputFieldValue", "valueOutput" })
public class TypeDecisionSegment implements Serializable {

	@XmlElement(name = "Expression")
	protected TypeExpression expression;

	@XmlElement(name = "ObjectReference")
	protected TypeDecisionSegment.ObjectReference objectReference;

	// Both output lists stay null until they are read or set, so a segment unmarshalled without
	// these elements holds no list objects.
	@XmlElement(name = "OutputFieldValue")
	protected List<TypeOutputFieldValue> outputFieldValue;

	@XmlElement(name = "ValueOutput")
	protected List<TypeValueOutput> valueOutput;

	@XmlAttribute(name = "segmentName")
	protected String segmentName;

	@XmlAttribute(name = "isExcluded")
	protected Boolean isExcluded;

	@XmlAttribute(name = "description")
	protected String description;

	@XmlAttribute(name = "localLock")
	protected Boolean localLock;

	@XmlAttribute(name = "sharedObjectReferences")
	protected Boolean sharedObjectReferences;

	public TypeExpression getExpression() {
		return expression;
	}

	public void setExpression(TypeExpression value) {
		expression = value;
	}

	public TypeDecisionSegment.ObjectReference getObjectReference() {
		return objectReference;
	}

	public void setObjectReference(TypeDecisionSegment.ObjectReference value) {
		objectReference = value;
	}

	// Returns the stored list itself, creating an empty one first if needed, so adding to the
	// returned list changes the segment.
	public List<TypeOutputFieldValue> getOutputFieldValue() {
		if (outputFieldValue == null) {
			outputFieldValue = new ArrayList<TypeOutputFieldValue>();
		}
		return outputFieldValue;
	}

	public List<TypeValueOutput> getValueOutput() {
		if (valueOutput == null) {
			valueOutput = new ArrayList<TypeValueOutput>();
		}
		return valueOutput;
	}

	public String getSegmentName() {
		return segmentName;
	}

	public void setSegmentName(String value) {
		segmentName = value;
	}

	// All three flag getters map null to false, so an unset flag and an explicit false read the
	// same; only the field tells them apart, and setting null removes the attribute from the
	// written XML.
	public boolean isIsExcluded() {
		if (isExcluded == null) {
			return false;
		} else {
			return isExcluded;
		}
	}

	public void setIsExcluded(Boolean value) {
		isExcluded = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public boolean isLocalLock() {
		if (localLock == null) {
			return false;
		} else {
			return localLock;
		}
	}

	public void setLocalLock(Boolean value) {
		localLock = value;
	}

	public boolean isSharedObjectReferences() {
		if (sharedObjectReferences == null) {
			return false;
		} else {
			return sharedObjectReferences;
		}
	}

	public void setSharedObjectReferences(Boolean value) {
		sharedObjectReferences = value;
	}

	public void setOutputFieldValue(List<TypeOutputFieldValue> outputFieldValue) {
		this.outputFieldValue = outputFieldValue;
	}

	public void setValueOutput(List<TypeValueOutput> valueOutput) {
		this.valueOutput = valueOutput;
	}

	// Adds a required column attribute to the inherited repository object reference; because the
	// type is anonymous, it is written inline as the ObjectReference element rather than as a
	// named schema type.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ObjectReference extends TypeRepositoryObject {

		@XmlAttribute(name = "column", required = true)
		protected String column;

		public String getColumn() {
			return column;
		}

		public void setColumn(String value) {
			column = value;
		}

	}
}
