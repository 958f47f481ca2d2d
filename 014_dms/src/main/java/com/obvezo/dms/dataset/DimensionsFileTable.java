package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DimensionsFileTable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DimensionsFileTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;attribute name="fileType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fileLocation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="metaDataFilename" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mergeExisitingMetaData" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="caseDataFilename" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="enableSystemVariables" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DimensionsFileTable")
public class DimensionsFileTable extends TypeDataTable {

	/**
	 * Required by the schema; only validation rejects a null value.
	 */
	@XmlAttribute(name = "fileType", required = true)
	protected String fileType;
	@XmlAttribute(name = "fileLocation")
	protected String fileLocation;
	@XmlAttribute(name = "metaDataFilename")
	protected String metaDataFilename;
	/**
	 * The attribute name keeps the spelling "Exisiting"; XML documents must use this exact name.
	 */
	@XmlAttribute(name = "mergeExisitingMetaData")
	protected Boolean mergeExisitingMetaData;
	@XmlAttribute(name = "caseDataFilename")
	protected String caseDataFilename;
	@XmlAttribute(name = "enableSystemVariables")
	protected Boolean enableSystemVariables;

	/**
	 * Gets the value of the fileType property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getFileType() {
		return fileType;
	}

	/**
	 * Sets the value of the fileType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFileType(String value) {
		this.fileType = value;
	}

	/**
	 * Gets the value of the fileLocation property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getFileLocation() {
		return fileLocation;
	}

	/**
	 * Sets the value of the fileLocation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFileLocation(String value) {
		this.fileLocation = value;
	}

	/**
	 * Gets the value of the metaDataFilename property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getMetaDataFilename() {
		return metaDataFilename;
	}

	/**
	 * Sets the value of the metaDataFilename property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMetaDataFilename(String value) {
		this.metaDataFilename = value;
	}

	/**
	 * Gets the value of the mergeExisitingMetaData property.
	 * 
	 * @returns possible object is {@link Boolean }
	 * 
	 */
	public boolean isMergeExisitingMetaData() {
		// Missing attribute reads as false.
		if (mergeExisitingMetaData == null) {
			return false;
		} else {
			return mergeExisitingMetaData;
		}
	}

	/**
	 * Sets the value of the mergeExisitingMetaData property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setMergeExisitingMetaData(Boolean value) {
		this.mergeExisitingMetaData = value;
	}

	/**
	 * Gets the value of the caseDataFilename property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getCaseDataFilename() {
		return caseDataFilename;
	}

	/**
	 * Sets the value of the caseDataFilename property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCaseDataFilename(String value) {
		this.caseDataFilename = value;
	}

	/**
	 * Gets the value of the enableSystemVariables property.
	 * 
	 * @returns possible object is {@link Boolean }
	 * 
	 */
	public boolean isEnableSystemVariables() {
		// Missing enableSystemVariables reads as false.
		if (enableSystemVariables == null) {
			return false;
		} else {
			return enableSystemVariables;
		}
	}

	/**
	 * Sets the value of the enableSystemVariables property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableSystemVariables(Boolean value) {
		this.enableSystemVariables = value;
	}

}
