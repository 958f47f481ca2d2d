package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class AvColumnMeta.
 * 
 * @deprecated
 */
@Deprecated
public class AvColumnMeta implements java.io.Serializable {


      /**
     * The object describes the standard PEV catalog column meta-data information.
     */
    private java.lang.String _versionUri;

      /**
     * Information about the PEV AV catalog column.
     */
    private AvColumnMetaType _columnMeta;


      //----------------/
     //- Constructors -/
    //----------------/

    public AvColumnMeta() {
        // Both fields start null, and equals and hashCode treat null as a valid, comparable state.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(final java.lang.Object obj) {
        if ( this == obj ) 
            return true;
        
        if (obj instanceof AvColumnMeta) {
        AvColumnMeta temp = (AvColumnMeta)obj;
        if (this._versionUri != null) {
            if (temp._versionUri == null) return false;
            else if (this._versionUri != temp._versionUri) {
                // Marks both strings as being compared; a String holds no references back, but the
                // same generated guard pattern is kept for every field.
                final boolean thcycle = CycleBreaker.startingToCycle(this._versionUri);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._versionUri);
                // Only one side mid-comparison means unequal; release whichever handle this call
                // took before returning.
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._versionUri);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._versionUri);
                    return false;
                }
                // Both already mid-comparison counts as equal without recursing.
                if (!thcycle) {
                    if(!this._versionUri.equals(temp._versionUri)) { 
                        CycleBreaker.releaseCycleHandle(this._versionUri); 
                        CycleBreaker.releaseCycleHandle(temp._versionUri); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._versionUri);
                    CycleBreaker.releaseCycleHandle(temp._versionUri);
                }
            }
        }
        else if (temp._versionUri != null)
            return false;
        if (this._columnMeta != null) {
            if (temp._columnMeta == null) return false;
            else if (this._columnMeta != temp._columnMeta) {
                // Guards recursion into AvColumnMetaType.equals, which may point back into this
                // graph.
                final boolean thcycle = CycleBreaker.startingToCycle(this._columnMeta);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._columnMeta);
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._columnMeta);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._columnMeta);
                    return false;
                }
                if (!thcycle) {
                    // Handles must be released on both the mismatch and the match path, or later
                    // equals calls on these objects would see a false cycle.
                    if(!this._columnMeta.equals(temp._columnMeta)) { 
                        CycleBreaker.releaseCycleHandle(this._columnMeta); 
                        CycleBreaker.releaseCycleHandle(temp._columnMeta); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._columnMeta);
                    CycleBreaker.releaseCycleHandle(temp._columnMeta);
                }
            }
        }
        else if (temp._columnMeta != null)
            return false;
        // Both fields match, or both are null.
        return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'columnMeta'. The field
     * 'columnMeta' has the following description: Information
     * about the PEV AV catalog column.
     * 
     * @return the value of field 'ColumnMeta'.
     */
    public AvColumnMetaType getColumnMeta()
    {
        return this._columnMeta;
    }//-- AvColumnMetaType getColumnMeta() 

    /**
     * Returns the value of field 'versionUri'. The field
     * 'versionUri' has the following description: The object
     * describes the standard PEV catalog column meta-data information.
     * 
     * @return the value of field 'VersionUri'.
     */
    public java.lang.String getVersionUri()
    {
        return this._versionUri;
    }//-- java.lang.String getVersionUri() 

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode() {
        int result = 17;
        
        // Null fields and fields already being hashed are left out of the result.
        if (_versionUri != null && !CycleBreaker.startingToCycle(_versionUri)) {
            result = 37 * result + _versionUri.hashCode();
            CycleBreaker.releaseCycleHandle(_versionUri);
        }
        if (_columnMeta != null && !CycleBreaker.startingToCycle(_columnMeta)) {
            result = 37 * result + _columnMeta.hashCode();
            CycleBreaker.releaseCycleHandle(_columnMeta);
        }
        
        return result;
    }//-- int hashCode() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException is turned into false here.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }//-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }//-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }//-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'columnMeta'. The field 'columnMeta'
     * has the following description: Information about the PEV AV
     * catalog column.
     * 
     * @param columnMeta the value of field 'columnMeta'.
     */
    public void setColumnMeta(final AvColumnMetaType columnMeta)
    {
        this._columnMeta = columnMeta;
    }//-- void setColumnMeta(AvColumnMetaType) 

    /**
     * Sets the value of field 'versionUri'. The field 'versionUri'
     * has the following description: The object describes the
     * standard PEV catalog column meta-data information.
     * 
     * @param versionUri the value of field 'versionUri'.
     */
    public void setVersionUri(final java.lang.String versionUri)
    {
        this._versionUri = versionUri;
    }//-- void setVersionUri(java.lang.String) 

    /**
     * Method unmarshalAvColumnMeta.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.AvColumnMeta
     */
    public static com.qualara.pev.schema.AvColumnMeta unmarshalAvColumnMeta(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The reader must contain an element that maps to AvColumnMeta.
        return (com.qualara.pev.schema.AvColumnMeta) Unmarshaller.unmarshal(com.qualara.pev.schema.AvColumnMeta.class, reader);
    }//-- com.qualara.pev.schema.AvColumnMeta unmarshalAvColumnMeta(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor checks the constraints it has for this class, including nested objects.
        validator.validate(this);
    }//-- void validate() 

}
