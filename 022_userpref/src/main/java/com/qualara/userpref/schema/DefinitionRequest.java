/*
 * A Castor-bound request bean holding an optional item id. The bean is written and read as XML
 * through Castor's Marshaller and Unmarshaller, and validate checks it with Castor's Validator.
 */
package com.qualara.userpref.schema;

/**
 * Request for the preference definitions; an item id narrows it to one.
 */
@Deprecated
public class DefinitionRequest implements java.io.Serializable {
    /**
     * Stays null until setRequestedItemID or unmarshalling assigns it.
     */
    private java.lang.String _requestedItemID;

    public DefinitionRequest() {
        super();
    }

    public java.lang.String getRequestedItemID() {
        return this._requestedItemID;
    }

    /**
     * Turns a ValidationException from validate into false. Any other exception still propagates,
     * so a true result means validate finished normally.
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
     * Sends the bean as SAX events to the given handler rather than writing text, which is why
     * IOException is declared as well.
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setRequestedItemID(final java.lang.String requestedItemID) {
        this._requestedItemID = requestedItemID;
    }

    /**
     * The result is built from the class named in the call, so the cast to DefinitionRequest
     * holds.
     */
    public static com.qualara.userpref.schema.DefinitionRequest unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.DefinitionRequest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.DefinitionRequest.class, reader);
    }

    /**
     * Runs a fresh Validator over this bean. The rules it checks come from Castor's description of
     * the class.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
