package com.obvezo.dms.data.analyticDataSourceDetail;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.obvezo.dms.data.analyticDataSourceDetail package.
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
     * The qualified name of the root AnalyticDataSourceDetail element, which must match the
     * package namespace.
     */
    private final static QName _AnalyticDataSourceDetail_QNAME =
        new QName(
            "http://com.qualara.pasw.dms.data/analyticDataSourceDetail",
            "AnalyticDataSourceDetail");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.obvezo.dms.data.analyticDataSourceDetail
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link TypeAnalyticDataSourceDetail }
     * 
     */
    public TypeAnalyticDataSourceDetail createTypeAnalyticDataSourceDetail()
    {
        return new TypeAnalyticDataSourceDetail();
    }

    /**
     * Create an instance of {@link TypeClassAttribute }
     * 
     */
    public TypeClassAttribute createTypeClassAttribute()
    {
        return new TypeClassAttribute();
    }

    /**
     * Create an instance of {@link TypeDataSource}
     * 
     */
    public TypeDataSource createTypeDataSource()
    {
        // TypeDataSource has its own factory method so that JAXB knows the type when building this
        // context.
        return new TypeDataSource();
    }

    /**
     * Create an instance of {@link TypeAnalyticDataSourceClassRelationship}
     * 
     */
    public TypeAnalyticDataSourceClassRelationship createTypeAnalyticDataSourceClassRelationship()
    {
        return new TypeAnalyticDataSourceClassRelationship();
    }

    /**
     * Create an instance of {@link TypeDataAccessPlan}
     * 
     */
    public TypeDataAccessPlan createTypeDataAccessPlan()
    {
        return new TypeDataAccessPlan();
    }


    /**
     * Create an instance of {@link TypeAnalyticDataSourceClass }
     * 
     */
    public TypeAnalyticDataSourceClass createTypeAnalyticDataSourceClass()
    {
        return new TypeAnalyticDataSourceClass();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TypeAnalyticDataSourceDetail }{@code >}
     * 
     */
    @XmlElementDecl(
        namespace = "http://com.qualara.pasw.dms.data/analyticDataSourceDetail",
        name = "AnalyticDataSourceDetail")
    public JAXBElement<TypeAnalyticDataSourceDetail> createAnalyticDataSourceDetail(TypeAnalyticDataSourceDetail value)
    {
        // A null scope declares a global element, letting TypeAnalyticDataSourceDetail be
        // marshalled as the document root.
        return new JAXBElement<TypeAnalyticDataSourceDetail>(_AnalyticDataSourceDetail_QNAME,
            TypeAnalyticDataSourceDetail.class,
            null,
            value);
    }

}
