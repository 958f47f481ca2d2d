package com.qualara.pev.schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class AvTableResolution.
 * 
 * @deprecated
 */
@Deprecated
public class AvTableResolution extends PevCatalogTable implements java.io.Serializable {

    /**
     * Never null once constructed. Every accessor below dereferences it without a check, so the
     * null branches in equals and hashCode only matter if a subclass or deserialization leaves it
     * unset.
     */
    private List _columnMetaList;

    public AvTableResolution() {
        super();
        _columnMetaList = new ArrayList();
    }

    /**
     * Appends an element to the collection.
     * 
     * @param vColumnMeta
     */
    public void addColumnMeta(AvColumnMetaType vColumnMeta) throws IndexOutOfBoundsException {
        // Accepts null and duplicates. A null element makes the two removeColumnMeta overloads and
        // the array getter carry nulls through.
        _columnMetaList.add(vColumnMeta);
    }

    /**
     * Inserts an element at the given position.
     * 
     * @param index
     * @param vColumnMeta
     * @throws IndexOutOfBoundsException if the index given is outside the
     * bounds of the collection
     */
    public void addColumnMeta(int index, AvColumnMetaType vColumnMeta) throws IndexOutOfBoundsException {
        // No explicit bounds check here. Index equal to the current size is allowed and appends,
        // and anything outside 0..size makes the list throw IndexOutOfBoundsException.
        _columnMetaList.add(index, vColumnMeta);
    }

    /**
     * Method enumerateColumnMeta.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration enumerateColumnMeta() {
        // The enumeration is backed by the live list. Structural changes while enumerating can
        // cause ConcurrentModificationException.
        return Collections.enumeration(_columnMetaList);
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The inherited fields must match before the list is compared at all, so a subclass field
        // difference short-circuits to false.
        if (super.equals(obj) == false) {
            return false;
        }
        if (obj instanceof AvTableResolution) {
            AvTableResolution temp = (AvTableResolution) obj;
            if (_columnMetaList != null) {
                if (temp._columnMetaList == null) {
                    return false;
                } else if (_columnMetaList != temp._columnMetaList) {
                    // CycleBreaker marks each list as being visited. If an element refers back to
                    // this object, a second entry returns true instead of recursing forever.
                    boolean thcycle = CycleBreaker.startingToCycle(_columnMetaList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._columnMetaList);
                    // If only one side is already being visited, the graphs differ in shape.
                    // Release only the handle this call acquired, never one held by an outer call.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_columnMetaList);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                        }
                        return false;
                    }
                    // When both are already being visited, the comparison is treated as equal
                    // here, and the outer call decides the result.
                    if (!thcycle) {
                        // Both handles are released on either outcome so later equals or hashCode
                        // calls on the same lists are not mistaken for cycles.
                        if (!_columnMetaList.equals(temp._columnMetaList)) {
                            CycleBreaker.releaseCycleHandle(_columnMetaList);
                            CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_columnMetaList);
                            CycleBreaker.releaseCycleHandle(temp._columnMetaList);
                        }
                    }
                }
            } else {
                if (temp._columnMetaList != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 
     * 
     * @param index
     * @throws IndexOutOfBoundsException if the index given is outside the
     * bounds of the collection
     * @return the value of the AvColumnMetaType at the given index
     */
    public AvColumnMetaType getColumnMeta(int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _columnMetaList.size()) {
            // The message shows the valid range. For an empty list it reads "[0..-1]".
            throw new IndexOutOfBoundsException(new StringBuilder().append("getColumnMeta: Index value '").append(index).append("' not in range [0..").append(_columnMetaList.size() - 1).append("]").toString());
        }

        return (AvColumnMetaType) _columnMetaList.get(index);
    }

    /**
     * Method getColumnMeta.Returns the contents of the collection in an Array.  
     * 
     * @return this collection as an Array
     */
    public AvColumnMetaType[] getColumnMeta() {
        AvColumnMetaType[] array = new AvColumnMetaType[0];
        // A zero-length seed array makes toArray allocate a correctly sized AvColumnMetaType
        // array. An empty list yields an empty array, never null.
        return (AvColumnMetaType[]) _columnMetaList.toArray(array);
    }

    /**
     * Method getColumnMetaCount.
     * 
     * @return the size of this collection
     */
    public int getColumnMetaCount() {
        return _columnMetaList.size();
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        int result = super.hashCode();

        // A list already being hashed higher up the stack contributes nothing, which stops
        // infinite recursion through back-references. The handle is released only when it was
        // acquired here.
        if (_columnMetaList != null && !CycleBreaker.startingToCycle(_columnMetaList)) {
            // Combines as 37 * parent + list hash. For example, parent 17 and list hash 1 give
            // 630.
            result = 37 * result + _columnMetaList.hashCode();
            CycleBreaker.releaseCycleHandle(_columnMetaList);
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
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateColumnMeta.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator iterateColumnMeta() {
        // The iterator is live, so remove through it changes this object.
        return _columnMetaList.iterator();
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException when objects within
     * the object graph are not valid.
     * @throws org.exolab.castor.xml.ValidationException if the object to
     * be marshaled is not valid.
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if the object to
     * be marshaled is not valid.
     * @throws org.exolab.castor.xml.MarshalException when objects within
     * the object graph are not valid.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllColumnMeta.
     */
    public void removeAllColumnMeta() {
        // After clear the list is empty but still non-null, keeping the invariant for the other
        // methods.
        _columnMetaList.clear();
    }

    /**
     * Method removeColumnMeta.
     * 
     * @param vColumnMeta
     * @return true if the object was removed from the collection.
     */
    public boolean removeColumnMeta(AvColumnMetaType vColumnMeta) {
        // Removes only the first element equal to the argument, using element equals.
        boolean removed = _columnMetaList.remove(vColumnMeta);
        return removed;
    }

    /**
     * Method removeColumnMetaAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public AvColumnMetaType removeColumnMetaAt(int index) {
        // List.remove(int) throws IndexOutOfBoundsException for indices outside 0..size-1. No
        // custom message is built here.
        java.lang.Object obj = _columnMetaList.remove(index);
        return (AvColumnMetaType) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vColumnMeta
     * @throws IndexOutOfBoundsException if the index given is outside the
     * bounds of the collection
     */
    public void setColumnMeta(int index, AvColumnMetaType vColumnMeta) throws IndexOutOfBoundsException {
        // Replacing requires an existing slot, so unlike addColumnMeta(int, ...), index == size is
        // rejected.
        if (index < 0 || index >= _columnMetaList.size()) {
            throw new IndexOutOfBoundsException(new StringBuilder().append("setColumnMeta: Index value '").append(index).append("' not in range [0..").append(_columnMetaList.size() - 1).append("]").toString());
        }

        _columnMetaList.set(index, vColumnMeta);
    }

    /**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vColumnMetaArray
     */
    public void setColumnMeta(AvColumnMetaType[] vColumnMetaArray) {
        //-- copy array
        _columnMetaList.clear();

        // Existing contents are cleared first. A null array throws NullPointerException after the
        // clear, leaving the list empty.
        for (int i = 0; i < vColumnMetaArray.length; i++) {
                _columnMetaList.add(vColumnMetaArray[i]);
        }
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshalling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.AvTableResolution
     */
    public static com.qualara.pev.schema.PevCatalogTable unmarshalAvTableResolution(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The declared return type is the superclass. Callers must cast to AvTableResolution to
        // reach the column list.
        return (com.qualara.pev.schema.PevCatalogTable) Unmarshaller.unmarshal(com.qualara.pev.schema.AvTableResolution.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this object
     * is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
