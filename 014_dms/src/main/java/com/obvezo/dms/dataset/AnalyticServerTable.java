package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AnalyticServerTable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AnalyticServerTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;attribute name="Datasource" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticServerTable")
public class AnalyticServerTable extends TypeDataTable {

	/**
	 * Required by the schema; only validation rejects a missing value.
	 */
	@XmlAttribute(name = "Datasource", required = true)
	protected String datasource;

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

}
