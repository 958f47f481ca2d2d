/*
 * Pairs a principal id with a display name in a bean that Castor XML converts to and from XML.
 * Both strings start as null and are set separately, and validate or isValid check the object
 * through the Castor Validator.
 */
package com.qualara.userpref.schema;

/**
 * A user: principal id and display name.
 */
@Deprecated
public class User implements java.io.Serializable {
    private java.lang.String _principalID;
    private java.lang.String _display;

    public User() {
        super();
    }

    public java.lang.String getPrincipalID() {
        return this._principalID;
    }

    public java.lang.String getDisplay() {
        return this._display;
    }

    /**
     * Returns false instead of passing on the ValidationException that validate throws, so callers
     * can test an object before marshalling it.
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
     * Sends the XML as SAX events to the handler instead of writing text, which is why IOException
     * may also be thrown.
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setPrincipalID(final java.lang.String principalID) {
        this._principalID = principalID;
    }

    public void setDisplay(final java.lang.String display) {
        this._display = display;
    }

    /**
     * Creates a User from the XML read from the reader and casts the Unmarshaller's Object result
     * to User.
     */
    public static com.qualara.userpref.schema.User unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.User) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.User.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
