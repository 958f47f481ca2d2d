package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Association item information
 * 
 * <p>
 * Java class for typeAssociationRuleItem complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationRuleItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://com.qualara.pasw.dms/modelResults}typeItemId"/>
 *       &lt;/sequence>
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationRuleItem", propOrder = { "id" })
public class TypeAssociationRuleItem implements Serializable {

	// Refers to an item by id; the readable text sits in the value attribute.
	@XmlElement(required = true)
	protected TypeItemId id;
	// Required, but the field is a plain String and stays null until set.
	@XmlAttribute(name = "value", required = true)
	protected String value;

	public TypeItemId getId() {
		return id;
	}

	public void setId(TypeItemId value) {
		this.id = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
