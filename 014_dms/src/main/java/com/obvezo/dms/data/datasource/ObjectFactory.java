package com.obvezo.dms.data.datasource;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.obvezo.dms.data.datasource package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.obvezo.dms.data.datasource
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ServerFile }
	 *
	 */
	public ServerFile createServerFile() {
		// ServerFile is the root element class, so this is what a caller needs for a standalone
		// serverFile document.
		return new ServerFile();
	}

	/**
	 * Create an instance of {@link TypeServerFile }
	 *
	 */
	public TypeServerFile createTypeServerFile() {
		// TypeServerFile carries no root element annotation and so cannot be marshalled alone
		// without a JAXBElement wrapper.
		return new TypeServerFile();
	}

	/**
	 * Create an instance of {@link ServerFileList }
	 *
	 */
	public ServerFileList createServerFileList() {
		// ServerFileList is a root element whose list starts out null until first accessed.
		return new ServerFileList();
	}

}
