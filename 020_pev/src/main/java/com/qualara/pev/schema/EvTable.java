package com.qualara.pev.schema;

import java.util.ArrayList;

/**
 * Class EvTable.
 *
 * @deprecated
 */
@Deprecated
@SuppressWarnings("all") public class EvTable extends com.qualara.pev.schema.PevCatalogTable 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _description;

    /**
     * Held as plain text; nothing here checks that it names a column in the list.
     */
    private java.lang.String _primaryKey;

    /**
     * Field _evColumnList.
     */
    private java.util.List _evColumnList;

    /**
     * Field _keyList.
     */
    private java.util.List _keyList;


      //----------------/
     //- Constructors -/
    //----------------/

    public EvTable() {
        super();
        // Both lists are created here and never reassigned, so the null branches for them in
        // equals and hashCode are not reached through this class's own methods.
        this._evColumnList = new ArrayList();
        this._keyList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addEvColumn.
     * 
     * @param vEvColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEvColumn(
            final com.qualara.pev.schema.EvColumn vEvColumn)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checking for null or duplicates; a duplicate column would be stored
        // twice.
        this._evColumnList.add(vEvColumn);
    }

    /**
     * Method addEvColumn.
     * 
     * @param index
     * @param vEvColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEvColumn(
            final int index,
            final com.qualara.pev.schema.EvColumn vEvColumn)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList allows index == size, which appends; a larger or negative index throws
        // IndexOutOfBoundsException.
        this._evColumnList.add(index, vEvColumn);
    }

    /**
     * Method addKey.
     * 
     * @param vKey
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addKey(
            final com.qualara.pev.schema.Key vKey)
    throws java.lang.IndexOutOfBoundsException {
        // Appends with no null or duplicate check, so order of insertion is kept.
        this._keyList.add(vKey);
    }

    /**
     * Method addKey.
     * 
     * @param index
     * @param vKey
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addKey(
            final int index,
            final com.qualara.pev.schema.Key vKey)
    throws java.lang.IndexOutOfBoundsException {
        // Same index rule as addEvColumn(int, EvColumn): 0 through size inclusive.
        this._keyList.add(index, vKey);
    }

    /**
     * Method enumerateEvColumn.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateEvColumn(
    ) {
        // The enumeration is a live view of the list, so changing the list while it is read is not
        // guarded here.
        return java.util.Collections.enumeration(this._evColumnList);
    }

    /**
     * Method enumerateKey.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateKey(
    ) {
        return java.util.Collections.enumeration(this._keyList);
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
        
        // Parent table state must match before the description, primary key, column list and key
        // list are compared.
        if (super.equals(obj) == false)
            return false;
        
        if (obj instanceof EvTable) {
        
            EvTable temp = (EvTable)obj;
            // Both null is equal, one null is unequal, and the same reference is equal without
            // calling equals.
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (this._description != temp._description) {
                    // true means an outer equals or hashCode call is already visiting this object.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._description);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._description);
                    // A mismatch in visit state means the two graphs differ, so the result is
                    // false; only the handles taken here are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                        return false;
                    }
                    // When both are already under visit, the field is treated as equal to break
                    // the recursion.
                    if (!thcycle) {
                        if (!this._description.equals(temp._description)) {
                            // Release on every path, or later comparisons would wrongly skip this
                            // object as cyclic.
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                    }
                }
            } 
            else if (temp._description != null)
                return false;
            // Same handling for primaryKey, compared as exact text.
            if (this._primaryKey != null) {
                if (temp._primaryKey == null) return false;
                else if (this._primaryKey != temp._primaryKey) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._primaryKey);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._primaryKey);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._primaryKey);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._primaryKey);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._primaryKey.equals(temp._primaryKey)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._primaryKey);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._primaryKey);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._primaryKey);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._primaryKey);
                    }
                }
            } 
            else if (temp._primaryKey != null)
                return false;
            // List equality is order-sensitive and calls equals on each EvColumn, so the same
            // columns in a different order are unequal.
            if (this._evColumnList != null) {
                if (temp._evColumnList == null) return false;
                else if (this._evColumnList != temp._evColumnList) {
                    // The list itself is the cycle key, which guards against a column graph that
                    // leads back to this list.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._evColumnList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._evColumnList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnList);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._evColumnList.equals(temp._evColumnList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._evColumnList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._evColumnList);
                    }
                }
            } 
            else if (temp._evColumnList != null)
                return false;
            // The key list is also compared in order; duplicates count, so [a, a] differs from
            // [a].
            if (this._keyList != null) {
                if (temp._keyList == null) return false;
                else if (this._keyList != temp._keyList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._keyList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._keyList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._keyList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyList);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._keyList.equals(temp._keyList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._keyList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._keyList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyList);
                    }
                }
            } 
            else if (temp._keyList != null)
                return false;
            // Reached only when all four fields matched or were skipped as cyclic.
            return true;
        }
        // Reached when super.equals accepted something that is not an EvTable.
        return false;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return String
     * @return the value of field 'Description'.
     */
    public java.lang.String getDescription(
    ) {
        return this._description;
    }

    /**
     * Method getEvColumn.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return EvColumn
     */
    public com.qualara.pev.schema.EvColumn getEvColumn(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnList.size()) {
            // Checked here so the message can report the valid range; for an empty list it reads
            // [0..-1].
            throw new IndexOutOfBoundsException("getEvColumn: Index value '" + index + "' not in range [0.." + (this._evColumnList.size() - 1) + "]");
        }
        
        // The cast can fail if the list holds something other than an EvColumn.
        return (EvColumn) _evColumnList.get(index);
    }

    /**
     * Method getEvColumn.Returns the contents of the collection in
     * an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return EvColumn
     */
    public com.qualara.pev.schema.EvColumn[] getEvColumn(
    ) {
        // With an empty array passed in, toArray allocates one of the list's exact size and the
        // runtime type EvColumn[].
        EvColumn[] array = new EvColumn[0];
        // The returned array is new, so writing to it does not change the list, but the elements
        // are shared.
        return (EvColumn[]) this._evColumnList.toArray(array);
    }

    /**
     * Method getEvColumnCount.
     * 
     * @return int
     */
    public int getEvColumnCount(
    ) {
        return this._evColumnList.size();
    }

    /**
     * Method getKey.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Key
     */
    public com.qualara.pev.schema.Key getKey(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._keyList.size()) {
            // For an empty key list, any index throws, and the message shows the range [0..-1].
            throw new IndexOutOfBoundsException("getKey: Index value '" + index + "' not in range [0.." + (this._keyList.size() - 1) + "]");
        }
        
        return (Key) _keyList.get(index);
    }

    /**
     * Method getKey.Returns the contents of the collection in an
     * Array.  <p>Note:  Just in case the collection contents are
     * changing in another thread, we pass a 0-length Array of the
     * correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return Key
     */
    public com.qualara.pev.schema.Key[] getKey(
    ) {
        // Same zero-length array approach as getEvColumn(), which gives a Key[] of exact size.
        Key[] array = new Key[0];
        return (Key[]) this._keyList.toArray(array);
    }

    /**
     * Method getKeyCount.
     * 
     * @return int
     */
    public int getKeyCount(
    ) {
        return this._keyList.size();
    }

    /**
     * Returns the value of field 'primaryKey'.
     * 
     * @return String
     * @return the value of field 'PrimaryKey'.
     */
    public java.lang.String getPrimaryKey(
    ) {
        return this._primaryKey;
    }

    /**
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode() {
        // Begins with the parent hash to stay consistent with equals.
        int result = super.hashCode();
        
        // Null fields and fields already under visit contribute nothing, matching equals, which
        // treats them as equal.
        if (_description != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_description)) {
            // Each field folds in as 37 * result + h; with result 2 and h 3, the new result is 77.
            result = 37 * result + _description.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_description);
        }
        if (_primaryKey != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_primaryKey)) {
            result = 37 * result + _primaryKey.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_primaryKey);
        }
        if (_evColumnList != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_evColumnList)) {
            // A list hash depends on element order and each element's hashCode, just as list
            // equality does.
            result = 37 * result + _evColumnList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_evColumnList);
        }
        if (_keyList != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_keyList)) {
            result = 37 * result + _keyList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_keyList);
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
     * Method iterateEvColumn.
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateEvColumn(
    ) {
        // A live iterator; changing the list other than through it can cause
        // ConcurrentModificationException.
        return this._evColumnList.iterator();
    }

    /**
     * Method iterateKey.
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateKey(
    ) {
        return this._keyList.iterator();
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
     * Method removeAllEvColumn.
     */
    public void removeAllEvColumn(
    ) {
        this._evColumnList.clear();
    }

    /**
     * Method removeAllKey.
     */
    public void removeAllKey(
    ) {
        this._keyList.clear();
    }

    /**
     * Method removeEvColumn.
     * 
     * @param vEvColumn
     * @return boolean
     */
    public boolean removeEvColumn(
            final com.qualara.pev.schema.EvColumn vEvColumn) {
        // Removes only the first element equal to the argument, and returns false if none matched.
        boolean removed = _evColumnList.remove(vEvColumn);
        return removed;
    }

    /**
     * Method removeEvColumnAt.
     * 
     * @param index
     * @return EvColumn
     */
    public com.qualara.pev.schema.EvColumn removeEvColumnAt(
            final int index) {
        // Shifts the later elements left; an index outside 0 to size-1 throws from ArrayList with
        // no custom message.
        java.lang.Object obj = this._evColumnList.remove(index);
        return (EvColumn) obj;
    }

    /**
     * Method removeKey.
     * 
     * @param vKey
     * @return boolean
     */
    public boolean removeKey(
            final com.qualara.pev.schema.Key vKey) {
        // Only the first equal key is removed.
        boolean removed = _keyList.remove(vKey);
        return removed;
    }

    /**
     * Method removeKeyAt.
     * 
     * @param index
     * @return Key
     */
    public com.qualara.pev.schema.Key removeKeyAt(
            final int index) {
        java.lang.Object obj = this._keyList.remove(index);
        return (Key) obj;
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
     * 
     * 
     * @param index
     * @param vEvColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEvColumn(
            final int index,
            final com.qualara.pev.schema.EvColumn vEvColumn)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnList.size()) {
            // Unlike add, set cannot extend the list, so index == size is rejected.
            throw new IndexOutOfBoundsException("setEvColumn: Index value '" + index + "' not in range [0.." + (this._evColumnList.size() - 1) + "]");
        }
        
        this._evColumnList.set(index, vEvColumn);
    }

    /**
     * 
     * 
     * @param vEvColumnArray
     */
    public void setEvColumn(
            final com.qualara.pev.schema.EvColumn[] vEvColumnArray) {
        //-- copy array
        _evColumnList.clear();
        
        // A null array throws NullPointerException after the list has already been cleared,
        // leaving it empty; null elements are copied as they are.
        for (int i = 0; i < vEvColumnArray.length; i++) {
                this._evColumnList.add(vEvColumnArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vKey
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setKey(
            final int index,
            final com.qualara.pev.schema.Key vKey)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._keyList.size()) {
            // The index must already exist; size itself is out of range.
            throw new IndexOutOfBoundsException("setKey: Index value '" + index + "' not in range [0.." + (this._keyList.size() - 1) + "]");
        }
        
        this._keyList.set(index, vKey);
    }

    /**
     * 
     * 
     * @param vKeyArray
     */
    public void setKey(
            final com.qualara.pev.schema.Key[] vKeyArray) {
        //-- copy array
        _keyList.clear();
        
        // Clears first, so a null array leaves the key list empty before the NullPointerException
        // is thrown.
        for (int i = 0; i < vKeyArray.length; i++) {
                this._keyList.add(vKeyArray[i]);
        }
    }

    /**
     * Sets the value of field 'primaryKey'.
     * 
     * @param primaryKey the value of field 'primaryKey'.
     */
    public void setPrimaryKey(
            final java.lang.String primaryKey) {
        this._primaryKey = primaryKey;
    }

    /**
     * Method unmarshalEvTable.
     * 
     * @param reader
     * @return PevCatalogTable
     */
    public static com.qualara.pev.schema.PevCatalogTable unmarshalEvTable(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Returned as PevCatalogTable, so callers need a cast to use the EvTable accessors.
        return (com.qualara.pev.schema.PevCatalogTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.EvTable.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checks run against the Castor descriptors for EvTable.
        validator.validate(this);
    }

}
