package com.qualara.configsys.internal.xml.mimetypes.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="extension" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="mimeType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="smallIcon" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="largeIcon" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="pluginID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extension" })
@XmlRootElement(name = "contentType")
public class ContentType {

	// No XML annotation, so with field access JAXB binds this list to the repeated "extension"
	// child elements; the list may stay null when none are present.
	protected List<String> extension;
	// Required only in the schema sense; JAXB does not reject a document that omits it, so the
	// field can still be null after unmarshalling.
	@XmlAttribute(required = true)
	protected String mimeType;
	@XmlAttribute(required = true)
	protected String description;
	// Icon URIs are kept as plain strings; nothing here checks they are valid URIs, and both icons
	// may be null.
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String smallIcon;
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String largeIcon;
	// Optional attribute; null when absent from the document.
	@XmlAttribute
	protected String pluginID;

	/**
	 * Gets the value of the extension property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the extension property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getExtension().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getExtension() {
		// Created lazily so callers never see null, even when the document had no extension
		// elements.
		if (extension == null) {
			extension = new ArrayList<String>();
		}
		// The live list is returned, so edits by the caller are marshalled back out.
		return this.extension;
	}

	/**
	 * Gets the value of the mimeType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Sets the value of the mimeType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMimeType(String value) {
		this.mimeType = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the smallIcon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Sets the value of the smallIcon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSmallIcon(String value) {
		this.smallIcon = value;
	}

	/**
	 * Gets the value of the largeIcon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLargeIcon() {
		return largeIcon;
	}

	/**
	 * Sets the value of the largeIcon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLargeIcon(String value) {
		this.largeIcon = value;
	}

	/**
	 * Gets the value of the pluginID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPluginID() {
		return pluginID;
	}

	/**
	 * Sets the value of the pluginID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPluginID(String value) {
		this.pluginID = value;
	}

}
