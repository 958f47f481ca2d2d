/*
 * Gives JAX-WS clients typed proxies for the Client and Manager ports of the UserPref service. The
 * default WSDL is looked up once on the classpath when the class loads; a missing resource is
 * recorded rather than thrown, so loading succeeds and only constructors relying on the default
 * location fail. Each getter asks the base Service for a port by QName in the wsdl namespace,
 * optionally with WebServiceFeature settings.
 */
package com.qualara.userpref.ws.jaxws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UserPref", 
                  wsdlLocation = "/WEB-INF/wsdl/userPref.wsdl",
                  targetNamespace = "http://www.qualara.com/userPref/wsdl") 
public class UserPref extends Service {

    private final static URL USERPREF_WSDL_LOCATION;
    private final static WebServiceException USERPREF_EXCEPTION;
    private final static QName USERPREF_QNAME = new QName("http://www.qualara.com/userPref/wsdl", "UserPref");
    static {
        URL url = null;
        WebServiceException e = null;
        // The leading slash makes Class.getResource resolve from the classpath root, so the WSDL
        // must be on the classpath at that path.
        url = UserPref.class.getResource("/WEB-INF/wsdl/userPref.wsdl");
        // The exception is only built here and thrown later by __getWsdlLocation, so a missing
        // file does not break class initialization.
        if (url == null) {
            e = new WebServiceException("Cannot find '/WEB-INF/wsdl/userPref.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        USERPREF_WSDL_LOCATION = url;
        USERPREF_EXCEPTION = e;
    }

    /**
     * Both default-location constructors throw the stored WebServiceException, which is unchecked,
     * when the WSDL was not found.
     */
    public UserPref() {
        super(__getWsdlLocation(), USERPREF_QNAME);
    }

    public UserPref(WebServiceFeature ... features) {
        super(__getWsdlLocation(), USERPREF_QNAME, features);
    }

    /**
     * Constructors taking a URL skip the classpath lookup, so they work even when the default WSDL
     * is missing.
     */
    public UserPref(URL wsdlLocation) {
        super(wsdlLocation, USERPREF_QNAME);
    }

    public UserPref(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, USERPREF_QNAME, features);
    }

    public UserPref(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UserPref(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    
    
    /**
     * Throws the same exception instance on every call while the resource is missing; otherwise
     * returns the URL found at load time.
     */
    private static URL __getWsdlLocation() {
        if (USERPREF_EXCEPTION!= null) {
            throw USERPREF_EXCEPTION;
        }
        return USERPREF_WSDL_LOCATION;
    }




    /**
     *
     * @return
     *     returns ClientService
     */
    @WebEndpoint(name = "Client")
    public ClientService getClient() {
        // The Client port QName must name a port of the service in the loaded WSDL for the base
        // Service to supply a proxy.
        return super.getPort(new QName("http://www.qualara.com/userPref/wsdl", "Client"), ClientService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ClientService
     */
    @WebEndpoint(name = "Client")
    public ClientService getClient(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.qualara.com/userPref/wsdl", "Client"), ClientService.class, features);
    }




    /**
     *
     * @return
     *     returns ManagerService
     */
    @WebEndpoint(name = "Manager")
    public ManagerService getManager() {
        // Same lookup as getClient, with the Manager port QName and interface.
        return super.getPort(new QName("http://www.qualara.com/userPref/wsdl", "Manager"), ManagerService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ManagerService
     */
    @WebEndpoint(name = "Manager")
    public ManagerService getManager(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.qualara.com/userPref/wsdl", "Manager"), ManagerService.class, features);
    }

}
