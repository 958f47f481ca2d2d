package com.qualara.userpref.schema.acl;

import java.util.ArrayList;

/**
 * Class DefaultAccessControlList.
 * 
 */
@Deprecated
public class DefaultAccessControlList  implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public DefaultAccessControlList() {
        super();
        // The list is created here and never replaced, so every accessor can rely on it being
        // non-null.
        _accessPairList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addAccessPair(
            final com.qualara.userpref.schema.acl.AccessPair vAccessPair)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checks, so null entries and duplicate pairs are accepted.
        _accessPairList.add(vAccessPair);
    }

    /**
     * 
     * 
     * @param index
     * @param vAccessPair
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAccessPair(
            final int index,
            final com.qualara.userpref.schema.acl.AccessPair vAccessPair)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends; other out-of-range values throw
        // from the list itself.
        _accessPairList.add(index, vAccessPair);
    }

    /**
     * Method enumerateAccessPair.
     * 
     * @return an Enumeration over all
     * com.qualara.userpref.schema.acl.AccessPair elements
     */
    public java.util.Enumeration enumerateAccessPair(
    ) {
        return java.util.Collections.enumeration(_accessPairList);
    }

    /**
     * 
     * 
     * @param index
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.qualara.userpref.schema.acl.AccessPair getAccessPair(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _accessPairList.size())) {
            throw new IndexOutOfBoundsException("getAccessPair: Index value '" + index + "' not in range [0.." + (_accessPairList.size() - 1) + "]");
        }

        // The bounds check above gives an error naming the valid range, e.g. [0..2] for three
        // pairs and [0..-1] when empty.
        return (com.qualara.userpref.schema.acl.AccessPair) _accessPairList.get(index);
    }

    /**
     * Method getAccessPair.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public com.qualara.userpref.schema.acl.AccessPair[] getAccessPair(
    ) {
        com.qualara.userpref.schema.acl.AccessPair[] array = new com.qualara.userpref.schema.acl.AccessPair[0];
        // toArray returns a new array sized to the list, zero-length when empty, so changing it
        // does not affect the list.
        return (com.qualara.userpref.schema.acl.AccessPair[]) _accessPairList.toArray(array);
    }

    /**
     * Method getAccessPairCount.
     * 
     * @return the size of this collection
     */
    public int getAccessPairCount(
    ) {
        return _accessPairList.size();
    }

    /**
     * Returns the value of field 'owner'.
     * 
     * @return the value of field 'Owner'.
     */
    public java.lang.String getOwner(
    ) {
        return this._owner;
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

    /**
     * Method iterateAccessPair.
     * 
     * @return an Iterator over all
     * com.qualara.userpref.schema.acl.AccessPair elements
     */
    public java.util.Iterator iterateAccessPair(
    ) {
        return _accessPairList.iterator();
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

    public boolean removeAccessPair(
            final com.qualara.userpref.schema.acl.AccessPair vAccessPair) {
        // Removes only the first equal pair; further duplicates remain.
        boolean removed = _accessPairList.remove(vAccessPair);
        return removed;
    }

    public com.qualara.userpref.schema.acl.AccessPair removeAccessPairAt(
            final int index) {
        // Has no range check of its own and relies on the list's exception.
        java.lang.Object obj = _accessPairList.remove(index);
        return (com.qualara.userpref.schema.acl.AccessPair) obj;
    }

    public void removeAllAccessPair(
    ) {
        _accessPairList.clear();
    }

    /**
     * 
     * 
     * @param index
     * @param vAccessPair
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAccessPair(
            final int index,
            final com.qualara.userpref.schema.acl.AccessPair vAccessPair)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _accessPairList.size())) {
            // Replacing needs an existing slot, so index == size is rejected here although
            // addAccessPair(int, ...) allows it.
            throw new IndexOutOfBoundsException("setAccessPair: Index value '" + index + "' not in range [0.." + (_accessPairList.size() - 1) + "]");
        }

        _accessPairList.set(index, vAccessPair);
    }

    public void setAccessPair(
            final com.qualara.userpref.schema.acl.AccessPair[] vAccessPairArray) {
        //-- copy array
        _accessPairList.clear();

        // The list is cleared first, so a null array throws after the old pairs are already gone;
        // the order of the array is kept.
        for (int i = 0; i < vAccessPairArray.length; i++) {
                _accessPairList.add(vAccessPairArray[i]);
        }
    }

    /**
     * Sets the value of field 'owner'.
     * 
     * @param owner the value of field 'owner'.
     */
    public void setOwner(
            final java.lang.String owner) {
        // Stored as given with no checks; null is accepted.
        this._owner = owner;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.qualara.userpref.schema.acl.DefaultAccessControlList
     */
    public static com.qualara.userpref.schema.acl.DefaultAccessControlList unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.acl.DefaultAccessControlList) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.acl.DefaultAccessControlList.class, reader);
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
     * Field _owner
     */
    private java.lang.String _owner;

    /**
     * Field _accessPairList
     */
    private java.util.List _accessPairList;
}
