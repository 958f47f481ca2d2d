/*
 * Maps a two-part fault detail, a message string and an error code, onto an Axis fault so it can
 * travel as the detail of a SOAP fault. The static typeDesc block says how the fields appear on
 * the wire: errorCode becomes an unqualified XML attribute and message1 becomes the element
 * "message" in the exception namespace. getSerializer and getDeserializer both build bean
 * (de)serializers from that same typeDesc, so one mapping governs both directions. writeDetails
 * hands the whole object to the serialization context under the caller's qname.
 */
package com.qualara.pev;

/**
 * Axis fault for the pevException detail of the pev/exception namespace: a message and an error
 * code. The message element is held as message1, since getMessage belongs to Throwable.
 */
@Deprecated
public class PevException extends org.apache.axis.AxisFault implements java.io.Serializable {
    private java.lang.String message1;
    /**
     * Written as an XML attribute, not a child element, as set in the typeDesc block below.
     */
    private com.qualara.pev.PevExceptionErrorCode errorCode;  // attribute

    /**
     * Leaves both fields null; a bean deserializer can then fill them through the setters named by
     * the field descriptors.
     */
    public PevException() {
    }

    public PevException(
           java.lang.String message1,
           com.qualara.pev.PevExceptionErrorCode errorCode) {
        this.message1 = message1;
        this.errorCode = errorCode;
    }

    public java.lang.String getMessage1() {
        return message1;
    }

    public void setMessage1(java.lang.String message1) {
        this.message1 = message1;
    }

    public com.qualara.pev.PevExceptionErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(com.qualara.pev.PevExceptionErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PevException.class, true);

    static {
        // The leading ">" in the local part is the Axis form for the anonymous type of the
        // pevException element, not a named schema type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", ">pevException"));
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        // Must match the Java property name, because the bean (de)serializer reaches the value
        // through getErrorCode and setErrorCode; renaming the field means updating this string.
        attrField.setFieldName("errorCode");
        attrField.setXmlName(new javax.xml.namespace.QName("", "errorCode"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "pevExceptionErrorCode"));
        typeDesc.addFieldDesc(attrField);
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The Java property is message1 while the XML name below is "message", so the wire name
        // and the property name differ on purpose.
        elemField.setFieldName("message1");
        elemField.setXmlName(new javax.xml.namespace.QName("http://xml.qualara.com/pev/exception", "message"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; the serializer and the deserializer share the static typeDesc, so
        // any change to the static block affects reading and writing alike.
        return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * Writes the exception data to the faultDetails
     */
    public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException {
        // The attributes argument is null because the errorCode attribute comes from the type
        // metadata; the object itself is passed as the value to be serialized under qname.
        context.serialize(qname, null, this);
    }
}
