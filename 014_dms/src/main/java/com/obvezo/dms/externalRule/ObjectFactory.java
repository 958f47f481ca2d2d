package com.obvezo.dms.externalRule;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in 
 * the com.obvezo.dms.externalRule package. An ObjectFactory allows you to programatically construct new instances 
 * of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces 
 * and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods 
 * for each of these are provided in this class.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace here must equal the one in this package's XmlSchema annotation, or the
     * ExternalRuleDetail element will not match incoming documents.
     */
    private final static QName _ExternalRuleDetail_QNAME = new QName("http://com.qualara.pasw.dms/externalRule", "ExternalRuleDetail");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvezo.dms.externalRule
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TypeExternalRuleDetail }
     * 
     */
    public TypeExternalRuleDetail createTypeExternalRuleDetail() {
        // This returns a bare type with no root element name. Wrap it with
        // createExternalRuleDetail before marshalling it as a top-level document.
        return new TypeExternalRuleDetail();
    }

    /**
     * Create an instance of {@link ExternalRuleReference }
     * 
     */
    public ExternalRuleReference createExternalRuleReference() {
        // ExternalRuleReference is the root element form; use this factory when the reference is
        // marshalled on its own.
        return new ExternalRuleReference();
    }

    /**
     * Create an instance of {@link TypeExternalRuleReference }
     * 
     */
    public TypeExternalRuleReference createTypeExternalRuleReference() {
        // This is the plain type, used where the reference is nested inside a rule detail rather
        // than being a root.
        return new TypeExternalRuleReference();
    }

    /**
     * Create an instance of {@link TypeWebService }
     * 
     */
    public TypeWebService createTypeWebService() {
        return new TypeWebService();
    }

    /**
     * Create an instance of {@link TypeILOGRuleSet }
     * 
     */
    public TypeILOGRuleSet createTypeILOGRuleSet() {
        return new TypeILOGRuleSet();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeExternalRuleDetail }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/externalRule", name = "ExternalRuleDetail")
    public JAXBElement<TypeExternalRuleDetail> createExternalRuleDetail(TypeExternalRuleDetail value) {
        // The null scope makes this a global element declaration. The element name comes from the
        // QName above and does not depend on the value's class.
        return new JAXBElement<TypeExternalRuleDetail>(_ExternalRuleDetail_QNAME, TypeExternalRuleDetail.class, null, value);
    }

}
