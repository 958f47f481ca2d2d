package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSet;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTestRecordSelection complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTestRecordSelection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms}SourceDataSet"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms}Selection" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="sourceDataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="recordLimit" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="basedOn" use="required" type="{http://com.qualara.pasw.dms}enumTestBasedOn" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTestRecordSelection", propOrder = { "sourceDataSet", "selection" })
public class TypeTestRecordSelection implements Serializable {

	// Required by the schema, but the field is null if the element is missing.
	@XmlElement(name = "SourceDataSet", required = true)
	protected TypeDataSet sourceDataSet;
	@XmlElement(name = "Selection")
	protected TypeLocalRule selection;
	@XmlAttribute(name = "sourceDataSetName")
	protected String sourceDataSetName;
	// As a primitive int, an absent attribute leaves 0, which cannot be told apart from an
	// explicit 0.
	@XmlAttribute(name = "recordLimit", required = true)
	protected int recordLimit;
	// Required attribute with no default in the getter; it stays null if missing.
	@XmlAttribute(name = "basedOn", required = true)
	protected EnumTestBasedOn basedOn;

	/**
	 * Gets the value of the sourceDataSet property.
	 * 
	 * @return possible object is {@link TypeDataSet }
	 * 
	 */
	public TypeDataSet getSourceDataSet() {
		return sourceDataSet;
	}

	/**
	 * Sets the value of the sourceDataSet property.
	 * 
	 * @param value allowed object is {@link TypeDataSet }
	 * 
	 */
	public void setSourceDataSet(TypeDataSet value) {
		this.sourceDataSet = value;
	}

	/**
	 * Gets the value of the selection property.
	 * 
	 * @return possible object is {@link TypeLocalRule }
	 * 
	 */
	public TypeLocalRule getSelection() {
		return selection;
	}

	/**
	 * Sets the value of the selection property.
	 * 
	 * @param value allowed object is {@link TypeLocalRule }
	 * 
	 */
	public void setSelection(TypeLocalRule value) {
		this.selection = value;
	}

	/**
	 * Gets the value of the sourceDataSetName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceDataSetName() {
		return sourceDataSetName;
	}

	/**
	 * Sets the value of the sourceDataSetName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSourceDataSetName(String value) {
		this.sourceDataSetName = value;
	}

	/**
	 * Gets the value of the recordLimit property.
	 * 
	 */
	public int getRecordLimit() {
		// Returns 0 when the attribute was never set or was absent.
		return recordLimit;
	}

	/**
	 * Sets the value of the recordLimit property.
	 * 
	 */
	public void setRecordLimit(int value) {
		this.recordLimit = value;
	}

	/**
	 * Gets the value of the basedOn property.
	 * 
	 * @return possible object is {@link EnumTestBasedOn }
	 * 
	 */
	public EnumTestBasedOn getBasedOn() {
		return basedOn;
	}

	/**
	 * Sets the value of the basedOn property.
	 * 
	 * @param value allowed object is {@link EnumTestBasedOn }
	 * 
	 */
	public void setBasedOn(EnumTestBasedOn value) {
		this.basedOn = value;
	}

}
