package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTransactionalAssociationBuild complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTransactionalAssociationBuild">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="content" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sortedById" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTransactionalAssociationBuild")
public class TypeTransactionalAssociationBuild implements Serializable {

	@XmlAttribute(name = "id", required = true)
	protected String id;
	@XmlAttribute(name = "content", required = true)
	protected String content;
	/**
	 * Boxed so an absent attribute stays null and is not written out on marshal.
	 */
	@XmlAttribute(name = "sortedById")
	protected Boolean sortedById;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the content property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Sets the value of the content property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setContent(String value) {
		this.content = value;
	}

	/**
	 * Gets the value of the sortedById property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isSortedById() {
		// An absent sortedById reads as false, while the field stays null and is still omitted
		// when marshalled.
		if (sortedById == null) {
			return false;
		} else {
			return sortedById;
		}
	}

	/**
	 * Sets the value of the sortedById property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setSortedById(Boolean value) {
		this.sortedById = value;
	}

}
