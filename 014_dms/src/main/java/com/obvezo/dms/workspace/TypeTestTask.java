package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTestTask complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTestTask">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms}typeTask">
 *       &lt;sequence>
 *         &lt;element name="CustomInput" type="{http://com.qualara.pasw.dms}typeCustomInput" minOccurs="0"/>
 *         &lt;element name="DataSetInput" type="{http://com.qualara.pasw.dms}typeTestRecordSelection" minOccurs="0"/>
 *         &lt;element name="DisplayField" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="InteractionPoint" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="testDate" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="useCustomData" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="taskOrigin" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTestTask", propOrder = { "customInput", "dataSetInput", "displayField", "interactionPoint" })
public class TypeTestTask extends TypeTask {

	// CustomInput and DataSetInput are both optional; useCustomData records which one the task
	// relies on.
	@XmlElement(name = "CustomInput")
	protected TypeCustomInput customInput;
	@XmlElement(name = "DataSetInput")
	protected TypeTestRecordSelection dataSetInput;
	// At least one DisplayField is required by the schema, but an empty list is accepted here.
	@XmlElement(name = "DisplayField", required = true)
	protected List<String> displayField;
	@XmlElement(name = "InteractionPoint")
	protected String interactionPoint;
	// A free-form string; no date parsing or validation is done in this class.
	@XmlAttribute(name = "testDate")
	protected String testDate;
	@XmlAttribute(name = "useCustomData")
	protected Boolean useCustomData;
	@XmlAttribute(name = "taskOrigin")
	protected String taskOrigin;

	/**
	 * Gets the value of the customInput property.
	 * 
	 * @return possible object is {@link TypeCustomInput }
	 * 
	 */
	public TypeCustomInput getCustomInput() {
		return customInput;
	}

	/**
	 * Sets the value of the customInput property.
	 * 
	 * @param value allowed object is {@link TypeCustomInput }
	 * 
	 */
	public void setCustomInput(TypeCustomInput value) {
		this.customInput = value;
	}

	/**
	 * Gets the value of the dataSetInput property.
	 * 
	 * @return possible object is {@link TypeTestRecordSelection }
	 * 
	 */
	public TypeTestRecordSelection getDataSetInput() {
		return dataSetInput;
	}

	/**
	 * Sets the value of the dataSetInput property.
	 * 
	 * @param value allowed object is {@link TypeTestRecordSelection }
	 * 
	 */
	public void setDataSetInput(TypeTestRecordSelection value) {
		this.dataSetInput = value;
	}

	/**
	 * Gets the value of the displayField property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDisplayField().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getDisplayField() {
		// Lazily created, so callers always get a non-null, live list.
		if (displayField == null) {
			displayField = new ArrayList<String>();
		}
		return this.displayField;
	}

	/**
	 * Gets the value of the interactionPoint property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInteractionPoint() {
		return interactionPoint;
	}

	/**
	 * Sets the value of the interactionPoint property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInteractionPoint(String value) {
		this.interactionPoint = value;
	}

	/**
	 * Gets the value of the testDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTestDate() {
		return testDate;
	}

	/**
	 * Sets the value of the testDate property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTestDate(String value) {
		this.testDate = value;
	}

	/**
	 * Gets the value of the useCustomData property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isUseCustomData() {
		// An absent useCustomData attribute reads as false.
		if (useCustomData == null) {
			return false;
		} else {
			return useCustomData;
		}
	}

	/**
	 * Sets the value of the useCustomData property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setUseCustomData(Boolean value) {
		this.useCustomData = value;
	}

	/**
	 * Gets the value of the taskOrigin property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaskOrigin() {
		return taskOrigin;
	}

	/**
	 * Sets the value of the taskOrigin property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTaskOrigin(String value) {
		this.taskOrigin = value;
	}

	// Stored by reference; null resets the list to lazy creation.
	public void setDisplayField(List<String> displayField) {
		this.displayField = displayField;
	}

}
