package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for rtdpdTableMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rtdpdTableMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pevCatalogTable" type="{http://xml.qualara.com/pev}pevCatalogTable"/>
 *         &lt;element name="columnMapping" type="{http://xml.qualara.com/pev}rtdpdColumnMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="rootDataSet" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cacheTimeout" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rtdpdTableMapping", propOrder = { "pevCatalogTable", "columnMapping" })
public class RtdpdTableMapping
{

	// The catalog table is a required single element, while columnMapping may be empty or left
	// out.
	@XmlElement(required = true)
	protected PevCatalogTable			pevCatalogTable;
	protected List<RtdpdColumnMapping>	columnMapping;
	@XmlAttribute(name = "rootDataSet", required = true)
	protected String					rootDataSet;
	// Optional, with no default applied here: null means no timeout attribute, and a caller must
	// check for null before unboxing.
	@XmlAttribute(name = "cacheTimeout")
	protected Long						cacheTimeout;

	/**
	 * Gets the value of the pevCatalogTable property.
	 * 
	 * @return possible object is {@link PevCatalogTable }
	 */
	public PevCatalogTable getPevCatalogTable()
	{
		return pevCatalogTable;
	}

	/**
	 * Sets the value of the pevCatalogTable property.
	 * 
	 * @param value
	 *            allowed object is {@link PevCatalogTable }
	 */
	public void setPevCatalogTable(PevCatalogTable value)
	{
		this.pevCatalogTable = value;
	}

	/**
	 * Gets the value of the columnMapping property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the columnMapping property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getColumnMapping().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RtdpdColumnMapping }
	 */
	public List<RtdpdColumnMapping> getColumnMapping()
	{
		// Created lazily so callers can add mappings without first checking for null.
		if (columnMapping == null)
		{
			columnMapping = new ArrayList<RtdpdColumnMapping>();
		}
		return this.columnMapping;
	}

	/**
	 * Gets the value of the rootDataSet property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getRootDataSet()
	{
		return rootDataSet;
	}

	/**
	 * Sets the value of the rootDataSet property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setRootDataSet(String value)
	{
		this.rootDataSet = value;
	}

	/**
	 * Gets the value of the cacheTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 */
	public Long getCacheTimeout()
	{
		// This returns the wrapper without unboxing, so null reaches the caller when the attribute
		// was absent.
		return cacheTimeout;
	}

	/**
	 * Sets the value of the cacheTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 */
	public void setCacheTimeout(Long value)
	{
		this.cacheTimeout = value;
	}

}
