/*
 * Holds the ValueArray returned for a value request in a bean that Castor XML maps to and from a
 * message. setValueArray or unmarshal supply the array, and marshal writes it out.
 */
package com.qualara.userpref.schema;

/**
 * The preference values found for a value request.
 */
@Deprecated
public class ValuesResponse implements java.io.Serializable {
    /**
     * Stays null until set; getValueArray hands back this same reference, not a copy.
     */
    private com.qualara.userpref.schema.ValueArray _valueArray;

    public ValuesResponse() {
        super();
    }

    public com.qualara.userpref.schema.ValueArray getValueArray() {
        return this._valueArray;
    }

    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Writes the response as XML text to the writer with the static Castor Marshaller.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setValueArray(final com.qualara.userpref.schema.ValueArray valueArray) {
        this._valueArray = valueArray;
    }

    public static com.qualara.userpref.schema.ValuesResponse unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.ValuesResponse) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.ValuesResponse.class, reader);
    }

    /**
     * Builds a new Castor Validator for each check and lets its ValidationException escape;
     * isValid is the form that does not throw.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
