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
 * Java class for typeScenarioAnalysis complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="typeScenarioAnalysis">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms/scenario}Item" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeScenarioAnalysis", propOrder = { "item" })
public class TypeScenarioAnalysis implements Serializable {

	// Shares the Item element name and TypeResultItem type with TypeResultItem.item, so each entry
	// is the root of a result tree.
	@XmlElement(name = "Item")
	protected List<TypeResultItem> item;
	// Optional in the schema; getId returns null when it is absent.
	@XmlAttribute(name = "id")
	protected String id;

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
		// Lazy creation keeps callers free of null checks; an empty list marshals to no Item
		// elements.
		if (item == null) {
			item = new ArrayList<TypeResultItem>();
		}
		return this.item;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	// Keeps the caller's list reference rather than a copy.
	public void setItem(List<TypeResultItem> item) {
		this.item = item;
	}

}
