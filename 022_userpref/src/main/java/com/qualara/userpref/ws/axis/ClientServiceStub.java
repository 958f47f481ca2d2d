/*
 * Client proxy for a SOAP 1.1 user-preference service with five operations: getValues, setValue,
 * deleteValues, getVersion and getValueByDefId. A static block describes each operation's
 * parameter, return element and fault once, for all instances. The constructor queues a class,
 * QName and serializer/deserializer factory pair for each bean type in four parallel vectors. Each
 * public method passes its argument and operation index to invoke, which builds an Axis Call
 * through createCall, registers the queued mappings on the stub's first call, sends the request
 * and converts the result to the declared return type.
 */
package com.qualara.userpref.ws.axis;

/**
 * Axis stub of the Client port: document/literal wrapped calls; the Castor beans travel through
 * Axis' Castor serializers.
 */
@Deprecated
public class ClientServiceStub extends org.apache.axis.client.Stub implements com.qualara.userpref.ws.axis.ClientService {
    /**
     * Four parallel vectors: index i of each holds one type's class, QName, serializer factory and
     * deserializer factory; addType appends to all four together, so the indices stay aligned.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Static and shared by all stubs; indices 0 to 4 are the numbers the public methods pass to
     * invoke, so array order and those numbers must change together.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[5];
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getValues");
        // The parameter's element and type QNames are the same wrapper name, the document/literal
        // wrapped form used by every operation that takes a parameter.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valueRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valueRequest"), com.qualara.userpref.schema.ValueRequest.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valuesResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.ValuesResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valuesResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        // The final true marks the fault as complex, so its detail is read as a
        // DetailedFaultException bean of the >detailedFaultException type.
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("setValue");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValue"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValue"), com.qualara.userpref.schema.SetValue.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValueResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.SetValueResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValueResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("deleteValues");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValues"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValues"), com.qualara.userpref.schema.DeleteValues.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValueResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.DeleteValueResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValueResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[2] = oper;

        // getVersion takes no parameter and declares no fault; its result is a plain xsd:string in
        // an unqualified version element.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getVersion");
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "version"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[3] = oper;

        // getValueByDefId declares the fault here, though its Java method below lists only
        // RemoteException; invoke still rethrows the fault detail the same way it does for the
        // other operations.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getValueByDefId");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdRequest"), com.qualara.userpref.schema.DefIdRequest.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdResponse"));
        oper.setReturnClass(com.qualara.userpref.schema.DefIdResponse.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdResponse"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "detailedFaultException"), "com.qualara.userpref.fault.DetailedFaultException", new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), true));
        _operations[4] = oper;
    }

    /**
     * Delegates with a null service, so a new Axis client Service is created; the endpoint must be
     * set on the stub before any call, or invoke throws NoEndPointException.
     */
    public ClientServiceStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public ClientServiceStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         // Delegates first, since the service constructor sets up the type mappings, then stores
         // the endpoint, which that constructor leaves unset.
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public ClientServiceStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        // Request and response wrappers go through Castor's serializer factories; only the fault
        // exception below uses Axis' bean serializers.
        addCastorType(com.qualara.userpref.schema.ValueRequest.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valueRequest"));
        addCastorType(com.qualara.userpref.schema.ValuesResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "valuesResponse"));
        addCastorType(com.qualara.userpref.schema.SetValue.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValue"));
        addCastorType(com.qualara.userpref.schema.SetValueResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "setValueResponse"));
        addCastorType(com.qualara.userpref.schema.DeleteValues.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValues"));
        addCastorType(com.qualara.userpref.schema.DeleteValueResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "deleteValueResponse"));
        addCastorType(com.qualara.userpref.schema.DefIdRequest.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdRequest"));
        addCastorType(com.qualara.userpref.schema.DefIdResponse.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/userPref", "defIdResponse"));
        // The leading ">" in the QName names the anonymous type of the parameter element, the Axis
        // convention also used for the fault below.
        addCastorType(com.qualara.userpref.schema.Parameter.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">parameter"));
        addType(com.qualara.userpref.fault.DetailedFaultException.class, new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"), org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }

    private void addCastorType(java.lang.Class cls, javax.xml.namespace.QName qName) {
        addType(cls, qName, org.apache.axis.encoding.ser.castor.CastorSerializerFactory.class, org.apache.axis.encoding.ser.castor.CastorDeserializerFactory.class);
    }

    /**
     * Only queues the mapping; nothing is registered with Axis until createCall runs for the first
     * time.
     */
    private void addType(java.lang.Class cls, javax.xml.namespace.QName qName, java.lang.Class sf, java.lang.Class df) {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(sf);
        cachedDeserFactories.add(df);
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            // Copies any settings cached on the stub (session, credentials, endpoint, timeout,
            // port name, properties) onto the new Call, so each call picks up the stub's current
            // settings.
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
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered when the first call is made.
            synchronized (this) {
                // firstCall from the Axis Stub is true only once per stub; locking on the stub
                // keeps two threads making a first call from both taking this branch.
                if (firstCall()) {
                    // A null encoding style means literal rather than SOAP encoding, matching the
                    // LITERAL use set on every operation.
                    _call.setEncodingStyle(null);
                    // Walks the four vectors by a shared index; they stay equal in length because
                    // addType is the only place that fills them.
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
            // Any failure while building the Call, even an unchecked one, reaches the caller as an
            // AxisFault.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    private java.lang.Object invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // Checked before a Call is built, so a stub without an endpoint fails fast.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[index]);
        // Sends an empty SOAPAction header with every request.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // Turns off xsi:type attributes and multi-ref serialization, as literal use expects.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The wire operation name uses a namespace of its own, separate from the schema namespace
        // of the parameters.
        _call.setOperationName(new javax.xml.namespace.QName("http://xml.qualara.com/pes/userPref/remote", _operations[index].getName()));
        // Adds any headers and attachments set on the stub before sending; extractAttachments
        // collects the reply's after a normal response.
        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(args);
            // A RemoteException returned as the response object is thrown rather than handed back.
            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _resp;
            }
            extractAttachments(_call);
            return _resp;
        } catch (org.apache.axis.AxisFault axisFaultException) {
            // When the fault detail was read as a DetailedFaultException, that object is thrown so
            // callers can catch the declared type; any other fault propagates as the AxisFault
            // itself.
            if (axisFaultException.detail instanceof com.qualara.userpref.fault.DetailedFaultException) {
                throw (com.qualara.userpref.fault.DetailedFaultException) axisFaultException.detail;
            }
            throw axisFaultException;
        }
    }

    public com.qualara.userpref.schema.ValuesResponse getValues(com.qualara.userpref.schema.ValueRequest valueRequest) throws java.rmi.RemoteException, com.qualara.userpref.fault.DetailedFaultException {
        // JavaUtils.convert coerces the returned object to the declared class before the cast;
        // index 0 selects the getValues description.
        return (com.qualara.userpref.schema.ValuesResponse) org.apache.axis.utils.JavaUtils.convert(invoke(0, new java.lang.Object[] {valueRequest}), com.qualara.userpref.schema.ValuesResponse.class);
    }

    public com.qualara.userpref.schema.SetValueResponse setValue(com.qualara.userpref.schema.SetValue setValue) throws java.rmi.RemoteException, com.qualara.userpref.fault.DetailedFaultException {
        // Index 1 selects setValue; a fault arrives as DetailedFaultException through invoke.
        return (com.qualara.userpref.schema.SetValueResponse) org.apache.axis.utils.JavaUtils.convert(invoke(1, new java.lang.Object[] {setValue}), com.qualara.userpref.schema.SetValueResponse.class);
    }

    public com.qualara.userpref.schema.DeleteValueResponse deleteValues(com.qualara.userpref.schema.DeleteValues deleteValues) throws java.rmi.RemoteException, com.qualara.userpref.fault.DetailedFaultException {
        // Index 2 selects deleteValues, whose response class is DeleteValueResponse.
        return (com.qualara.userpref.schema.DeleteValueResponse) org.apache.axis.utils.JavaUtils.convert(invoke(2, new java.lang.Object[] {deleteValues}), com.qualara.userpref.schema.DeleteValueResponse.class);
    }

    public java.lang.String getVersion() throws java.rmi.RemoteException {
        // An empty argument array matches the parameterless getVersion description at index 3.
        return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(invoke(3, new java.lang.Object[] {}), java.lang.String.class);
    }

    public com.qualara.userpref.schema.DefIdResponse getValueByDefId(com.qualara.userpref.schema.DefIdRequest defIdRequest) throws java.rmi.RemoteException {
        // Index 4 selects getValueByDefId; the result is converted to DefIdResponse like the
        // others.
        return (com.qualara.userpref.schema.DefIdResponse) org.apache.axis.utils.JavaUtils.convert(invoke(4, new java.lang.Object[] {defIdRequest}), com.qualara.userpref.schema.DefIdResponse.class);
    }

}
