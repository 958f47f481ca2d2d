/*
 * Calls a remote SOAP manager port through Apache Axis, with three operations: definitions, users
 * and version. The static block builds one operation descriptor per operation, and each public
 * method passes its index into that table to invoke. The constructor queues five Castor-serialized
 * schema classes and a bean-serialized fault class in four parallel lists. createCall copies the
 * stub's cached settings into each new Call and registers those type mappings while firstCall()
 * holds. invoke then sends SOAP 1.1 document/literal and turns a fault whose detail is
 * DetailedFaultException back into that typed exception.
 */
package com.qualara.userpref.ws.axis;

/**
 * Axis stub of the Manager port: document/literal wrapped calls; the Castor beans travel through
 * Axis' Castor serializers.
 */
@Deprecated
public class ManagerServiceStub extends org.apache.axis.client.Stub implements com.qualara.userpref.ws.axis.ManagerService {
    /**
     * The four vectors are parallel: entry i of each describes one type (class, XML name,
     * serializer factory, deserializer factory). Only addType appends, and it appends to all four
     * in one step, so they stay the same length for the loop in createCall.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Indexed by the int passed to invoke: 0 for getDefinitions, 1 for getUsers, 2 for getVersion.
     * Reordering this table without changing those calls would send the wrong operation.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[3];
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("definitionRequest");
        // The request element and its schema type share one QName. The two false flags keep the
        // parameter out of the SOAP header on both the request and the response.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionRequest"), com.qualara.userpref.schema.DefinitionRequest.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.DefinitionResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        // The fault is described as complex, with the anonymous type ">detailedFaultException" in
        // the fault namespace. This matches the bean mapping the constructor adds for
        // DetailedFaultException.
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("usersRequest");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersRequest"), com.qualara.userpref.schema.UsersRequest.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.UsersResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[1] = oper;

        // getVersion takes no parameter and reads its string result from a "version" element that
        // has no namespace.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getVersion");
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "version"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[2] = oper;
    }

    /**
     * A null service makes the other constructor create a fresh Axis Service, but no endpoint is
     * set here. invoke therefore throws NoEndPointException until cachedEndpoint is set elsewhere.
     */
    public ManagerServiceStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public ManagerServiceStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // The endpoint is stored only after this(service) has set up the service and type lists.
         super.cachedEndpoint = endpointURL;
    }

    public ManagerServiceStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        addCastorType(com.qualara.userpref.schema.DefinitionRequest.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionRequest"));
        addCastorType(com.qualara.userpref.schema.DefinitionResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "definitionResponse"));
        addCastorType(com.qualara.userpref.schema.UsersRequest.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersRequest"));
        addCastorType(com.qualara.userpref.schema.UsersResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "usersResponse"));
        // Parameter is mapped under the fault namespace as an anonymous type, because it is
        // carried inside the fault detail.
        addCastorType(com.qualara.userpref.schema.Parameter.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">parameter"));
        // The fault class is the only type that uses Axis bean serializers instead of the Castor
        // ones.
        addType(com.qualara.userpref.fault.DetailedFaultException.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }

    private void addCastorType(java.lang.Class cls, javax.xml.namespace.QName qName) {
        addType(cls, qName, org.apache.axis.encoding.ser.castor.CastorSerializerFactory.class, org.apache.axis.encoding.ser.castor.CastorDeserializerFactory.class);
    }

    private void addType(java.lang.Class cls, javax.xml.namespace.QName qName, java.lang.Class sf, java.lang.Class df) {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(sf);
        cachedDeserFactories.add(df);
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Every property cached on the stub is copied onto each new Call. Properties set after
            // a call therefore apply from the next call on.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered when the first call is made.
            synchronized (this) {
                // firstCall() is true only the first time, so the queued mappings are registered
                // once. The lock keeps two threads from both running this registration.
                if (firstCall()) {
                    _call.setEncodingStyle(null);
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName = (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Class sf = (java.lang.Class) cachedSerFactories.get(i);
                        java.lang.Class df = (java.lang.Class) cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure while building the Call, including an unchecked one, reaches the caller
            // as an AxisFault that carries the cause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    private java.lang.Object invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // The endpoint is checked before any Call is built, so a stub with no endpoint fails
        // without touching the service.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[index]);
        // A SOAPAction header is sent, but its value is empty.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // No xsi:type attributes and no multi-ref elements are written, as document/literal
        // messages need.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The operation element uses the ".../userPref/remote" namespace, which differs from the
        // namespace of the parameter and return elements.
        _call.setOperationName(new javax.xml.namespace.QName("http://xml.qualara.com/pes/userPref/remote", _operations[index].getName()));
        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(args);
            // Axis can hand back a RemoteException as the response object instead of throwing it,
            // so it is rethrown here.
            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _resp;
            }
            extractAttachments(_call);
            return _resp;
        } catch (org.apache.axis.AxisFault axisFaultException) {
            // When the fault detail was deserialized as DetailedFaultException, callers get that
            // checked type. Any other fault is rethrown as the AxisFault itself.
            if (axisFaultException.detail instanceof com.qualara.userpref.fault.DetailedFaultException) {
                throw (com.qualara.userpref.fault.DetailedFaultException) axisFaultException.detail;
            }
            throw axisFaultException;
        }
    }

    public com.qualara.userpref.schema.DefinitionResponse getDefinitions(com.qualara.userpref.schema.DefinitionRequest definitionRequest) throws java.rmi.RemoteException, com.qualara.userpref.fault.DetailedFaultException {
        // JavaUtils.convert coerces the untyped result to the declared return class before the
        // cast.
        return (com.qualara.userpref.schema.DefinitionResponse) org.apache.axis.utils.JavaUtils.convert(invoke(0, new java.lang.Object[] {definitionRequest}), com.qualara.userpref.schema.DefinitionResponse.class);
    }

    public com.qualara.userpref.schema.UsersResponse getUsers(com.qualara.userpref.schema.UsersRequest usersRequest) throws java.rmi.RemoteException, com.qualara.userpref.fault.DetailedFaultException {
        return (com.qualara.userpref.schema.UsersResponse) org.apache.axis.utils.JavaUtils.convert(invoke(1, new java.lang.Object[] {usersRequest}), com.qualara.userpref.schema.UsersResponse.class);
    }

    public java.lang.String getVersion() throws java.rmi.RemoteException {
        return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(invoke(2, new java.lang.Object[] {}), java.lang.String.class);
    }

}
