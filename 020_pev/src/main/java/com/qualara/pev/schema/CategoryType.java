package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class CategoryType.
 * 
 * @deprecated
 */
@Deprecated
public class CategoryType implements java.io.Serializable {

    private java.lang.String _id;

    private java.lang.String _label;

    public CategoryType() {
        super();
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
        // There is no super.equals call because this class extends Object directly. Identity is
        // covered above, and field-by-field comparison follows.
        if (obj instanceof CategoryType) {
            CategoryType temp = (CategoryType) obj;
            // Null-safe comparison: both null counts as equal, and exactly one null is unequal.
            if (_id != null) {
                if (temp._id == null) {
                    return false;
                } else if (_id != temp._id) {
                    boolean thcycle = CycleBreaker.startingToCycle(_id);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._id);
                    // Mismatched visit states mean only one side is inside an outer comparison.
                    // Release just the handle acquired here, then report inequality.
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_id);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._id);
                        }
                        return false;
                    }
                    // Handles are released on both the equal and unequal paths, so no object stays
                    // marked after return.
                    if (!thcycle) {
                        if (!_id.equals(temp._id)) {
                            CycleBreaker.releaseCycleHandle(_id);
                            CycleBreaker.releaseCycleHandle(temp._id);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_id);
                            CycleBreaker.releaseCycleHandle(temp._id);
                        }
                    }
                }
            } else {
                if (temp._id != null) {
                    return false;
                }
            }
            // The label is compared only after id matched, and the same null and cycle rules
            // apply.
            if (_label != null) {
                if (temp._label == null) {
                    return false;
                } else if (_label != temp._label) {
                    boolean thcycle = CycleBreaker.startingToCycle(_label);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._label);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_label);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._label);
                        }
                        return false;
                    }
                    if (!thcycle) {
                        if (!_label.equals(temp._label)) {
                            CycleBreaker.releaseCycleHandle(_label);
                            CycleBreaker.releaseCycleHandle(temp._label);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_label);
                            CycleBreaker.releaseCycleHandle(temp._label);
                        }
                    }
                }
            } else {
                if (temp._label != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'id'.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.String getId() {
        return this._id;
    }

    /**
     * Returns the value of field 'label'.
     * 
     * @return the value of field 'Label'.
     */
    public java.lang.String getLabel() {
        return this._label;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        // The seed 17 with multiplier 37 makes field order matter. For example, an id hash of 1
        // with a null label gives 37*17+1 = 630.
        int result = 17;

        if (_id != null && !CycleBreaker.startingToCycle(_id)) {
            result = 37 * result + _id.hashCode();
            CycleBreaker.releaseCycleHandle(_id);
        }
        // A null label is skipped instead of adding 0, so a null label and an unset label hash
        // identically.
        if (_label != null && !CycleBreaker.startingToCycle(_label)) {
            result = 37 * result + _label.hashCode();
            CycleBreaker.releaseCycleHandle(_label);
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
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(java.lang.String id) {
        this._id = id;
    }

    /**
     * Sets the value of field 'label'.
     * 
     * @param label the value of field 'label'.
     */
    public void setLabel(java.lang.String label) {
        this._label = label;
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshalling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.CategoryType
     */
    public static com.qualara.pev.schema.CategoryType unmarshalCategoryType(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.pev.schema.CategoryType) Unmarshaller.unmarshal(com.qualara.pev.schema.CategoryType.class, reader);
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
