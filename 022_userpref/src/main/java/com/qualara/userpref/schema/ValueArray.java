package com.qualara.userpref.schema;

import java.util.ArrayList;

/**
 * A list of {@link com.qualara.userpref.schema.Value} entries.
 */
@Deprecated
public class ValueArray  implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public ValueArray() {
        super();
        // The list is created here and never replaced, so every accessor can rely on it being
        // non-null; setValue(Value[]) refills it in place.
        _valueList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addValue(
            final com.qualara.userpref.schema.Value vValue)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checks, so null entries and duplicates are accepted as given.
        _valueList.add(vValue);
    }

    /**
     * 
     * 
     * @param index
     * @param vValue
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addValue(
            final int index,
            final com.qualara.userpref.schema.Value vValue)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends; anything above size or below zero
        // is rejected by the list itself.
        _valueList.add(index, vValue);
    }

    /**
     * Method enumerateValue.
     * 
     * @return an Enumeration over all
     * com.qualara.userpref.schema.Value elements
     */
    public java.util.Enumeration enumerateValue(
    ) {
        return java.util.Collections.enumeration(_valueList);
    }

    /**
     * 
     * 
     * @param index
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.qualara.userpref.schema.Value getValue(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _valueList.size())) {
            throw new IndexOutOfBoundsException("getValue: Index value '" + index + "' not in range [0.." + (_valueList.size() - 1) + "]");
        }

        // The bounds check above replaces the list's own exception with one that names the valid
        // range, e.g. index 3 on a two-entry list reports [0..1]; on an empty list the range reads
        // [0..-1].
        return (com.qualara.userpref.schema.Value) _valueList.get(index);
    }

    /**
     * Method getValue.Returns the contents of the collection in an
     * Array.  <p>Note:  Just in case the collection contents are
     * changing in another thread, we pass a 0-length Array of the
     * correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public com.qualara.userpref.schema.Value[] getValue(
    ) {
        com.qualara.userpref.schema.Value[] array = new com.qualara.userpref.schema.Value[0];
        // toArray fills a new array of exactly the list's size, so an empty list yields a
        // zero-length array, never null; the array is detached from the list.
        return (com.qualara.userpref.schema.Value[]) _valueList.toArray(array);
    }

    /**
     * Method getValueCount.
     * 
     * @return the size of this collection
     */
    public int getValueCount(
    ) {
        return _valueList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any validation failure becomes false here; callers that need the reason must call
            // validate() directly.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateValue.
     * 
     * @return an Iterator over all
     * com.qualara.userpref.schema.Value elements
     */
    public java.util.Iterator iterateValue(
    ) {
        return _valueList.iterator();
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

    public void removeAllValue(
    ) {
        _valueList.clear();
    }

    public boolean removeValue(
            final com.qualara.userpref.schema.Value vValue) {
        // Removes only the first entry that equals the argument, so one of two duplicates stays
        // behind.
        boolean removed = _valueList.remove(vValue);
        return removed;
    }

    public com.qualara.userpref.schema.Value removeValueAt(
            final int index) {
        // Unlike getValue(int) and setValue(int, Value), this has no range check of its own and
        // relies on the list's exception.
        java.lang.Object obj = _valueList.remove(index);
        return (com.qualara.userpref.schema.Value) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vValue
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setValue(
            final int index,
            final com.qualara.userpref.schema.Value vValue)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _valueList.size())) {
            // Replacing needs an existing slot, so index == size is rejected here even though
            // addValue(int, Value) allows it.
            throw new IndexOutOfBoundsException("setValue: Index value '" + index + "' not in range [0.." + (_valueList.size() - 1) + "]");
        }

        _valueList.set(index, vValue);
    }

    public void setValue(
            final com.qualara.userpref.schema.Value[] vValueArray) {
        //-- copy array
        _valueList.clear();

        // The list is cleared before copying, so a null array throws after the old entries are
        // already gone.
        for (int i = 0; i < vValueArray.length; i++) {
                _valueList.add(vValueArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.qualara.userpref.schema.ValueArray
     */
    public static com.qualara.userpref.schema.ValueArray unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.userpref.schema.ValueArray) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.userpref.schema.ValueArray.class, reader);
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

    private java.util.List _valueList;
}
