package com.qualara.pev.schema;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class EvColumn.
 */
@Deprecated
public class EvColumn extends PevCatalogColumn implements java.io.Serializable {

    /**
     * Field _description.
     */
    private java.lang.String _description;

    /**
     * Field _minimumValue.
     */
    private java.lang.String _minimumValue;

    /**
     * Field _maximumValue.
     */
    private java.lang.String _maximumValue;

    /**
     * Field _categoricalValuesList.
     */
    private java.util.List      _categoricalValuesList;


    /**
     * Default constructor.
     */
    public EvColumn() {
        // The list is created here and never reassigned by the shown setters, so the accessors
        // below can use it without a null check.
        super();
        this._categoricalValuesList = new ArrayList();
    }


    /**
     * 
     * 
     * @param vCategoricalValues
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addCategoricalValues(final java.lang.String vCategoricalValues)
                                                                               throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null entries are accepted and later count toward size, equality and
        // hash.
        this._categoricalValuesList.add(vCategoricalValues);
    } // -- void addCategoricalValues(java.lang.String) 


    /**
     * 
     * 
     * @param index
     * @param vCategoricalValues
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addCategoricalValues(final int index, final java.lang.String vCategoricalValues)
                                                                                                throws java.lang.IndexOutOfBoundsException {
        // The valid range here is 0 to size inclusive, unlike the setter which stops at size minus
        // one; ArrayList raises IndexOutOfBoundsException outside it.
        this._categoricalValuesList.add(index, vCategoricalValues);
    } // -- void addCategoricalValues(int, java.lang.String) 


    /**
     * Method enumerateCategoricalValues.
     * 
     * @return an Enumeration over all possible elements of this
     *         collection
     */
    public java.util.Enumeration enumerateCategoricalValues() {
        // The enumeration reads the live list, so adding or removing values while it is in use
        // gives undefined results.
        return java.util.Collections.enumeration(this._categoricalValuesList);
    } // -- java.util.Enumeration enumerateCategoricalValues() 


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

        // Equality starts with the parent's fields, so two columns differing only in inherited
        // data are never equal.
        if (super.equals(obj) == false) {
            return false;
        }
        if (obj instanceof EvColumn) {

            EvColumn temp = (EvColumn) obj;
            if (this._description != null) {
                if (temp._description == null) {
                    return false;
                } else if (this._description != temp._description) {
                    // CycleBreaker marks each value as being compared; a true result means this
                    // value is already under comparison higher up the call chain, and comparing
                    // again would recurse without end.
                    boolean thcycle = CycleBreaker.startingToCycle(this._description);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._description);
                    // If only one side is already in a cycle the objects are treated as unequal,
                    // and only the handles this call acquired are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._description);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._description);
                        }
                        return false;
                    } else if (!thcycle) {
                        if (!this._description.equals(temp._description)) {
                            // Handles must be released on every exit path, or later equals and
                            // hashCode calls on the same values would wrongly see a cycle.
                            CycleBreaker.releaseCycleHandle(this._description);
                            CycleBreaker.releaseCycleHandle(temp._description);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(this._description);
                            CycleBreaker.releaseCycleHandle(temp._description);
                        }
                    }
                }
            } else if (temp._description != null) {
                return false;
            }
            if (this._minimumValue != null) {
                if (temp._minimumValue == null) {
                    return false;
                } else if (this._minimumValue != temp._minimumValue) {
                    boolean thcycle = CycleBreaker.startingToCycle(this._minimumValue);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._minimumValue);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._minimumValue);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._minimumValue);
                        }
                        return false;
                    } else if (!thcycle) {
                        if (!this._minimumValue.equals(temp._minimumValue)) {
                            CycleBreaker.releaseCycleHandle(this._minimumValue);
                            CycleBreaker.releaseCycleHandle(temp._minimumValue);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(this._minimumValue);
                            CycleBreaker.releaseCycleHandle(temp._minimumValue);
                        }
                    }
                }
            } else if (temp._minimumValue != null) {
                return false;
            }
            if (this._maximumValue != null) {
                if (temp._maximumValue == null) {
                    return false;
                } else if (this._maximumValue != temp._maximumValue) {
                    boolean thcycle = CycleBreaker.startingToCycle(this._maximumValue);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._maximumValue);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._maximumValue);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._maximumValue);
                        }
                        return false;
                    } else if (!thcycle) {
                        if (!this._maximumValue.equals(temp._maximumValue)) {
                            CycleBreaker.releaseCycleHandle(this._maximumValue);
                            CycleBreaker.releaseCycleHandle(temp._maximumValue);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(this._maximumValue);
                            CycleBreaker.releaseCycleHandle(temp._maximumValue);
                        }
                    }
                }
            } else if (temp._maximumValue != null) {
                return false;
            }
            // Because the constructor always sets the list, the null branches only matter for
            // instances built another way, such as by deserialization.
            if (this._categoricalValuesList != null) {
                if (temp._categoricalValuesList == null) {
                    return false;
                } else if (this._categoricalValuesList != temp._categoricalValuesList) {
                    boolean thcycle = CycleBreaker.startingToCycle(this._categoricalValuesList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._categoricalValuesList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(this._categoricalValuesList);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._categoricalValuesList);
                        }
                        return false;
                    } else if (!thcycle) {
                        // List equality is order-sensitive: the same categorical values in a
                        // different order make the columns unequal.
                        if (!this._categoricalValuesList.equals(temp._categoricalValuesList)) {
                            CycleBreaker.releaseCycleHandle(this._categoricalValuesList);
                            CycleBreaker.releaseCycleHandle(temp._categoricalValuesList);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(this._categoricalValuesList);
                            CycleBreaker.releaseCycleHandle(temp._categoricalValuesList);
                        }
                    }
                }
            } else if (temp._categoricalValuesList != null) {
                return false;
            }

            // All four fields matched or were skipped as cyclic.
            return true;
        }

        // Reached when the parent considered the object equal but it is not an EvColumn.
        return false;
    }


    /**
     * Method getCategoricalValues.
     * 
     * @param index
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the java.lang.String at the given index
     */
    public java.lang.String getCategoricalValues(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._categoricalValuesList.size()) {
            // For an empty list the message reports the range as [0..-1].
            throw new IndexOutOfBoundsException(new StringBuilder("getCategoricalValues: Index value '").append(index)
                    .append("' not in range [0..").append(this._categoricalValuesList.size() - 1).append("]").toString());
        }

        return (java.lang.String) this._categoricalValuesList.get(index);
    } // -- java.lang.String getCategoricalValues(int) 


    /**
     * Method getCategoricalValues.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getCategoricalValues() {
        // A zero-length array lets toArray allocate a correctly typed array of the list's size;
        // the result is a fresh array, so changing it does not touch the list.
        java.lang.String[] array = new java.lang.String[0];
        return (java.lang.String[]) this._categoricalValuesList.toArray(array);
    } // -- java.lang.String[] getCategoricalValues() 


    /**
     * Method getCategoricalValuesCount.
     * 
     * @return the size of this collection
     */
    public int getCategoricalValuesCount() {
        return this._categoricalValuesList.size();
    } // -- int getCategoricalValuesCount() 


    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'Description'.
     */
    public java.lang.String getDescription() {
        return this._description;
    } // -- java.lang.String getDescription() 


    /**
     * Returns the value of field 'maximumValue'.
     * 
     * @return the value of field 'MaximumValue'.
     */
    public java.lang.String getMaximumValue() {
        return this._maximumValue;
    } // -- java.lang.String getMaximumValue() 


    /**
     * Returns the value of field 'minimumValue'.
     * 
     * @return the value of field 'MinimumValue'.
     */
    public java.lang.String getMinimumValue() {
        return this._minimumValue;
    } // -- java.lang.String getMinimumValue() 


    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Starting from the parent's hash keeps hashCode consistent with equals, which also checks
        // the parent first.
        int result = super.hashCode();

        // A field already in a cycle is left out of the hash instead of recursing; null fields
        // contribute nothing, so null and a skipped field hash the same.
        if (_description != null && !CycleBreaker.startingToCycle(_description)) {
            // Multiply-by-37 mixing; for example a result of 17 and a field hash of 5 gives 17 *
            // 37 + 5 = 634, with int overflow wrapping silently.
            result = 37 * result + _description.hashCode();
            CycleBreaker.releaseCycleHandle(_description);
        }
        if (_minimumValue != null && !CycleBreaker.startingToCycle(_minimumValue)) {
            result = 37 * result + _minimumValue.hashCode();
            CycleBreaker.releaseCycleHandle(_minimumValue);
        }
        if (_maximumValue != null && !CycleBreaker.startingToCycle(_maximumValue)) {
            result = 37 * result + _maximumValue.hashCode();
            CycleBreaker.releaseCycleHandle(_maximumValue);
        }
        if (_categoricalValuesList != null && !CycleBreaker.startingToCycle(_categoricalValuesList)) {
            result = 37 * result + _categoricalValuesList.hashCode();
            CycleBreaker.releaseCycleHandle(_categoricalValuesList);
        }

        return result;
    } // -- int hashCode() 


    /**
     * Method isValid.
     * @return true if this object is valid according to the schema
     */
    @Override
    public boolean isValid() {
        try {
            // Any validation failure becomes false; the exception details are discarded.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid() 


    /**
     * Method iterateCategoricalValues.
     * 
     * @return an Iterator over all possible elements in this
     *         collection
     */
    public java.util.Iterator iterateCategoricalValues() {
        return this._categoricalValuesList.iterator();
    } // -- java.util.Iterator iterateCategoricalValues() 


    /**
     * Method marshal.
     * 
     * @param out
     */
    @Override
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
                                                 org.exolab.castor.xml.ValidationException {
        // Validation exceptions can surface here because marshalling may validate the object
        // first.
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer) 


    /**
     * Method marshal.
     * 
     * @param handler
     */
    @Override
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
                                                            org.exolab.castor.xml.MarshalException,
                                                            org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 


    /**
     * Method removeAllCategoricalValues.
     */
    public void removeAllCategoricalValues() {
        this._categoricalValuesList.clear();
    } // -- void removeAllCategoricalValues() 


    /**
     * Method removeCategoricalValues.
     * 
     * @param vCategoricalValues
     * @return true if the object was removed from the collection.
     */
    public boolean removeCategoricalValues(final java.lang.String vCategoricalValues) {
        // Removes only the first occurrence that equals the argument; later duplicates stay.
        boolean removed = _categoricalValuesList.remove(vCategoricalValues);
        return removed;
    } // -- boolean removeCategoricalValues(java.lang.String) 


    /**
     * Method removeCategoricalValuesAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public java.lang.String removeCategoricalValuesAt(final int index) {
        // Unlike the getter and setter, this relies on ArrayList's own bounds check, so the
        // message differs.
        java.lang.Object obj = this._categoricalValuesList.remove(index);
        return (java.lang.String) obj;
    } // -- java.lang.String removeCategoricalValuesAt(int) 


    /**
     * 
     * 
     * @param index
     * @param vCategoricalValues
     * @throws IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setCategoricalValues(final int index, final java.lang.String vCategoricalValues)
                                                                                                throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._categoricalValuesList.size()) {
            // Replacing needs an existing slot, so index equal to size is rejected here although
            // the indexed add accepts it.
            throw new IndexOutOfBoundsException(new StringBuilder("setCategoricalValues: Index value '").append(index)
                    .append("' not in range [0..").append(this._categoricalValuesList.size() - 1).append("]").toString());
        }

        this._categoricalValuesList.set(index, vCategoricalValues);
    } // -- void setCategoricalValues(int, java.lang.String) 


    /**
     * 
     * 
     * @param vCategoricalValuesArray
     */
    public void setCategoricalValues(final java.lang.String[] vCategoricalValuesArray) {
        // -- copy array
        _categoricalValuesList.clear();

        // The list is cleared before copying, so a null array throws NullPointerException after
        // the old values are already gone.
        for (int i = 0; i < vCategoricalValuesArray.length; i++) {
            this._categoricalValuesList.add(vCategoricalValuesArray[i]);
        }
    } // -- void setCategoricalValues(java.lang.String[]) 


    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(final java.lang.String description) {
        this._description = description;
    } // -- void setDescription(java.lang.String) 


    /**
     * Sets the value of field 'maximumValue'.
     * 
     * @param maximumValue the value of field 'maximumValue'.
     */
    public void setMaximumValue(final java.lang.String maximumValue) {
        this._maximumValue = maximumValue;
    } // -- void setMaximumValue(java.lang.String) 


    /**
     * Sets the value of field 'minimumValue'.
     * 
     * @param minimumValue the value of field 'minimumValue'.
     */
    public void setMinimumValue(final java.lang.String minimumValue) {
        this._minimumValue = minimumValue;
    } // -- void setMinimumValue(java.lang.String) 


    /**
     * Method unmarshalEvColumn.
     * 
     * @param reader
     * @return the unmarshaled
     *         com.qualara.pev.schema.EvColumn
     */
    public static PevCatalogColumn unmarshalEvColumn(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Although declared to return the parent type, the object is unmarshalled as an EvColumn.
        return (PevCatalogColumn) Unmarshaller.unmarshal(EvColumn.class, reader);
    } // -- com.qualara.pev.schema.PevCatalogColumn unmarshalEvColumn(java.io.Reader) 


    /**
     * Method validate.
     * 
     * @throws ValidationException
     *             if this object is an invalid instance according
     *             to the schema
     */
    @Override
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // Validation follows the descriptor rules Castor holds for this class, including the
        // inherited fields.
        validator.validate(this);
    } // -- void validate()
}
