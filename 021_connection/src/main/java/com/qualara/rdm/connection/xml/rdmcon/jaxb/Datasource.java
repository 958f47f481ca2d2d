/*
 * A JAXB bean for a "datasource" element. FIELD access means the annotations on the fields, not
 * the getters, decide the mapping. The javaclass attribute is required and the other attributes
 * are optional. Property children are bound to the list field named in propOrder.
 */
package com.qualara.rdm.connection.xml.rdmcon.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB JavaBean that coordinates with the "datasource" element in a RMConsole config.xml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property" })
@XmlRootElement(name = "datasource")
public class Datasource {

	// With FIELD access, JAXB adds each unmarshalled "property" child straight to this list.
	protected List<Property> property;

	@XmlAttribute()
	protected String name;

	@XmlAttribute(required=true)
	protected String javaclass;

	@XmlAttribute()
	protected String user;

	@XmlAttribute()
	protected String password;

	// The list is created on first use, so callers never get null. The method returns the field
	// itself, so items added through it belong to this object.
	public List<Property> getProperty() {
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return this.property;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getJavaclass() {
		return javaclass;
	}

	public void setJavaclass(String value) {
		this.javaclass = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String value) {
		this.user = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

}
