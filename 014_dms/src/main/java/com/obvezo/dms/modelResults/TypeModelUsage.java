package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Model usage information for a given component
 * 
 * <p>
 * Java class for typeModelUsage complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelUsage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="used" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelUsage")
@XmlSeeAlso({ TypeComponentModelInfo.class })
public class TypeModelUsage implements Serializable {

	// Required, but not checked here; it stays null until set.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "used")
	protected Boolean used;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// An absent used attribute reads as true, so a model counts as used unless marked false.
	public boolean isUsed() {
		if (used == null) {
			return true;
		} else {
			return used;
		}
	}

	// Passing null restores the default of true on read.
	public void setUsed(Boolean value) {
		this.used = value;
	}
}
