/*
 * Stands for a request that carries no data: the class has no fields, so only its presence as an
 * XML element matters when Castor marshals or unmarshals it.
 */
package com.qualara.userpref.schema;

/**
 * Request for the users that hold preference values.
 */
@Deprecated
public class UsersRequest implements java.io.Serializable {

    /**
     * Public no-argument constructor, the form Castor uses to build the object during unmarshal.
     */
    public UsersRequest() {
        super();
    }

    /**
     * With no fields to fill, the result depends only on what the Castor Validator checks for this
     * class; any ValidationException yields false.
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
     * Writes the request as XML text to the writer through the static Castor Marshaller.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public static com.qualara.userpref.schema.UsersRequest unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.UsersRequest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.UsersRequest.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
