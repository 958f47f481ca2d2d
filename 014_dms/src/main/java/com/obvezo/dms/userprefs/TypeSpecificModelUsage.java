package com.obvezo.dms.userprefs;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifes the type of target and the allowable uses for simulation.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSpecificModelUsage")
public class TypeSpecificModelUsage implements Serializable {

	/**
	 * Required in the schema; the other attributes of this element describe uses of this model
	 * type.
	 */
	@XmlAttribute(name = "modelType", required = true)
	protected String modelType;

	/**
	 * These are boxed Booleans so that an absent attribute stays null and is not written back out;
	 * only the getters apply the true default.
	 */
	@XmlAttribute(name = "useForFlag")
	protected Boolean useForFlag;

	@XmlAttribute(name = "useForRange")
	protected Boolean useForRange;

	@XmlAttribute(name = "useForSet")
	protected Boolean useForSet;

	/**
	 * Gets the value of the modelType property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getModelType() {
		return modelType;
	}

	/**
	 * Sets the value of the modelType property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setModelType(String value) {
		this.modelType = value;
	}

	/**
	 * Gets the value of the useForFlag property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public boolean isUseForFlag() {
		// A missing attribute reads as true, so a model type with no flags set is allowed for
		// every use.
		if (useForFlag == null) {
			return true;
		} else {
			return useForFlag;
		}
	}

	/**
	 * Sets the value of the useForFlag property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setUseForFlag(Boolean value) {
		// Passing null restores the default of true without writing an explicit attribute.
		this.useForFlag = value;
	}

	/**
	 * Gets the value of the useForRange property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public boolean isUseForRange() {
		if (useForRange == null) {
			return true;
		} else {
			return useForRange;
		}
	}

	/**
	 * Sets the value of the useForRange property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setUseForRange(Boolean value) {
		this.useForRange = value;
	}

	/**
	 * Gets the value of the useForSet property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public boolean isUseForSet() {
		if (useForSet == null) {
			return true;
		} else {
			return useForSet;
		}
	}

	/**
	 * Sets the value of the useForSet property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setUseForSet(Boolean value) {
		this.useForSet = value;
	}

}
