/*
 * Declares the JAX-WS port type Metadata. Its operations each take one query object and return
 * variable metadata, categories or custom attributes, and it also reports a version string. Calls
 * are wrapped through request and response classes in the remote schema package. Unlike Manage and
 * Search, none of its methods declares PevException.
 */
package com.qualara.pev.ws.jaxws;

import com.qualara.pev.schema.exception.jaxb.ObjectFactory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Uses the same WSDL namespace and the same four ObjectFactory classes as the other port types, so
 * every schema type it exchanges is known to JAXB when marshalling.
 */
@WebService(targetNamespace = "http://xml.qualara.com/pev/wsdl", name = "Metadata")
@XmlSeeAlso({ObjectFactory.class, com.qualara.pev.schema.jaxb.ObjectFactory.class, com.qualara.pev.schema.jaxb.remote.ObjectFactory.class, com.qualara.pev.schema.types.jaxb.ObjectFactory.class})
public interface Metadata {

    // WebResult gives no element name, so by JAX-WS default the result element is named return in
    // the pev namespace. The single metadataQuery parameter carries the whole query.
    @WebMethod
    @WebResult(targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getVariableMetadata", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVariableMetadata")
    @ResponseWrapper(localName = "getVariableMetadataResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVariableMetadataResponse")
    public com.qualara.pev.schema.jaxb.PevMetaDataType getVariableMetadata(
        @WebParam(name = "metadataQuery", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.MetadataQuery metadataQuery
    );
    
    // The categoryQuery parameter and the repeated category result elements are both in the remote
    // namespace, while the queries of the other two operations are in the pev namespace.
    @WebMethod
    @WebResult(name = "category", targetNamespace = "http://xml.qualara.com/pev/remote")
    @RequestWrapper(localName = "getCategories", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCategories")
    @ResponseWrapper(localName = "getCategoriesResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCategoriesResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.CategoryType> getCategories(
        @WebParam(name = "categoryQuery", targetNamespace = "http://xml.qualara.com/pev/remote")
        com.qualara.pev.schema.jaxb.CategoryQuery categoryQuery
    );
    
    // Both the customAttributesQuery parameter and the repeated customAttributes result elements
    // are in the pev namespace.
    @WebMethod
    @WebResult(name = "customAttributes", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getCustomAttributes", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCustomAttributes")
    @ResponseWrapper(localName = "getCustomAttributesResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCustomAttributesResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.CustomAttributesType> getCustomAttributes(
        @WebParam(name = "customAttributesQuery", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.CustomAttributesQuery customAttributesQuery
    );
    
    // Shares the getVersion wrapper element and classes with Manage and Search but declares no
    // checked fault.
    @WebMethod
    @WebResult(name = "version", targetNamespace = "http://xml.qualara.com/pev/remote")
    @RequestWrapper(localName = "getVersion", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersion")
    @ResponseWrapper(localName = "getVersionResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersionResponse")
    public java.lang.String getVersion();
}
