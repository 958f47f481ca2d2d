/*
 * Builds client proxies for the Search, Manage and Metadata ports of the PevServices web service
 * on top of the Axis client Service. Each port keeps a mutable endpoint address and a port name.
 * The no-argument getter parses the address into a URL and hands it to the URL-taking getter,
 * which builds a stub with this locator as its service and sets the port name on it. The generic
 * getPort methods reach the same stubs by interface or by port name, and setEndpointAddress sends
 * a port name to the matching address setter.
 */
package com.qualara.pev.ws.axis;

import com.qualara.pev.Manage;
import com.qualara.pev.Metadata;
import com.qualara.pev.Search;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

@Deprecated
public class PevServicesLocator extends Service implements PevServices {

    /**
     * Relies on the Axis Service defaults; the three endpoint addresses start at their field
     * initializers.
     */
    public PevServicesLocator() {}

    public PevServicesLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Builds the base Service from a WSDL location and service QName; the per-port address fields
     * still start at their defaults rather than being read from the WSDL here.
     */
    public PevServicesLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for Search
    private String Search_address = "http://localhost:8080/pev/services/Search";

    public String getSearchAddress() {
        return Search_address;
    }

    // The WSDD service name defaults to the port name.
    private String SearchWSDDServiceName = "Search";

    /**
     * Port name set on every Search stub this locator creates; it is Search unless changed through
     * the setter below.
     */
    public String getSearchWSDDServiceName() {
        return SearchWSDDServiceName;
    }

    public void setSearchWSDDServiceName(String name) {
        SearchWSDDServiceName = name;
    }

    /**
     * Parses the current Search address on every call, so a malformed address stored through
     * setSearchEndpointAddress only shows up here, as a ServiceException wrapping the
     * MalformedURLException.
     */
    public Search getSearch() throws ServiceException {
        java.net.URL endpoint = null;
        try {
            endpoint = new java.net.URL(Search_address);
        } catch (java.net.MalformedURLException e) {
            throw new ServiceException(e); 
        }
        return getSearch(endpoint);
    }

    /**
     * Builds a new stub on each call rather than caching one; if the stub constructor raises an
     * AxisFault the method returns null instead of throwing, so callers must check for null.
     */
    public Search getSearch(java.net.URL portAddress) throws ServiceException {
        try {
            SearchStub _stub = new SearchStub(portAddress, this);
            _stub.setPortName(getSearchWSDDServiceName());
            return _stub;
        } catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Only stubs created after this call use the new address; stubs already handed out are not
     * touched by this setter.
     */
    public void setSearchEndpointAddress(String address) {
        Search_address = address;
    }

    // Use to get a proxy class for Manage
    private String Manage_address = "http://localhost:8080/pev/services/Manage";

    public String getManageAddress() {
        return Manage_address;
    }

    // The WSDD service name defaults to the port name.
    private String ManageWSDDServiceName = "Manage";

    public String getManageWSDDServiceName() {
        return ManageWSDDServiceName;
    }

    public void setManageWSDDServiceName(String name) {
        ManageWSDDServiceName = name;
    }

    /**
     * Same flow as getSearch: the Manage address is parsed now and passed to getManage(URL).
     */
    public Manage getManage() throws ServiceException {
        java.net.URL endpoint = null;
        try {
            endpoint = new java.net.URL(Manage_address);
        } catch (java.net.MalformedURLException e) {
            throw new ServiceException(e); 
        }
        return getManage(endpoint);
    }

    /**
     * Returns null when constructing the ManageStub raises an AxisFault.
     */
    public Manage getManage(java.net.URL portAddress) throws ServiceException {
        try {
            ManageStub _stub = new ManageStub(portAddress, this);
            _stub.setPortName(getManageWSDDServiceName());
            return _stub;
        } catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setManageEndpointAddress(String address) {
        Manage_address = address;
    }

    // Use to get a proxy class for Metadata
    private String Metadata_address = "http://localhost:8080/pev/services/Metadata";

    public String getMetadataAddress() {
        return Metadata_address;
    }

    // The WSDD service name defaults to the port name.
    private String MetadataWSDDServiceName = "Metadata";

    public String getMetadataWSDDServiceName() {
        return MetadataWSDDServiceName;
    }

    public void setMetadataWSDDServiceName(String name) {
        MetadataWSDDServiceName = name;
    }

    /**
     * Parses the Metadata address and delegates to getMetadata(URL).
     */
    public Metadata getMetadata() throws ServiceException {
        java.net.URL endpoint = null;
        try {
            endpoint = new java.net.URL(Metadata_address);
        } catch (java.net.MalformedURLException e) {
            throw new ServiceException(e); 
        }
        return getMetadata(endpoint);
    }

    /**
     * As with the other ports, an AxisFault from the stub constructor yields null.
     */
    public Metadata getMetadata(java.net.URL portAddress) throws ServiceException {
        try {
            MetadataStub _stub = new MetadataStub(portAddress, this);
            _stub.setPortName(getMetadataWSDDServiceName());
            return _stub;
        } catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setMetadataEndpointAddress(String address) {
        Metadata_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Tests the interfaces in the order Search, Manage, Metadata and returns a stub for the
        // first one the argument implements or equals; any exception from URL parsing or stub
        // construction, AxisFault included, is rethrown as a ServiceException, unlike
        // getSearch(URL), which returns null.
        try {
            if (Search.class.isAssignableFrom(serviceEndpointInterface)) {
                SearchStub _stub = new SearchStub(new java.net.URL(Search_address), this);
                _stub.setPortName(getSearchWSDDServiceName());
                return _stub;
            }
            if (Manage.class.isAssignableFrom(serviceEndpointInterface)) {
                ManageStub _stub = new ManageStub(new java.net.URL(Manage_address), this);
                _stub.setPortName(getManageWSDDServiceName());
                return _stub;
            }
            if (Metadata.class.isAssignableFrom(serviceEndpointInterface)) {
                MetadataStub _stub = new MetadataStub(new java.net.URL(Metadata_address), this);
                _stub.setPortName(getMetadataWSDDServiceName());
                return _stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the class matches none of the three port interfaces.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part of the QName is compared, so its namespace is ignored; for example,
        // any QName whose local part is Manage yields getManage().
        String inputPortName = portName.getLocalPart();
        if ("Search".equals(inputPortName)) {
            return getSearch();
        }
        else if ("Manage".equals(inputPortName)) {
            return getManage();
        }
        else if ("Metadata".equals(inputPortName)) {
            return getMetadata();
        }
        else  {
            // For an unrecognised port name the stub is chosen by interface and then given the
            // full QName passed in, replacing the WSDD service name that getPort(Class) set.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://xml.qualara.com/pev/wsdl", "PevServices");
    }

    /**
     * Filled on the first getPorts call and reused afterwards.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://xml.qualara.com/pev/wsdl", "Search"));
            ports.add(new javax.xml.namespace.QName("http://xml.qualara.com/pev/wsdl", "Manage"));
            ports.add(new javax.xml.namespace.QName("http://xml.qualara.com/pev/wsdl", "Metadata"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Port names are matched exactly and case-sensitively; an unknown name throws rather than
        // being ignored.
        if ("Search".equals(portName)) {
            setSearchEndpointAddress(address);
        }
        else if ("Manage".equals(portName)) {
            setManageEndpointAddress(address);
        }
        else if ("Metadata".equals(portName)) {
            setMetadataEndpointAddress(address);
        }
        else { 
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws ServiceException {
        // Delegates by local part, so the QName's namespace plays no part in choosing the port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
