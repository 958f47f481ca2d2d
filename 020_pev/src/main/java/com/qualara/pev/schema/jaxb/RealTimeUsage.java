package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for realTimeUsage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="realTimeUsage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="tableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="keyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "realTimeUsage")
public class RealTimeUsage
{

	/**
	 * Both attributes are required by the schema, but neither setter checks for null, so a missing
	 * value only shows up when the XML is validated.
	 */
	@XmlAttribute(name = "tableName", required = true)
	protected String	tableName;
	@XmlAttribute(name = "keyName", required = true)
	protected String	keyName;

	/**
	 * Gets the value of the tableName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Sets the value of the tableName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setTableName(String value)
	{
		this.tableName = value;
	}

	/**
	 * Gets the value of the keyName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getKeyName()
	{
		return keyName;
	}

	/**
	 * Sets the value of the keyName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setKeyName(String value)
	{
		this.keyName = value;
	}

}
