package com.qualara.pev.schema;

import java.util.List;

/**
 * Class ValidationResult.
 */
@Deprecated
public class ValidationResult implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/
    /**
     * Field _status.
     */
    private com.qualara.pev.schema.types.ValidationStatus _status;

    /**
     * Field _detailList.
     */
    private List _detailList;

    @SuppressWarnings("unchecked")
    public ValidationResult() {
        super();
        // The list starts empty rather than null, so the detail accessors need no null check on a
        // fresh instance.
        this._detailList = new java.util.ArrayList();
    }

    /**
     * Method addDetail.
     * 
     * @param vDetail
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    @SuppressWarnings("unchecked")
    public void addDetail(String vDetail) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate details are stored as given.
        this._detailList.add(vDetail);
    }

    /**
     * Method addDetail.
     * 
     * @param index
     * @param vDetail
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    @SuppressWarnings("unchecked")
    public void addDetail(int index, String vDetail) throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends. A negative index or one past the size throws from
        // the list.
        this._detailList.add(index, vDetail);
    }

    /**
     * Method enumerateDetail.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    @SuppressWarnings("unchecked")
    public java.util.Enumeration enumerateDetail() {
        // The enumeration views the live list. Changing the details during enumeration can make it
        // fail.
        return java.util.Collections.enumeration(this._detailList);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the object is equal to this object
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        // Identity short-cut, which also keeps self-comparison out of the cycle tracking.
        if (this == obj)
            return true;

        if (obj instanceof ValidationResult) {
            ValidationResult temp = (ValidationResult)obj;
            if (this._status != null) {
                if (temp._status == null) return false;
                else if (this._status != temp._status) {
                    // The cycle breaker guards against endless recursion. A status that is already
                    // in progress reports true and is not compared again.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._status);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._status);
                    // If only one side is in progress, the results count as unequal. The handle
                    // taken on the other side is released before returning.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(this._status);}
                        if (!tmcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(temp._status);}
                        return false;
                    } else if (!thcycle) {
                        // Handles are released on both outcomes. A leaked handle would make later
                        // comparisons treat this status as already cycling.
                        if (!this._status.equals(temp._status)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._status);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._status);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._status);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._status);
                        }
                    }
                }
            } else if (temp._status != null) return false;
            // List.equals is order-sensitive, so the same details in a different order make the
            // results unequal.
            if (this._detailList != null) {
                if (temp._detailList == null) return false;
                else if (this._detailList != temp._detailList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._detailList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._detailList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);}
                        if (!tmcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(temp._detailList);}
                        return false;
                    } else if (!thcycle) {
                        if (!this._detailList.equals(temp._detailList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._detailList);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._detailList);
                        }
                    }
                }
            } else if (temp._detailList != null) return false;
            // Fields whose comparison was skipped because both sides were in progress are treated
            // as matching.
            return true;
        }
        return false;
    }

    /**
     * Method getDetail.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the String at the given index
     */
    public String getDetail(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._detailList.size()) {
            // For an empty list the reported range is "[0..-1]".
            throw new IndexOutOfBoundsException("getDetail: Index value '" + index + "' not in range [0.." + (this._detailList.size() - 1) + "]");
        }

        return (String) _detailList.get(index);
    }

    /**
     * Method getDetail.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public String[] getDetail() {
        String[] array = new String[0];
        // Returns a fresh String array sized by toArray, independent of the internal list.
        return (String[]) this._detailList.toArray(array);
    }

    /**
     * Method getDetailCount.
     * 
     * @return the size of this collection
     */
    public int getDetailCount() {
        return this._detailList.size();
    }

    /**
     * Returns the value of field 'status'.
     * 
     * @return the value of field 'Status'.
     */
    public com.qualara.pev.schema.types.ValidationStatus getStatus() {
        return this._status;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        // With a null status and an empty list the result is 37 * 17 + 1 = 630.
        int result = 17;
        // A status already in progress adds nothing to the hash. The handle is released after use
        // so later calls include the status again.
        if (_status != null && !org.castor.util.CycleBreaker.startingToCycle(_status)) {
            result = 37 * result + _status.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_status);
        }
        if (_detailList != null && !org.castor.util.CycleBreaker.startingToCycle(_detailList)) {
            result = 37 * result + _detailList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_detailList);
        }
        
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Only ValidationException becomes false. Any other exception propagates to the
            // caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateDetail.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    @SuppressWarnings("unchecked")
    public java.util.Iterator iterateDetail() {
        // The iterator's remove call changes this object's details.
        return this._detailList.iterator();
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's static marshaller may validate this object before writing and can throw
        // ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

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
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllDetail() {
        this._detailList.clear();
    }

    /**
     * Method removeDetail.
     * 
     * @param vDetail
     * @return true if the object was removed from the collection.
     */
    @SuppressWarnings("unchecked")
    public boolean removeDetail(String vDetail) {
        // Only the first equal detail is removed.
        boolean removed = _detailList.remove(vDetail);
        return removed;
    }

    /**
     * Method removeDetailAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    @SuppressWarnings("unchecked")
    public String removeDetailAt(int index) {
        // Out-of-range indexes throw from the list without the custom range message.
        Object obj = this._detailList.remove(index);
        return (String) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vDetail
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDetail(int index, String vDetail) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._detailList.size()) {
            // An index equal to the size is rejected, because set only replaces an existing
            // detail.
            throw new IndexOutOfBoundsException("setDetail: Index value '" + index + "' not in range [0.." + (this._detailList.size() - 1) + "]");
        }

        this._detailList.set(index, vDetail);
    }

    /**
     * 
     * 
     * @param vDetailArray
     */
    public void setDetail(String[] vDetailArray) {
        //-- copy array
        _detailList.clear();

        // The list is cleared before the loop, so a null array leaves the details empty before the
        // NullPointerException is thrown.
        for (int i = 0; i < vDetailArray.length; i++) {
                this._detailList.add(vDetailArray[i]);
        }
    }

    /**
     * Sets the value of field 'status'.
     * 
     * @param status the value of field 'status'.
     */
    public void setStatus(com.qualara.pev.schema.types.ValidationStatus status) {
        this._status = status;
    }

    /**
     * Method unmarshalValidationResult.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.ValidationResult
     */
    public static com.qualara.pev.schema.ValidationResult unmarshalValidationResult(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates and fills the instance. The cast assumes the root element maps to this
        // class.
        return (com.qualara.pev.schema.ValidationResult) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.ValidationResult.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new validator is created on each call to check this object against its descriptor.
        validator.validate(this);
    }

}
