package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rtDpdTableDescription" type="{http://xml.qualara.com/pev}rtDpdTableDescription" maxOccurs="unbounded"/>
 *         &lt;element name="contextTable" type="{http://xml.qualara.com/pev}contextTable" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rtDpdTableDescription", "contextTable" })
@XmlRootElement(name = "rtDpdInputDescription", namespace = "http://xml.qualara.com/pev")
public class RtDpdInputDescription
{

	// At least one table description is expected by the schema, but an empty list is accepted here
	// without any check.
	@XmlElement(required = true)
	protected List<RtDpdTableDescription>	rtDpdTableDescription;
	// The context tables are optional and are written after all table descriptions, as propOrder
	// sets.
	protected List<ContextTable>			contextTable;

	/**
	 * Gets the value of the rtDpdTableDescription property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rtDpdTableDescription property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRtDpdTableDescription().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RtDpdTableDescription }
	 */
	public List<RtDpdTableDescription> getRtDpdTableDescription()
	{
		// Lazily created so the unmarshaller and callers add into one shared list.
		if (rtDpdTableDescription == null)
		{
			rtDpdTableDescription = new ArrayList<RtDpdTableDescription>();
		}
		return this.rtDpdTableDescription;
	}

	/**
	 * Gets the value of the contextTable property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the contextTable property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getContextTable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ContextTable }
	 */
	public List<ContextTable> getContextTable()
	{
		// An empty list writes no contextTable elements, which matches minOccurs="0".
		if (contextTable == null)
		{
			contextTable = new ArrayList<ContextTable>();
		}
		return this.contextTable;
	}

}
