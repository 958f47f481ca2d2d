/*
 * A client-side JAX-WS Service that hands out typed proxies for the Metadata, Search and Manage
 * ports. The bundled WSDL is looked up on the classpath once, when the class loads. Constructors
 * without a URL use that location and throw the stored exception if it was not found. The other
 * constructors take an explicit WSDL URL and, optionally, a different service name.
 */
package com.qualara.pev.ws.jaxws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PevServices",
		wsdlLocation = "/WEB-INF/wsdl/pev.wsdl", 
		targetNamespace = "http://xml.qualara.com/pev/wsdl"
				)
public class PevServices extends Service {

	/**
	 * Both are set once in the static block: either a URL with a null exception, or a null URL
	 * with the exception to throw.
	 */
	private final static URL WSDL_LOCATION;
	private final static WebServiceException WSDL_EXCEPTION;
	
    /**
     * The default service name, used only by the constructors that do not take a QName.
     */
    private final static QName SERVICE = new QName("http://xml.qualara.com/pev/wsdl", "PevServices");

    // Resolve the WSDL from the classpath; a missing resource is reported when the default constructors are used
    static {
        // The leading slash makes getResource search from the classpath root rather than from this
        // class's package.
        WSDL_LOCATION = PevServices.class.getResource("/WEB-INF/wsdl/pev.wsdl");
        WebServiceException e = null;
        if (WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find '/WEB-INF/wsdl/pev.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        WSDL_EXCEPTION = e;
    }

	public PevServices() {
        super(__getWsdlLocation(), SERVICE);
    }

    public PevServices(WebServiceFeature ... features) {
        super(__getWsdlLocation(), SERVICE, features);
    }

    /**
     * Passing a URL skips the classpath lookup, so these constructors work even when the bundled
     * WSDL resource is missing.
     */
    public PevServices(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PevServices(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public PevServices(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PevServices(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * Each getter builds the port QName in the WSDL namespace and asks the base Service for a
     * proxy of the matching interface. The features variants pass WebServiceFeatures through.
     */
    @WebEndpoint(name = "Metadata")
    public Metadata getMetadata() {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Metadata"), Metadata.class);
    }

    @WebEndpoint(name = "Metadata")
    public Metadata getMetadata(WebServiceFeature... features) {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Metadata"), Metadata.class, features);
    }

    @WebEndpoint(name = "Search")
    public Search getSearch() {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Search"), Search.class);
    }

    @WebEndpoint(name = "Search")
    public Search getSearch(WebServiceFeature... features) {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Search"), Search.class, features);
    }

    @WebEndpoint(name = "Manage")
    public Manage getManage() {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Manage"), Manage.class);
    }

    @WebEndpoint(name = "Manage")
    public Manage getManage(WebServiceFeature... features) {
        return super.getPort(new QName("http://xml.qualara.com/pev/wsdl", "Manage"), Manage.class, features);
    }

    /**
     * Once the resource is missing, this throws the same exception instance on every call. It runs
     * as an argument to the super call, so it fails before the base Service is constructed.
     */
    private static URL __getWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
