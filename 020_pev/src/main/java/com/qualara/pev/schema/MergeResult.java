package com.qualara.pev.schema;

import java.util.ArrayList;

/**
 * Class MergeResult.
 * 
 */
@SuppressWarnings("all")
@Deprecated
public class MergeResult implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The URI to the new version of the document created
     * with a successful merge
     */
    private java.lang.String _newVersionUri;

    /**
     * Field _detailList.
     */
    private java.util.List _detailList;


      //----------------/
     //- Constructors -/
    //----------------/

    public MergeResult() {
        // The detail list is created here and no method replaces it, so the list methods below can
        // use it without null checks.
        super();
        this._detailList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDetail.
     * 
     * @param vDetail
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDetail(
            final java.lang.String vDetail)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Duplicates and null are accepted because the list does no checks of
        // its own.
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
    public void addDetail(
            final int index,
            final java.lang.String vDetail)
    throws java.lang.IndexOutOfBoundsException {
        // The list itself checks the index; values from 0 to size are allowed, size meaning
        // append.
        this._detailList.add(index, vDetail);
    }

    /**
     * Method enumerateDetail.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateDetail(
    ) {
        return java.util.Collections.enumeration(this._detailList);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the object is equal to the MergeResult
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof MergeResult) {

            MergeResult temp = (MergeResult)obj;
            // Same null, identity and cycle rules as Link.equals: both null match, one null fails,
            // and distinct values are compared only when neither side is already in progress in
            // this thread.
            if (this._newVersionUri != null) {
                if (temp._newVersionUri == null) return false;
                else if (this._newVersionUri != temp._newVersionUri) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(
                        this._newVersionUri);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(
                        temp._newVersionUri);
                    // If only one side is already mid-comparison the results differ; only the
                    // handle marked by this call is released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._newVersionUri);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(
                            temp._newVersionUri);
                        return false;
                    }
                    // Both sides already in progress count as equal without comparing.
                    if (!thcycle) {
                        if (!this._newVersionUri.equals(
                            temp._newVersionUri)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._newVersionUri);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._newVersionUri);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._newVersionUri);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._newVersionUri);
                    }
                }
            }
            else if (temp._newVersionUri != null)
                return false;
            // The detail lists are compared by List.equals, so both order and duplicates matter:
            // [a, b] and [b, a] are not equal.
            if (this._detailList != null) {
                if (temp._detailList == null) return false;
                else if (this._detailList != temp._detailList) {
                    // The list itself is marked as in progress, not its elements, so a list
                    // reached again during its own comparison is treated as equal instead of
                    // recursing.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._detailList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(
                        temp._detailList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(
                            temp._detailList);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._detailList.equals(temp._detailList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._detailList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._detailList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._detailList);
                    }
                }
            }
            else if (temp._detailList != null)
                return false;

            // Reached only when both the URI and the detail list matched.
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
     * @return the value of the java.lang.String at the given
     * index
     */
    public java.lang.String getDetail(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._detailList.size()) {
            // The index is checked here rather than left to the list so the message states the
            // valid range. For an empty list it reads [0..-1], meaning no index is valid.
            throw new IndexOutOfBoundsException("getDetail: Index value '" + index + "' not in range [0.." + (this._detailList.size() - 1) + "]");
        }
        
        return (java.lang.String) _detailList.get(index);
    }

    /**
     * Method getDetail.Returns the contents of the collection
     * in an Array.
     *  <p>Note:  A 0-length Array of the correct type is passed
     * into the API call, so the Array returned is of exactly the
     * correct length.
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getDetail(
    ) {
        // Passing a zero-length array makes toArray allocate one of exactly the list size, so an
        // empty list gives an empty array, never null.
        java.lang.String[] array = new java.lang.String[0];
        return (java.lang.String[]) this._detailList.toArray(array);
    }

    /**
     * Method getDetailCount.
     * 
     * @return the size of this collection
     */
    public int getDetailCount(
    ) {
        return this._detailList.size();
    }

    /**
     * Returns the URI to the new version of the document
     * 
     * @return the URI to the new version of the document created
     * with a successful merge
     */
    public java.lang.String getNewVersionUri(
    ) {
        return this._newVersionUri;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        // Two fields give 37 * (37 * 17 + uri hash) + list hash. With both present that is 23273 +
        // 37 * uri hash + list hash; a null URI drops its step and gives 629 + list hash.
        int result = 17;
        
        if (_newVersionUri != null && !org.castor.util.CycleBreaker.startingToCycle(_newVersionUri)) {
            result = 37 * result + _newVersionUri.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_newVersionUri);
        }
        // The list hash depends on element order, matching the order-sensitive equals above.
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
    public boolean isValid(
    ) {
        // Hides the failure reason; call validate to see it.
        try {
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
    public java.util.Iterator iterateDetail(
    ) {
        return this._detailList.iterator();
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
     * Method removeAllDetail.
     */
    public void removeAllDetail(
    ) {
        this._detailList.clear();
    }

    /**
     * Method removeDetail.
     * 
     * @param vDetail
     * @return true if the object was removed from the collection.
     */
    public boolean removeDetail(
            final java.lang.String vDetail) {
        // Removes only the first element equal to vDetail; later duplicates stay.
        boolean removed = _detailList.remove(vDetail);
        return removed;
    }

    /**
     * Method removeDetailAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public java.lang.String removeDetailAt(
            final int index) {
        // Unlike getDetail and setDetail there is no bounds check here, so a bad index raises the
        // list's own exception without the range message.
        java.lang.Object obj = this._detailList.remove(index);
        return (java.lang.String) obj;
    }

    /**
     * Method setDetail.
     * 
     * @param index
     * @param vDetail
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDetail(
            final int index,
            final java.lang.String vDetail)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._detailList.size()) {
            // Only existing positions can be replaced; use addDetail to grow the list.
            throw new IndexOutOfBoundsException("setDetail: Index value '" + index + "' not in range [0.." + (this._detailList.size() - 1) + "]");
        }
        
        this._detailList.set(index, vDetail);
    }

    /**
     * Method setDetail.
     * 
     * @param vDetailArray
     */
    public void setDetail(
            final java.lang.String[] vDetailArray) {
        //-- copy array
        _detailList.clear();
        
        // The old contents are cleared first, so a zero-length array empties the list. A null
        // array fails only after the clear, leaving the list empty.
        for (int i = 0; i < vDetailArray.length; i++) {
                this._detailList.add(vDetailArray[i]);
        }
    }

    /**
     * Sets the URI to the new version of the document
     * 
     * @param newVersionUri
     *            the URI to the new version of the document
     * created with a successful merge
     */
    public void setNewVersionUri(
            final java.lang.String newVersionUri) {
        this._newVersionUri = newVersionUri;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled com.qualara.pev.schema.MergeResult
     */
    public static com.qualara.pev.schema.MergeResult unmarshalMergeResult(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.pev.schema.MergeResult) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.MergeResult.class, reader);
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
