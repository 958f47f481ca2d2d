package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         &lt;element name="dataSet" type="{http://xml.qualara.com/pev}dataSet" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="dataSetLink" type="{http://xml.qualara.com/pev}link" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tableMapping" type="{http://xml.qualara.com/pev}rtdpdTableMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="applicationViewReference" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSet", "dataSetLink", "tableMapping" })
@XmlRootElement(name = "rtDataProviderDefinition", namespace = "http://xml.qualara.com/pev")
public class RtDataProviderDefinition
{

	// The lists carry no XmlElement annotation, so each is bound under its field name and,
	// matching minOccurs="0", may be empty.
	protected List<DataSet>			dataSet;
	protected List<Link>			dataSetLink;
	protected List<RtdpdTableMapping>	tableMapping;
	// This attribute is optional and has no default; null means the attribute is left out of the
	// written XML.
	@XmlAttribute(name = "applicationViewReference")
	protected String				applicationViewReference;

	/**
	 * Gets the value of the dataSet property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dataSet property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDataSet().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DataSet }
	 */
	public List<DataSet> getDataSet()
	{
		// Each of the three list getters lazily creates its list and then always returns that same
		// live instance, so a caller's changes stay inside the object.
		if (dataSet == null)
		{
			dataSet = new ArrayList<DataSet>();
		}
		return this.dataSet;
	}

	/**
	 * Gets the value of the dataSetLink property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dataSetLink property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDataSetLink().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Link }
	 */
	public List<Link> getDataSetLink()
	{
		if (dataSetLink == null)
		{
			dataSetLink = new ArrayList<Link>();
		}
		return this.dataSetLink;
	}

	/**
	 * Gets the value of the tableMapping property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the tableMapping property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTableMapping().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RtdpdTableMapping }
	 */
	public List<RtdpdTableMapping> getTableMapping()
	{
		if (tableMapping == null)
		{
			tableMapping = new ArrayList<RtdpdTableMapping>();
		}
		return this.tableMapping;
	}

	/**
	 * Gets the value of the applicationViewReference property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getApplicationViewReference()
	{
		// The returned value may be null when the attribute was absent in the parsed XML.
		return applicationViewReference;
	}

	/**
	 * Sets the value of the applicationViewReference property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setApplicationViewReference(String value)
	{
		this.applicationViewReference = value;
	}

}
