package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeUserVariableReference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeUserVariableReference">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="variableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="specialUsageKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="displayOrder" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="isMoveable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="autoManaged" type="{http://com.qualara.pasw.dms}enumAutoManageVariable" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeUserVariableReference")
public class TypeUserVariableReference implements Serializable {

	@XmlAttribute(name = "variableName", required = true)
	protected String variableName;
	@XmlAttribute(name = "specialUsageKey")
	protected String specialUsageKey;
	/**
	 * Boxed Integer with no default, so callers must handle null.
	 */
	@XmlAttribute(name = "displayOrder")
	protected Integer displayOrder;
	/**
	 * The getter turns null into false; the setter still accepts null to drop the attribute.
	 */
	@XmlAttribute(name = "isMoveable")
	protected Boolean isMoveable;
	@XmlAttribute(name = "autoManaged")
	protected EnumAutoManageVariable autoManaged;

	/**
	 * Gets the value of the variableName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVariableName() {
		return variableName;
	}

	/**
	 * Sets the value of the variableName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVariableName(String value) {
		this.variableName = value;
	}

	/**
	 * Gets the value of the specialUsageKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpecialUsageKey() {
		return specialUsageKey;
	}

	/**
	 * Sets the value of the specialUsageKey property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSpecialUsageKey(String value) {
		this.specialUsageKey = value;
	}

	/**
	 * Gets the value of the displayOrder property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * Sets the value of the displayOrder property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setDisplayOrder(Integer value) {
		this.displayOrder = value;
	}

	/**
	 * Gets the value of the isMoveable property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isIsMoveable() {
		// An absent isMoveable reads as false.
		if (isMoveable == null) {
			return false;
		} else {
			return isMoveable;
		}
	}

	/**
	 * Sets the value of the isMoveable property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIsMoveable(Boolean value) {
		this.isMoveable = value;
	}

	/**
	 * Gets the value of the autoManaged property.
	 * 
	 * @return possible object is {@link EnumAutoManageVariable }
	 * 
	 */
	public EnumAutoManageVariable getAutoManaged() {
		// Returns null when the attribute is absent; no default is applied.
		return autoManaged;
	}

	/**
	 * Sets the value of the autoManaged property.
	 * 
	 * @param value allowed object is {@link EnumAutoManageVariable }
	 * 
	 */
	public void setAutoManaged(EnumAutoManageVariable value) {
		this.autoManaged = value;
	}

}
