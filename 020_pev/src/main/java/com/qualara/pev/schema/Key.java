package com.qualara.pev.schema;

/**
 *  Represent a key for a table.
 */
@Deprecated
public class Key
//--------------
implements java.io.Serializable {


      //------------------------------------/
     //- Class/Member Variables -----------/
    //------------------------------------/

    private java.util.List _keyColumnList;

    /**
     * The name of this key
     */
    private java.lang.String _name;

    /**
     * Whether this key is unique
     */
    private boolean _isUnique = false;

    /**
     * keeps track of state for field: _isUnique
     */
    private boolean _has_isUnique;


      //----------------/
     //- Constructors -/
    //----------------/

    public Key() {
        // The key column list always exists, so the accessors never test it for null.
        super();
        this._keyColumnList =
            new java.util.ArrayList();
    } //-- com.qualara.pev.schema.Key()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     *
     *
     * @param vKeyColumn
     */
    public void addKeyColumn(com.qualara.pev.schema.Column vKeyColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        _keyColumnList.add(vKeyColumn);
    } //-- void addKeyColumn(com.qualara.pev.schema.Column)

    /**
     *
     *
     * @param index
     * @param vKeyColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addKeyColumn(int index, com.qualara.pev.schema.Column vKeyColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the size appends; any index outside 0..size throws.
        _keyColumnList.add(index, vKeyColumn);
    } //-- void addKeyColumn(int, com.qualara.pev.schema.Column)

    /**
     * Method deleteIsUnique
     *
     */
    public void deleteIsUnique()
    {
        // Clears only the presence flag; _isUnique keeps its last value, and getIsUnique still
        // returns it.
        this._has_isUnique= false;
    } //-- void deleteIsUnique()

    /**
     * Method enumerateKeyColumn
     *
     *
     * @return Enumeration
     */
    public java.util.Enumeration enumerateKeyColumn()
    {
        return java.util.Collections.enumeration(_keyColumnList);
    } //-- java.util.Enumeration enumerateKeyColumn()

    /**
     * Method equals
     *
     *
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // Unlike the subclasses, this class has no parent state to compare, so it goes straight to
        // its own fields.
        if (obj instanceof Key) {
            
            Key temp = (Key)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (this._name != temp._name) {
                    // Strings cannot form cycles, but the same visit-and-release protocol is
                    // applied to every field all the same.
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._name);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._name);
                    // If only one side is already being visited, the result is unequal, and only
                    // the handles this call acquired are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._name.equals(temp._name)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                    }
                }
            }
            else {
                if (temp._name != null) return false;
            }
            // Both the value and its presence flag must match; a key with isUnique unset is
            // unequal to one set explicitly to false.
            if (this._isUnique != temp._isUnique) return false;
            if (this._has_isUnique != temp._has_isUnique) return false;
            if (this._keyColumnList != null) {
                if (temp._keyColumnList == null) return false;
                else if (this._keyColumnList != temp._keyColumnList) {
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._keyColumnList);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._keyColumnList);
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._keyColumnList);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyColumnList);
                        return false;
                    }
                    if (!thcycle) {
                        // List equality depends on order, so the same columns in a different order
                        // make the keys unequal.
                        if(!this._keyColumnList.equals(temp._keyColumnList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._keyColumnList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyColumnList);
                            return false;
                        }
                        // Handles are released after a successful comparison, so that later calls
                        // start with a clean state.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._keyColumnList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyColumnList);
                    }
                }
            }
            else {
                if (temp._keyColumnList != null) return false;
            }
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Returns the value of field 'isUnique'. The field 'isUnique'
     * has the following description: Whether this key is unique
     * 
     * @return the value of field 'isUnique'.
     */
    public boolean getIsUnique()
    {
        return this._isUnique;
    } //-- boolean getIsUnique()

    /**
     *
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Column
     */
    public com.qualara.pev.schema.Column getKeyColumn(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _keyColumnList.size())) {
            // On an empty list the message shows the range [0..-1].
            throw new IndexOutOfBoundsException("getKeyColumn: Index value '" + index + "' not in range [0.." + (_keyColumnList.size() - 1) + "]");
        }
        
        return (com.qualara.pev.schema.Column) _keyColumnList.get(index);
    } //-- com.qualara.pev.schema.Column getKeyColumn(int)

    /**
     * Method getKeyColumn
     *
     *
     * @return Column[]
     */
    public com.qualara.pev.schema.Column[] getKeyColumn()
    {
        int size = _keyColumnList.size();
        com.qualara.pev.schema.Column[] mArray = new com.qualara.pev.schema.Column[size];
        // The array is newly allocated and exactly sized, so callers may change it without
        // affecting the key.
        return (com.qualara.pev.schema.Column[]) _keyColumnList.toArray(mArray);
    } //-- com.qualara.pev.schema.Column[] getKeyColumn()

    /**
     * Method getKeyColumnCount
     *
     *
     * @return int
     */
    public int getKeyColumnCount()
    {
        return this._keyColumnList.size();
    } //-- int getKeyColumnCount()

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: The name of this key
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName()

    /**
     * Method hasIsUnique
     *
     *
     * @return boolean
     */
    public boolean hasIsUnique()
    {
        return this._has_isUnique;
    } //-- boolean hasIsUnique()

    /**
     * Method hashCode
     *
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // 17 and 37 are the seed and multiplier. For example, with only isUnique set to true, the
        // result is 37*17+0 = 629.
        int result = 17;

        if (_name != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_name);
        }
        // True contributes 0 and false contributes 1. The _has_isUnique flag is not hashed; this
        // stays consistent with equals, which is stricter.
        result = 37*result + (_isUnique?0:1);
        // A list already being visited is skipped, which prevents unbounded recursion through
        // cyclic column graphs.
        if (_keyColumnList != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_keyColumnList)) {
            result = 37 * result + _keyColumnList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_keyColumnList);
        }

        return result;
    } //-- int hashCode()

    /**
     * Returns the value of field 'isUnique'. The field 'isUnique'
     * has the following description: Whether this key is unique
     * 
     * @return the value of field 'isUnique'.
     */
    public boolean isIsUnique()
    {
        return this._isUnique;
    } //-- boolean isIsUnique()

    /**
     * Method isValid
     *
     *
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     * Method iterateKeyColumn
     *
     *
     * @return Iterator
     */
    public java.util.Iterator iterateKeyColumn()
    {
        return _keyColumnList.iterator();
    } //-- java.util.Iterator iterateKeyColumn()

    /**
     *
     *
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer)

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
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    public void removeAllKeyColumn()
    {
        _keyColumnList.clear();
    } //-- void removeAllKeyColumn()

    /**
     *
     *
     * @param vKeyColumn
     * @return true if the object was removed from the collection
     */
    public boolean removeKeyColumn(com.qualara.pev.schema.Column vKeyColumn)
    {
        boolean removed = _keyColumnList.remove(vKeyColumn);
        return removed;
    } //-- boolean removeKeyColumn(com.qualara.pev.schema.Column)

    /**
     *
     *
     * @param index
     * @return Column
     */
    public com.qualara.pev.schema.Column removeKeyColumnAt(int index)
    {
        java.lang.Object obj = _keyColumnList.remove(index);
        return (com.qualara.pev.schema.Column) obj;
    } //-- com.qualara.pev.schema.Column removeKeyColumnAt(int)

    /**
     * Sets the value of field 'isUnique'. The field 'isUnique' has
     * the following description: Whether this key is unique
     * 
     * @param isUnique the value of field 'isUnique'.
     */
    public void setIsUnique(boolean isUnique)
    {
        this._isUnique = isUnique;
        // Setting any value, false included, marks the field as present, which hasIsUnique and
        // equals both observe.
        this._has_isUnique = true;
    } //-- void setIsUnique(boolean)

    /**
     *
     *
     * @param index
     * @param vKeyColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setKeyColumn(int index, com.qualara.pev.schema.Column vKeyColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _keyColumnList.size())) {
            throw new IndexOutOfBoundsException("setKeyColumn: Index value '" + index + "' not in range [0.." + (_keyColumnList.size() - 1) + "]");
        }
        
        _keyColumnList.set(index, vKeyColumn);
    } //-- void setKeyColumn(int, com.qualara.pev.schema.Column)

    /**
     *
     *
     * @param vKeyColumnArray
     */
    public void setKeyColumn(com.qualara.pev.schema.Column[] vKeyColumnArray)
    {
        //-- copy array
        _keyColumnList.clear();
        
        // A null array throws only after the list has been cleared, so the old columns are already
        // gone.
        for (int i = 0; i < vKeyColumnArray.length; i++) {
            _keyColumnList.add(vKeyColumnArray[i]);
        }
    } //-- void setKeyColumn(com.qualara.pev.schema.Column[])

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: The name of this key
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String)

    /**
     * Method unmarshalKey
     *
     *
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return Key
     */
    public static com.qualara.pev.schema.Key unmarshalKey(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the Key from the reader, and validation failures surface as
        // ValidationException.
        return (com.qualara.pev.schema.Key) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.Key.class, reader);
    } //-- com.qualara.pev.schema.Key unmarshalKey(java.io.Reader)

    /**
     * Method validate
     *
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate()

}
