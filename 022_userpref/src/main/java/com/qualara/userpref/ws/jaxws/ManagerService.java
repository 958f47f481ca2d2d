/*
 * Declares the JAX-WS endpoint interface for the Manager port, returned by UserPref.getManager.
 * getDefinitions and getUsers use bare document style: the request object is itself the body
 * element and the response is itself the result element, both in the remote namespace, with no
 * operation wrapper, and both can fail with Fault. getVersion instead uses wrapper classes, just
 * as on the Client port.
 */
package com.qualara.userpref.ws.jaxws;

import com.qualara.userpref.schema.exception.jaxb.ObjectFactory;
import com.qualara.userpref.schema.jaxb.remote.DefinitionRequest;
import com.qualara.userpref.schema.jaxb.remote.DefinitionResponse;
import com.qualara.userpref.schema.jaxb.remote.UsersRequest;
import com.qualara.userpref.schema.jaxb.remote.UsersResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port type managerService in the wsdl namespace; its request and response types come from the
 * remote schema package, whereas the Client interface takes them from the main package.
 */
@WebService(name = "managerService", targetNamespace = "http://www.qualara.com/userPref/wsdl")
@XmlSeeAlso({
    // The same three object factories as the Client interface, so the fault bean and both schema
    // packages are known to JAXB here too.
    ObjectFactory.class,
    com.qualara.userpref.schema.jaxb.ObjectFactory.class,
    com.qualara.userpref.schema.jaxb.remote.ObjectFactory.class
})
public interface ManagerService {


    /**
     * 
     * @param definitionRequest
     * @return
     *     returns com.qualara.userpref.schema.jaxb.remote.DefinitionResponse
     * @throws Fault
     */
    @WebMethod
    @WebResult(name = "definitionResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", partName = "part")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DefinitionResponse getDefinitions(
        @WebParam(name = "definitionRequest", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", partName = "part")
        DefinitionRequest definitionRequest)
        throws Fault
    ;

    /**
     * 
     * @param usersRequest
     * @return
     *     returns com.qualara.userpref.schema.jaxb.remote.UsersResponse
     * @throws Fault
     */
    @WebMethod
    @WebResult(name = "usersResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", partName = "part")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public UsersResponse getUsers(
        @WebParam(name = "usersRequest", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", partName = "part")
        UsersRequest usersRequest)
        throws Fault
    ;

    /**
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(name = "version", targetNamespace = "")
    @RequestWrapper(localName = "getVersion", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetVersion")
    @ResponseWrapper(localName = "getVersionResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetVersionResponse")
    public String getVersion();

}
