package com.obvezo.dms.modelDetail;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Contains factory methods for each Java content interface and Java element interface generated in 
 * the com.obvezo.dms.modelDetail package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the 
 * Java representation for XML content. The Java representation of XML content can 
 * consist of schema derived interfaces and classes representing the binding of schema 
 * type definitions, element declarations and model groups.  Factory methods for each 
 * of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This namespace must equal the XmlSchema namespace of the modelDetail package so that the
     * ModelDetail element is recognised.
     */
    private final static QName _ModelDetail_QNAME = new QName("http://com.qualara.pasw.dms/modelDetail", "ModelDetail");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived 
     * classes for package: com.obvezo.dms.modelDetail
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TypeModelDetail }
     * 
     */
    public TypeModelDetail createTypeModelDetail() {
        // This returns the bare type; pass it to createModelDetail to marshal it as a root
        // element.
        return new TypeModelDetail();
    }

    /**
     * Create an instance of {@link TypeModelOutputRoleAssignment }
     * 
     */
    public TypeModelOutputRoleAssignment createTypeModelOutputRoleAssignment() {
        return new TypeModelOutputRoleAssignment();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeModelDetail }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/modelDetail", name = "ModelDetail")
    public JAXBElement<TypeModelDetail> createModelDetail(TypeModelDetail value) {
        // The null scope declares a global element; the value is wrapped, not copied.
        return new JAXBElement<TypeModelDetail>(_ModelDetail_QNAME, TypeModelDetail.class, null, value);
    }

}
