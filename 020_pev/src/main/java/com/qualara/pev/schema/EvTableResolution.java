package com.qualara.pev.schema;

/**
 * A Castor-bound element that holds an ordered, mutable list of column metadata in addition to the
 * fields inherited from PevCatalogTable.
 */
@Deprecated
public class EvTableResolution
//--------------------------
extends PevCatalogTable implements java.io.Serializable {


      //------------------------------------/
     //- Class/Member Variables -----------/
    //------------------------------------/

    private java.util.List _columnMetaList;


      //----------------/
     //- Constructors -/
    //----------------/

    public EvTableResolution() {
        super();
        // The list is created here and never reassigned, so the count, get, iterate and remove
        // methods can use it without a null check.
        this._columnMetaList =
            new java.util.ArrayList();
    } //-- com.qualara.pev.schema.EvTableResolution()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     *
     *
     * @param vColumnMeta
     */
    public void addColumnMeta(com.qualara.pev.schema.EvColumnMetaType vColumnMeta)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and null entries are accepted, because ArrayList does not
        // reject them.
        _columnMetaList.add(vColumnMeta);
    } //-- void addColumnMeta(com.qualara.pev.schema.EvColumnMetaType)

    /**
     *
     *
     * @param index
     * @param vColumnMeta
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addColumnMeta(int index, com.qualara.pev.schema.EvColumnMetaType vColumnMeta)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal the current size, which appends; anything above the size or below
        // zero throws from ArrayList.
        _columnMetaList.add(index, vColumnMeta);
    } //-- void addColumnMeta(int, com.qualara.pev.schema.EvColumnMetaType)

    /**
     * Method enumerateColumnMeta
     *
     *
     * @return Enumeration
     */
    public java.util.Enumeration enumerateColumnMeta()
    {
        // The enumeration reads the live list, so changing the list while enumerating gives
        // undefined results.
        return java.util.Collections.enumeration(_columnMetaList);
    } //-- java.util.Enumeration enumerateColumnMeta()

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
        
        // The parent fields are compared first, so two instances with equal column lists but
        // different inherited fields are unequal.
        if (!super.equals(obj))
            return false;
        
        if (obj instanceof EvTableResolution) {
            
            EvTableResolution temp = (EvTableResolution)obj;
            if (this._columnMetaList != null) {
                if (temp._columnMetaList == null) return false;
                else if (this._columnMetaList != temp._columnMetaList) {
                    // CycleBreaker marks each list as being visited, so a list that leads back to
                    // this object stops recursion instead of overflowing the stack.
                    boolean thcycle =
                        org.castor.util.CycleBreaker.startingToCycle(this._columnMetaList);
                    boolean tmcycle =
                        org.castor.util.CycleBreaker.startingToCycle(temp._columnMetaList);
                    // When only one side is already being visited, the two are treated as unequal,
                    // and only the handles taken by this call are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._columnMetaList);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                        return false;
                    }
                    // When both sides are already being visited, the comparison is assumed to be
                    // in progress higher up, and this level counts as equal.
                    if (!thcycle) {
                        if(!this._columnMetaList.equals(temp._columnMetaList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._columnMetaList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                            return false;
                        }
                        // Both handles must be released on every exit path, or later comparisons
                        // of the same lists would wrongly see a cycle.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._columnMetaList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                    }
                }
            }
            else {
                if (temp._columnMetaList != null) return false;
            }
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
     * @return EvColumnMetaType
     */
    public com.qualara.pev.schema.EvColumnMetaType getColumnMeta(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _columnMetaList.size())) {
            // For an empty list the message shows the range as [0..-1].
            throw new IndexOutOfBoundsException("getColumnMeta: Index value '" + index + "' not in range [0.." + (_columnMetaList.size() - 1) + "]");
        }
        
        return (com.qualara.pev.schema.EvColumnMetaType) _columnMetaList.get(index);
    } //-- com.qualara.pev.schema.EvColumnMetaType getColumnMeta(int)

    /**
     * Method getColumnMeta
     *
     *
     * @return EvColumnMetaType[]
     */
    public com.qualara.pev.schema.EvColumnMetaType[] getColumnMeta()
    {
        int size = _columnMetaList.size();
        com.qualara.pev.schema.EvColumnMetaType[] mArray = new com.qualara.pev.schema.EvColumnMetaType[size];
        // The array is sized exactly, so toArray fills it and returns it; it is a new array, and
        // changing it does not change the list.
        return (com.qualara.pev.schema.EvColumnMetaType[]) _columnMetaList.toArray(mArray);
    } //-- com.qualara.pev.schema.EvColumnMetaType[] getColumnMeta()

    /**
     * Method getColumnMetaCount
     *
     *
     * @return int
     */
    public int getColumnMetaCount()
    {
        return this._columnMetaList.size();
    } //-- int getColumnMetaCount()

    /**
     * Method hashCode
     *
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Starts from the parent hash so that it stays consistent with equals, which also compares
        // the parent fields.
        int result = super.hashCode();;

        // A list already being visited is left out of the hash, which keeps a cycle from recursing
        // without end.
        if (_columnMetaList != null &&
            !org.castor.util.CycleBreaker.startingToCycle(_columnMetaList)) {
            result = 37 * result + _columnMetaList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_columnMetaList);
        }

        return result;
    } //-- int hashCode()

    /**
     * Method isValid
     *
     *
     * @return boolean
     */
    @Override
    public boolean isValid()
    {
        try {
            // isValid turns a ValidationException into false; any other exception still
            // propagates.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     * Method iterateColumnMeta
     *
     *
     * @return Iterator
     */
    public java.util.Iterator iterateColumnMeta()
    {
        return _columnMetaList.iterator();
    } //-- java.util.Iterator iterateColumnMeta()

    /**
     *
     *
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    @Override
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
    @Override
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    public void removeAllColumnMeta()
    {
        _columnMetaList.clear();
    } //-- void removeAllColumnMeta()

    /**
     *
     *
     * @param vColumnMeta
     * @return true if the object was removed from the collection
     */
    public boolean removeColumnMeta(com.qualara.pev.schema.EvColumnMetaType vColumnMeta)
    {
        boolean removed = _columnMetaList.remove(vColumnMeta);
        return removed;
    } //-- boolean removeColumnMeta(com.qualara.pev.schema.EvColumnMetaType)

    /**
     *
     *
     * @param index
     * @return EvColumnMetaType
     */
    public com.qualara.pev.schema.EvColumnMetaType removeColumnMetaAt(int index)
    {
        java.lang.Object obj = _columnMetaList.remove(index);
        return (com.qualara.pev.schema.EvColumnMetaType) obj;
    } //-- com.qualara.pev.schema.EvColumnMetaType removeColumnMetaAt(int)

    /**
     *
     *
     * @param index
     * @param vColumnMeta
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setColumnMeta(int index, com.qualara.pev.schema.EvColumnMetaType vColumnMeta)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _columnMetaList.size())) {
            throw new IndexOutOfBoundsException("setColumnMeta: Index value '" + index + "' not in range [0.." + (_columnMetaList.size() - 1) + "]");
        }
        
        _columnMetaList.set(index, vColumnMeta);
    } //-- void setColumnMeta(int, com.qualara.pev.schema.EvColumnMetaType)

    /**
     *
     *
     * @param vColumnMetaArray
     */
    public void setColumnMeta(com.qualara.pev.schema.EvColumnMetaType[] vColumnMetaArray)
    {
        //-- copy array
        _columnMetaList.clear();
        
        // The list is cleared before copying, so a null array leaves the list empty and then
        // throws NullPointerException.
        for (int i = 0; i < vColumnMetaArray.length; i++) {
            _columnMetaList.add(vColumnMetaArray[i]);
        }
    } //-- void setColumnMeta(com.qualara.pev.schema.EvColumnMetaType[])

    /**
     * Method unmarshalEvTableResolution
     *
     *
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return PevCatalogTable
     */
    public static com.qualara.pev.schema.PevCatalogTable unmarshalEvTableResolution(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to the parent type, but the object Castor builds is an
        // EvTableResolution.
        return (com.qualara.pev.schema.PevCatalogTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.EvTableResolution.class, reader);
    } //-- com.qualara.pev.schema.PevCatalogTable unmarshalEvTableResolution(java.io.Reader)

    /**
     * Method validate
     *
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    @Override
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate()

}
