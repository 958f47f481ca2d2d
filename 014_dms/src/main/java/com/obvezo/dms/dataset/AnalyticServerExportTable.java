package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AnalyticServerExportTable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AnalyticServerExportTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;attribute name="Datasource" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IsGenerateImportNode" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ExportModel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticServerExportTable")
public class AnalyticServerExportTable extends TypeDataTable {

	/**
	 * Required by the schema yet only checked under validation, so getDatasource may return null.
	 */
	@XmlAttribute(name = "Datasource", required = true)
	protected String datasource;
	/**
	 * Absent means false through isIsGenerateImportNode.
	 */
	@XmlAttribute(name = "IsGenerateImportNode")
	protected Boolean isGenerateImportNode;
	/**
	 * Kept null when unset so the attribute stays off the output while reads still see a default.
	 */
	@XmlAttribute(name = "ExportModel")
	protected String exportModel;

	/**
	 * Gets the value of the datasource property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getDatasource() {
		return datasource;
	}

	/**
	 * Sets the value of the datasource property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDatasource(String value) {
		this.datasource = value;
	}

	/**
	 * Gets the value of the isGenerateImportNode property.
	 * 
	 * @returns possible object is {@link Boolean }
	 * 
	 */
	public boolean isIsGenerateImportNode() {
		// Missing attribute reads as false.
		if (isGenerateImportNode == null) {
			return false;
		} else {
			return isGenerateImportNode;
		}
	}

	/**
	 * Sets the value of the isGenerateImportNode property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsGenerateImportNode(Boolean value) {
		this.isGenerateImportNode = value;
	}

	/**
	 * Gets the value of the exportModel property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getExportModel() {
		// An absent ExportModel reads as "overwrite", but the field stays null, so marshalling
		// still leaves the attribute out.
		if (exportModel == null) {
			return "overwrite";
		} else {
			return exportModel;
		}
	}

	/**
	 * Sets the value of the exportModel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExportModel(String value) {
		this.exportModel = value;
	}

}
