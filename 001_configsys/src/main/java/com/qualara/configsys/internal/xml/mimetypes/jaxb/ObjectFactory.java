package com.qualara.configsys.internal.xml.mimetypes.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.qualara.configsys.internal.xml.mimetypes.jaxb package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and
 * classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.configsys.internal.xml.mimetypes.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Contenttypes }
	 * 
	 */
	public Contenttypes createContenttypes() {
		// Used by JAXB through the @XmlRegistry to create the root element object; equivalent to a
		// plain constructor call.
		return new Contenttypes();
	}

	/**
	 * Create an instance of {@link ContentType }
	 * 
	 */
	public ContentType createContentType() {
		// Plain constructor call; the returned object has all fields null until set or
		// unmarshalled.
		return new ContentType();
	}

}
