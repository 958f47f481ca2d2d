/*
 * An Axis SOAP fault that carries structured detail: three string attributes (locus, code and
 * version), optional recommendation and diagnostics elements, and any number of parameter
 * elements. A single static TypeDesc maps each bean field to its XML name and type. getSerializer
 * and getDeserializer give that same TypeDesc to Axis's bean serializer and deserializer, so each
 * field name recorded in it has to match a getter and setter pair below. writeDetails writes the
 * exception itself as the fault's detail element.
 */
package com.qualara.userpref.fault;

/**
 * Axis fault for the detailedFaultException detail of the pes/fault namespace: where the fault
 * happened (locus), what went wrong (diagnostics) and what to do (recommendation).
 */
@Deprecated
public class DetailedFaultException extends org.apache.axis.AxisFault implements java.io.Serializable {
    private java.lang.String recommendation;
    private java.lang.String diagnostics;
    /**
     * May be null; each array entry becomes one repeated parameter element in the fault namespace.
     */
    private com.qualara.userpref.schema.Parameter[] parameter;
    /**
     * The three fields marked as attributes are written on the detail element itself; the others
     * become child elements.
     */
    private java.lang.String locus;  // attribute
    private java.lang.String code;  // attribute
    private java.lang.String version;  // attribute

    /**
     * The bean deserializer needs this no-argument constructor to create an empty instance, which
     * it then fills through the setters.
     */
    public DetailedFaultException() {
    }

    /**
     * Only the detail fields are set here. No fault message is passed to AxisFault.
     */
    public DetailedFaultException(
           java.lang.String recommendation,
           java.lang.String diagnostics,
           com.qualara.userpref.schema.Parameter[] parameter,
           java.lang.String locus,
           java.lang.String code,
           java.lang.String version) {
        this.recommendation = recommendation;
        this.diagnostics = diagnostics;
        this.parameter = parameter;
        this.locus = locus;
        this.code = code;
        this.version = version;
    }

    public java.lang.String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(java.lang.String recommendation) {
        this.recommendation = recommendation;
    }

    public java.lang.String getDiagnostics() {
        return diagnostics;
    }

    public void setDiagnostics(java.lang.String diagnostics) {
        this.diagnostics = diagnostics;
    }

    public com.qualara.userpref.schema.Parameter[] getParameter() {
        return parameter;
    }

    public void setParameter(com.qualara.userpref.schema.Parameter[] parameter) {
        this.parameter = parameter;
    }

    public java.lang.String getLocus() {
        return locus;
    }

    public void setLocus(java.lang.String locus) {
        this.locus = locus;
    }

    public java.lang.String getCode() {
        return code;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public java.lang.String getVersion() {
        return version;
    }

    public void setVersion(java.lang.String version) {
        this.version = version;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DetailedFaultException.class, true);

    static {
        // In Axis, the ">" prefix in a type's local name marks the anonymous type declared inside
        // the detailedFaultException element.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">detailedFaultException"));
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        // The loop gives all three attributes the same shape: an unqualified XML name equal to the
        // field name, typed as xsd:string.
        String[] attributes = {"locus", "code", "version"};
        for (int i = 0; i < attributes.length; i++) {
            attrField = new org.apache.axis.description.AttributeDesc();
            attrField.setFieldName(attributes[i]);
            attrField.setXmlName(new javax.xml.namespace.QName("", attributes[i]));
            attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
            typeDesc.addFieldDesc(attrField);
        }
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("recommendation");
        elemField.setXmlName(new javax.xml.namespace.QName("", "recommendation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // With minOccurs 0 the element may be absent. Since it is not nillable, a null field is
        // left out rather than written as nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("diagnostics");
        elemField.setXmlName(new javax.xml.namespace.QName("", "diagnostics"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parameter");
        // Unlike recommendation and diagnostics, parameter is qualified with the fault namespace.
        // It is unbounded so that it can repeat once per array entry.
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", "parameter"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.qualara.com/pes/fault", ">parameter"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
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
        // Each call builds a new BeanSerializer around the shared typeDesc, so the serializer and
        // deserializer use one field mapping.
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
        // Passing this as the value makes Axis serialize the exception's own fields, through the
        // serializer above, under the element name qname.
        context.serialize(qname, null, this);
    }
}
