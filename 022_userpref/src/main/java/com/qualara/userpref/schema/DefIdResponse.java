/*
 * A Castor-bound response bean holding one result string. Castor marshals it to XML and back, and
 * isValid wraps validate so that a ValidationException yields false.
 */
package com.qualara.userpref.schema;

/**
 * The value found for a preference definition.
 */
@Deprecated
public class DefIdResponse implements java.io.Serializable {
    /**
     * Stays null until setResult or unmarshalling assigns it.
     */
    private java.lang.String _result;

    public DefIdResponse() {
        super();
    }

    public java.lang.String getResult() {
        return this._result;
    }

    /**
     * Returns true only when validate completes without a ValidationException. Other exceptions
     * are not caught.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Writes the bean as XML text. A ValidationException can surface here because Castor may check
     * the bean while marshalling.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setResult(final java.lang.String result) {
        this._result = result;
    }

    /**
     * The class argument tells Castor which type to build, which is what makes the cast hold.
     */
    public static com.qualara.userpref.schema.DefIdResponse unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.DefIdResponse) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.DefIdResponse.class, reader);
    }

    /**
     * A new Validator is used on each call. The rules come from Castor's description of the class.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
