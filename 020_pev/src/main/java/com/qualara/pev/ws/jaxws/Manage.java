/*
 * Declares the JAX-WS port type Manage. Its operations validate a referenced object, merge EV
 * tables and AV tables between two versions, and report a version string. Each call is wrapped:
 * the RequestWrapper and ResponseWrapper classes in the remote schema package carry the
 * parameters, whose element names and namespaces come from the WebParam annotations. For each
 * table kind, one call lists the conflicts between a preferred and a merge version. A second call
 * takes the same two identifiers plus a list of resolutions and returns a MergeResult. Every
 * operation declares PevException as its SOAP fault.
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
 * The port type name and WSDL namespace must match the Manage port QName that
 * PevServices.getManage asks for. XmlSeeAlso adds the four schema ObjectFactory classes to the
 * JAXB context, the exception one included, so both fault and payload types can be marshalled.
 */
@WebService(targetNamespace = "http://xml.qualara.com/pev/wsdl", name = "Manage")
@XmlSeeAlso({ObjectFactory.class, com.qualara.pev.schema.jaxb.ObjectFactory.class, com.qualara.pev.schema.jaxb.remote.ObjectFactory.class, com.qualara.pev.schema.types.jaxb.ObjectFactory.class})
public interface Manage {

    // The objectReference and realTimeUsage parameters and the validationResult element are in the
    // pev namespace, while the wrapper elements are in the remote namespace. Changing any name or
    // namespace here changes the XML that clients send and expect.
    @WebMethod
    @WebResult(name = "validationResult", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "validateObject", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.ValidateObject")
    @ResponseWrapper(localName = "validateObjectResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.ValidateObjectResponse")
    public com.qualara.pev.schema.jaxb.ValidationResult validateObject(
        @WebParam(name = "objectReference", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.LabeledUriType objectReference,
        @WebParam(name = "realTimeUsage", targetNamespace = "http://xml.qualara.com/pev")
        com.qualara.pev.schema.jaxb.RealTimeUsage realTimeUsage
    ) throws PevException;
    
    // The two version markers go in the remote namespace, but the result does not. Each repeated
    // evTableConflict element in the response becomes one entry of the returned list.
    @WebMethod
    @WebResult(name = "evTableConflict", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getEvMergeConflicts", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetEvMergeConflicts")
    @ResponseWrapper(localName = "getEvMergeConflictsResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetEvMergeConflictsResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.EvTableConflict> getEvMergeConflicts(
        @WebParam(name = "preferredVersionMarker", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String preferredVersionMarker,
        @WebParam(name = "mergeVersionMarker", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String mergeVersionMarker
    ) throws PevException;
    
    // The resolution list is sent as repeated evTableResolution elements after the two markers.
    // This operation uses the same performMergeResponse element and PerformMergeResponse class as
    // performAvMerge, so a change to that wrapper affects both merges.
    @WebMethod
    @WebResult(name = "mergeResult", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "performEvMerge", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.PerformEvMerge")
    @ResponseWrapper(localName = "performMergeResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.PerformMergeResponse")
    public com.qualara.pev.schema.jaxb.MergeResult performEvMerge(
        @WebParam(name = "preferredVersionMarker", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String preferredVersionMarker,
        @WebParam(name = "mergeVersionMarker", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String mergeVersionMarker,
        @WebParam(name = "evTableResolution", targetNamespace = "http://xml.qualara.com/pev")
        java.util.List<com.qualara.pev.schema.jaxb.EvTableResolution> evTableResolution
    ) throws PevException;
    
    // This has the same shape as getEvMergeConflicts. Here the two versions are passed as
    // preferredVersionUri and mergeVersionUri instead of markers, and each result is an
    // avTableConflict element.
    @WebMethod
    @WebResult(name = "avTableConflict", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "getAvMergeConflicts", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetAvMergeConflicts")
    @ResponseWrapper(localName = "getAvMergeConflictsResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetAvMergeConflictsResponse")
    public java.util.List<com.qualara.pev.schema.jaxb.AvTableConflict> getAvMergeConflicts(
        @WebParam(name = "preferredVersionUri", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String preferredVersionUri,
        @WebParam(name = "mergeVersionUri", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String mergeVersionUri
    ) throws PevException;
    
    // The AV counterpart of performEvMerge takes the two version URIs and repeated
    // avTableResolution elements, and shares the performMergeResponse wrapper with it.
    @WebMethod
    @WebResult(name = "mergeResult", targetNamespace = "http://xml.qualara.com/pev")
    @RequestWrapper(localName = "performAvMerge", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.PerformAvMerge")
    @ResponseWrapper(localName = "performMergeResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.PerformMergeResponse")
    public com.qualara.pev.schema.jaxb.MergeResult performAvMerge(
        @WebParam(name = "preferredVersionUri", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String preferredVersionUri,
        @WebParam(name = "mergeVersionUri", targetNamespace = "http://xml.qualara.com/pev/remote")
        java.lang.String mergeVersionUri,
        @WebParam(name = "avTableResolution", targetNamespace = "http://xml.qualara.com/pev")
        java.util.List<com.qualara.pev.schema.jaxb.AvTableResolution> avTableResolution
    ) throws PevException;
    
    // Takes no parameters. Its GetVersion and GetVersionResponse wrappers and the remote-namespace
    // version element are the same ones declared on Metadata and Search.
    @WebMethod
    @WebResult(name = "version", targetNamespace = "http://xml.qualara.com/pev/remote")
    @RequestWrapper(localName = "getVersion", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersion")
    @ResponseWrapper(localName = "getVersionResponse", targetNamespace = "http://xml.qualara.com/pev/remote", className = "com.qualara.pev.schema.jaxb.remote.GetVersionResponse")
    public java.lang.String getVersion() throws PevException;
}
