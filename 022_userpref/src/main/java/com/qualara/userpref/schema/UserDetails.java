/*
 * Combines a User with a count of stored preference values for XML transfer through Castor. The
 * count is a primitive int, which cannot be null, so a separate flag records whether it was ever
 * set. setInstanceCount sets both the count and the flag together.
 */
package com.qualara.userpref.schema;

/**
 * A user and the number of preference values stored for it.
 */
@Deprecated
public class UserDetails implements java.io.Serializable {
    private com.qualara.userpref.schema.User _user;
    /**
     * Defaults to 0, which on its own cannot be told apart from an explicit count of zero; check
     * hasInstanceCount to tell them apart.
     */
    private int _instanceCount;
    /**
     * Becomes true only inside setInstanceCount, and no method here clears it again.
     */
    private boolean _has_instanceCount;

    public UserDetails() {
        super();
    }

    public com.qualara.userpref.schema.User getUser() {
        return this._user;
    }

    public int getInstanceCount() {
        return this._instanceCount;
    }

    public boolean hasInstanceCount() {
        return this._has_instanceCount;
    }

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

    /**
     * Stores the given User reference as is; null is accepted.
     */
    public void setUser(final com.qualara.userpref.schema.User user) {
        this._user = user;
    }

    /**
     * For example, on a new object getInstanceCount is 0 and hasInstanceCount is false; after
     * setInstanceCount(0) the count stays 0 but hasInstanceCount turns true.
     */
    public void setInstanceCount(final int instanceCount) {
        this._instanceCount = instanceCount;
        this._has_instanceCount = true;
    }

    public static com.qualara.userpref.schema.UserDetails unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.UserDetails) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.UserDetails.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
