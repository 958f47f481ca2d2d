/*
 * Declares the JAX-WS port type Search. One operation takes an environment with catalog columns,
 * another an avReference with a catalog table, and a third an rtDpdReference. They return labeled
 * resource tables, labeled resources or an input description, and the port also reports a version
 * string. Calls are wrapped through request and response classes in the remote schema package.
 * Every operation declares PevException as its fault.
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
 * The port type name must match the Search port QName used by PevServices.getSearch. The
 * XmlSeeAlso list is the same as on Manage and Metadata.
 */
@WebService(targetNamespace = "http://xml.qualara.com/pev/wsdl", name = "Search")
@XmlSeeAlso({ObjectFactory.class, com.qualara.pev.schema.jaxb.ObjectFactory.class, com.qualara.pev.schema.jaxb.remote.ObjectFactory.class, com.qualara.pev.schema.types.jaxb.ObjectFactory.class})
public interface Search {

    // The environment and the repeated dataItem column elements are both in the pev namespace.
    // Each resourceTablesByLabel element in the response becomes one list entry.
    @WebMethod
    @WebResult(name = "resourceTablesByLabel", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getCompatibleAv", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCompatibleAv")
    @ResponseWrapper(localName = "getCompatibleAvResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCompatibleAvResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.ResourceTablesByLabel> getCompatibleAv(
        @WebParam(name = "environment", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.SupportedEnvironment environment,
        @WebParam(name = "dataItem", targetNamespace = "http://xml.qualara.com/pev")
        java.util.List<com.qualara.pev.schema.jaxb.PevCatalogColumn> dataItem
    ) throws PevException;
    
    // The repeated compatibleDpd result elements are in the remote namespace, while the
    // avReference and table parameters are in the pev namespace.
    @WebMethod
    @WebResult(name = "compatibleDpd", targetNamespace = "http://xml.qualara.com/pev/remote")
    @RequestWrapper(localName = "getCompatibleRtDpd", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCompatibleRtDpd")
    @ResponseWrapper(localName = "getCompatibleRtDpdResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetCompatibleRtDpdResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.LabeledResourceType> getCompatibleRtDpd(
        @WebParam(name = "avReference", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.LabeledUriType avReference,
        @WebParam(name = "table", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.PevCatalogTable table
    ) throws PevException;
    
    // Takes a single rtDpdReference of the same LabeledUriType as avReference and Manage's
    // objectReference, and returns one rtDpdInputDescription element.
    @WebMethod
    @WebResult(name = "rtDpdInputDescription", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getRtDpdInputDescription", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetRtDpdInputDescription")
    @ResponseWrapper(localName = "getRtDpdInputDescriptionResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetRtDpdInputDescriptionResponse")
    public com.qualara.pev.schema.jaxb.RtDpdInputDescription getRtDpdInputDescription(
        @WebParam(name = "rtDpdReference", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.LabeledUriType rtDpdReference
    ) throws PevException;
    
    // Uses the same getVersion wrapper elements and classes as Manage and Metadata. Here and on
    // Manage it may fail with PevException, while on Metadata it declares no fault.
    @WebMethod
    @WebResult(name = "version", targetNamespace = "http://xml.qualara.com/pev/remote")
    @RequestWrapper(localName = "getVersion", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersion")
    @ResponseWrapper(localName = "getVersionResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersionResponse")
    public java.lang.String getVersion() throws PevException;
}
