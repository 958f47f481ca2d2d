package com.qualara.pev.schema;

/**
 *  A labeled URI, for example 'JDBC'->jdbc:odbc://<domain>:<port>
 */
@Deprecated
public class LabeledUriType
//-------------------------
implements java.io.Serializable {


      //------------------------------------/
     //- Class/Member Variables -----------/
    //------------------------------------/

    /**
     * The base URI of this labeled path.
     */
    private java.lang.String _baseUri;

    /**
     * A label identifying the context of this labeled path.
     */
    private java.lang.String _label;


      //----------------/
     //- Constructors -/
    //----------------/

    public LabeledUriType() {
        // Both fields start null, and equals and hashCode handle that state.
        super();
    } //-- com.qualara.pev.schema.LabeledUriType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals
     *
     *
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // instanceof also accepts subclasses, so a subclass instance can equal a plain
        // LabeledUriType from this side. The subclass's own equals calls this method first.
        if (obj instanceof LabeledUriType) {
            
            LabeledUriType temp = (LabeledUriType)obj;
            if (this._baseUri != null) {
                if (temp._baseUri == null) return false;
                else if (this._baseUri != temp._baseUri) {
                    // Each string is marked as visited for the duration of its comparison, and
                    // both marks are released before returning.
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._baseUri);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._baseUri);
                    // A visit state that differs between the two sides is treated as unequal. Only
                    // the handles this call obtained are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._baseUri);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._baseUri);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._baseUri.equals(temp._baseUri)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._baseUri);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._baseUri);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._baseUri);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._baseUri);
                    }
                }
            }
            else {
                if (temp._baseUri != null) return false;
            }
            // The label is checked only after the base URIs have matched. The null rules are the
            // same: null equals only null.
            if (this._label != null) {
                if (temp._label == null) return false;
                else if (this._label != temp._label) {
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._label);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._label);
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._label);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._label.equals(temp._label)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._label);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._label);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);
                    }
                }
            }
            else {
                if (temp._label != null) return false;
            }
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Returns the value of field 'baseUri'.
     * 
     * @return the value of field 'baseUri'.
     */
    public java.lang.String getBaseUri()
    {
        return this._baseUri;
    } //-- java.lang.String getBaseUri()

    /**
     * Returns the value of field 'label'. The field 'label' has
     * the following description: A label identifying the context
     * of this labeled path.
     * 
     * @return the value of field 'label'.
     */
    public java.lang.String getLabel()
    {
        return this._label;
    } //-- java.lang.String getLabel()

    /**
     * Method hashCode
     *
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // A null field adds nothing. For example, with both fields null the hash is 17, and with
        // only baseUri set it is 37*17+baseUri.hashCode().
        int result = 17;

        if (_baseUri != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_baseUri)) {
            result = 37 * result + _baseUri.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_baseUri);
        }
        if (_label != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_label)) {
            result = 37 * result + _label.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_label);
        }

        return result;
    } //-- int hashCode()

    /**
     * Method isValid
     *
     *
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // A ValidationException becomes false; other runtime failures are not caught.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     *
     *
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer)

    /**
     *
     *
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    /**
     * Sets the value of field 'baseUri'.
     * 
     * @param baseUri the value of field 'baseUri'.
     */
    public void setBaseUri(java.lang.String baseUri)
    {
        this._baseUri = baseUri;
    } //-- void setBaseUri(java.lang.String)

    /**
     * Sets the value of field 'label'. The field 'label' has the
     * following description: A label identifying the context of
     * this labeled path.
     * 
     * @param label the value of field 'label'.
     */
    public void setLabel(java.lang.String label)
    {
        this._label = label;
    } //-- void setLabel(java.lang.String)

    /**
     * Method unmarshalLabeledUriType
     *
     *
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return LabeledUriType
     */
    public static com.qualara.pev.schema.LabeledUriType unmarshalLabeledUriType(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.qualara.pev.schema.LabeledUriType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.LabeledUriType.class, reader);
    } //-- com.qualara.pev.schema.LabeledUriType unmarshalLabeledUriType(java.io.Reader)

    /**
     * Method validate
     *
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate()

}
