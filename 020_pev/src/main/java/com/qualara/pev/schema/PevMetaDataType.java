package com.qualara.pev.schema;

/**
 * Bean holding one location string and an ordered list of QualifierMetaType entries, marshalled to
 * and from XML through Castor.
 */
@Deprecated
public class PevMetaDataType implements java.io.Serializable {
	
	 private java.lang.String _location;

    /**
	 * Field _qualifierList
	 */
	private java.util.List _qualifierList;

    /**
     * The qualifier list starts empty rather than null, so the add, get, count and iterate methods
     * can be called on a fresh instance.
     */
    public PevMetaDataType() {
		super();
		_qualifierList = new java.util.ArrayList();
    }

	/**
	 * 
	 * 
	 * @param vQualifier
	 */
	public void addQualifier(
			final com.qualara.pev.schema.QualifierMetaType vQualifier)
	throws java.lang.IndexOutOfBoundsException {
        _qualifierList.add(vQualifier);
    }

	/**
	 * 
	 * 
	 * @param index
	 * @param vQualifier
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addQualifier(
			final int index,
			final com.qualara.pev.schema.QualifierMetaType vQualifier)
	throws java.lang.IndexOutOfBoundsException {
        _qualifierList.add(index, vQualifier);
    }

	/**
	 * Method enumerateQualifier.
	 * 
	 * @return an Enumeration over all
	 * com.qualara.pev.schema.QualifierMetaType elements
	 */
	public java.util.Enumeration enumerateQualifier(
    ) {
        return java.util.Collections.enumeration(_qualifierList);
    }

	/**
	 * Overrides the java.lang.Object.equals method.
	 * 
	 * @param obj
	 * @return true if the objects are equal.
	 */
	public boolean equals(
			final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Any object that is not a PevMetaDataType, null included, is unequal. A subclass instance
        // can pass this test.
        if (obj instanceof PevMetaDataType) {

            PevMetaDataType temp = (PevMetaDataType)obj;
            if (this._location != null) {
                if (temp._location == null) return false;
                else if (this._location != temp._location) {
                    // Each side is registered with CycleBreaker before the deep comparison. A true
                    // result means that object is already being compared higher up the call stack.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._location);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._location);
                    // If only one side is already in a cycle, the objects are treated as unequal.
                    // Only the handle this call registered is released, so an outer comparison
                    // keeps its own.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._location);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._location);
                        return false;
                    }
                    // When both sides are already cycling, the field is taken as equal and
                    // comparison continues. This is what stops an infinite recursion through
                    // self-referencing graphs.
                    if (!thcycle) {
                        // Both handles must be released on every exit from this branch, whether
                        // equal or not. A leaked handle would make later comparisons of the same
                        // object wrongly report a cycle.
                        if (!this._location.equals(temp._location)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._location);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._location);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._location);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._location);
                        }
                    }
                }
            }
            else if (temp._location != null)
                return false;
            // The list is compared the same way. List equality is element-by-element in order, so
            // the same qualifiers in a different order are unequal.
            if (this._qualifierList != null) {
                if (temp._qualifierList == null) return false;
                else if (this._qualifierList != temp._qualifierList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._qualifierList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._qualifierList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifierList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifierList);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._qualifierList.equals(temp._qualifierList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifierList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifierList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifierList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifierList);
                        }
                    }
                }
            }
            else if (temp._qualifierList != null)
                return false;
            
            // All fields matched. Two instances with null location and empty lists are equal.
            return true;
        }
        return false;
    }

	/**
	 * Returns the value of field 'location'.
	 * 
	 * @return the value of field 'Location'.
	 */
	public java.lang.String getLocation(
    ) {
        return this._location;
    }

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 * @return the value of the
	 * com.qualara.pev.schema.QualifierMetaType at the given index
	 */
	public com.qualara.pev.schema.QualifierMetaType getQualifier(
			final int index)
	throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._qualifierList.size()) {
            // In the message, an empty list shows the range as [0..-1].
            throw new IndexOutOfBoundsException("getQualifier: Index value '" + index + "' not in range [0.." + (this._qualifierList.size() - 1) + "]");
        }
        
        return (com.qualara.pev.schema.QualifierMetaType) _qualifierList.get(index);
    }

	/**
	 * Method getQualifier.Returns the contents of the collection
	 * in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public com.qualara.pev.schema.QualifierMetaType[] getQualifier(
    ) {
        // The zero-length array only fixes the runtime element type. toArray returns a new array
        // of exactly the list size.
        com.qualara.pev.schema.QualifierMetaType[] array = new com.qualara.pev.schema.QualifierMetaType[0];
        return (com.qualara.pev.schema.QualifierMetaType[]) this._qualifierList.toArray(array);
    }

	/**
	 * Method getQualifierCount.
	 * 
	 * @return the size of this collection
	 */
	public int getQualifierCount(
    ) {
        return this._qualifierList.size();
    }

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode(
    ) {
        // Starts at 17 and folds each non-null field in with a factor of 37. An absent field
        // leaves the value unchanged, so a null location gives the same hash as no contribution at
        // all.
        int result = 17;
        
        // A field already being hashed higher up the stack is skipped instead of recursing. Its
        // handle is released right after use so later calls hash it normally.
        if (_location != null && !org.castor.util.CycleBreaker.startingToCycle(_location)) {
            result = 37 * result + _location.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_location);
        }
        // The list hash depends on element order and on each QualifierMetaType hash. Changing the
        // list after inserting this object into a hash set changes its bucket.
        if (_qualifierList != null && !org.castor.util.CycleBreaker.startingToCycle(_qualifierList)) {
            result = 37 * result + _qualifierList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_qualifierList);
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
        // Turns a Castor ValidationException into false. No other exception is caught.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

	/**
	 * Method iterateQualifier.
	 * 
	 * @return an Iterator over all
	 * com.qualara.pev.schema.QualifierMetaType elements
	 */
	public java.util.Iterator iterateQualifier(
    ) {
        return _qualifierList.iterator();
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
	public void marshal(
			final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object as XML to the writer. Castor's own documentation says it
        // validates first, so an invalid object is not written.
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
	public void marshal(
			final org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

	/**
	 * Empties the list in place. The list object itself stays non-null.
	 */
	public void removeAllQualifier(
    ) {
        _qualifierList.clear();
    }

	/**
	 * Method removeQualifier.
	 * 
	 * @param vQualifier
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeQualifier(
			final com.qualara.pev.schema.QualifierMetaType vQualifier) {
        // Removes only the first element equal to the argument, by QualifierMetaType.equals.
        // Returns false when no element matches.
        boolean removed = _qualifierList.remove(vQualifier);
        return removed;
    }

	/**
	 * Method removeQualifierAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.qualara.pev.schema.QualifierMetaType removeQualifierAt(
			final int index) {
        // Unlike getQualifier and setQualifier, there is no explicit bounds check here. An
        // out-of-range index raises whatever the list itself throws.
        java.lang.Object obj = this._qualifierList.remove(index);
        return (com.qualara.pev.schema.QualifierMetaType) obj;
    }

	/**
	 * Sets the value of field 'location'.
	 * 
	 * @param location the value of field 'location'.
	 */
	public void setLocation(
			final java.lang.String location) {
        this._location = location;
    }

	/**
	 * 
	 * 
	 * @param index
	 * @param vQualifier
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setQualifier(
			final int index,
			final com.qualara.pev.schema.QualifierMetaType vQualifier)
	throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._qualifierList.size()) {
            throw new IndexOutOfBoundsException("setQualifier: Index value '" + index + "' not in range [0.." + (this._qualifierList.size() - 1) + "]");
        }
        
        // Replaces an existing slot only. Appending needs addQualifier, since index == size is
        // rejected above.
        this._qualifierList.set(index, vQualifier);
    }

	/**
	 * 
	 * 
	 * @param qualifierArray
	 */
	public void setQualifier(
			final com.qualara.pev.schema.QualifierMetaType[] qualifierArray) {
        //-- copy array
        _qualifierList.clear();
        
        // The list is cleared before copying, so the array replaces the contents. A null array
        // throws NullPointerException after the clear, leaving the list empty. Null elements are
        // copied as-is.
        for (int i = 0; i < qualifierArray.length; i++) {
                this._qualifierList.add(qualifierArray[i]);
        }
    }

	/**
	 * Method unmarshalPevMetaDataType.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.qualara.pev.schema.PevMetaDataType
	 */
	public static com.qualara.pev.schema.PevMetaDataType unmarshalPevMetaDataType(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory. Castor builds a new instance from the XML and the result is cast to this
        // type.
        return (com.qualara.pev.schema.PevMetaDataType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.PevMetaDataType.class, reader);
    }

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate(
    )
	throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
