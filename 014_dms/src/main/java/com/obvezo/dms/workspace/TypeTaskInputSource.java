package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;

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
 * Java class for typeTaskInputSource complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTaskInputSource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms}DataSet"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms}Key" minOccurs="0"/>
 *         &lt;element name="entityID" type="{http://com.qualara.pasw.dms}typeDataSetKey" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms}AttributeOverride" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="qualifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTaskInputSource", namespace = "http://com.qualara.pasw.dms/taskInput", propOrder = { "dataSet", "key", "entityID", "attributeOverride" })
public class TypeTaskInputSource implements Serializable {

	// DataSet is required by the schema but can still be null if it is missing from the input.
	@XmlElement(name = "DataSet", required = true)
	protected TypeDataSet dataSet;
	@XmlElement(name = "Key")
	protected TypeDataSetKey key;
	// No @XmlElement, so the element name is the field name "entityID" in the default namespace
	// rules.
	protected TypeDataSetKey entityID;
	@XmlElement(name = "AttributeOverride")
	protected List<TypeAttribute> attributeOverride;
	// Optional attribute, null when absent; there is no default.
	@XmlAttribute(name = "qualifier")
	protected String qualifier;

	/**
	 * Gets the value of the dataSet property.
	 * 
	 * @return possible object is {@link TypeDataSet }
	 * 
	 */
	public TypeDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * Sets the value of the dataSet property.
	 * 
	 * @param value allowed object is {@link TypeDataSet }
	 * 
	 */
	public void setDataSet(TypeDataSet value) {
		this.dataSet = value;
	}

	/**
	 * Gets the value of the key property.
	 * 
	 * @return possible object is {@link TypeDataSetKey }
	 * 
	 */
	public TypeDataSetKey getKey() {
		return key;
	}

	/**
	 * Sets the value of the key property.
	 * 
	 * @param value allowed object is {@link TypeDataSetKey }
	 * 
	 */
	public void setKey(TypeDataSetKey value) {
		this.key = value;
	}

	/**
	 * Gets the value of the entityID property.
	 * 
	 * @return possible object is {@link TypeDataSetKey }
	 * 
	 */
	public TypeDataSetKey getEntityID() {
		return entityID;
	}

	/**
	 * Sets the value of the entityID property.
	 * 
	 * @param value allowed object is {@link TypeDataSetKey }
	 * 
	 */
	public void setEntityID(TypeDataSetKey value) {
		this.entityID = value;
	}

	/**
	 * Gets the value of the attributeOverride property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAttributeOverride().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeAttribute }
	 * 
	 * 
	 */
	public List<TypeAttribute> getAttributeOverride() {
		// Lazily created, so this getter never returns null.
		if (attributeOverride == null) {
			attributeOverride = new ArrayList<TypeAttribute>();
		}
		return this.attributeOverride;
	}

	/**
	 * Gets the value of the qualifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getQualifier() {
		return qualifier;
	}

	/**
	 * Sets the value of the qualifier property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setQualifier(String value) {
		this.qualifier = value;
	}

	// The caller's list is shared, not copied.
	public void setAttributeOverride(List<TypeAttribute> attributeOverride) {
		this.attributeOverride = attributeOverride;
	}

}
