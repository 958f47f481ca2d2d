/*
 * Declares the JAX-WS endpoint interface for the Client port, from which UserPref.getClient
 * obtains a proxy. Every operation uses wrapped document style: the request object travels inside
 * an operation element from the remote namespace and the result inside a response wrapper element
 * there, while the parameter and result elements themselves belong to the pes/userPref namespace.
 * getValues, setValue and deleteValues can fail with Fault carrying a fault bean; getVersion and
 * getValueByDefId declare no checked fault, and the version result element is unqualified because
 * its namespace is empty.
 */
package com.qualara.userpref.ws.jaxws;

import com.qualara.userpref.schema.exception.jaxb.ObjectFactory;
import com.qualara.userpref.schema.jaxb.DefIdRequest;
import com.qualara.userpref.schema.jaxb.DefIdResponse;
import com.qualara.userpref.schema.jaxb.DeleteValueResponse;
import com.qualara.userpref.schema.jaxb.DeleteValues;
import com.qualara.userpref.schema.jaxb.SetValue;
import com.qualara.userpref.schema.jaxb.SetValueResponse;
import com.qualara.userpref.schema.jaxb.ValueRequest;
import com.qualara.userpref.schema.jaxb.ValuesResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "clientService", targetNamespace = "http://www.qualara.com/userPref/wsdl")
@XmlSeeAlso({
    // Registers three JAXB object factories so the binding knows the fault bean types, the request
    // and response types, and the wrapper classes named in the @RequestWrapper and
    // @ResponseWrapper annotations. The unqualified ObjectFactory is the one from the exception
    // package, imported above, not the main schema factory listed next.
    ObjectFactory.class,
    com.qualara.userpref.schema.jaxb.ObjectFactory.class,
    com.qualara.userpref.schema.jaxb.remote.ObjectFactory.class
})
public interface ClientService {


    /**
     * 
     * @param valueRequest
     * @return
     *     returns com.qualara.userpref.schema.jaxb.ValuesResponse
     * @throws Fault
     */
    @WebMethod
    @WebResult(name = "valuesResponse", targetNamespace = "http://www.qualara.com/pes/userPref")
    @RequestWrapper(localName = "getValues", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetValues")
    @ResponseWrapper(localName = "getValuesResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetValuesResponse")
    public ValuesResponse getValues(
        @WebParam(name = "valueRequest", targetNamespace = "http://www.qualara.com/pes/userPref")
        ValueRequest valueRequest)
        throws Fault
    ;

    /**
     * 
     * @param setValue
     * @return
     *     returns com.qualara.userpref.schema.jaxb.SetValueResponse
     * @throws Fault
     */
    @WebMethod
    @WebResult(name = "setValueResponse", targetNamespace = "http://www.qualara.com/pes/userPref")
    @RequestWrapper(localName = "setValue", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.SetValue")
    @ResponseWrapper(localName = "setValueResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.SetValueResponse")
    public SetValueResponse setValue(
        @WebParam(name = "setValue", targetNamespace = "http://www.qualara.com/pes/userPref")
        SetValue setValue)
        throws Fault
    ;

    /**
     * 
     * @param deleteValues
     * @return
     *     returns com.qualara.userpref.schema.jaxb.DeleteValueResponse
     * @throws Fault
     */
    @WebMethod
    @WebResult(name = "deleteValueResponse", targetNamespace = "http://www.qualara.com/pes/userPref")
    @RequestWrapper(localName = "deleteValues", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.DeleteValues")
    @ResponseWrapper(localName = "deleteValueResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.DeleteValueResponse")
    public DeleteValueResponse deleteValues(
        @WebParam(name = "deleteValues", targetNamespace = "http://www.qualara.com/pes/userPref")
        DeleteValues deleteValues)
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

    /**
     * 
     * @param defIdRequest
     * @return
     *     returns com.qualara.userpref.schema.jaxb.DefIdResponse
     */
    @WebMethod
    @WebResult(name = "defIdResponse", targetNamespace = "http://www.qualara.com/pes/userPref")
    @RequestWrapper(localName = "getValueByDefId", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetValueByDefId")
    @ResponseWrapper(localName = "getValueByDefIdResponse", targetNamespace = "http://xml.qualara.com/pes/userPref/remote", className = "com.qualara.userpref.schema.jaxb.remote.GetValueByDefIdResponse")
    public DefIdResponse getValueByDefId(
        @WebParam(name = "defIdRequest", targetNamespace = "http://www.qualara.com/pes/userPref")
        DefIdRequest defIdRequest);

}
