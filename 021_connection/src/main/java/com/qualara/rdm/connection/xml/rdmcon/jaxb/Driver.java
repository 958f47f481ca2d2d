/*
 * Holds one driver entry read entirely from the attributes of a "driver" element: the jdbcURL and
 * javaclass attributes are marked required, while name, user and password are optional and stay
 * null when absent.
 */
package com.qualara.rdm.connection.xml.rdmcon.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB JavaBean that coordinates with the "driver" element in a RMConsole config.xml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="driver")
public class Driver {
	
	/**
	 * With field access and no explicit names, each attribute's XML name is the field name as
	 * written, so the attributes are spelled jdbcURL and javaclass; renaming a field changes the
	 * XML it binds.
	 */
	@XmlAttribute(required=true)
	protected String jdbcURL;
	
	@XmlAttribute()
	protected String name;
	
	@XmlAttribute(required=true)
	protected String javaclass;
	
	@XmlAttribute()
	protected String user;
	
	/**
	 * Kept as the plain attribute text, exactly as read.
	 */
	@XmlAttribute()
	protected String password;
	
	public String getJdbcURL() {
		return jdbcURL;
	}
	
	public void setJdbcURL(String value) {
		this.jdbcURL = value;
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
