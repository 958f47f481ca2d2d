package com.obvezo.dms.data.datasource;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeServerFile complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="typeServerFile">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="directory" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="absolute" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hasChildFolder" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="path" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parent" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hasPassword" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeServerFile")
@XmlSeeAlso({ ServerFile.class })
public class TypeServerFile implements Serializable {

	// Wrapper Booleans let an absent attribute stay null, so it is left out when marshalling
	// instead of written as false.
	@XmlAttribute(name = "directory")
	protected Boolean directory;
	@XmlAttribute(name = "absolute")
	protected Boolean absolute;
	@XmlAttribute(name = "hasChildFolder")
	protected Boolean hasChildFolder;
	// Name, path and parent are required by the schema, but nothing here rejects null; that check
	// happens only under schema validation.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "path", required = true)
	protected String path;
	@XmlAttribute(name = "parent", required = true)
	protected String parent;
	@XmlAttribute(name = "hasPassword")
	protected Boolean hasPassword;

	/**
	 * Gets the value of the directory property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isDirectory() {
		// A missing attribute reads as false, so a caller cannot tell absent from explicitly false
		// through this getter.
		if (directory == null) {
			return false;
		} else {
			return directory;
		}
	}

	/**
	 * Sets the value of the directory property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setDirectory(Boolean value) {
		// Passing null clears the attribute, so it is not written at all on marshalling.
		this.directory = value;
	}

	/**
	 * Gets the value of the absolute property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isAbsolute() {
		// Same null-as-false rule as isDirectory.
		if (absolute == null) {
			return false;
		} else {
			return absolute;
		}
	}

	/**
	 * Sets the value of the absolute property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setAbsolute(Boolean value) {
		this.absolute = value;
	}

	/**
	 * Gets the value of the hasChildFolder property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isHasChildFolder() {
		// Same null-as-false rule as isDirectory.
		if (hasChildFolder == null) {
			return false;
		} else {
			return hasChildFolder;
		}
	}

	/**
	 * Sets the value of the hasChildFolder property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasChildFolder(Boolean value) {
		this.hasChildFolder = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getName() {
		// May return null when the required attribute was missing and no validation was applied.
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the path property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setPath(String value) {
		this.path = value;
	}

	/**
	 * Gets the value of the parent property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getParent() {
		return parent;
	}

	/**
	 * Sets the value of the parent property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setParent(String value) {
		this.parent = value;
	}

	/**
	 * Gets the value of the hasPassword property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isHasPassword() {
		// An absent hasPassword reads as false.
		if (hasPassword == null) {
			return false;
		} else {
			return hasPassword;
		}
	}

	/**
	 * Sets the value of the hasPassword property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasPassword(Boolean value) {
		this.hasPassword = value;
	}

}
