/*
 * A Castor-bound bean holding one configuration key. Castor's Marshaller writes it to XML and
 * Unmarshaller reads it back. validate runs Castor's Validator over the bean, and isValid turns a
 * ValidationException from validate into false.
 */
package com.qualara.userpref.schema;

/**
 * A macro whose value is read from the configuration key.
 */
@Deprecated
public class ConfigMacro implements java.io.Serializable {
    private java.lang.String _configKey;

    public ConfigMacro() {
        super();
    }

    public java.lang.String getConfigKey() {
        return this._configKey;
    }

    /**
     * Only ValidationException is caught, so any other failure still propagates. The result is
     * true only when validate returns normally.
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
     * The method declares ValidationException because Castor can check the bean while writing it.
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setConfigKey(final java.lang.String configKey) {
        this._configKey = configKey;
    }

    /**
     * Castor builds the result from the class passed in, so the cast holds.
     */
    public static com.qualara.userpref.schema.ConfigMacro unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.ConfigMacro) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.ConfigMacro.class, reader);
    }

    /**
     * A new Validator is created on each call. The rules it checks come from Castor's description
     * of this class, not from code here.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
