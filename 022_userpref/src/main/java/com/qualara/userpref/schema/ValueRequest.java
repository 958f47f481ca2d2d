package com.qualara.userpref.schema;

/**
 * Class ValueRequest.
 * 
 */
@Deprecated
public class ValueRequest  implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public ValueRequest() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteForEdit(
    ) {
        // Only the has-flag is cleared; _forEdit keeps its last value, so getForEdit() may still
        // return the old setting.
        this._has_forEdit= false;
    }

    /**
     * Returns the value of field 'defID'.
     * 
     * @return the value of field 'DefID'.
     */
    public java.lang.String getDefID(
    ) {
        return this._defID;
    }

    /**
     * Returns the value of field 'forEdit'.
     * 
     * @return the value of field 'ForEdit'.
     */
    public boolean getForEdit(
    ) {
        // Returns true by default until setForEdit is called, because the field starts as true;
        // use hasForEdit() to tell a default from an explicit value.
        return this._forEdit;
    }

    /**
     * Returns the value of field 'passwordEncryptionKey'.
     * 
     * @return the value of field 'PasswordEncryptionKey'.
     */
    public java.lang.String getPasswordEncryptionKey(
    ) {
        return this._passwordEncryptionKey;
    }

    /**
     * Returns the value of field 'principalID'.
     * 
     * @return the value of field 'PrincipalID'.
     */
    public java.lang.String getPrincipalID(
    ) {
        return this._principalID;
    }

    /**
     * Returns the value of field 'valuesKey'.
     * 
     * @return the value of field 'ValuesKey'.
     */
    public java.lang.String getValuesKey(
    ) {
        return this._valuesKey;
    }

    /**
     * Method hasForEdit.
     * 
     * @return true if the field 'forEdit' has been set
     */
    public boolean hasForEdit(
    ) {
        // False on a new instance and after deleteForEdit(); only setForEdit sets it to true.
        return this._has_forEdit;
    }

    /**
     * Returns the value of field 'forEdit'.
     * 
     * @return the value of field 'ForEdit'.
     */
    public boolean isForEdit(
    ) {
        // Same field as getForEdit(); both names are kept for bean-style access.
        return this._forEdit;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any validation failure becomes false here; call validate() directly for the reason.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'defID'.
     * 
     * @param defID the value of field 'defID'.
     */
    public void setDefID(
            final java.lang.String defID) {
        this._defID = defID;
    }

    /**
     * Sets the value of field 'forEdit'.
     * 
     * @param forEdit the value of field 'forEdit'.
     */
    public void setForEdit(
            final boolean forEdit) {
        this._forEdit = forEdit;
        // The flag is set together with the value, so hasForEdit() reports an explicit choice even
        // when it matches the default of true.
        this._has_forEdit = true;
    }

    /**
     * Sets the value of field 'passwordEncryptionKey'.
     * 
     * @param passwordEncryptionKey the value of field
     * 'passwordEncryptionKey'.
     */
    public void setPasswordEncryptionKey(
            final java.lang.String passwordEncryptionKey) {
        // Stored as given with no checks; null is accepted.
        this._passwordEncryptionKey = passwordEncryptionKey;
    }

    /**
     * Sets the value of field 'principalID'.
     * 
     * @param principalID the value of field 'principalID'.
     */
    public void setPrincipalID(
            final java.lang.String principalID) {
        this._principalID = principalID;
    }

    /**
     * Sets the value of field 'valuesKey'.
     * 
     * @param valuesKey the value of field 'valuesKey'.
     */
    public void setValuesKey(
            final java.lang.String valuesKey) {
        this._valuesKey = valuesKey;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.qualara.userpref.schema.ValueRequest
     */
    public static com.qualara.userpref.schema.ValueRequest unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.ValueRequest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.ValueRequest.class, reader);
    }

    /**
     * 
     * 
     * @exception org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }


      //-----------/
     //- Members -/
    //-----------/

    /**
     * Field _defID
     */
    private java.lang.String _defID;

    /**
     * Field _forEdit
     */
    private boolean _forEdit = true;

    /**
     * keeps track of state for field: _forEdit
     */
    private boolean _has_forEdit;

    /**
     * Field _valuesKey
     */
    private java.lang.String _valuesKey;

    /**
     * Field _principalID
     */
    private java.lang.String _principalID;

    /**
     * Field _passwordEncryptionKey
     */
    private java.lang.String _passwordEncryptionKey;
}
