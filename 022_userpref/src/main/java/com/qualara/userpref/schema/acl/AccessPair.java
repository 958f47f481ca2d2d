/*
 * Represents one access control list entry as a bean with no fields of its own, so there is no
 * data to set or read. marshal, unmarshal and validate each hand the whole object to Castor.
 */
package com.qualara.userpref.schema.acl;

/**
 * One entry of an access control list.
 */
@Deprecated
public class AccessPair implements java.io.Serializable {

    public AccessPair() {
        super();
    }

    /**
     * Maps the outcome of validate to a boolean: false when the Castor Validator throws, true
     * otherwise.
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
     * Writes this entry as XML text to the writer.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Returns a new AccessPair read from the reader's XML, cast from the Unmarshaller's Object
     * result.
     */
    public static com.qualara.userpref.schema.acl.AccessPair unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.acl.AccessPair) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.acl.AccessPair.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
