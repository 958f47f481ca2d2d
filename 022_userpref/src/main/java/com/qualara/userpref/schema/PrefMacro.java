/*
 * Carries four string references (a definition id, a principal id, a resource URI and a values
 * key) as a plain bean that Castor XML reads from and writes to XML. All four start as null and
 * are set independently. The object keeps no checks of its own beyond calling the Castor Validator
 * in validate.
 */
package com.qualara.userpref.schema;

/**
 * A macro whose value is read from another preference value.
 */
@Deprecated
public class PrefMacro implements java.io.Serializable {
    private java.lang.String _defID;
    private java.lang.String _principalID;
    private java.lang.String _resourceUri;
    private java.lang.String _valuesKey;

    public PrefMacro() {
        super();
    }

    public java.lang.String getDefID() {
        return this._defID;
    }

    public java.lang.String getPrincipalID() {
        return this._principalID;
    }

    public java.lang.String getResourceUri() {
        return this._resourceUri;
    }

    public java.lang.String getValuesKey() {
        return this._valuesKey;
    }

    /**
     * Reports validity without throwing: it runs validate and maps a ValidationException to false.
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
     * Writes this object as XML to the writer through the static Castor Marshaller; the declared
     * ValidationException lets a failed check surface here as well as from validate.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setDefID(final java.lang.String defID) {
        this._defID = defID;
    }

    public void setPrincipalID(final java.lang.String principalID) {
        this._principalID = principalID;
    }

    public void setResourceUri(final java.lang.String resourceUri) {
        this._resourceUri = resourceUri;
    }

    public void setValuesKey(final java.lang.String valuesKey) {
        this._valuesKey = valuesKey;
    }

    /**
     * Builds a new PrefMacro from the XML text in the reader; the cast holds because this class is
     * the one passed to the Unmarshaller.
     */
    public static com.qualara.userpref.schema.PrefMacro unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.PrefMacro) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.PrefMacro.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
