/*
 * Holds a string as the text content of an element, with optional Usage and Category attributes;
 * TypeExpression uses it for its Attribute child.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/*******************************************************************************
 * This class holds extra information that can be used to make some calculation,
 * etc to other information.
 * 
 ******************************************************************************/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAttribute", propOrder = { "content" })
public class TypeAttribute implements Serializable {

	@XmlValue
	protected String content;

	@XmlAttribute(name = "Usage")
	protected String usage;

	@XmlAttribute(name = "Category")
	protected String category;

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		content = value;
	}

	// An absent Usage reads as "value", but the field itself stays null, so the default is seen
	// only through this getter and the attribute is still left out when the object is written
	// back.
	public String getUsage() {
		if (usage == null) {
			return "value";
		} else {
			return usage;
		}
	}

	public void setUsage(String value) {
		usage = value;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		category = value;
	}

}
