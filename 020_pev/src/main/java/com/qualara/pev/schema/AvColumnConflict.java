package com.qualara.pev.schema;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class AvColumnConflict.
 * 
 * @deprecated
 */
@Deprecated
public class AvColumnConflict implements java.io.Serializable {


      /**
     * Field _avColumnMetaList
     */
    private java.util.List _avColumnMetaList;


      //----------------/
     //- Constructors -/
    //----------------/

    public AvColumnConflict() {
        super();
        // Created eagerly, so the add, get and count methods never see a null list.
        this._avColumnMetaList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vAvColumnMeta
     */
    public void addAvColumnMeta(final AvColumnMeta vAvColumnMeta)
    throws java.lang.IndexOutOfBoundsException {
        // The throws clause is only declared here; a plain append cannot go out of bounds.
        this._avColumnMetaList.add(vAvColumnMeta);
    }

    /**
     * 
     * 
     * @param index
     * @param vAvColumnMeta
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAvColumnMeta(final int index, final AvColumnMeta vAvColumnMeta)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions run from 0 to the size inclusive; an index equal to the size appends.
        this._avColumnMetaList.add(index, vAvColumnMeta);
    }

    /**
     * Method enumerateAvColumnMeta.
     * 
     * @return an Enumeration over all
     * com.qualara.pev.schema.AvColumnMeta elements
     */
    public java.util.Enumeration enumerateAvColumnMeta()
    {
        // Backed by the live list; changing the list while enumerating gives undefined results.
        return java.util.Collections.enumeration(_avColumnMetaList);
    }//-- java.util.Enumeration enumerateAvColumnMeta() 

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(final java.lang.Object obj) {
        if ( this == obj ) 
            return true;
        
        if (obj instanceof AvColumnConflict) {
        AvColumnConflict temp = (AvColumnConflict)obj;
        if (this._avColumnMetaList != null) {
            if (temp._avColumnMetaList == null) return false;
            else if (this._avColumnMetaList != temp._avColumnMetaList) {
                // Each side is marked as being compared so that recursion through a cyclic graph
                // stops instead of looping.
                final boolean thcycle = CycleBreaker.startingToCycle(this._avColumnMetaList);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._avColumnMetaList);
                // If only one side is mid-comparison, the graphs differ; release what this call
                // acquired before returning.
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._avColumnMetaList);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._avColumnMetaList);
                    return false;
                }
                // When both sides are already being compared, the list counts as equal here and is
                // not compared again.
                if (!thcycle) {
                    // Compares element by element in order, through AvColumnMeta.equals, so the
                    // order of the meta entries matters.
                    if(!this._avColumnMetaList.equals(temp._avColumnMetaList)) { 
                        CycleBreaker.releaseCycleHandle(this._avColumnMetaList); 
                        CycleBreaker.releaseCycleHandle(temp._avColumnMetaList); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._avColumnMetaList);
                    CycleBreaker.releaseCycleHandle(temp._avColumnMetaList);
                }
            }
        }
        else if (temp._avColumnMetaList != null)
            return false;
        // The list is the only field, so two conflicts are equal exactly when their meta lists
        // match.
        return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public AvColumnMeta getAvColumnMeta(final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._avColumnMetaList.size()) {
            // For an empty list the message shows the range "[0..-1]".
            throw new IndexOutOfBoundsException("getAvColumnMeta: Index value '" + index + "' not in range [0.." + (this._avColumnMetaList.size() - 1) + "]");
        }
        
        return (AvColumnMeta) _avColumnMetaList.get(index);
    }//-- AvColumnMeta getAvColumnMeta(int) 

    /**
     * Method getAvColumnMeta.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public AvColumnMeta[] getAvColumnMeta()
    {
        AvColumnMeta[] array = new AvColumnMeta[0];
        // Returns a fresh copy of the list as an array; changing that array leaves the list
        // untouched.
        return (AvColumnMeta[]) this._avColumnMetaList.toArray(array);
    }//-- AvColumnMeta[] getAvColumnMeta() 

    /**
     * Method getAvColumnMetaCount.
     * 
     * @return the size of this collection
     */
    public int getAvColumnMetaCount()
    {
        return this._avColumnMetaList.size();
    }//-- int getAvColumnMetaCount() 

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode() {
        int result = 17;
        
        // A list already being hashed further up the call chain is skipped, so a cyclic graph
        // gives 17 instead of recursing without end.
        if (_avColumnMetaList != null && !CycleBreaker.startingToCycle(_avColumnMetaList)) {
            result = 37 * result + _avColumnMetaList.hashCode();
            CycleBreaker.releaseCycleHandle(_avColumnMetaList);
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
            // Only a ValidationException turns into false; other exceptions propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }//-- boolean isValid() 

    /**
     * Method iterateAvColumnMeta.
     * 
     * @return an Iterator over all
     * com.qualara.pev.schema.AvColumnMeta elements
     */
    public java.util.Iterator iterateAvColumnMeta()
    {
        return this._avColumnMetaList.iterator();
    }//-- java.util.Iterator iterateAvColumnMeta() 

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

    public void removeAllAvColumnMeta()
    {
        this._avColumnMetaList.clear();
    }//-- void removeAllAvColumnMeta() 

    /**
     * 
     * 
     * @param vAvColumnMeta
     */
    public boolean removeAvColumnMeta(final AvColumnMeta vAvColumnMeta)
    {
        // Removes the first entry that equals the argument, using AvColumnMeta.equals rather than
        // identity.
        boolean removed = _avColumnMetaList.remove(vAvColumnMeta);
        return removed;
    }//-- boolean removeAvColumnMeta(AvColumnMeta) 

    /**
     * 
     * 
     * @param index
     */
    public AvColumnMeta removeAvColumnMetaAt(final int index)
    {
        // Out-of-range indexes are left to ArrayList to reject.
        java.lang.Object obj = this._avColumnMetaList.remove(index);
        return (AvColumnMeta) obj;
    }//-- AvColumnMeta removeAvColumnMetaAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vAvColumnMeta
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAvColumnMeta(final int index, final AvColumnMeta vAvColumnMeta)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._avColumnMetaList.size()) {
            throw new IndexOutOfBoundsException("setAvColumnMeta: Index value '" + index + "' not in range [0.." + (this._avColumnMetaList.size() - 1) + "]");
        }
        
        this._avColumnMetaList.set(index, vAvColumnMeta);
    }//-- void setAvColumnMeta(int, AvColumnMeta) 

    /**
     * 
     * 
     * @param vAvColumnMetaArray
     */
    public void setAvColumnMeta(final AvColumnMeta[] vAvColumnMetaArray)
    {
        //-- copy array
        _avColumnMetaList.clear();
        // Clearing runs before the loop, so a null array leaves the list empty before the
        // NullPointerException.
        for (int i = 0; i < vAvColumnMetaArray.length; i++) {
                this._avColumnMetaList.add(vAvColumnMetaArray[i]);
        }
    }//-- void setAvColumnMeta(AvColumnMeta[]) 

    /**
     * Method unmarshalAvColumnConflict.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.AvColumnConflict
     */
    public static com.qualara.pev.schema.AvColumnConflict unmarshalAvColumnConflict(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast fails if the XML root does not map to AvColumnConflict.
        return (com.qualara.pev.schema.AvColumnConflict) Unmarshaller.unmarshal(com.qualara.pev.schema.AvColumnConflict.class, reader);
    }//-- com.qualara.pev.schema.AvColumnConflict unmarshalAvColumnConflict(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }//-- void validate() 

}
