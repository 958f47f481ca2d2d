package com.qualara.pev.schema;

import java.util.ArrayList;

/**
 * Class EvTableConflict.
 *
 * @deprecated
 */
@Deprecated
@SuppressWarnings("all") public class EvTableConflict extends com.qualara.pev.schema.PevCatalogTable 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _evColumnConflictList.
     */
    private java.util.List _evColumnConflictList;


      //----------------/
     //- Constructors -/
    //----------------/

    public EvTableConflict() {
        super();
        // The only list is created here and never reassigned by this class's methods.
        this._evColumnConflictList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addEvColumnConflict.
     * 
     * @param vEvColumnConflict
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEvColumnConflict(
            final com.qualara.pev.schema.EvColumnConflict vEvColumnConflict)
    throws java.lang.IndexOutOfBoundsException {
        // Appends with no null or duplicate check.
        this._evColumnConflictList.add(vEvColumnConflict);
    }

    /**
     * Method addEvColumnConflict.
     * 
     * @param index
     * @param vEvColumnConflict
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEvColumnConflict(
            final int index,
            final com.qualara.pev.schema.EvColumnConflict vEvColumnConflict)
    throws java.lang.IndexOutOfBoundsException {
        // An index from 0 to size inclusive is accepted, and size appends.
        this._evColumnConflictList.add(index, vEvColumnConflict);
    }

    /**
     * Method enumerateEvColumnConflict.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateEvColumnConflict(
    ) {
        return java.util.Collections.enumeration(this._evColumnConflictList);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(java.lang.Object obj) {
        // Same-reference shortcut, which also skips the cycle bookkeeping.
        if ( this == obj )
            return true;
        
        // Parent table fields must match before the conflict list is compared.
        if (super.equals(obj) == false)
            return false;
        
        // An object that passes super.equals but is not an EvTableConflict, such as an EvTable, is
        // unequal here.
        if (obj instanceof EvTableConflict) {
        
            EvTableConflict temp = (EvTableConflict)obj;
            // Both null is equal, and the same list reference is equal without an
            // element-by-element comparison.
            if (this._evColumnConflictList != null) {
                if (temp._evColumnConflictList == null) return false;
                else if (this._evColumnConflictList != temp._evColumnConflictList) {
                    // The list is marked as visited so that an element graph leading back to it
                    // does not recurse forever.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._evColumnConflictList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._evColumnConflictList);
                    // If only one side is already under visit, the structures differ, so the
                    // result is false after releasing only the handles taken here.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnConflictList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnConflictList);
                        return false;
                    }
                    // If both are under visit, the comparison is skipped and treated as equal.
                    if (!thcycle) {
                        // The comparison is order-sensitive and uses each EvColumnConflict's
                        // equals.
                        if (!this._evColumnConflictList.equals(temp._evColumnConflictList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnConflictList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnConflictList);
                            return false;
                        }
                        // Handles are released on the success path as well as the failure path.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnConflictList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnConflictList);
                    }
                }
            } 
            else if (temp._evColumnConflictList != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Method getEvColumnConflict.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return EvColumnConflict
     */
    public com.qualara.pev.schema.EvColumnConflict getEvColumnConflict(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnConflictList.size()) {
            // The message shows the valid range, which is [0..-1] when the list is empty.
            throw new IndexOutOfBoundsException("getEvColumnConflict: Index value '" + index + "' not in range [0.." + (this._evColumnConflictList.size() - 1) + "]");
        }
        
        return (EvColumnConflict) _evColumnConflictList.get(index);
    }

    /**
     * Method getEvColumnConflict.Returns the contents of the
     * collection in an Array.  <p>Note:  Just in case the
     * collection contents are changing in another thread, we pass
     * a 0-length Array of the correct type into the API call. 
     * This way we <i>know</i> that the Array returned is of
     * exactly the correct length.
     * 
     * @return EvColumnConflict
     */
    public com.qualara.pev.schema.EvColumnConflict[] getEvColumnConflict(
    ) {
        // Passing a zero-length array yields a new EvColumnConflict[] of exact size.
        EvColumnConflict[] array = new EvColumnConflict[0];
        return (EvColumnConflict[]) this._evColumnConflictList.toArray(array);
    }

    /**
     * Method getEvColumnConflictCount.
     * 
     * @return int
     */
    public int getEvColumnConflictCount(
    ) {
        return this._evColumnConflictList.size();
    }

    /**
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode() {
        // Seeded with the parent hash to stay consistent with equals.
        int result = super.hashCode();
        
        // A null list or one already under visit adds nothing, matching equals.
        if (_evColumnConflictList != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_evColumnConflictList)) {
            // With a parent hash of 1 and a list hash of 4, the result is 41.
            result = 37 * result + _evColumnConflictList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_evColumnConflictList);
        }
        
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateEvColumnConflict.
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateEvColumnConflict(
    ) {
        return this._evColumnConflictList.iterator();
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllEvColumnConflict.
     */
    public void removeAllEvColumnConflict(
    ) {
        this._evColumnConflictList.clear();
    }

    /**
     * Method removeEvColumnConflict.
     * 
     * @param vEvColumnConflict
     * @return boolean
     */
    public boolean removeEvColumnConflict(
            final com.qualara.pev.schema.EvColumnConflict vEvColumnConflict) {
        // Removes only the first element equal to the argument.
        boolean removed = _evColumnConflictList.remove(vEvColumnConflict);
        return removed;
    }

    /**
     * Method removeEvColumnConflictAt.
     * 
     * @param index
     * @return EvColumnConflict
     */
    public com.qualara.pev.schema.EvColumnConflict removeEvColumnConflictAt(
            final int index) {
        // An out-of-range index throws from ArrayList with no custom message.
        java.lang.Object obj = this._evColumnConflictList.remove(index);
        return (EvColumnConflict) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vEvColumnConflict
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEvColumnConflict(
            final int index,
            final com.qualara.pev.schema.EvColumnConflict vEvColumnConflict)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnConflictList.size()) {
            // set only replaces an existing entry, so index == size is rejected.
            throw new IndexOutOfBoundsException("setEvColumnConflict: Index value '" + index + "' not in range [0.." + (this._evColumnConflictList.size() - 1) + "]");
        }
        
        this._evColumnConflictList.set(index, vEvColumnConflict);
    }

    /**
     * 
     * 
     * @param vEvColumnConflictArray
     */
    public void setEvColumnConflict(
            final com.qualara.pev.schema.EvColumnConflict[] vEvColumnConflictArray) {
        //-- copy array
        _evColumnConflictList.clear();
        
        // A null array throws only after the clear, leaving the list empty.
        for (int i = 0; i < vEvColumnConflictArray.length; i++) {
                this._evColumnConflictList.add(vEvColumnConflictArray[i]);
        }
    }

    /**
     * Method unmarshalEvTableConflict.
     * 
     * @param reader
     * @return PevCatalogTable
     */
    public static com.qualara.pev.schema.PevCatalogTable unmarshalEvTableConflict(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Returned as PevCatalogTable, so a cast is needed to reach the conflict list.
        return (com.qualara.pev.schema.PevCatalogTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.EvTableConflict.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
