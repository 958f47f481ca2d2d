/*
 * Client proxy for the Manage operations over SOAP 1.1, built on Apache Axis. The static block
 * builds one OperationDesc per operation into _operations. Each constructor records the Java
 * class, XML type name and serializer factories of every exchanged bean in four parallel vectors.
 * Each public method hands its arguments and a fixed operation index to invoke, which builds a
 * Call through createCall, sends it document/literal wrapped, and returns the response for
 * conversion to the declared type. Type mappings are copied onto a Call only when firstCall()
 * reports the first call, so all registrations must happen in the constructor, before any
 * operation runs.
 */
package com.qualara.pev.ws.axis;

/**
 * Axis stub of the Manage port: document/literal wrapped calls; the Castor beans travel through
 * Axis' Castor serializers.
 */
@Deprecated
public class ManageStub extends org.apache.axis.client.Stub implements com.qualara.pev.Manage {
    /**
     * Four parallel lists filled by addType: position i of each holds the Java class, XML type
     * name, serializer factory and deserializer factory of one mapping. They must always be
     * appended together and stay the same length.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Shared by every stub instance and indexed by invoke; the index each public method passes
     * must match the slot its OperationDesc is stored in, e.g. getVersion uses 5.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Six slots, one per operation; adding an operation means growing this array, filling the
        // next slot and passing that index from the new method.
        _operations = new org.apache.axis.description.OperationDesc[6];
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("validateObject");
        // Wrapped parameters are matched by element name in declared order, so the first argument
        // of validateObject travels as objectReference and the second as realTimeUsage. The two
        // trailing false flags keep both out of the SOAP headers.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "objectReference"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "labeledUriType"), com.qualara.pev.schema.LabeledUriType.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "realTimeUsage"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "realTimeUsage"), com.qualara.pev.schema.RealTimeUsage.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "validationResult"));
        oper.setReturnClass(com.qualara.pev.schema.ValidationResult.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "validationResult"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        // A fault whose detail is the pevException element maps to PevException; the '>' name
        // denotes that element's anonymous type and matches the name registered for PevException
        // in the constructor.
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getEvMergeConflicts");
        // The merge markers are plain xsd:string values whose element names lie in the remote
        // namespace, while the complex beans use the pev namespace.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "preferredVersionMarker"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "mergeVersionMarker"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableConflict"));
        // Declared as an array: the wrapped response may repeat the evTableConflict element any
        // number of times, and the result is converted to EvTableConflict[].
        oper.setReturnClass(com.qualara.pev.schema.EvTableConflict[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableConflict"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("performEvMerge");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "preferredVersionMarker"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "mergeVersionMarker"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableResolution"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableResolution"), com.qualara.pev.schema.EvTableResolution[].class, false, false);
        // Omittable, so a null resolutions array is left out of the request instead of being sent
        // as an element.
        param.setOmittable(true);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "mergeResult"));
        oper.setReturnClass(com.qualara.pev.schema.MergeResult.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "mergeResult"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAvMergeConflicts");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "preferredVersionUri"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "mergeVersionUri"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableConflict"));
        oper.setReturnClass(com.qualara.pev.schema.AvTableConflict[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableConflict"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("performAvMerge");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "preferredVersionUri"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "mergeVersionUri"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // Same shape as performEvMerge, but here the version arguments travel as
        // preferredVersionUri and mergeVersionUri.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableResolution"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableResolution"), com.qualara.pev.schema.AvTableResolution[].class, false, false);
        param.setOmittable(true);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "mergeResult"));
        oper.setReturnClass(com.qualara.pev.schema.MergeResult.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "mergeResult"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getVersion");
        // getVersion takes no parameters; its string result comes back in the version element of
        // the remote namespace.
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "version"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevException"), "com.qualara.pev.PevException", new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), true));
        _operations[5] = oper;
    }

    /**
     * Builds a stub on a fresh Axis Service with no endpoint; an endpoint must be set before any
     * operation, because invoke refuses to run without one.
     */
    public ManageStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    /**
     * The delegating call must come first in a Java constructor, so the endpoint is stored only
     * after the service and type mappings are set up.
     */
    public ManageStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new Axis client Service. A supplied service must itself be
     * an Axis client Service, because the cast below would otherwise throw ClassCastException.
     */
    public ManageStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        // Each schema bean sent or received is registered with Castor factories under its pev type
        // name; a bean left out here gets no mapping from this stub.
        addCastorType(com.qualara.pev.schema.LabeledUriType.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "labeledUriType"));
        addCastorType(com.qualara.pev.schema.RealTimeUsage.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "realTimeUsage"));
        addCastorType(com.qualara.pev.schema.ValidationResult.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "validationResult"));
        addCastorType(com.qualara.pev.schema.EvTableConflict.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableConflict"));
        addCastorType(com.qualara.pev.schema.EvTableResolution.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "evTableResolution"));
        addCastorType(com.qualara.pev.schema.AvTableConflict.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableConflict"));
        addCastorType(com.qualara.pev.schema.AvTableResolution.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "avTableResolution"));
        addCastorType(com.qualara.pev.schema.MergeResult.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "mergeResult"));
        // The error code enum and the exception bean use Axis's own enum and bean factories
        // instead of Castor. Their names sit in the exception namespace, and >pevException must
        // match the fault type named in the operation descriptors.
        addType(com.qualara.pev.PevExceptionErrorCode.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevExceptionErrorCode"), org.apache.axis.encoding.ser.EnumSerializerFactory.class, org.apache.axis.encoding.ser.EnumDeserializerFactory.class);
        addType(com.qualara.pev.PevException.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }

    /**
     * Shorthand for addType with Castor's serializer and deserializer factories.
     */
    private void addCastorType(java.lang.Class cls, javax.xml.namespace.QName qName) {
        addType(cls, qName, org.apache.axis.encoding.ser.castor.CastorSerializerFactory.class, org.apache.axis.encoding.ser.castor.CastorDeserializerFactory.class);
    }

    /**
     * Appends one mapping to all four vectors at the same index. Only this method should add to
     * them; otherwise the positions read in createCall would pair the wrong class with the wrong
     * factories.
     */
    private void addType(java.lang.Class cls, javax.xml.namespace.QName qName, java.lang.Class sf, java.lang.Class df) {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(sf);
        cachedDeserFactories.add(df);
    }

    /**
     * Builds a fresh Call for one request and copies onto it what the stub has cached: session
     * flag, credentials, endpoint, timeout, port name and custom properties. Any failure, checked
     * or not, is wrapped in an AxisFault, which is a RemoteException.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // The session flag is copied only when the caller explicitly set it; otherwise the
            // Call keeps its own default.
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
            // Every cached property is copied by key; the cast requires each key to be a String.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered when the first call is made.
            synchronized (this) {
                // The lock on this lets only one thread see firstCall() return true and register
                // the mappings; other threads wait until registration has finished.
                if (firstCall()) {
                    // A null encoding style selects literal encoding, matching the operation
                    // descriptors.
                    _call.setEncodingStyle(null);
                    // Walks the parallel vectors by index, e.g. i = 0 pairs LabeledUriType,
                    // labeledUriType and the two Castor factories.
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
            // The original error is attached as the cause, so callers can still inspect it.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Common path of every operation: index selects the descriptor in _operations, and args must
     * follow that descriptor's parameter order.
     */
    private java.lang.Object invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // Checked before any Call is built, so a stub without an endpoint fails at once with
        // NoEndPointException.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[index]);
        // A SOAPAction header is sent, but with an empty value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // No xsi:type attributes and no multi-ref elements are written, keeping the body to the
        // literal schema elements.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The wrapper element is the operation name in the remote namespace, e.g. getVersion for
        // index 5.
        _call.setOperationName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", _operations[index].getName()));
        // Headers and attachments set on the stub are added to this Call; response attachments are
        // collected only after a successful response.
        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(args);
            // Call.invoke can return a RemoteException as its result instead of throwing it. It is
            // rethrown here so it never reaches the conversion in the public methods.
            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _resp;
            }
            extractAttachments(_call);
            return _resp;
        } catch (org.apache.axis.AxisFault axisFaultException) {
            // A fault whose detail deserialized into PevException is rethrown as that checked
            // exception; any other fault propagates as the AxisFault.
            if (axisFaultException.detail instanceof com.qualara.pev.PevException) {
                throw (com.qualara.pev.PevException) axisFaultException.detail;
            }
            throw axisFaultException;
        }
    }

    /**
     * target and usage become objectReference and realTimeUsage; JavaUtils.convert turns the raw
     * response into a ValidationResult.
     */
    public com.qualara.pev.schema.ValidationResult validateObject(com.qualara.pev.schema.LabeledUriType target, com.qualara.pev.schema.RealTimeUsage usage) throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (com.qualara.pev.schema.ValidationResult) org.apache.axis.utils.JavaUtils.convert(invoke(0, new java.lang.Object[] {target, usage}), com.qualara.pev.schema.ValidationResult.class);
    }

    /**
     * source and target travel as preferredVersionMarker and mergeVersionMarker, e.g.
     * getEvMergeConflicts("a", "b") sends a as the preferred marker and b as the merge marker.
     * convert turns the returned value into EvTableConflict[].
     */
    public com.qualara.pev.schema.EvTableConflict[] getEvMergeConflicts(java.lang.String source, java.lang.String target) throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (com.qualara.pev.schema.EvTableConflict[]) org.apache.axis.utils.JavaUtils.convert(invoke(1, new java.lang.Object[] {source, target}), com.qualara.pev.schema.EvTableConflict[].class);
    }

    /**
     * resolutions is the third argument; because its parameter is omittable, a null array is left
     * out of the request.
     */
    public com.qualara.pev.schema.MergeResult performEvMerge(java.lang.String source, java.lang.String target, com.qualara.pev.schema.EvTableResolution[] resolutions) throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (com.qualara.pev.schema.MergeResult) org.apache.axis.utils.JavaUtils.convert(invoke(2, new java.lang.Object[] {source, target, resolutions}), com.qualara.pev.schema.MergeResult.class);
    }

    /**
     * Same as getEvMergeConflicts, but the two strings are sent as preferredVersionUri and
     * mergeVersionUri and the result becomes AvTableConflict[].
     */
    public com.qualara.pev.schema.AvTableConflict[] getAvMergeConflicts(java.lang.String source, java.lang.String target) throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (com.qualara.pev.schema.AvTableConflict[]) org.apache.axis.utils.JavaUtils.convert(invoke(3, new java.lang.Object[] {source, target}), com.qualara.pev.schema.AvTableConflict[].class);
    }

    /**
     * Index 4; source, target and resolutions fill preferredVersionUri, mergeVersionUri and
     * avTableResolution, in that order.
     */
    public com.qualara.pev.schema.MergeResult performAvMerge(java.lang.String source, java.lang.String target, com.qualara.pev.schema.AvTableResolution[] resolutions) throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (com.qualara.pev.schema.MergeResult) org.apache.axis.utils.JavaUtils.convert(invoke(4, new java.lang.Object[] {source, target, resolutions}), com.qualara.pev.schema.MergeResult.class);
    }

    /**
     * Sends an empty argument array, matching the parameterless getVersion descriptor at index 5.
     */
    public java.lang.String getVersion() throws java.rmi.RemoteException, com.qualara.pev.PevException {
        return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(invoke(5, new java.lang.Object[] {}), java.lang.String.class);
    }

}
