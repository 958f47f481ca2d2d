/*
 * A Castor-bound response bean that wraps one PreferenceDataItems object. Castor marshals the
 * wrapper together with its nested items and reads them back the same way. isValid maps a
 * ValidationException from validate to false.
 */
package com.qualara.userpref.schema;

/**
 * The preference definitions found.
 */
@Deprecated
public class DefinitionResponse implements java.io.Serializable {
    /**
     * Stays null until a setter or unmarshalling assigns it; while it is null, nothing nested is
     * written.
     */
    private com.qualara.userpref.schema.PreferenceDataItems _preferenceDataItems;

    public DefinitionResponse() {
        super();
    }

    public com.qualara.userpref.schema.PreferenceDataItems getPreferenceDataItems() {
        return this._preferenceDataItems;
    }

    /**
     * Only a ValidationException is caught. A true result means validate returned normally.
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
     * Writes the bean and the nested PreferenceDataItems as one XML document. Castor may check the
     * content while writing, hence the ValidationException.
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
     * Stores the given object itself, so later changes to it show up here.
     */
    public void setPreferenceDataItems(final com.qualara.userpref.schema.PreferenceDataItems preferenceDataItems) {
        this._preferenceDataItems = preferenceDataItems;
    }

    /**
     * Reads the wrapper and its nested items in one pass. The class argument makes the cast hold.
     */
    public static com.qualara.userpref.schema.DefinitionResponse unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.DefinitionResponse) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.DefinitionResponse.class, reader);
    }

    /**
     * Each call creates a new Validator. The rules come from Castor's description of the class.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
