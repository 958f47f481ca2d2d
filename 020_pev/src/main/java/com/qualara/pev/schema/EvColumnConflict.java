package com.qualara.pev.schema;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class EvColumnConflict.
 */
@Deprecated
public class EvColumnConflict implements java.io.Serializable {

    /**
     * Field _evColumnMeta.
     */
    private java.util.List      _evColumnMetaList;


    /**
     * Default constructor.
     */
    public EvColumnConflict() {
        super();
        // Always initialised, so the count, get and iterate methods assume a non-null list.
        this._evColumnMetaList = new ArrayList();
    }


    /**
     * 
     * 
     * @param vEvColumnMeta
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addEvColumnMeta(final EvColumnMeta vEvColumnMeta) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null entries and duplicates are both kept.
        this._evColumnMetaList.add(vEvColumnMeta);
    } // -- void addEvColumnMeta(EvColumnMeta) 


    /**
     * 
     * 
     * @param index
     * @param vEvColumnMeta
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addEvColumnMeta(final int index, final EvColumnMeta vEvColumnMeta)
                                                                                   throws java.lang.IndexOutOfBoundsException {
        // Valid indices run from 0 to size inclusive; ArrayList throws IndexOutOfBoundsException
        // outside that.
        this._evColumnMetaList.add(index, vEvColumnMeta);
    } // -- void addEvColumnMeta(int, EvColumnMeta) 


    /**
     * Method enumerateEvColumnMeta.
     * 
     * @return an Enumeration over all possible elements of this
     *         collection
     */
    public java.util.Enumeration enumerateEvColumnMeta() {
        // The enumeration is backed by the live list and must not be used across changes to it.
        return java.util.Collections.enumeration(this._evColumnMetaList);
    } // -- java.util.Enumeration enumerateEvColumnMeta() 


    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }

        // The parent's equality is not consulted here, because the class extends only Object.
        if (obj instanceof EvColumnConflict) {

            EvColumnConflict temp = (EvColumnConflict) obj;
            if (this._evColumnMetaList != null) {
                if (temp._evColumnMetaList == null) {
                    return false;
                } else if (this._evColumnMetaList != temp._evColumnMetaList) {
                    // A true result means this list is already being compared further up the
                    // stack, for example through a nested EvColumnMeta, so it is not compared
                    // again.
                    boolean thcycle = CycleBreaker.startingToCycle(this._evColumnMetaList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._evColumnMetaList);
                    // Asymmetric cycle state counts as unequal; only handles taken by this call
                    // are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._evColumnMetaList);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._evColumnMetaList);
                        }
                        return false;
                    } else if (!thcycle) {
                        // List equality calls equals on each EvColumnMeta in order, so element
                        // order matters.
                        if (!this._evColumnMetaList.equals(temp._evColumnMetaList)) {
                            CycleBreaker.releaseCycleHandle(this._evColumnMetaList);
                            CycleBreaker.releaseCycleHandle(temp._evColumnMetaList);
                            return false;
                        } else {
                            // Handles are released on success too, so later comparisons of the
                            // same lists are not mistaken for cycles.
                            CycleBreaker.releaseCycleHandle(this._evColumnMetaList);
                            CycleBreaker.releaseCycleHandle(temp._evColumnMetaList);
                        }
                    }
                }
            } else if (temp._evColumnMetaList != null) {
                return false;
            }

            return true;
        }

        return false;
    }


    /**
     * Method getEvColumnMeta.
     * 
     * @param index
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the EvColumnMeta at the given index
     */
    public EvColumnMeta getEvColumnMeta(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnMetaList.size()) {
            // For an empty list the message reads [0..-1].
            throw new IndexOutOfBoundsException(new StringBuilder("getEvColumnMeta: Index value '").append(index)
                    .append("' not in range [0..").append(this._evColumnMetaList.size() - 1).append("]").toString());
        }

        return (EvColumnMeta) this._evColumnMetaList.get(index);
    } // -- EvColumnMeta getEvColumnMeta(int) 


    /**
     * Method getEvColumnMeta.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public EvColumnMeta[] getEvColumnMeta() {
        // The zero-length array only fixes the element type; toArray returns a new array of the
        // list's size.
        EvColumnMeta[] array = new EvColumnMeta[0];
        return (EvColumnMeta[]) this._evColumnMetaList.toArray(array);
    } // -- EvColumnMeta[] getEvColumnMeta() 


    /**
     * Method getEvColumnMetaCount.
     * 
     * @return the size of this collection
     */
    public int getEvColumnMetaCount() {
        return this._evColumnMetaList.size();
    } // -- int getEvColumnMetaCount() 


    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // The seed 17 is fixed because there is no parent hash to build on; an empty list gives 17
        // * 37 + 1 = 630.
        int result = 17;

        // A list already in a cycle is left out, so its hash falls back to the seed.
        if (_evColumnMetaList != null && !CycleBreaker.startingToCycle(_evColumnMetaList)) {
            result = 37 * result + _evColumnMetaList.hashCode();
            CycleBreaker.releaseCycleHandle(_evColumnMetaList);
        }

        return result;
    } // -- int hashCode() 


    /**
     * Method isValid.
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Only ValidationException is turned into false; other runtime exceptions still
            // propagate.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid() 


    /**
     * Method iterateEvColumnMeta.
     * 
     * @return an Iterator over all possible elements in this
     *         collection
     */
    public java.util.Iterator iterateEvColumnMeta() {
        return this._evColumnMetaList.iterator();
    } // -- java.util.Iterator iterateEvColumnMeta() 


    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
                                                 org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer) 


    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
                                                            org.exolab.castor.xml.MarshalException,
                                                            org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 


    /**
     * Method removeAllEvColumnMeta.
     */
    public void removeAllEvColumnMeta() {
        this._evColumnMetaList.clear();
    } // -- void removeAllEvColumnMeta() 


    /**
     * Method removeEvColumnMeta.
     * 
     * @param vEvColumnMeta
     * @return true if the object was removed from the collection.
     */
    public boolean removeEvColumnMeta(final EvColumnMeta vEvColumnMeta) {
        // Removes the first element that is equal by the field-wise equals, not necessarily the
        // same instance.
        boolean removed = _evColumnMetaList.remove(vEvColumnMeta);
        return removed;
    } // -- boolean removeEvColumnMeta(EvColumnMeta) 


    /**
     * Method removeEvColumnMetaAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public EvColumnMeta removeEvColumnMetaAt(final int index) {
        // An out-of-range index throws ArrayList's own exception rather than the custom message.
        java.lang.Object obj = this._evColumnMetaList.remove(index);
        return (EvColumnMeta) obj;
    } // -- EvColumnMeta removeEvColumnMetaAt(int) 


    /**
     * 
     * 
     * @param index
     * @param vEvColumnMeta
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setEvColumnMeta(final int index, final EvColumnMeta vEvColumnMeta)
                                                                                  throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._evColumnMetaList.size()) {
            // Only existing slots 0 to size minus one may be replaced.
            throw new IndexOutOfBoundsException(new StringBuilder("setEvColumnMeta: Index value '").append(index)
                    .append("' not in range [0..").append(this._evColumnMetaList.size() - 1).append("]").toString());
        }

        this._evColumnMetaList.set(index, vEvColumnMeta);
    } // -- void setEvColumnMeta(int, EvColumnMeta) 


    /**
     * 
     * 
     * @param vEvColumnMetaArray
     */
    public void setEvColumnMeta(final EvColumnMeta[] vEvColumnMetaArray) {
        // -- copy array
        _evColumnMetaList.clear();

        // The old contents are cleared first, so a null array leaves the list empty before
        // failing.
        for (int i = 0; i < vEvColumnMetaArray.length; i++) {
            this._evColumnMetaList.add(vEvColumnMetaArray[i]);
        }
    } // -- void setEvColumnMeta(EvColumnMeta[]) 


    /**
     * Method unmarshalEvColumnConflict.
     * 
     * @param reader
     * @return the unmarshaled
     *         com.qualara.pev.schema.EvColumnConflict
     */
    public static EvColumnConflict unmarshalEvColumnConflict(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the instance through the no-argument constructor, so the list starts
        // non-null.
        return (EvColumnConflict) Unmarshaller.unmarshal(EvColumnConflict.class, reader);
    } // -- com.qualara.pev.schema.EvColumnConflict unmarshalEvColumnConflict(java.io.Reader) 


    /**
     * Method validate.
     * 
     * @throws ValidationException
     *             if this object is an invalid instance according
     *             to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    } // -- void validate()
}
