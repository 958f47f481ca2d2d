package com.qualara.pev.schema;

/**
 * Named, described group of VariableMetaType entries kept in order. This is the element type of
 * PevMetaDataType's qualifier list.
 */
@Deprecated
public class QualifierMetaType implements java.io.Serializable {
	

	 private java.lang.String _name;

	 private java.lang.String _description;

    /**
	 * Field _variableMetaDataList
	 */
	private java.util.List _variableMetaDataList;

    /**
     * The variable list is created eagerly, so accessors never see null unless equals sees it from
     * another instance.
     */
    public QualifierMetaType() {
		super();
		_variableMetaDataList = new java.util.ArrayList();
    }

	/**
	 * 
	 * 
	 * @param vVariableMetaData
	 */
	public void addVariableMetaData(
			final com.qualara.pev.schema.VariableMetaType vVariableMetaData)
	throws java.lang.IndexOutOfBoundsException {
        // Appends to the end of the list. Duplicates and null are accepted.
        _variableMetaDataList.add(vVariableMetaData);
    }

	/**
	 * 
	 * 
	 * @param index
	 * @param vVariableMetaData
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addVariableMetaData(
			final int index,
			final com.qualara.pev.schema.VariableMetaType vVariableMetaData)
	throws java.lang.IndexOutOfBoundsException {
        // Index may equal the current size to append. Values outside 0..size make the list throw
        // IndexOutOfBoundsException.
        _variableMetaDataList.add(index, vVariableMetaData);
    }

	/**
	 * Method enumerateVariableMetaData.
	 * 
	 * @return an Enumeration over all
	 * com.qualara.pev.schema.VariableMetaType elements
	 */
	public java.util.Enumeration enumerateVariableMetaData(
    ) {
        return java.util.Collections.enumeration(_variableMetaDataList);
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
        
        // Rejects null and unrelated types. Equality then requires name, description and list to
        // all match.
        if (obj instanceof QualifierMetaType) {

            QualifierMetaType temp = (QualifierMetaType)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (this._name != temp._name) {
                    // Registers both names with CycleBreaker. A true result means that object is
                    // already under comparison further up the stack.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._name);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._name);
                    // A cycle on one side only counts as unequal. Only handles this call acquired
                    // are released, so the outer comparison keeps its own.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        return false;
                    }
                    // Both sides cycling means the field is assumed equal, so recursion stops
                    // here.
                    if (!thcycle) {
                        // Handles are released on both the mismatch and the match path. A leaked
                        // handle would make later equals or hashCode calls skip this object.
                        if (!this._name.equals(temp._name)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        }
                    }
                }
            }
            else if (temp._name != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (this._description != temp._description) {
                    // Description follows the same null, identity and cycle rules as name.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._description);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._description);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._description.equals(temp._description)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                        }
                    }
                }
            }
            else if (temp._description != null)
                return false;
            // The list is compared element-by-element in order. Nested VariableMetaType equality
            // is reached from here, which is where the cycle guard matters.
            if (this._variableMetaDataList != null) {
                if (temp._variableMetaDataList == null) return false;
                else if (this._variableMetaDataList != temp._variableMetaDataList) {
                    // Marking the lists before deep comparison lets nested objects that point back
                    // to this list stop instead of recursing forever.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._variableMetaDataList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._variableMetaDataList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._variableMetaDataList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._variableMetaDataList);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._variableMetaDataList.equals(temp._variableMetaDataList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._variableMetaDataList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._variableMetaDataList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._variableMetaDataList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._variableMetaDataList);
                        }
                    }
                }
            }
            else if (temp._variableMetaDataList != null)
                return false;
            
            // Every field matched. Two fresh instances are equal, with null strings and empty
            // lists.
            return true;
        }
        return false;
    }

	/**
	 * Returns the value of field 'description'.
	 * 
	 * @return the value of field 'Description'.
	 */
	public java.lang.String getDescription(
    ) {
        return this._description;
    }

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName(
    ) {
        return this._name;
    }

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 * @return the value of the
	 * com.qualara.pev.schema.VariableMetaType at the given index
	 */
	public com.qualara.pev.schema.VariableMetaType getVariableMetaData(
			final int index)
	throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._variableMetaDataList.size()) {
            // For an empty list the message reports the range as [0..-1].
            throw new IndexOutOfBoundsException("getVariableMetaData: Index value '" + index + "' not in range [0.." + (this._variableMetaDataList.size() - 1) + "]");
        }
        
        return (com.qualara.pev.schema.VariableMetaType) _variableMetaDataList.get(index);
    }

	/**
	 * Method getVariableMetaData.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public com.qualara.pev.schema.VariableMetaType[] getVariableMetaData(
    ) {
        // The zero-length array sets the element type of the result. The returned array is new, so
        // changing it does not touch the list.
        com.qualara.pev.schema.VariableMetaType[] array = new com.qualara.pev.schema.VariableMetaType[0];
        return (com.qualara.pev.schema.VariableMetaType[]) this._variableMetaDataList.toArray(array);
    }

	/**
	 * Method getVariableMetaDataCount.
	 * 
	 * @return the size of this collection
	 */
	public int getVariableMetaDataCount(
    ) {
        return this._variableMetaDataList.size();
    }

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode(
    ) {
        // Hash combines name, description and list with 17/37 folding. With only an empty list
        // present, the result is 37*17 + 1 = 630, since an empty list hashes to 1.
        int result = 17;
        
        if (_name != null && !org.castor.util.CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_name);
        }
        if (_description != null && !org.castor.util.CycleBreaker.startingToCycle(_description)) {
            result = 37 * result + _description.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_description);
        }
        // Skips the list when it is already being hashed up the stack. The handle is released only
        // when it was acquired.
        if (_variableMetaDataList != null && !org.castor.util.CycleBreaker.startingToCycle(_variableMetaDataList)) {
            result = 37 * result + _variableMetaDataList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_variableMetaDataList);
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
        // Only ValidationException is mapped to false. Other runtime errors from validate
        // propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

	/**
	 * Method iterateVariableMetaData.
	 * 
	 * @return an Iterator over all
	 * com.qualara.pev.schema.VariableMetaType elements
	 */
	public java.util.Iterator iterateVariableMetaData(
    ) {
        return _variableMetaDataList.iterator();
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
	 * Clears in place. The list reference is kept.
	 */
	public void removeAllVariableMetaData(
    ) {
        _variableMetaDataList.clear();
    }

	/**
	 * Method removeVariableMetaData.
	 * 
	 * @param vVariableMetaData
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeVariableMetaData(
			final com.qualara.pev.schema.VariableMetaType vVariableMetaData) {
        // Removes the first element equal to the argument. Equality is QualifierMetaType-style
        // deep comparison on VariableMetaType.
        boolean removed = _variableMetaDataList.remove(vVariableMetaData);
        return removed;
    }

	/**
	 * Method removeVariableMetaDataAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.qualara.pev.schema.VariableMetaType removeVariableMetaDataAt(
			final int index) {
        // There is no explicit range check here. The list's own IndexOutOfBoundsException is what
        // a bad index produces.
        java.lang.Object obj = this._variableMetaDataList.remove(index);
        return (com.qualara.pev.schema.VariableMetaType) obj;
    }

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(
			final java.lang.String description) {
        this._description = description;
    }

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(
			final java.lang.String name) {
        this._name = name;
    }

	/**
	 * 
	 * 
	 * @param index
	 * @param vVariableMetaData
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setVariableMetaData(
			final int index,
			final com.qualara.pev.schema.VariableMetaType vVariableMetaData)
	throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._variableMetaDataList.size()) {
            throw new IndexOutOfBoundsException("setVariableMetaData: Index value '" + index + "' not in range [0.." + (this._variableMetaDataList.size() - 1) + "]");
        }
        
        // Only replaces an existing entry. index == size is rejected above.
        this._variableMetaDataList.set(index, vVariableMetaData);
    }

	/**
	 * 
	 * 
	 * @param variableMetaDataArray
	 */
	public void setVariableMetaData(
			final com.qualara.pev.schema.VariableMetaType[] variableMetaDataArray) {
        //-- copy array
        _variableMetaDataList.clear();
        
        // The list was already cleared, so a null array throws after wiping existing entries.
        for (int i = 0; i < variableMetaDataArray.length; i++) {
                this._variableMetaDataList.add(variableMetaDataArray[i]);
        }
    }

	/**
	 * Method unmarshalQualifierMetaType.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.qualara.pev.schema.QualifierMetaType
	 */
	public static com.qualara.pev.schema.QualifierMetaType unmarshalQualifierMetaType(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory returning a new instance built from the reader's XML.
        return (com.qualara.pev.schema.QualifierMetaType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.QualifierMetaType.class, reader);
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
