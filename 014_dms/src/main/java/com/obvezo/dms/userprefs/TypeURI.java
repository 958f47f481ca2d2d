/*
 * Pairs a MIME type with a URI string, both bound as XML attributes. The @XmlSeeAlso entry makes
 * JAXB bind TypeObjectBookmark in the same context as this type.
 */
package com.obvezo.dms.userprefs;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A generic bookmark capable of identifying content.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeURI")
@XmlSeeAlso({
    TypeObjectBookmark.class
})
public class TypeURI implements Serializable {

	// The required flag shapes the generated schema and validation; plain unmarshalling without a
	// schema can still leave this field null.
	@XmlAttribute(name = "mimeType", required = true)
	protected String mimeType;

	@XmlAttribute(name = "uri", required = true)
	protected String uri;

	/**
	 * 
	 * @return mime type
	 */
	public String getMimeType() {
		return mimeType;
	}
	
	public void setMimeType(String value) {
		this.mimeType = value;
	}
	
	/**
	 * 
	 * @return URI
	 */
	public String getUri() {
		return uri;
	}
	
	public void setUri(String value) {
		this.uri = value;
	}

}
