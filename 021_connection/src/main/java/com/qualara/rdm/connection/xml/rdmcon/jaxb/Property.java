package com.qualara.rdm.connection.xml.rdmcon.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB JavaBean that coordinates with the "property" element of a datasource: the name of a
 * String setter and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Property {

	/**
	 * name is the one required attribute; value may be absent and then stays null.
	 */
	@XmlAttribute(required=true)
	protected String name;

	@XmlAttribute()
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
