package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for multipleResponseSetInfoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="multipleResponseSetInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="valueToCount" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="setType" type="{http://xml.qualara.com/pev}multipleResponseSetType"/>
 *         &lt;element name="variableNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "multipleResponseSetInfoType", propOrder = { "valueToCount", "setType", "variableNames" })
public class MultipleResponseSetInfoType
{

	// The required flag only shapes the generated schema; nothing in this class stops the field
	// from staying null until marshalling.
	@XmlElement(required = true)
	protected String			valueToCount;
	@XmlElement(required = true)
	protected MultipleResponseSetType	setType;
	@XmlElement(required = true)
	protected List<String>				variableNames;

	/**
	 * Gets the value of the valueToCount property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getValueToCount()
	{
		return valueToCount;
	}

	/**
	 * Sets the value of the valueToCount property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setValueToCount(String value)
	{
		this.valueToCount = value;
	}

	/**
	 * Gets the value of the setType property.
	 * 
	 * @return possible object is {@link MultipleResponseSetType }
	 */
	public MultipleResponseSetType getSetType()
	{
		return setType;
	}

	/**
	 * Sets the value of the setType property.
	 * 
	 * @param value
	 *            allowed object is {@link MultipleResponseSetType }
	 */
	public void setSetType(MultipleResponseSetType value)
	{
		this.setType = value;
	}

	/**
	 * Gets the value of the variableNames property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the variableNames property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getVariableNames().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 */
	public List<String> getVariableNames()
	{
		// The list is created on first access so callers and the unmarshaller can always add to
		// it; an untouched list stays null and writes no elements.
		if (variableNames == null)
		{
			// Because there is no setter, this getter's list is the only way to fill the property,
			// so returning the same instance each time matters.
			variableNames = new ArrayList<String>();
		}
		return this.variableNames;
	}

}
