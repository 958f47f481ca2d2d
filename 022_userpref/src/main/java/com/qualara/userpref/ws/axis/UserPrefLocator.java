/*
 * Builds client stubs for the two ports of the UserPref service on top of the Axis Service base
 * class. Each port keeps a mutable endpoint address and a WSDD port name in instance fields. The
 * no-argument getManager and getClient read the address at call time, parse it into a URL and
 * build a new stub tied to this locator, then set the stub's port name. The generic getPort
 * methods and setEndpointAddress reach the same per-port code by comparing port names.
 */
package com.qualara.userpref.ws.axis;

import java.net.URL;

@Deprecated
public class UserPrefLocator extends org.apache.axis.client.Service implements com.qualara.userpref.ws.axis.UserPref {

    public UserPrefLocator() {
    }


    public UserPrefLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public UserPrefLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for Manager
    private java.lang.String Manager_address = "http://localhost/userpref-ws/services/Manager";

    public java.lang.String getManagerAddress() {
        return Manager_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ManagerWSDDServiceName = "Manager";

    public java.lang.String getManagerWSDDServiceName() {
        return ManagerWSDDServiceName;
    }

    public void setManagerWSDDServiceName(java.lang.String name) {
        ManagerWSDDServiceName = name;
    }

    /**
     * Parses Manager_address on every call, so a value from setManagerEndpointAddress affects only
     * stubs created afterwards; a malformed address is rethrown as ServiceException wrapping the
     * MalformedURLException.
     */
    public com.qualara.userpref.ws.axis.ManagerService getManager() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Manager_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getManager(endpoint);
    }

    /**
     * Creates a fresh stub for portAddress and names its port after getManagerWSDDServiceName,
     * "Manager" unless changed. If the stub constructor raises AxisFault, the caller receives null
     * instead of an exception, so results must be checked for null.
     */
    public com.qualara.userpref.ws.axis.ManagerService getManager(URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            ManagerServiceStub _stub = new ManagerServiceStub(portAddress, this);
            _stub.setPortName(getManagerWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * No URL check happens here; an invalid address is reported only later, when getManager or
     * getPort parses it.
     */
    public void setManagerEndpointAddress(java.lang.String address) {
        Manager_address = address;
    }


    // Use to get a proxy class for Client
    private java.lang.String Client_address = "http://localhost/userpref-ws/services/Client";

    public java.lang.String getClientAddress() {
        return Client_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ClientWSDDServiceName = "Client";

    public java.lang.String getClientWSDDServiceName() {
        return ClientWSDDServiceName;
    }

    public void setClientWSDDServiceName(java.lang.String name) {
        ClientWSDDServiceName = name;
    }

    /**
     * Same steps as getManager, using Client_address and the Client WSDD name.
     */
    public com.qualara.userpref.ws.axis.ClientService getClient() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Client_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getClient(endpoint);
    }

    /**
     * As with the Manager variant, an AxisFault during stub construction yields null rather than
     * an exception.
     */
    public com.qualara.userpref.ws.axis.ClientService getClient(URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            ClientServiceStub _stub = new ClientServiceStub(portAddress, this);
            _stub.setPortName(getClientWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setClientEndpointAddress(java.lang.String address) {
        Client_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Picks the stub by assignability and tests ManagerService first, so an interface
        // extending both would get a Manager stub; for example ClientService.class fails the first
        // test and passes the second, giving a ClientServiceStub at Client_address. Unlike
        // getManager(URL), any failure here, including a malformed stored address or AxisFault, is
        // wrapped in ServiceException.
        try {
            if (com.qualara.userpref.ws.axis.ManagerService.class.isAssignableFrom(serviceEndpointInterface)) {
                com.qualara.userpref.ws.axis.ManagerServiceStub _stub = new com.qualara.userpref.ws.axis.ManagerServiceStub(new java.net.URL(Manager_address), this);
                _stub.setPortName(getManagerWSDDServiceName());
                return _stub;
            }
            if (com.qualara.userpref.ws.axis.ClientService.class.isAssignableFrom(serviceEndpointInterface)) {
                com.qualara.userpref.ws.axis.ClientServiceStub _stub = new com.qualara.userpref.ws.axis.ClientServiceStub(new java.net.URL(Client_address), this);
                _stub.setPortName(getClientWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the class matches neither port interface.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, case-sensitively, and the namespace is ignored; a known
        // name returns that port's stub without consulting the interface argument.
        if ("Manager".equals(inputPortName)) {
            return getManager();
        }
        else if ("Client".equals(inputPortName)) {
            return getClient();
        }
        else  {
            // Any other name falls back to selection by interface and then replaces the WSDD port
            // name with the given QName; for example local part "Backup" with ClientService.class
            // yields a Client stub whose port name is that QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.qualara.com/userPref/wsdl", "UserPref");
    }

    private java.util.HashSet ports = null;

    /**
     * Builds the set of the two port QNames on the first call and reuses it afterwards, returning
     * a new iterator each time in unspecified HashSet order.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://www.qualara.com/userPref/wsdl", "Manager"));
            ports.add(new javax.xml.namespace.QName("http://www.qualara.com/userPref/wsdl", "Client"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

        // Names match exactly, as in getPort; any other name raises ServiceException and leaves
        // both addresses unchanged.
        if ("Manager".equals(portName)) {
            setManagerEndpointAddress(address);
        }
        else if ("Client".equals(portName)) {
            setClientEndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part of the QName is used, so a name in any namespace can update the
        // Manager or Client address.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
