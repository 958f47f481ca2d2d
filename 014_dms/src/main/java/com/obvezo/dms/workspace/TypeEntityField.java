package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This represents a field used in an entity calculation,
 * with the name and value type of its tuple field.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeEntityField")
public class TypeEntityField 
extends TypeVariableUsage
{
	/**
	 * Both attributes are marked required in the schema, but the setters accept null.
	 */
	@XmlAttribute(name = "tupleField", required = true)
	protected String tupleField;
	
	/**
	 * Bound as an XML attribute, so the enum is written using its JAXB value mapping.
	 */
	@XmlAttribute(name = "tupleFieldType", required = true)
	protected EnumOPLValueType tupleFieldType;

	/**
	 * Gets the value of the tupleField property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTupleField() {
		return tupleField;
	}

	/**
	 * Sets the value of the tupleField property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTupleField(String value) {
		this.tupleField = value;
	}

	/**
	 * Gets the value of the tupleFieldType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link EnumOPLValueType }
	 *     
	 */
	public EnumOPLValueType getTupleFieldType() {
		return tupleFieldType;
	}

	/**
	 * Sets the value of the tupleFieldType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link EnumOPLValueType }
	 *     
	 */
	public void setTupleFieldType(EnumOPLValueType value) {
		this.tupleFieldType = value;
	}

}
