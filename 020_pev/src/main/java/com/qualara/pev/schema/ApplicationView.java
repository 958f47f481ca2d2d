package com.qualara.pev.schema;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor-bound view holding an ordered list of AvTables.
 */
@Deprecated
public class ApplicationView implements java.io.Serializable {

    /**
     * List of tables that comprise this application view.
     */
    private java.util.List _avTableList = new java.util.ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/

    public ApplicationView() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vAvTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAvTable(com.qualara.pev.schema.AvTable vAvTable)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appending cannot go out of range despite the declared exception; only the indexed
        // overload can throw it.
        _avTableList.add(vAvTable);
    }

    /**
     * 
     * 
     * @param index
     * @param vAvTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAvTable(int index, com.qualara.pev.schema.AvTable vAvTable)
    throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the size, which appends to the end.
        _avTableList.add(index, vAvTable);
    }

    /**
     * Method enumerateAvTable.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateAvTable()
    {
        // Enumeration and iterator both read the live list, so changing it while iterating may
        // fail with ConcurrentModificationException.
        return java.util.Collections.enumeration(_avTableList);
    }

    /**
     * 
     * 
     * @param obj
     */
    public boolean equals(Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof ApplicationView) {

            ApplicationView temp = (ApplicationView)obj;
            if (this._avTableList != null) {
                if (temp._avTableList == null) return false;
                else if ((this._avTableList != temp._avTableList)) {
                    // Same cycle guard as other Castor beans: each list is marked while its
                    // elements are compared. Nested tables may refer back, and this prevents
                    // endless recursion.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._avTableList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._avTableList);
                    // Only one side being marked means the structures differ in shape, so they are
                    // unequal. Handles taken here are released before returning.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._avTableList);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._avTableList);
                        return false;
                    } else if (!thcycle) {
                        // Element-wise, order-sensitive comparison through List.equals.
                        if( ! this._avTableList.equals( temp._avTableList ) ) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._avTableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._avTableList);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._avTableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._avTableList);
                        }
                    }
                }
            } else if (temp._avTableList != null)
                return false;
            // Same list instance, or both null, counts as equal.
            return true;
        }
        return false;
    }

    /**
     * Method getAvTable.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the com.qualara.pev.schema.AvTable at the
     * given index
     */
    public com.qualara.pev.schema.AvTable getAvTable(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _avTableList.size()) {
            // On an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getAvTable: Index value '" + index + "' not in range [0.." + (_avTableList.size() - 1) + "]");
        }

        return (com.qualara.pev.schema.AvTable) _avTableList.get(index);
    }

    /**
     * Method getAvTable.Returns the contents of the collection in
     * an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public com.qualara.pev.schema.AvTable[] getAvTable()
    {
        // A zero-length typed array makes toArray allocate one of exactly the current size. An
        // empty list yields an empty array, not null.
        com.qualara.pev.schema.AvTable[] array = new com.qualara.pev.schema.AvTable[0];
        return (com.qualara.pev.schema.AvTable[]) _avTableList.toArray(array);
    }

    /**
     * Method getAvTableCount.
     * 
     * @return the size of this collection
     */
    public int getAvTableCount()
    {
        return _avTableList.size();
    }

    /**
     * Method hashCode.
     */
    public int hashCode() {
        int result = 17;
        if (_avTableList != null) {
            if (!org.castor.util.CycleBreaker.startingToCycle(_avTableList)) {
                // Example: an empty list has hash 1, giving 37*17 + 1 = 630.
                result = 37 * result + _avTableList.hashCode();
                org.castor.util.CycleBreaker.releaseCycleHandle(_avTableList);
            }
        }
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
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
    }

    /**
     * Method iterateAvTable.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    public java.util.Iterator iterateAvTable()
    {
        return _avTableList.iterator();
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
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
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
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void removeAllAvTable()
    {
        _avTableList.clear();
    }

    /**
     * 
     * 
     * @param vAvTable
     */
    public boolean removeAvTable(com.qualara.pev.schema.AvTable vAvTable)
    {
        // Removes only the first element equal to the argument; returns false when none matches.
        boolean removed = _avTableList.remove(vAvTable);
        return removed;
    }

    /**
     * Method removeAvTableAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public com.qualara.pev.schema.AvTable removeAvTableAt(int index)
    {
        // Unlike getAvTable and setAvTable, there is no explicit bounds check, so the list's own
        // IndexOutOfBoundsException is thrown.
        java.lang.Object obj = _avTableList.remove(index);
        return (com.qualara.pev.schema.AvTable) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vAvTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAvTable(int index, com.qualara.pev.schema.AvTable vAvTable)
    throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= _avTableList.size()) {
            // set replaces an existing slot only; use addAvTable to grow the list.
            throw new IndexOutOfBoundsException("setAvTable: Index value '" + index + "' not in range [0.." + (_avTableList.size() - 1) + "]");
        }

        _avTableList.set(index, vAvTable);
    }

    /**
     * 
     * 
     * @param vAvTableArray
     */
    public void setAvTable(com.qualara.pev.schema.AvTable[] vAvTableArray)
    {
        //-- copy array
        _avTableList.clear();

        // The list is cleared before copying, so a null array leaves it empty and then throws
        // NullPointerException. Null elements are copied as they are.
        for (int i = 0; i < vAvTableArray.length; i++) {
                _avTableList.add(vAvTableArray[i]);
        }
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.ApplicationView
     */
    public static com.qualara.pev.schema.ApplicationView unmarshalApplicationView(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the instance from XML through the bean setters and adders.
        return (com.qualara.pev.schema.ApplicationView) Unmarshaller.unmarshal(com.qualara.pev.schema.ApplicationView.class, reader);
    }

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
    }

}
