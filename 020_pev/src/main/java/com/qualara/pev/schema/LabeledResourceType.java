package com.qualara.pev.schema;

/**
 * Adds a name and a path on top of the label and base URI inherited from LabeledUriType.
 */
@Deprecated
public class LabeledResourceType extends com.qualara.pev.schema.LabeledUriType 
//----------------
implements java.io.Serializable {


      //------------------------------------/
     //- Class/Member Variables -----------/
    //------------------------------------/

    private java.lang.String _name;

    /**
     * Both _name and _path may be null. equals treats two nulls as equal, and hashCode skips a
     * null field.
     */
    private java.lang.String _path;


      //----------------/
     //- Constructors -/
    //----------------/

    public LabeledResourceType() {
        super();
    } //-- com.qualara.pev.schema.LabeledResourceType()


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
        
        // The parent compares the label and base URI first, and any mismatch there ends the
        // comparison.
        if (!super.equals(obj))
            return false;
        
        if (obj instanceof LabeledResourceType) {
            
            LabeledResourceType temp = (LabeledResourceType)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (this._name != temp._name) {
                    // The visit-and-release protocol is used even for strings, so every field
                    // follows the same handle-pairing rule.
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._name);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._name);
                    // If only one side is already being visited, the result is unequal, and only
                    // the handles acquired here are freed.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._name.equals(temp._name)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                    }
                }
            }
            else {
                if (temp._name != null) return false;
            }
            // The path is compared only after the name has matched, so equality needs both to
            // match, with nulls equal only to nulls.
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (this._path != temp._path) {
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._path);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._path);
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._path);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._path);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._path.equals(temp._path)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._path);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._path);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._path);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._path);
                    }
                }
            }
            else {
                if (temp._path != null) return false;
            }
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName()

    /**
     * Returns the value of field 'path'.
     * 
     * @return the value of field 'path'.
     */
    public java.lang.String getPath()
    {
        return this._path;
    } //-- java.lang.String getPath()

    /**
     * Method hashCode
     *
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Builds on the parent hash. With both fields null, the result equals super.hashCode().
        int result = super.hashCode();;

        if (_name != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_name);
        }
        if (_path != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_path)) {
            result = 37 * result + _path.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_path);
        }

        return result;
    } //-- int hashCode()

    /**
     * Method isValid
     *
     *
     * @return boolean
     */
    @Override
    public boolean isValid()
    {
        try {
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
    @Override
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
    @Override
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String)

    /**
     * Sets the value of field 'path'.
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(java.lang.String path)
    {
        this._path = path;
    } //-- void setPath(java.lang.String)

    /**
     * Method unmarshalLabeledResourceType
     *
     *
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return LabeledUriType
     */
    public static com.qualara.pev.schema.LabeledUriType unmarshalLabeledResourceType(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is the parent, while the object created is a
        // LabeledResourceType.
        return (com.qualara.pev.schema.LabeledUriType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.LabeledResourceType.class, reader);
    } //-- com.qualara.pev.schema.LabeledUriType unmarshalLabeledResourceType(java.io.Reader)

    /**
     * Method validate
     *
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    @Override
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate()

}
