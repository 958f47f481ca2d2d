/*
 * Holds one named parameter as a bean that Castor XML maps to and from XML. Setters fill the name
 * and the text content, validate checks the object with the Castor Validator, and marshal or
 * unmarshal turn it into XML or back. The content starts as an empty string, while the name starts
 * as null.
 */
package com.qualara.userpref.schema;

/**
 * A named fault parameter; its text is the parameter value.
 */
@Deprecated
public class Parameter implements java.io.Serializable {
    /**
     * Starts as the empty string, so getContent returns "" rather than null until setContent
     * assigns another value, which may itself be null.
     */
    private java.lang.String _content = "";
    private java.lang.String _name;

    public Parameter() {
        super();
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public java.lang.String getName() {
        return this._name;
    }

    /**
     * Turns the exception from validate into a boolean: false on any ValidationException, true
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

    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void setContent(final java.lang.String content) {
        this._content = content;
    }

    public void setName(final java.lang.String name) {
        this._name = name;
    }

    public static com.qualara.userpref.schema.Parameter unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.Parameter) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.Parameter.class, reader);
    }

    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
