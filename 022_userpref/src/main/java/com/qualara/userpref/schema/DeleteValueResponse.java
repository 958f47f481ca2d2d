/*
 * A Castor-bound response bean holding one response string. Castor writes it to XML and reads it
 * back, validate applies Castor's Validator, and isValid turns a validation failure into false.
 */
package com.qualara.userpref.schema;

/**
 * The outcome of a delete.
 */
@Deprecated
public class DeleteValueResponse implements java.io.Serializable {
    /**
     * Stays null until setResponse or unmarshalling assigns it.
     */
    private java.lang.String _response;

    public DeleteValueResponse() {
        super();
    }

    public java.lang.String getResponse() {
        return this._response;
    }

    /**
     * Returns false only on a ValidationException; other exceptions from validate reach the
     * caller.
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
     * Writes the bean as XML text. Castor may check the bean while marshalling, hence the
     * ValidationException.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Sends the bean as SAX events to the handler rather than writing text, which is why
     * IOException is declared.
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setResponse(final java.lang.String response) {
        this._response = response;
    }

    /**
     * Castor builds the result from the class argument, so the cast holds.
     */
    public static com.qualara.userpref.schema.DeleteValueResponse unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.DeleteValueResponse) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.DeleteValueResponse.class, reader);
    }

    /**
     * A new Validator is created per call, checking the rules Castor holds for this class.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
