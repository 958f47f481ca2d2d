package com.obvezo.dms.dataset;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DataViewTable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DataViewTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;sequence>
 *         &lt;element name="derivedAttributes" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="entityClass"/>
 *         &lt;element name="dataAccessPlan"/>
 *       &lt;/sequence>
 *       &lt;attribute name="objectID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="objectName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="objectLabel" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="realTime" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataViewTable", propOrder = { "derivedAttributes", "entityClass", "dataAccessPlan" })
public class DataViewTable extends TypeDataTable {

	// With no annotation, FIELD access binds this as repeated derivedAttributes elements, as the
	// schema lists.
	protected List<TypeNameId> derivedAttributes;
	// Required in the schema; a null value is simply left out when marshalling without validation.
	@XmlElement(required = true)
	protected TypeNameId entityClass;
	@XmlElement(required = true)
	protected TypeNameId dataAccessPlan;
	@XmlAttribute(name = "objectID", required = true)
	protected String objectID;
	@XmlAttribute(name = "objectName", required = true)
	protected String objectName;
	@XmlAttribute(name = "objectLabel", required = true)
	protected String objectLabel;
	// A primitive boolean, so it is always written and reads as false when the attribute was
	// absent on input.
	@XmlAttribute(name = "realTime", required = true)
	protected boolean realTime;

	/**
	 * Gets the value of the derivedAttributes property.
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
	 * getDerivedAttributes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeNameId }
	 * 
	 */
	public List<TypeNameId> getDerivedAttributes() {
		// Lazy creation; the schema allows zero derived attributes.
		if (derivedAttributes == null) {
			derivedAttributes = new ArrayList<TypeNameId>();
		}
		return this.derivedAttributes;
	}

	/**
	 * Gets the value of the entityClass property.
	 * 
	 * @returns possible object is {@link TypeNameId }
	 * 
	 */
	public TypeNameId getEntityClass() {
		return entityClass;
	}

	/**
	 * Sets the value of the entityClass property.
	 * 
	 * @param value
	 *            allowed object is {@link TypeNameId }
	 * 
	 */
	public void setEntityClass(TypeNameId value) {
		this.entityClass = value;
	}

	/**
	 * Gets the value of the dataAccessPlan property.
	 * 
	 * @returns possible object is {@link TypeNameId }
	 * 
	 */
	public TypeNameId getDataAccessPlan() {
		return dataAccessPlan;
	}

	/**
	 * Sets the value of the dataAccessPlan property.
	 * 
	 * @param value
	 *            allowed object is {@link TypeNameId }
	 * 
	 */
	public void setDataAccessPlan(TypeNameId value) {
		this.dataAccessPlan = value;
	}

	/**
	 * Gets the value of the objectID property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getObjectID() {
		return objectID;
	}

	/**
	 * Sets the value of the objectID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectID(String value) {
		this.objectID = value;
	}

	/**
	 * Gets the value of the objectName property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * Sets the value of the objectName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectName(String value) {
		this.objectName = value;
	}

	/**
	 * Gets the value of the objectLabel property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getObjectLabel() {
		return objectLabel;
	}

	/**
	 * Sets the value of the objectLabel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectLabel(String value) {
		this.objectLabel = value;
	}

	/**
	 * Gets the value of the realTime property.
	 * 
	 */
	public boolean isRealTime() {
		return realTime;
	}

	/**
	 * Sets the value of the realTime property.
	 * 
	 */
	public void setRealTime(boolean value) {
		this.realTime = value;
	}

	// Keeps the caller's list reference; null resets to lazy creation.
	public void setDerivedAttributes(List<TypeNameId> derivedAttributes) {
		this.derivedAttributes = derivedAttributes;
	}

}
