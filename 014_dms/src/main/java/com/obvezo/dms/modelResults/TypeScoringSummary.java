package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeScoringSummary complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeScoringSummary">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="fileSize" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="recordCount" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="modelSummaryTable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="modelSummaryHistorgram" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeScoringSummary")
public class TypeScoringSummary implements Serializable {

	/**
	 * Primitive longs, so both required attributes are always written, as 0 when unset.
	 */
	@XmlAttribute(name = "fileSize", required = true)
	protected long fileSize;
	@XmlAttribute(name = "recordCount", required = true)
	protected long recordCount;
	@XmlAttribute(name = "modelSummaryTable")
	protected Boolean modelSummaryTable;
	/**
	 * The attribute name's spelling must match the schema exactly, so it is kept as is.
	 */
	@XmlAttribute(name = "modelSummaryHistorgram")
	protected Boolean modelSummaryHistorgram;

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long value) {
		this.fileSize = value;
	}

	public long getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(long value) {
		this.recordCount = value;
	}

	/**
	 * Null reads as false, the schema default.
	 */
	public boolean isModelSummaryTable() {
		if (modelSummaryTable == null) {
			return false;
		} else {
			return modelSummaryTable;
		}
	}

	public void setModelSummaryTable(Boolean value) {
		this.modelSummaryTable = value;
	}

	/**
	 * Null reads as false, the schema default.
	 */
	public boolean isModelSummaryHistorgram() {
		if (modelSummaryHistorgram == null) {
			return false;
		} else {
			return modelSummaryHistorgram;
		}
	}

	public void setModelSummaryHistorgram(Boolean value) {
		this.modelSummaryHistorgram = value;
	}
}
