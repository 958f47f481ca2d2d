/*
 * Defines a fixed set of error codes as single instances keyed by an NMToken, in the typed
 * enumeration style that Axis serializes. Each constructor call registers the new instance in a
 * shared static map, so fromValue and fromString turn a wire token back into that same object, and
 * readResolve does the same after Java deserialization. Equality is by identity, which holds
 * because each token has one registered instance.
 */
package com.qualara.pev;

@Deprecated
public class PevExceptionErrorCode implements java.io.Serializable {
    private org.apache.axis.types.NMToken _value_;
    /**
     * Must be declared before the instance constants below, because static fields initialize in
     * textual order and each constructor writes into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected PevExceptionErrorCode(org.apache.axis.types.NMToken value) {
        _value_ = value;
        // Registration happens in the constructor, so a code exists for lookup only once its
        // constant has been initialized.
        _table_.put(_value_, this);
    };

    public static final org.apache.axis.types.NMToken _FailedAuthorization = new org.apache.axis.types.NMToken("FailedAuthorization");
    public static final org.apache.axis.types.NMToken _FailedIO = new org.apache.axis.types.NMToken("FailedIO");
    public static final org.apache.axis.types.NMToken _InvalidRequest = new org.apache.axis.types.NMToken("InvalidRequest");
    public static final org.apache.axis.types.NMToken _RuntimeError = new org.apache.axis.types.NMToken("RuntimeError");
    public static final org.apache.axis.types.NMToken _RepositoryError = new org.apache.axis.types.NMToken("RepositoryError");
    public static final org.apache.axis.types.NMToken _ResourceNotFound = new org.apache.axis.types.NMToken("ResourceNotFound");
    /**
     * These rely on the token constants above already being set, which textual order guarantees.
     */
    public static final PevExceptionErrorCode FailedAuthorization = new PevExceptionErrorCode(_FailedAuthorization);
    public static final PevExceptionErrorCode FailedIO = new PevExceptionErrorCode(_FailedIO);
    public static final PevExceptionErrorCode InvalidRequest = new PevExceptionErrorCode(_InvalidRequest);
    public static final PevExceptionErrorCode RuntimeError = new PevExceptionErrorCode(_RuntimeError);
    public static final PevExceptionErrorCode RepositoryError = new PevExceptionErrorCode(_RepositoryError);
    public static final PevExceptionErrorCode ResourceNotFound = new PevExceptionErrorCode(_ResourceNotFound);

    public org.apache.axis.types.NMToken getValue() {
        return _value_;
    }

    public static PevExceptionErrorCode fromValue(
    org.apache.axis.types.NMToken value)
        throws java.lang.IllegalArgumentException {
        // Looks up the registered instance; an unregistered token gives null and then an
        // IllegalArgumentException with no message.
        PevExceptionErrorCode enumeration = (PevExceptionErrorCode)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static PevExceptionErrorCode fromString(java.lang.String value)
        throws java.lang.IllegalArgumentException {
        try {
            // Any exception, whether from building the token or from the lookup, is rethrown as a
            // bare IllegalArgumentException.
            return fromValue(new org.apache.axis.types.NMToken(value));
        } catch (Exception e) {
            throw new java.lang.IllegalArgumentException();
        }
    }

    /**
     * Identity comparison is enough because every code is a registered single instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_.toString();}
    /**
     * Replaces a deserialized copy with the registered instance so identity equality still holds.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PevExceptionErrorCode.class);

    static {
        // Sets the XML type name that Axis uses to map this class to the schema.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevExceptionErrorCode"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
