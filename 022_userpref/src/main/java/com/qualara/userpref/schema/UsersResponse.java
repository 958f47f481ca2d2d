/*
 * Wraps a UserDataItems object as the single child of a response that Castor XML writes and reads.
 * The getter returns the stored reference directly, so changes a caller makes through it show in
 * this response.
 */
package com.qualara.userpref.schema;

/**
 * The users that hold preference values.
 */
@Deprecated
public class UsersResponse implements java.io.Serializable {
    /**
     * Null until setUserDataItems or unmarshal fills it.
     */
    private com.qualara.userpref.schema.UserDataItems _userDataItems;

    public UsersResponse() {
        super();
    }

    public com.qualara.userpref.schema.UserDataItems getUserDataItems() {
        return this._userDataItems;
    }

    /**
     * Runs validate and returns false if the Castor Validator rejects this object, true otherwise.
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

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setUserDataItems(final com.qualara.userpref.schema.UserDataItems userDataItems) {
        this._userDataItems = userDataItems;
    }

    /**
     * Reads one UsersResponse from the reader's XML and casts the Unmarshaller result to this
     * type.
     */
    public static com.qualara.userpref.schema.UsersResponse unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.UsersResponse) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.UsersResponse.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
