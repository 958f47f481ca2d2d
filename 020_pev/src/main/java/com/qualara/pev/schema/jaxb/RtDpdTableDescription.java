package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A logical table definition for a <c>DataSet</c>
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}pevCatalogTable">
 *       &lt;sequence>
 *         &lt;element name="key" type="{http://xml.qualara.com/pev}key" maxOccurs="unbounded"/>
 *         &lt;element name="avColumn" type="{http://xml.qualara.com/pev}pevCatalogColumn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "key", "avColumn" })
@XmlRootElement(name = "rtDpdTableDescription", namespace = "http://xml.qualara.com/pev")
public class RtDpdTableDescription extends PevCatalogTable
{

	// These elements follow whatever content is inherited from PevCatalogTable: keys first, then
	// columns.
	@XmlElement(required = true)
	protected List<Key>					key;
	// Column entries are written as avColumn elements but hold the plain PevCatalogColumn type.
	@XmlElement(required = true)
	protected List<PevCatalogColumn>	avColumn;

	/**
	 * Gets the value of the key property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the key property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getKey().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Key }
	 */
	public List<Key> getKey()
	{
		// Created on first access; there is no setter, so filling this returned list is how keys
		// are added.
		if (key == null)
		{
			key = new ArrayList<Key>();
		}
		return this.key;
	}

	/**
	 * Gets the value of the avColumn property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the avColumn property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAvColumn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link PevCatalogColumn }
	 */
	public List<PevCatalogColumn> getAvColumn()
	{
		// Same lazy creation as for keys; a table that is never filled gets no avColumn elements.
		if (avColumn == null)
		{
			avColumn = new ArrayList<PevCatalogColumn>();
		}
		return this.avColumn;
	}

}
