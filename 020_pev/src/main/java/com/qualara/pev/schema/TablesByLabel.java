package com.qualara.pev.schema;

import java.util.List;

/**
 * Class TablesByLabel.
 */
@Deprecated
public class TablesByLabel implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/
    /**
     * Field _label.
     */
    private String _label;

    /**
     * Field _tableList.
     */
    private List _tableList;

    @SuppressWarnings("unchecked")
    public TablesByLabel() {
        super();
        // The list starts empty rather than null, so the count, iterate and remove methods work on
        // a fresh instance without a null check.
        this._tableList = new java.util.ArrayList();
    }

    /**
     * Method addTable.
     * 
     * @param vTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    @SuppressWarnings("unchecked")
    public void addTable(String vTable) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. The raw list accepts null and duplicates, and getTable returns them
        // as stored.
        this._tableList.add(vTable);
    }

    /**
     * Method addTable.
     * 
     * @param index
     * @param vTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    @SuppressWarnings("unchecked")
    public void addTable(int index, String vTable) throws java.lang.IndexOutOfBoundsException {
        // Positions from index onward shift right by one. An index equal to the current size
        // appends, while anything beyond the size or negative makes the list throw.
        this._tableList.add(index, vTable);
    }

    /**
     * Method enumerateTable.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    @SuppressWarnings("unchecked")
    public java.util.Enumeration enumerateTable() {
        // The enumeration is backed by the live list, so adding or removing tables while
        // enumerating may fail on the next call.
        return java.util.Collections.enumeration(this._tableList);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the object is equal to this object
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        // Identity short-cut. It also avoids entering the cycle tracking below when an object is
        // compared with itself.
        if (this == obj)
            return true;

        if (obj instanceof TablesByLabel) {
            TablesByLabel temp = (TablesByLabel)obj;
            if (this._label != null) {
                if (temp._label == null) return false;
                else if (this._label != temp._label) {
                    // The cycle breaker marks each value as in progress so that equality over
                    // mutually referencing objects cannot recurse forever. A value already in
                    // progress reports true and is not compared again.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._label);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._label);
                    // If only one side is already being compared, the two are treated as unequal.
                    // Any handle acquired here is released first so it does not leak into later
                    // comparisons.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(this._label);}
                        if (!tmcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);}
                        return false;
                    } else if (!thcycle) {
                        // Both handles are released on both the unequal and the equal path.
                        // Returning early without releasing would leave the value marked and make
                        // later equals calls skip it.
                        if (!this._label.equals(temp._label)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._label);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._label);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._label);
                        }
                    }
                }
            } else if (temp._label != null) return false;
            // The lists are compared with List.equals, so order matters: the same tables in a
            // different order are not equal.
            if (this._tableList != null) {
                if (temp._tableList == null) return false;
                else if (this._tableList != temp._tableList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._tableList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._tableList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(this._tableList);}
                        if (!tmcycle) {org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableList);}
                        return false;
                    } else if (!thcycle) {
                        if (!this._tableList.equals(temp._tableList)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableList);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableList);
                        }
                    }
                }
            } else if (temp._tableList != null) return false;
            // When both sides were already in progress, the field is treated as matching, which
            // lets a cyclic comparison settle on true.
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'label'.
     * 
     * @return the value of field 'Label'.
     */
    public String getLabel() {
        return this._label;
    }

    /**
     * Method getTable.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the String at the given index
     */
    public String getTable(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tableList.size()) {
            // The message reports the valid range. For an empty list it reads "[0..-1]" because
            // size minus one is -1.
            throw new IndexOutOfBoundsException("getTable: Index value '" + index + "' not in range [0.." + (this._tableList.size() - 1) + "]");
        }

        return (String) _tableList.get(index);
    }

    /**
     * Method getTable.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public String[] getTable() {
        String[] array = new String[0];
        // A zero-length typed array lets toArray allocate a correctly sized String array. Each
        // call returns a new array, so changing it does not touch the list.
        return (String[]) this._tableList.toArray(array);
    }

    /**
     * Method getTableCount.
     * 
     * @return the size of this collection
     */
    public int getTableCount() {
        return this._tableList.size();
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        // Classic 17/37 combination. For example, a null label and an empty list give 37 * 17 + 1
        // = 630, since an empty ArrayList hashes to 1.
        int result = 17;
        // A field already in progress contributes nothing instead of recursing. The handle is
        // released right after use so the next hashCode call sees the field again.
        if (_label != null && !org.castor.util.CycleBreaker.startingToCycle(_label)) {
            result = 37 * result + _label.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_label);
        }
        if (_tableList != null && !org.castor.util.CycleBreaker.startingToCycle(_tableList)) {
            result = 37 * result + _tableList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_tableList);
        }
        
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Validation failure is turned into false. Other runtime exceptions from the validator
            // still propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateTable.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    @SuppressWarnings("unchecked")
    public java.util.Iterator iterateTable() {
        // The iterator is over the live list, so its remove call deletes from this object.
        return this._tableList.iterator();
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
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshalling goes through Castor's static marshaller, which may validate this object
        // first and throw ValidationException.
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
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllTable() {
        this._tableList.clear();
    }

    /**
     * Method removeTable.
     * 
     * @param vTable
     * @return true if the object was removed from the collection.
     */
    @SuppressWarnings("unchecked")
    public boolean removeTable(String vTable) {
        // Removes only the first element equal to the argument, so later duplicates stay.
        boolean removed = _tableList.remove(vTable);
        return removed;
    }

    /**
     * Method removeTableAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    @SuppressWarnings("unchecked")
    public String removeTableAt(int index) {
        // Later elements shift left by one. An out-of-range index throws from the list itself,
        // without the custom message used by getTable.
        Object obj = this._tableList.remove(index);
        return (String) obj;
    }

    /**
     * Sets the value of field 'label'.
     * 
     * @param label the value of field 'label'.
     */
    public void setLabel(String label) {
        this._label = label;
    }

    /**
     * 
     * 
     * @param index
     * @param vTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setTable(int index, String vTable) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tableList.size()) {
            // Unlike addTable(int, String), an index equal to the size is rejected here, because
            // set can only replace an existing element.
            throw new IndexOutOfBoundsException("setTable: Index value '" + index + "' not in range [0.." + (this._tableList.size() - 1) + "]");
        }

        this._tableList.set(index, vTable);
    }

    /**
     * 
     * 
     * @param vTableArray
     */
    public void setTable(String[] vTableArray) {
        //-- copy array
        _tableList.clear();

        // The old contents are cleared before copying, so a null array throws after the list is
        // already emptied. Copying the elements one by one means later changes to the caller's
        // array do not affect this object.
        for (int i = 0; i < vTableArray.length; i++) {
                this._tableList.add(vTableArray[i]);
        }
    }

    /**
     * Method unmarshalTablesByLabel.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.TablesByLabel
     */
    public static com.qualara.pev.schema.TablesByLabel unmarshalTablesByLabel(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the instance from its class mapping. The cast relies on the root element
        // mapping to this class.
        return (com.qualara.pev.schema.TablesByLabel) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.TablesByLabel.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new validator is created on each call and checks this object against its Castor
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
