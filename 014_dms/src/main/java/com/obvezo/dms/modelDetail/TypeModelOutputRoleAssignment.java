package com.obvezo.dms.modelDetail;

import com.obvezo.dms.dataset.EnumModelOutputRole;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Class that represents what role a model detail output has and its optional target
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelOutputRoleAssignment")
public class TypeModelOutputRoleAssignment implements Serializable {

	/**
	 * Both name and role are required attributes in the binding, but the setters below accept null
	 * without any check.
	 */
	@XmlAttribute(name = "name", required = true)
	protected String name;

	@XmlAttribute(name = "role", required = true)
	protected EnumModelOutputRole role;

	/**
	 * This is the only optional attribute; when null it is left out of the XML.
	 */
	@XmlAttribute(name = "target")
	protected String target;

	/**
	 * Returns the name of the output role
	 * 
	 * @return the name of the output role
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the output role
	 * 
	 * @param value
	 *            the name of the output role
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the {@link EnumModelOutputRole}
	 * 
	 * @return the {@link EnumModelOutputRole}
	 */
	public EnumModelOutputRole getRole() {
		return role;
	}

	/**
	 * Sets the {@link EnumModelOutputRole}
	 * 
	 * @param value
	 *            the {@link EnumModelOutputRole}
	 */
	public void setRole(EnumModelOutputRole value) {
		this.role = value;
	}

	/**
	 * Returns the optional target of the output role
	 * 
	 * @return the target, or null if none is set
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the optional target of the output role
	 * 
	 * @param value
	 *            the target
	 */
	public void setTarget(String value) {
		this.target = value;
	}

}
