package com.obvezo.dms.data.scenario;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.obvezo.dms.data.scenario package.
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
	 * Namespace and local name here must match the XmlElementDecl below, or the wrapped element
	 * will not round-trip.
	 */
	private final static QName _ScenarioAnalysis_QNAME = new QName("http://com.qualara.pasw.dms/scenario",
			"ScenarioAnalysis");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.obvezo.dms.data.scenario
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TypeScenarioAnalysis }
	 *
	 */
	public TypeScenarioAnalysis createTypeScenarioAnalysis() {
		// TypeScenarioAnalysis has no root element annotation, so it is marshalled through
		// createScenarioAnalysis.
		return new TypeScenarioAnalysis();
	}

	/**
	 * Create an instance of {@link TypeResultValue }
	 *
	 */
	public TypeResultValue createTypeResultValue() {
		return new TypeResultValue();
	}

	/**
	 * Create an instance of {@link TypeResultItem }
	 *
	 */
	public TypeResultItem createTypeResultItem() {
		return new TypeResultItem();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TypeScenarioAnalysis }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "http://com.qualara.pasw.dms/scenario", name = "ScenarioAnalysis")
	public JAXBElement<TypeScenarioAnalysis> createScenarioAnalysis(TypeScenarioAnalysis value) {
		// The null scope declares a global element, so this wrapper supplies the ScenarioAnalysis
		// root element that the bare type lacks.
		return new JAXBElement<TypeScenarioAnalysis>(_ScenarioAnalysis_QNAME, TypeScenarioAnalysis.class, null, value);
	}

}
