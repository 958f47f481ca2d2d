/*
 * Holds the description of a physical data object as a serializable bean: a set of string and
 * isolation-level properties plus two ordered lists, one of Column and one of Key entries. The
 * lists are created by the constructor and are reached through indexed, array, iterator and
 * enumeration accessors, with the indexed get and set checking bounds first. equals and hashCode
 * cover every field and wrap each field access in Castor's CycleBreaker, so objects that refer
 * back to one another are not walked again while already in progress. Conversion to and from XML
 * and schema checking are handed to Castor's Marshaller, Unmarshaller and Validator, which work on
 * whatever state the setters and list methods have left, so the object is filled before it is
 * marshalled or validated.
 */
package com.qualara.pev.schema;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 ** Defines a physical data object together with its
 ** columns and keys.
 **
 **/
@Deprecated
public class DataSet implements java.io.Serializable {
    /**
     * The scalar properties start as null and change only through their setters; null is a legal
     * value that equals and hashCode treat as a match only with another null.
     */
    private java.lang.String _name;

    private java.lang.String _datasourceReference;

    private java.lang.String _qualifiedTableName;

    private java.lang.String _credentialReference;

    private com.qualara.pev.schema.types.TransactionIsolationLevel _transactionIsolationLevel;

    private java.lang.String _contextData;


    /**
     * Raw list of columns in insertion order; reads cast each entry to Column, so anything else
     * stored here fails only when it is read back.
     */
    private java.util.List _columnList;

    /**
     * Raw list of keys in insertion order, read back with a cast to Key in the same way as the
     * column list.
     */
    private java.util.List _keyList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DataSet() {
        super();
        // Both lists exist from construction on, so the collection methods use them without null
        // checks, while equals and hashCode still test them for null.
        _columnList = new ArrayList();
        _keyList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addColumn(Column vColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends without any check: null and duplicate Column references are accepted, and the
        // declared IndexOutOfBoundsException cannot arise from this form.
        _columnList.add(vColumn);
    }

    /**
     * The index may run from 0 to getColumnCount() inclusive, the upper end appending; entries at
     * and after the index shift one place right, and ArrayList throws IndexOutOfBoundsException
     * outside that range.
     */
    public void addColumn(int index, Column vColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        _columnList.add(index, vColumn);
    }

    /**
     * Appends to the key list with the same rules as addColumn: nulls and duplicates are kept.
     */
    public void addKey(Key vKey)
        throws java.lang.IndexOutOfBoundsException
    {
        _keyList.add(vKey);
    }

    /**
     * Inserts with the same index range as addColumn(int, Column), from 0 to getKeyCount()
     * inclusive.
     */
    public void addKey(int index, Key vKey)
        throws java.lang.IndexOutOfBoundsException
    {
        _keyList.add(index, vKey);
    }

    /**
     * Method enumerateColumn.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateColumn()
    {
        // Collections.enumeration wraps an iterator over the list itself, so the list must not be
        // changed through this class while the enumeration is being walked.
        return java.util.Collections.enumeration(_columnList);
    }

    /**
     * Method enumerateKey.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateKey()
    {
        return java.util.Collections.enumeration(_keyList);
    }

    public boolean equals(java.lang.Object obj)
    {
        // Identity is checked first, so an object always equals itself without any field being
        // visited.
        if ( this == obj )
            return true;
        
        // Any argument that is not a DataSet, null included, falls through to the final false.
        if (obj instanceof DataSet) {

            DataSet temp = (DataSet)obj;
            // Null matches only null; a non-null value against null is unequal, and two identical
            // references skip the CycleBreaker steps entirely.
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (this._name != temp._name) {
                    // startingToCycle returns true when the object is already being compared
                    // further up the current call chain and otherwise marks it; every false result
                    // is matched by a releaseCycleHandle call on each path out of this block.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._name);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._name);
                    // If only one side was already in progress the field counts as unequal; only a
                    // side marked just now is released, since a side that returned true belongs to
                    // an outer call that releases it itself.
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._name); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._name); }
                        return false;
                    }
                    // When both sides are already in progress the value comparison is skipped and
                    // the field counts as equal, which ends the recursion; otherwise String.equals
                    // decides.
                    if (!thcycle) {
                        // Both marks are released before returning false, so a mismatch leaves no
                        // object marked for later comparisons.
                        if (!this._name.equals(temp._name)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        }
                        // On a match the marks are released too, before the next field is looked
                        // at.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                    }
                }
            }
            else if (temp._name != null)
                return false;
            // The same null test, identity shortcut and guarded equals repeat for each remaining
            // field in declaration order; the first mismatch returns false and the fields after it
            // are not visited.
            if (this._datasourceReference != null) {
                if (temp._datasourceReference == null) return false;
                else if (this._datasourceReference != temp._datasourceReference) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._datasourceReference);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._datasourceReference);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._datasourceReference); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._datasourceReference); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._datasourceReference.equals(temp._datasourceReference)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._datasourceReference);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._datasourceReference);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._datasourceReference);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._datasourceReference);
                    }
                }
            }
            else if (temp._datasourceReference != null)
                return false;
            if (this._qualifiedTableName != null) {
                if (temp._qualifiedTableName == null) return false;
                else if (this._qualifiedTableName != temp._qualifiedTableName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._qualifiedTableName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._qualifiedTableName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifiedTableName); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifiedTableName); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._qualifiedTableName.equals(temp._qualifiedTableName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifiedTableName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifiedTableName);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._qualifiedTableName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._qualifiedTableName);
                    }
                }
            }
            else if (temp._qualifiedTableName != null)
                return false;
            if (this._credentialReference != null) {
                if (temp._credentialReference == null) return false;
                else if (this._credentialReference != temp._credentialReference) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._credentialReference);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._credentialReference);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._credentialReference.equals(temp._credentialReference)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference);
                    }
                }
            }
            else if (temp._credentialReference != null)
                return false;
            // The isolation level is compared with its own equals under the same guard as the
            // string fields.
            if (this._transactionIsolationLevel != null) {
                if (temp._transactionIsolationLevel == null) return false;
                else if (this._transactionIsolationLevel != temp._transactionIsolationLevel) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._transactionIsolationLevel);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._transactionIsolationLevel);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._transactionIsolationLevel); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._transactionIsolationLevel); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._transactionIsolationLevel.equals(temp._transactionIsolationLevel)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._transactionIsolationLevel);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._transactionIsolationLevel);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._transactionIsolationLevel);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._transactionIsolationLevel);
                    }
                }
            }
            else if (temp._transactionIsolationLevel != null)
                return false;
            if (this._contextData != null) {
                if (temp._contextData == null) return false;
                else if (this._contextData != temp._contextData) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._contextData);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._contextData);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._contextData); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextData); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._contextData.equals(temp._contextData)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._contextData);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextData);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._contextData);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextData);
                    }
                }
            }
            else if (temp._contextData != null)
                return false;
            // Lists compare by List.equals, element by element in order, so the same columns added
            // in a different order make two data sets unequal.
            if (this._columnList != null) {
                if (temp._columnList == null) return false;
                else if (this._columnList != temp._columnList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._columnList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._columnList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._columnList); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnList); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._columnList.equals(temp._columnList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._columnList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._columnList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._columnList);
                    }
                }
            }
            else if (temp._columnList != null)
                return false;
            // Keys are compared the same way, again order-sensitive, after the columns have
            // already matched.
            if (this._keyList != null) {
                if (temp._keyList == null) return false;
                else if (this._keyList != temp._keyList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._keyList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._keyList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._keyList); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyList); }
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
            // Reached only when all eight fields matched or were skipped as already in progress on
            // both sides.
            return true;
        }
        return false;
    }

    /**
     * Valid indexes run from 0 to getColumnCount() - 1; on an empty list every index fails, and
     * the message then reads "not in range [0..-1]".
     */
    public Column getColumn(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _columnList.size())) {
            throw new IndexOutOfBoundsException("getColumn: Index value '" + index + "' not in range [0.." + (_columnList.size() - 1) + "]");
        }
        
        return (Column) _columnList.get(index);
    }

    /**
     * Method getColumn.Returns the contents of the collection in an
     * Array.
     * 
     * @return Column
     */
    public Column[] getColumn()
    {
        // The zero-length array only supplies the element type: toArray allocates a new Column[]
        // sized to the list, so changing the returned array leaves the list alone, though the
        // Column objects are shared. An entry that is not a Column makes toArray throw
        // ArrayStoreException.
        Column[] array = new Column[0];
        return (Column[]) _columnList.toArray(array);
    }

    /**
     * Method getColumnCount.
     * 
     * @return int
     */
    public int getColumnCount()
    {
        return _columnList.size();
    }

    /**
     * Returns the value of field 'contextData'.
     * 
     * @return String
     * @return the value of field 'contextData'.
     */
    public java.lang.String getContextData()
    {
        return this._contextData;
    }

    /**
     * Returns the value of field 'credentialReference'.
     * 
     * @return String
     * @return the value of field 'credentialReference'.
     */
    public java.lang.String getCredentialReference()
    {
        return this._credentialReference;
    }

    /**
     * Returns the value of field 'datasourceReference'.
     * 
     * @return String
     * @return the value of field 'datasourceReference'.
     */
    public java.lang.String getDatasourceReference()
    {
        return this._datasourceReference;
    }

    /**
     * Same bounds rule as getColumn(int), applied to the key list.
     */
    public Key getKey(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _keyList.size())) {
            throw new IndexOutOfBoundsException("getKey: Index value '" + index + "' not in range [0.." + (_keyList.size() - 1) + "]");
        }
        
        return (Key) _keyList.get(index);
    }

    /**
     * Method getKey.Returns the contents of the collection in an
     * Array.
     * 
     * @return Key
     */
    public Key[] getKey()
    {
        // Like getColumn(), returns a new array holding the same Key objects in list order.
        Key[] array = new Key[0];
        return (Key[]) _keyList.toArray(array);
    }

    /**
     * Method getKeyCount.
     * 
     * @return int
     */
    public int getKeyCount()
    {
        return _keyList.size();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'qualifiedTableName'.
     * 
     * @return String
     * @return the value of field 'qualifiedTableName'.
     */
    public java.lang.String getQualifiedTableName()
    {
        return this._qualifiedTableName;
    }

    /**
     * Returns the value of field
     * 'transactionIsolationLevel'.
     * 
     * @return TransactionIsolationLevel
     * @return the value of field 'transactionIsolationLevel'.
     */
    public com.qualara.pev.schema.types.TransactionIsolationLevel getTransactionIsolationLevel()
    {
        return this._transactionIsolationLevel;
    }

    /**
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode()
    {
        // Starts at 17 and for each field folds in result = 37 * result + field hash. With only
        // name set to "a" (hash 97) and both lists empty (hash 1): 37*17+97 = 726, then 37*726+1 =
        // 26863, then 37*26863+1 = 993932.
        int result = 17;
        // A field that is null, or already being hashed further up the call chain, adds nothing
        // and leaves result unchanged.
        if (_name != null && !org.castor.util.CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_name);
        }
        if (_datasourceReference != null && !org.castor.util.CycleBreaker.startingToCycle(_datasourceReference)) {
            result = 37 * result + _datasourceReference.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_datasourceReference);
        }
        if (_qualifiedTableName != null && !org.castor.util.CycleBreaker.startingToCycle(_qualifiedTableName)) {
            result = 37 * result + _qualifiedTableName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_qualifiedTableName);
        }
        if (_credentialReference != null && !org.castor.util.CycleBreaker.startingToCycle(_credentialReference)) {
            result = 37 * result + _credentialReference.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_credentialReference);
        }
        if (_transactionIsolationLevel != null && !org.castor.util.CycleBreaker.startingToCycle(_transactionIsolationLevel)) {
            result = 37 * result + _transactionIsolationLevel.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_transactionIsolationLevel);
        }
        if (_contextData != null && !org.castor.util.CycleBreaker.startingToCycle(_contextData)) {
            result = 37 * result + _contextData.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_contextData);
        }
        // List.hashCode depends on the elements and their order and is 1 for an empty list, so a
        // new DataSet() hashes to 37*(37*17+1)+1 = 23311.
        if (_columnList != null && !org.castor.util.CycleBreaker.startingToCycle(_columnList)) {
            result = 37 * result + _columnList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_columnList);
        }
        if (_keyList != null && !org.castor.util.CycleBreaker.startingToCycle(_keyList)) {
            result = 37 * result + _keyList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_keyList);
        }
        
        // The same fields feed both hashCode and equals, so two data sets with equal field values
        // get the same hash.
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; any other exception thrown during
        // validation still reaches the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateColumn.
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateColumn()
    {
        // Returns the list's own iterator, so Iterator.remove deletes columns directly, while
        // adding or removing through this class during the walk makes the next call to next()
        // throw ConcurrentModificationException.
        return _columnList.iterator();
    }

    /**
     * Method iterateKey.
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateKey()
    {
        // Live iterator over the keys, with the same rules as iterateColumn.
        return _keyList.iterator();
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor's static Marshaller writes this object as XML text to the writer;
        // MarshalException and ValidationException come from Castor's side of the work.
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Same as the Writer form, except that Castor delivers the XML as SAX events to the
        // handler.
        Marshaller.marshal(this, handler);
    }

    public void removeAllColumn()
    {
        // Empties the list in place; the list object itself stays, so the other methods keep
        // working on it.
        _columnList.clear();
    }

    public void removeAllKey()
    {
        _keyList.clear();
    }

    public boolean removeColumn(Column vColumn)
    {
        // Removes only the first entry that Column.equals reports equal to vColumn, which need not
        // be the same reference, and returns false when none matches.
        boolean removed = _columnList.remove(vColumn);
        return removed;
    }

    public Column removeColumnAt(int index)
    {
        // No bounds check of its own: ArrayList throws IndexOutOfBoundsException for an index
        // outside 0 to size - 1, and later entries shift one place left.
        java.lang.Object obj = _columnList.remove(index);
        return (Column) obj;
    }

    public boolean removeKey(Key vKey)
    {
        // Removes the first equal Key and reports whether one was found.
        boolean removed = _keyList.remove(vKey);
        return removed;
    }

    public Key removeKeyAt(int index)
    {
        // Like removeColumnAt, with ArrayList's own bounds check.
        java.lang.Object obj = _keyList.remove(index);
        return (Key) obj;
    }

    /**
     * Replaces an existing entry without changing the size, so it cannot grow the list; an index
     * equal to getColumnCount() is rejected here, whereas addColumn accepts it.
     */
    public void setColumn(int index, Column vColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _columnList.size())) {
            throw new IndexOutOfBoundsException("setColumn: Index value '" + index + "' not in range [0.." + (_columnList.size() - 1) + "]");
        }
        
        _columnList.set(index, vColumn);
    }

    /**
     * The list is cleared before the loop, so a null array throws NullPointerException at
     * vColumnArray.length after the old columns are already gone.
     */
    public void setColumn(Column[] vColumnArray)
    {
        //-- copy array
        _columnList.clear();
        
        // Copies the array's elements into the list in order, nulls and duplicates included; the
        // array itself is not kept.
        for (int i = 0; i < vColumnArray.length; i++) {
                _columnList.add(vColumnArray[i]);
        }
    }

    /**
     * Sets the value of field 'contextData'.
     * 
     * @param contextData the value of field 'contextData'.
     */
    public void setContextData(java.lang.String contextData)
    {
        this._contextData = contextData;
    }

    /**
     * Sets the value of field 'credentialReference'.
     * 
     * @param credentialReference the value of field
     * 'credentialReference'.
     */
    public void setCredentialReference(java.lang.String credentialReference)
    {
        this._credentialReference = credentialReference;
    }

    /**
     * Sets the value of field 'datasourceReference'.
     * 
     * @param datasourceReference the value of field
     * 'datasourceReference'.
     */
    public void setDatasourceReference(java.lang.String datasourceReference)
    {
        this._datasourceReference = datasourceReference;
    }

    /**
     * Same in-place replacement and bounds rule as setColumn(int, Column), applied to keys.
     */
    public void setKey(int index, Key vKey)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _keyList.size())) {
            throw new IndexOutOfBoundsException("setKey: Index value '" + index + "' not in range [0.." + (_keyList.size() - 1) + "]");
        }
        
        _keyList.set(index, vKey);
    }

    /**
     * Same clear-then-copy order as setColumn(Column[]): a null array leaves the key list empty
     * before NullPointerException is thrown.
     */
    public void setKey(Key[] vKeyArray)
    {
        //-- copy array
        _keyList.clear();
        
        for (int i = 0; i < vKeyArray.length; i++) {
                _keyList.add(vKeyArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    /**
     * Sets the value of field 'qualifiedTableName'.
     * 
     * @param qualifiedTableName the value of field
     * 'qualifiedTableName'.
     */
    public void setQualifiedTableName(java.lang.String qualifiedTableName)
    {
        this._qualifiedTableName = qualifiedTableName;
    }

    /**
     * Sets the value of field 'transactionIsolationLevel'.
     * 
     * @param transactionIsolationLevel the value of field
     * 'transactionIsolationLevel'.
     */
    public void setTransactionIsolationLevel(com.qualara.pev.schema.types.TransactionIsolationLevel transactionIsolationLevel)
    {
        this._transactionIsolationLevel = transactionIsolationLevel;
    }

    public static com.qualara.pev.schema.DataSet unmarshalDataSet(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the object from the XML read from reader; the cast holds because
        // DataSet.class is the target type passed in.
        return (com.qualara.pev.schema.DataSet) Unmarshaller.unmarshal(com.qualara.pev.schema.DataSet.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call; failures come out as ValidationException, which
        // isValid turns into false.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
