package com.obvezo.dms.appgroups;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.obvezo.dms.appgroups package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * The qualified name used when wrapping a TypeApplicationGroup as an ApplicationGroup element;
	 * it must match the package namespace.
	 */
	private final static QName _ApplicationGroup_QNAME = new QName(
			"http://com.qualara.pasw.dms/appGroups", "ApplicationGroup");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.obvezo.dms.appgroups
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link TypeApplicationGroup }
	 * 
	 */
	public TypeApplicationGroup createTypeApplicationGroup()
	{
		return new TypeApplicationGroup();
	}

	/**
	 * Create an instance of {@link ApplicationGroups }
	 * 
	 */
	public ApplicationGroups createApplicationGroups()
	{
		return new ApplicationGroups();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TypeApplicationGroup }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://com.qualara.pasw.dms/appGroups", name = "ApplicationGroup")
	public JAXBElement<TypeApplicationGroup> createApplicationGroup(
			TypeApplicationGroup value)
	{
		// A null scope declares the element global, so it can appear as a document root rather
		// than only inside a parent type.
		return new JAXBElement<TypeApplicationGroup>(_ApplicationGroup_QNAME,
				TypeApplicationGroup.class, null, value);
	}

}
