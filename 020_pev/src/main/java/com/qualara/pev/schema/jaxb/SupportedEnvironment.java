package com.qualara.pev.schema.jaxb;

import com.qualara.pev.schema.types.jaxb.PevEnvironmentType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the environments that this item is supported in.
 * 
 * <p>
 * Java class for supportedEnvironment complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="supportedEnvironment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="pevEnvironment" use="required" type="{http://xml.qualara.com/pev/types}pevEnvironmentType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "supportedEnvironment")
public class SupportedEnvironment
{

	/**
	 * This is required by the schema but not checked here; a null value is found only when
	 * validating.
	 */
	@XmlAttribute(name = "pevEnvironment", required = true)
	protected PevEnvironmentType pevEnvironment;

	/**
	 * Gets the value of the pevEnvironment property.
	 * 
	 * @return possible object is {@link PevEnvironmentType }
	 */
	public PevEnvironmentType getPevEnvironment()
	{
		return pevEnvironment;
	}

	/**
	 * Sets the value of the pevEnvironment property.
	 * 
	 * @param value
	 *            allowed object is {@link PevEnvironmentType }
	 */
	public void setPevEnvironment(PevEnvironmentType value)
	{
		this.pevEnvironment = value;
	}


}
