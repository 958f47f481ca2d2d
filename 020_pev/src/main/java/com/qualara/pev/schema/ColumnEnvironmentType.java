package com.qualara.pev.schema;

import com.qualara.pev.schema.types.PevEnvironmentType;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ColumnEnvironmentType.
 */
@SuppressWarnings("serial")
@Deprecated
public class ColumnEnvironmentType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _valueList.
     */
    private java.util.List _valueList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ColumnEnvironmentType() {
        super();
        // Starts empty, never null, so the list accessors need no null check; equals and hashCode
        // still guard for null.
        _valueList = new ArrayList<PevEnvironmentType>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vValue
     */
    public void addValue(final PevEnvironmentType vValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and duplicate values are accepted, since the list does no
        // checking.
        _valueList.add(vValue);
    }

    /**
     * 
     * 
     * @param index
     * @param vValue
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addValue(final int index, final PevEnvironmentType vValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts before the element now at index; index may equal the size to append, anything
        // outside 0..size throws.
        _valueList.add(index, vValue);
    }

    /**
     * Method enumerateValue.
     * 
     * @return an Enumeration over all PevEnvironmentType
     * elements
     */
    public java.util.Enumeration enumerateValue(
    ) {
        // The enumeration reads the live list, so changing the list while enumerating gives
        // undefined results.
        return java.util.Collections.enumeration(_valueList);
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

        if (obj instanceof ColumnEnvironmentType) {

            ColumnEnvironmentType temp = (ColumnEnvironmentType)obj;
            if (this._valueList != null) {
                if (temp._valueList == null) return false;
                else if (this._valueList != temp._valueList) {
                    // CycleBreaker marks each list while it is compared, so a structure that leads
                    // back to itself stops here and is not recursed into forever.
                    boolean thcycle = CycleBreaker.startingToCycle(this._valueList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._valueList);
                    // If only one side is already being compared, they are treated as unequal;
                    // only handles taken in this call are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(this._valueList);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._valueList);
                        return false;
                    }
                    // When both sides are already in progress, the lists count as equal at this
                    // level, which ends the recursion.
                    if (!thcycle) {
                        if(!this._valueList.equals(temp._valueList)) {
                            // Both handles are released on every exit path; a handle left set
                            // would make later comparisons of the same list skip their check.
                            CycleBreaker.releaseCycleHandle(this._valueList);
                            CycleBreaker.releaseCycleHandle(temp._valueList);
                            return false;
                        }
                        CycleBreaker.releaseCycleHandle(this._valueList);
                        CycleBreaker.releaseCycleHandle(temp._valueList);
                    }
                }
            } else if (temp._valueList != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Method getValue.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the PevEnvironmentType at
     * the given index
     */
    public PevEnvironmentType getValue(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _valueList.size()) {
            // The range in the message is 0 to size minus one, so an empty list reports [0..-1].
            throw new IndexOutOfBoundsException("getValue: Index value '" + index + "' not in range [0.." + (_valueList.size() - 1) + "]");
        }

        // The cast assumes only PevEnvironmentType values were stored, which the typed add and set
        // methods ensure.
        return (PevEnvironmentType) _valueList.get(index);
    }

    /**
     * Method getValue. Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public PevEnvironmentType[] getValue(
    ) {
        // A zero-length array lets toArray allocate one of the right runtime type and exact size;
        // an empty list gives an empty array, never null.
        PevEnvironmentType[] array = new PevEnvironmentType[0];
        return (PevEnvironmentType[]) _valueList.toArray(array);
    }

    /**
     * Method getValueCount.
     * 
     * @return the size of this collection
     */
    public int getValueCount(
    ) {
        return _valueList.size();
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        int result = 17;
        
        // A list already being hashed further up the call chain adds nothing, so the result stays
        // 17 instead of recursing.
        if (_valueList != null && !CycleBreaker.startingToCycle(_valueList)) {
            // For example, an empty list has hash 1, giving 37 * 17 + 1 = 630.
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
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Validation failure becomes false, so callers lose the reason; call validate for the
            // message.
            return false;
        }
        return true;
    }

    /**
     * Method iterateValue.
     * 
     * @return an Iterator over all PevEnvironmentType
     * elements
     */
    public java.util.Iterator iterateValue(
    ) {
        // The iterator works on the live list, so its remove changes this object.
        return _valueList.iterator();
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
        // Castor writes this object as XML and validates it first, so an invalid object is not
        // written.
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
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllValue(
    ) {
        _valueList.clear();
    }

    /**
     * Method removeValue.
     * 
     * @param vValue
     * @return true if the object was removed from the collection.
     */
    public boolean removeValue(
            final PevEnvironmentType vValue) {
        // Removes only the first element equal to vValue and returns false when there is none.
        boolean removed = _valueList.remove(vValue);
        return removed;
    }

    /**
     * Method removeValueAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public PevEnvironmentType removeValueAt(
            final int index) {
        // Unlike getValue, the index is not checked here, so a bad index throws the list's own
        // exception.
        java.lang.Object obj = _valueList.remove(index);
        return (PevEnvironmentType) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vValue
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setValue(
            final int index, final PevEnvironmentType vValue)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _valueList.size()) {
            throw new IndexOutOfBoundsException("setValue: Index value '" + index + "' not in range [0.." + (_valueList.size() - 1) + "]");
        }

        // Replaces, never inserts; the list size stays the same.
        _valueList.set(index, vValue);
    }

    /**
     * 
     * 
     * @param vValueArray
     */
    public void setValue(
            final PevEnvironmentType[] vValueArray) {
        //-- copy array
        _valueList.clear();

        // The existing contents are already cleared, so a null array leaves the list empty before
        // the exception is thrown.
        for (int i = 0; i < vValueArray.length; i++) {
                _valueList.add(vValueArray[i]);
        }
    }

    /**
     * Method unmarshalColumnEnvironmentType.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.ColumnEnvironmentType
     */
    public static com.qualara.pev.schema.ColumnEnvironmentType unmarshalColumnEnvironmentType(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The class is passed explicitly, so the XML root is mapped to this type.
        return (com.qualara.pev.schema.ColumnEnvironmentType) Unmarshaller.unmarshal(com.qualara.pev.schema.ColumnEnvironmentType.class, reader);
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
        // A new Validator per call; validation follows the Castor descriptors for this class.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
