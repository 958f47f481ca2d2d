/*
 * Client-side Axis stub that turns each Metadata interface method into a SOAP 1.1 document/literal
 * request. A static table of four operation descriptors is built once per class, and each public
 * method picks its slot: 0 getVariableMetadata, 1 getCategories, 2 getCustomAttributes, 3
 * getVersion. The constructor queues class-to-XML-type mappings with their serializer factory
 * classes in four parallel vectors. createCall copies the stub's cached settings onto a fresh Call
 * and registers those mappings only on the first call. invoke then configures that Call for the
 * chosen descriptor, sends it, and rethrows a PevException found in a fault's detail.
 */
package com.qualara.pev.ws.axis;

/**
 * Axis stub of the Metadata port: document/literal wrapped calls; the Castor beans travel through
 * Axis' Castor serializers.
 */
@Deprecated
public class MetadataStub extends org.apache.axis.client.Stub implements com.qualara.pev.Metadata {
    /**
     * Four parallel lists in which entry i of each describes one mapping: Java class, XML type
     * QName, serializer factory class and deserializer factory class. addType is the only writer
     * and appends to all four at once, which keeps the indexes aligned for the registration loop
     * in createCall.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Descriptors shared by every instance and filled by the static initializer. A slot's index is
     * the integer a public method passes to invoke, so reordering slots would send a request under
     * the wrong operation.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The size 4 matches the four slots filled below; a new operation needs a larger array and
        // a public method that uses the new index.
        _operations = new org.apache.axis.description.OperationDesc[4];
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getVariableMetadata");
        // The only IN parameter is the metadataQuery element, carried as MetadataQuery; the two
        // false flags say it travels in neither the request header nor the response header.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "metadataQuery"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "metadataQuery"), com.qualara.pev.schema.MetadataQuery.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "pevMetaDataType"));
        oper.setReturnClass(com.qualara.pev.schema.PevMetaDataType.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "return"));
        // Wrapped style with literal use: the parameters are children of an element named after
        // the operation, and nothing is SOAP-encoded.
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getCategories");
        // The parameter element of getCategories is qualified by the pev/remote namespace while
        // its XML type stays in pev; its return element, category, is in pev/remote as well.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "categoryQuery"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "categoryQuery"), com.qualara.pev.schema.CategoryQuery.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "categoryType"));
        // The declared return class is a CategoryType array, the same type getCategories asks
        // JavaUtils.convert to produce.
        oper.setReturnClass(com.qualara.pev.schema.CategoryType[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "category"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getCustomAttributes");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributesQuery"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributesQuery"), com.qualara.pev.schema.CustomAttributesQuery.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributesType"));
        oper.setReturnClass(com.qualara.pev.schema.CustomAttributesType[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributes"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        // getVersion declares no parameter, so invoke is given an empty argument array for slot 3,
        // and the result is an xsd:string.
        oper.setName("getVersion");
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", "version"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[3] = oper;
    }

    /**
     * Passing null makes the constructor create a new Axis Service, and no endpoint is stored.
     * invoke then fails with NoEndPointException unless cachedEndpoint is set through the Stub
     * base first.
     */
    public MetadataStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public MetadataStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // The endpoint is stored after the delegated constructor has set up the service and the
         // mapping list; createCall copies it onto each Call.
         super.cachedEndpoint = endpointURL;
    }

    public MetadataStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // A null service falls back to a new Axis client Service. A non-null one must be an
        // org.apache.axis.client.Service, or the cast below throws ClassCastException from the
        // constructor.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        // The six schema beans use the Castor factories; the error-code enum and the exception
        // class that follow use Axis' enum and bean factories. Each call adds one index to the
        // vectors.
        addCastorType(com.qualara.pev.schema.MetadataQuery.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "metadataQuery"));
        addCastorType(com.qualara.pev.schema.PevMetaDataType.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "pevMetaDataType"));
        addCastorType(com.qualara.pev.schema.CategoryQuery.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "categoryQuery"));
        addCastorType(com.qualara.pev.schema.CategoryType.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "categoryType"));
        addCastorType(com.qualara.pev.schema.CustomAttributesQuery.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributesQuery"));
        addCastorType(com.qualara.pev.schema.CustomAttributesType.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev", "customAttributesType"));
        addType(com.qualara.pev.PevExceptionErrorCode.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevExceptionErrorCode"), org.apache.axis.encoding.ser.EnumSerializerFactory.class, org.apache.axis.encoding.ser.EnumDeserializerFactory.class);
        addType(com.qualara.pev.PevException.class, new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"), org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }

    /**
     * Shorthand for addType with the Castor serializer and deserializer factory classes.
     */
    private void addCastorType(java.lang.Class cls, javax.xml.namespace.QName qName) {
        addType(cls, qName, org.apache.axis.encoding.ser.castor.CastorSerializerFactory.class, org.apache.axis.encoding.ser.castor.CastorDeserializerFactory.class);
    }

    /**
     * Appends without checking for duplicates; the order of calls here is the order in which
     * createCall registers the mappings.
     */
    private void addType(java.lang.Class cls, javax.xml.namespace.QName qName, java.lang.Class sf, java.lang.Class df) {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(sf);
        cachedDeserFactories.add(df);
    }

    /**
     * Builds a Call through the Stub base and copies on each cached setting that is present: the
     * session flag only when explicitly set, credentials, endpoint, timeout and port name, then
     * every cached property.
     */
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
            // Keys are cast to String, so a key of another type fails here; the catch below wraps
            // that failure as an AxisFault.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered when the first call is made.
            synchronized (this) {
                // The lock on the stub keeps the firstCall check and the loop together, so when
                // two threads make their first calls at the same time only one of them registers
                // the mappings.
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
            // Any Throwable from the steps above, checked or not, reaches the caller as an
            // AxisFault with the cause attached, and AxisFault is a RemoteException.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Shared path for every public method: index selects the descriptor, and args must follow that
     * descriptor's parameter order.
     */
    private java.lang.Object invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // The check runs before createCall, so a stub without an endpoint does not use up its
        // first-call registration.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[index]);
        _call.setUseSOAPAction(true);
        // A SOAPAction header is sent, with an empty value.
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // Turns off xsi:type attributes and multi-reference encoding, in line with literal use.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The operation element takes the descriptor's name in the pev/remote namespace; slot 1,
        // for example, becomes getCategories in pev/remote.
        _call.setOperationName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/remote", _operations[index].getName()));
        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            // A response that is itself a RemoteException is thrown, not returned; otherwise
            // response attachments are collected before the value is handed back.
            java.lang.Object _resp = _call.invoke(args);
            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _resp;
            }
            extractAttachments(_call);
            return _resp;
        } catch (org.apache.axis.AxisFault axisFaultException) {
            // When a fault's detail holds a PevException, the caller gets that exception directly;
            // any other fault is rethrown unchanged.
            if (axisFaultException.detail instanceof com.qualara.pev.PevException) {
                throw (com.qualara.pev.PevException) axisFaultException.detail;
            }
            throw axisFaultException;
        }
    }

    public com.qualara.pev.schema.PevMetaDataType getVariableMetadata(com.qualara.pev.schema.MetadataQuery metadataQuery) throws java.rmi.RemoteException {
        // Slot 0; JavaUtils.convert adapts the raw response to PevMetaDataType before the cast.
        return (com.qualara.pev.schema.PevMetaDataType) org.apache.axis.utils.JavaUtils.convert(invoke(0, new java.lang.Object[] {metadataQuery}), com.qualara.pev.schema.PevMetaDataType.class);
    }

    public com.qualara.pev.schema.CategoryType[] getCategories(com.qualara.pev.schema.CategoryQuery categoryQuery) throws java.rmi.RemoteException {
        // Slot 1; convert turns the returned value into a CategoryType array.
        return (com.qualara.pev.schema.CategoryType[]) org.apache.axis.utils.JavaUtils.convert(invoke(1, new java.lang.Object[] {categoryQuery}), com.qualara.pev.schema.CategoryType[].class);
    }

    public com.qualara.pev.schema.CustomAttributesType[] getCustomAttributes(com.qualara.pev.schema.CustomAttributesQuery customAttributesQuery) throws java.rmi.RemoteException {
        // Slot 2, converted to a CustomAttributesType array in the same way.
        return (com.qualara.pev.schema.CustomAttributesType[]) org.apache.axis.utils.JavaUtils.convert(invoke(2, new java.lang.Object[] {customAttributesQuery}), com.qualara.pev.schema.CustomAttributesType[].class);
    }

    public java.lang.String getVersion() throws java.rmi.RemoteException {
        return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(invoke(3, new java.lang.Object[] {}), java.lang.String.class);
    }

}
