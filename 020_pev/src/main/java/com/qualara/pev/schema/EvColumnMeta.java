package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class EvColumnMeta.
 */
@Deprecated
public class EvColumnMeta implements java.io.Serializable {

    /**
     * Field _marker.
     */
    private java.lang.String _marker;

    /**
     * Field _columnMeta.
     */
    private EvColumnMetaType _columnMeta;


    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(final java.lang.Object obj) {
        // With no explicit constructor, both fields start null and equality treats two nulls as
        // matching.
        if (this == obj) {
            return true;
        }

        if (obj instanceof EvColumnMeta) {

            EvColumnMeta temp = (EvColumnMeta) obj;
            if (this._marker != null) {
                if (temp._marker == null) {
                    return false;
                } else if (this._marker != temp._marker) {
                    // Strings cannot refer back to this object, but the same cycle guard is
                    // applied to every field.
                    boolean thcycle = CycleBreaker.startingToCycle(this._marker);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._marker);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._marker);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._marker);
                        }
                        return false;
                    } else if (!thcycle) {
                        if (!this._marker.equals(temp._marker)) {
                            CycleBreaker.releaseCycleHandle(this._marker);
                            CycleBreaker.releaseCycleHandle(temp._marker);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(this._marker);
                            CycleBreaker.releaseCycleHandle(temp._marker);
                        }
                    }
                }
            } else if (temp._marker != null) {
                return false;
            }
            if (this._columnMeta != null) {
                if (temp._columnMeta == null) {
                    return false;
                } else if (this._columnMeta != temp._columnMeta) {
                    // The nested type may refer back into this graph; the cycle check stops equals
                    // from recursing through such a loop.
                    boolean thcycle = CycleBreaker.startingToCycle(this._columnMeta);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._columnMeta);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._columnMeta);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._columnMeta);
                        }
                        // If only one side is already under comparison they count as unequal,
                        // releasing only the handles acquired here.
                        return false;
                    } else if (!thcycle) {
                        // Delegates to the nested type's own equals while both handles are held.
                        if (!this._columnMeta.equals(temp._columnMeta)) {
                            CycleBreaker.releaseCycleHandle(this._columnMeta);
                            CycleBreaker.releaseCycleHandle(temp._columnMeta);
                            return false;
                        } else {
                            // Handles are released after a match so that later calls see no stale
                            // cycle marks.
                            CycleBreaker.releaseCycleHandle(this._columnMeta);
                            CycleBreaker.releaseCycleHandle(temp._columnMeta);
                        }
                    }
                }
            } else if (temp._columnMeta != null) {
                return false;
            }

            return true;
        }

        return false;
    }


    /**
     * Returns the value of field 'columnMeta'.
     * 
     * @return the value of field 'ColumnMeta'.
     */
    public EvColumnMetaType getColumnMeta() {
        return this._columnMeta;
    } // -- EvColumnMetaType getColumnMeta() 


    /**
     * Returns the value of field 'marker'.
     * 
     * @return the value of field 'Marker'.
     */
    public java.lang.String getMarker() {
        return this._marker;
    } // -- java.lang.String getMarker() 


    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // A fresh instance with both fields null hashes to 17.
        int result = 17;

        if (_marker != null && !CycleBreaker.startingToCycle(_marker)) {
            result = 37 * result + _marker.hashCode();
            CycleBreaker.releaseCycleHandle(_marker);
        }
        // A nested value already being hashed higher up is skipped, which keeps hashCode from
        // recursing endlessly.
        if (_columnMeta != null && !CycleBreaker.startingToCycle(_columnMeta)) {
            // Example: a marker hash of 3 gives 17 * 37 + 3 = 632, then 632 * 37 plus the nested
            // hash; overflow wraps.
            result = 37 * result + _columnMeta.hashCode();
            CycleBreaker.releaseCycleHandle(_columnMeta);
        }

        return result;
    } // -- int hashCode() 


    /**
     * Method isValid.
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Turns a validation failure into false without reporting which rule failed.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid() 


    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
                                                 org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer) 


    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
                                                            org.exolab.castor.xml.MarshalException,
                                                            org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 


    /**
     * Sets the value of field 'columnMeta'.
     * 
     * @param columnMeta the value of field 'columnMeta'.
     */
    public void setColumnMeta(final EvColumnMetaType columnMeta) {
        this._columnMeta = columnMeta;
    } // -- void setColumnMeta(EvColumnMetaType) 


    /**
     * Sets the value of field 'marker'.
     * 
     * @param marker the value of field 'marker'.
     */
    public void setMarker(final java.lang.String marker) {
        this._marker = marker;
    } // -- void setMarker(java.lang.String) 


    /**
     * Method unmarshalEvColumnMeta.
     * 
     * @param reader
     * @return the unmarshaled
     *         com.qualara.pev.schema.EvColumnMeta
     */
    public static EvColumnMeta unmarshalEvColumnMeta(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The no-argument default constructor is used by Castor to create the instance before it
        // fills the fields.
        return (EvColumnMeta) Unmarshaller.unmarshal(EvColumnMeta.class, reader);
    } // -- com.qualara.pev.schema.EvColumnMeta unmarshalEvColumnMeta(java.io.Reader) 


    /**
     * Method validate.
     * 
     * @throws ValidationException
     *             if this object is an invalid instance according
     *             to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    } // -- void validate()
}
