package com.qualara.configsys.internal.xml.mimetypes.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="contentType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="serverIsAuthoratative" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contentType" })
@XmlRootElement(name = "contenttypes")
public class Contenttypes {

	// Bound to the repeated contentType child elements; stays null until read or accessed when
	// none are present.
	protected List<ContentType> contentType;
	// Boxed so that an absent attribute (null) can be told apart from an explicit false.
	@XmlAttribute
	protected Boolean serverIsAuthoratative;

	/**
	 * Gets the value of the contentType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the contentType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getContentType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ContentType }
	 * 
	 * 
	 */
	public List<ContentType> getContentType() {
		// Lazy creation means callers get an empty list rather than null when no contentType
		// elements were read.
		if (contentType == null) {
			contentType = new ArrayList<ContentType>();
		}
		return this.contentType;
	}

	/**
	 * Gets the value of the serverIsAuthoratative property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isServerIsAuthoratative() {
		// A missing attribute is treated as true, so only an explicit false turns this flag off.
		if (serverIsAuthoratative == null) {
			return true;
		} else {
			return serverIsAuthoratative;
		}
	}

	/**
	 * Sets the value of the serverIsAuthoratative property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setServerIsAuthoratative(Boolean value) {
		this.serverIsAuthoratative = value;
	}

}
