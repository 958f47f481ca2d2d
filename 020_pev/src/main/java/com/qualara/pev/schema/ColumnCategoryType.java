package com.qualara.pev.schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ColumnCategoryType.
 * 
 * @deprecated
 */
@Deprecated
public class ColumnCategoryType implements java.io.Serializable {

    /**
     * Never null after construction. The accessors rely on that, while equals and hashCode still
     * guard for null.
     */
    private List _valueList;

    public ColumnCategoryType() {
        super();
        _valueList = new ArrayList();
    }

    /**
     * Appends a value to the collection.
     * 
     * @param vValue
     */
    public void addValue(String vValue) throws IndexOutOfBoundsException {
        // Null and duplicate values are accepted and kept in insertion order.
        _valueList.add(vValue);
    }

    /**
     * Inserts a value at the given position.
     * 
     * @param index
     * @param vValue
     * @throws IndexOutOfBoundsException if the index given is outside the
     * bounds of the collection
     */
    public void addValue(int index, String vValue) throws IndexOutOfBoundsException {
        // Index equal to size appends. Other out-of-range indices are rejected by the list itself.
        _valueList.add(index, vValue);
    }

    /**
     * Method enumerateValue.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration enumerateValue() {
        return Collections.enumeration(_valueList);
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
        // Only the value list is compared, so order and duplicates both matter for equality.
        if (obj instanceof ColumnCategoryType) {
            ColumnCategoryType temp = (ColumnCategoryType) obj;
            if (_valueList != null) {
                if (temp._valueList == null) {
                    return false;
                } else if (_valueList != temp._valueList) {
                    // The cycle guard marks each list during comparison. A list already marked by
                    // an outer call returns true here.
                    boolean thcycle = CycleBreaker.startingToCycle(_valueList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._valueList);
                    // Differing visit states make the objects unequal. Only the handles this call
                    // acquired are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_valueList);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._valueList);
                        }
                        return false;
                    }
                    if (!thcycle) {
                        // List.equals compares element by element in order. Both handles are
                        // released whether the comparison passes or fails.
                        if (!_valueList.equals(temp._valueList)) {
                            CycleBreaker.releaseCycleHandle(_valueList);
                            CycleBreaker.releaseCycleHandle(temp._valueList);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_valueList);
                            CycleBreaker.releaseCycleHandle(temp._valueList);
                        }
                    }
                }
            } else {
                if (temp._valueList != null) {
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
     * @return the value of the java.lang.String at the given index
     */
    public java.lang.String getValue(int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _valueList.size()) {
            // The message reports the valid range. An empty list shows "[0..-1]".
            throw new IndexOutOfBoundsException(new StringBuilder().append("getValue: Index value '").append(index).append("' not in range [0..").append(_valueList.size() - 1).append("]").toString());
        }

        return (java.lang.String) _valueList.get(index);
    }

    /**
     * Method getValue.Returns the contents of the collection in an Array.  
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getValue() {
        java.lang.String[] array = new java.lang.String[0];
        // A zero-length String[] seed gives a fresh array of exact size. Changes to it do not
        // affect this object.
        return (java.lang.String[]) _valueList.toArray(array);
    }

    /**
     * Method getValueCount.
     * 
     * @return the size of this collection
     */
    public int getValueCount() {
        return _valueList.size();
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        int result = 17;

        // A list already being hashed contributes nothing, avoiding unbounded recursion. The
        // handle is released right after use.
        if (_valueList != null && !CycleBreaker.startingToCycle(_valueList)) {
            // For example, an empty list has hash 1, giving 37*17+1 = 630.
            result = 37 * result + _valueList.hashCode();
            CycleBreaker.releaseCycleHandle(_valueList);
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
     * Method iterateValue.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator iterateValue() {
        return _valueList.iterator();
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
     * Method removeAllValue.
     */
    public void removeAllValue() {
        _valueList.clear();
    }

    /**
     * Method removeValue.
     * 
     * @param vValue
     * @return true if the object was removed from the collection.
     */
    public boolean removeValue(String vValue) {
        // Removes only the first equal occurrence. It returns false when no element matches,
        // including for absent nulls.
        boolean removed = _valueList.remove(vValue);
        return removed;
    }

    /**
     * Method removeValueAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public java.lang.String removeValueAt(int index) {
        // No explicit bounds check here, unlike setValue. The list throws
        // IndexOutOfBoundsException itself.
        java.lang.Object obj = _valueList.remove(index);
        return (java.lang.String) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vValue
     * @throws IndexOutOfBoundsException if the index given is outside the
     * bounds of the collection
     */
    public void setValue(int index, String vValue) throws IndexOutOfBoundsException {
        // Only existing positions can be replaced, so index == size is rejected.
        if (index < 0 || index >= _valueList.size()) {
            throw new IndexOutOfBoundsException(new StringBuilder().append("setValue: Index value '").append(index).append("' not in range [0..").append(_valueList.size() - 1).append("]").toString());
        }

        _valueList.set(index, vValue);
    }

    /**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vValueArray
     */
    public void setValue(java.lang.String[] vValueArray) {
        //-- copy array
        _valueList.clear();

        // The list is cleared before copying. A null array throws NullPointerException after the
        // clear, leaving it empty.
        for (int i = 0; i < vValueArray.length; i++) {
                _valueList.add(vValueArray[i]);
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
     * @return the unmarshaled com.qualara.pev.schema.ColumnCategoryType
     */
    public static com.qualara.pev.schema.ColumnCategoryType unmarshalColumnCategoryType(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.pev.schema.ColumnCategoryType) Unmarshaller.unmarshal(com.qualara.pev.schema.ColumnCategoryType.class, reader);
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
