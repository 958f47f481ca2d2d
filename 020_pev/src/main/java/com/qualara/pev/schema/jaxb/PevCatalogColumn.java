package com.qualara.pev.schema.jaxb;

import com.qualara.pev.schema.types.jaxb.PevDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A column definition.
 * 
 * <p>Java class for pevCatalogColumn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="pevCatalogColumn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://xml.qualara.com/pev/types}pevDataType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pevCatalogColumn")
@XmlSeeAlso({ EvColumnMetaType.class, AvColumnMetaType.class, EvColumn.class })
public class PevCatalogColumn
{

	// Name and type are attributes, not child elements, so each column appears as a single empty
	// XML element.
	@XmlAttribute(name = "name", required = true)
	protected String		name;
	// EvColumnMetaType, AvColumnMetaType and EvColumn are listed in XmlSeeAlso so a context built
	// from this class can also bind those types.
	@XmlAttribute(name = "type", required = true)
	protected PevDataType	type;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link PevDataType }
	 */
	public PevDataType getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link PevDataType }
	 */
	public void setType(PevDataType value)
	{
		this.type = value;
	}

}
