package com.obvezo.dms.data.scenario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeResultItem complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="typeResultItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms/scenario}Item" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/scenario}Value" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" use="required" type="{http://com.qualara.pasw.dms/scenario}enumItemType" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeResultItem", propOrder = { "item", "value" })
public class TypeResultItem implements Serializable {

	// Item lists nest TypeResultItem inside itself, giving a tree of any depth; the schema allows
	// zero children.
	@XmlElement(name = "Item")
	protected List<TypeResultItem> item;
	// The schema requires at least one Value, but nothing here enforces it; an empty list marshals
	// with no Value elements.
	@XmlElement(name = "Value")
	protected List<TypeResultValue> value;
	// Required by the schema; a null type is left out when marshalling unless validation is on.
	@XmlAttribute(name = "type", required = true)
	protected EnumItemType type;
	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Gets the value of the item property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getItem().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeResultItem }
	 *
	 *
	 */
	public List<TypeResultItem> getItem() {
		// Created on first access so callers can add items straight away without a null check.
		if (item == null) {
			item = new ArrayList<TypeResultItem>();
		}
		return this.item;
	}

	/**
	 * Gets the value of the value property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getValue().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeResultValue }
	 *
	 *
	 */
	public List<TypeResultValue> getValue() {
		// Same lazy creation as getItem; the returned list is the live field.
		if (value == null) {
			value = new ArrayList<TypeResultValue>();
		}
		return this.value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @returns possible object is {@link EnumItemType }
	 *
	 */
	public EnumItemType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *            allowed object is {@link EnumItemType }
	 *
	 */
	public void setType(EnumItemType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	// Stores the caller's list itself, so later changes the caller makes to it show in this
	// object; null resets to lazy creation.
	public void setItem(List<TypeResultItem> item) {
		this.item = item;
	}

	// Same reference semantics as setItem.
	public void setValue(List<TypeResultValue> value) {
		this.value = value;
	}

}
