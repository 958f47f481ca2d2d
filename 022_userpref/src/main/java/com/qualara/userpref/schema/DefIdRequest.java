/*
 * A Castor-bound request bean holding one definition id. It is marshalled through Castor's
 * Marshaller and read back through Unmarshaller. isValid reports whether validate passes.
 */
package com.qualara.userpref.schema;

/**
 * Request for the value of one preference definition.
 */
@Deprecated
public class DefIdRequest implements java.io.Serializable {
    /**
     * Stays null until setDefId or unmarshalling assigns it.
     */
    private java.lang.String _defId;

    public DefIdRequest() {
        super();
    }

    public java.lang.String getDefId() {
        return this._defId;
    }

    /**
     * Only a ValidationException gives false; any other exception from validate reaches the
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

    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * This overload sends SAX events to the handler instead of writing text, so it can also raise
     * IOException.
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setDefId(final java.lang.String defId) {
        this._defId = defId;
    }

    /**
     * Reads one element from the reader and builds a DefIdRequest from it.
     */
    public static com.qualara.userpref.schema.DefIdRequest unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.DefIdRequest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.DefIdRequest.class, reader);
    }

    /**
     * Each call creates its own Validator, which checks the bean against Castor's rules for this
     * class.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
