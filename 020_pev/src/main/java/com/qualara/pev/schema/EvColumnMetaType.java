/*
 * Holds one column's metadata on top of PevCatalogColumn (a category plus minimum, maximum and
 * description strings) and binds it to XML through the Castor marshaller, unmarshaller and
 * validator. Values come in through the setters or unmarshalEvColumnMetaType and go out through
 * the getters or marshal, with validate or isValid checking the object. equals and hashCode first
 * use the superclass, then fold in the four fields in a fixed order. Each field visit is wrapped
 * in CycleBreaker calls, so a field already being compared or hashed higher up the stack is not
 * visited again. The setters do no checking, so a bad state shows up only when validate runs or
 * marshal throws.
 */
package com.qualara.pev.schema;

/**
 * Class EvColumnMetaType.
 *
 * @deprecated
 */
@Deprecated
@SuppressWarnings("all") public class EvColumnMetaType extends com.qualara.pev.schema.PevCatalogColumn 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private com.qualara.pev.schema.ColumnCategoryType _category;

    /**
     * The lower bound is kept as text, so equals compares it by characters, not by value ("5" and
     * "5.0" differ).
     */
    private java.lang.String _minimum;

    /**
     * The upper bound is held as text like _minimum, and nothing here checks it against _minimum.
     */
    private java.lang.String _maximum;

    /**
     * Free text; equals treats null on both sides as a match.
     */
    private java.lang.String _description;


      //----------------/
     //- Constructors -/
    //----------------/

    public EvColumnMetaType() {
        // No fields are set here; all four start null, and equals and hashCode treat null as
        // unset.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals.
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(java.lang.Object obj) {
        // The same reference returns before any CycleBreaker bookkeeping, so no handles are taken.
        if ( this == obj )
            return true;
        
        // Inherited state is compared first; if it differs, the four fields here are never looked
        // at.
        if (super.equals(obj) == false)
            return false;
        
        // An object that passed super.equals but is of another type falls through to false at the
        // end.
        if (obj instanceof EvColumnMetaType) {
        
            EvColumnMetaType temp = (EvColumnMetaType)obj;
            // Each field uses the same pattern: both null match, one null fails, the same
            // reference matches with no further work, and otherwise equals runs under a
            // CycleBreaker guard.
            if (this._category != null) {
                if (temp._category == null) return false;
                else if (this._category != temp._category) {
                    // When startingToCycle returns false, the value has just been registered and
                    // must be released with releaseCycleHandle on every exit path. When it returns
                    // true, the value is already being visited further up the call stack.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._category);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._category);
                    // If only one side is already being visited, the fields count as unequal. The
                    // side that was just registered is released before returning, so no handle is
                    // left behind.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._category);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._category);
                        return false;
                    }
                    // When both sides are already being visited, the real comparison is skipped
                    // and the field counts as equal. This stops endless recursion through cyclic
                    // object graphs.
                    if (!thcycle) {
                        if (!this._category.equals(temp._category)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._category);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._category);
                            return false;
                        }
                        // The release on the success path matters: without it, a later equals on
                        // the same values would see them as mid-cycle and skip them.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._category);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._category);
                    }
                }
            } 
            else if (temp._category != null)
                return false;
            // The same guarded pattern is applied to the String fields. String.equals never
            // reaches back into this object, so here the guard only adds bookkeeping.
            if (this._minimum != null) {
                if (temp._minimum == null) return false;
                else if (this._minimum != temp._minimum) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._minimum);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._minimum);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._minimum);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._minimum);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._minimum.equals(temp._minimum)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._minimum);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._minimum);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._minimum);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._minimum);
                    }
                }
            } 
            else if (temp._minimum != null)
                return false;
            if (this._maximum != null) {
                if (temp._maximum == null) return false;
                else if (this._maximum != temp._maximum) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._maximum);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._maximum);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._maximum);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._maximum);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._maximum.equals(temp._maximum)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._maximum);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._maximum);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._maximum);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._maximum);
                    }
                }
            } 
            else if (temp._maximum != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (this._description != temp._description) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._description);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._description);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._description);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._description);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._description.equals(temp._description)) {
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
            // Reached only when the inherited state and all four fields matched or were skipped as
            // mid-cycle.
            return true;
        }
        // Reached when obj passed super.equals but is not an EvColumnMetaType.
        return false;
    }

    /**
     * Returns the value of field 'category'.
     * 
     * @return ColumnCategoryType
     * @return the value of field 'Category'.
     */
    public com.qualara.pev.schema.ColumnCategoryType getCategory(
    ) {
        return this._category;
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
     * Returns the value of field 'maximum'.
     * 
     * @return String
     * @return the value of field 'Maximum'.
     */
    public java.lang.String getMaximum(
    ) {
        return this._maximum;
    }

    /**
     * Returns the value of field 'minimum'.
     * 
     * @return String
     * @return the value of field 'Minimum'.
     */
    public java.lang.String getMinimum(
    ) {
        return this._minimum;
    }

    /**
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode() {
        // Starts from the superclass hash, so objects that differ only in inherited fields still
        // hash apart.
        int result = super.hashCode();
        
        // Null fields, and fields already being hashed further up, add nothing. For example, with
        // a super hash of 1 and only _minimum set, hashing to 5, the result is 37*1+5 = 42. With
        // _category set as well, hashing to c, it becomes 37*(37+c)+5.
        if (_category != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_category)) {
            result = 37 * result + _category.hashCode();
            // Released straight after use, so later hashCode or equals calls on the same value are
            // not mistaken for a cycle.
            org.castor.util.CycleBreaker.releaseCycleHandle(_category);
        }
        if (_minimum != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_minimum)) {
            result = 37 * result + _minimum.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_minimum);
        }
        if (_maximum != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_maximum)) {
            result = 37 * result + _maximum.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_maximum);
        }
        if (_description != null
                 && !org.castor.util.CycleBreaker.startingToCycle(_description)) {
            result = 37 * result + _description.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_description);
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
            // validate reports the object's first broken rule by throwing ValidationException.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false; any other runtime exception from the
            // validator still propagates.
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes this object as XML text to out; the declared ValidationException reports an
        // object the marshaller rejects.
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
        // Same as the Writer form, but emits SAX events to the caller's handler instead of text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'category'.
     * 
     * @param category the value of field 'category'.
     */
    public void setCategory(
            final com.qualara.pev.schema.ColumnCategoryType category) {
        // No checking on set; any value, null included, is accepted until validate runs.
        this._category = category;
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
     * Sets the value of field 'maximum'.
     * 
     * @param maximum the value of field 'maximum'.
     */
    public void setMaximum(
            final java.lang.String maximum) {
        this._maximum = maximum;
    }

    /**
     * Sets the value of field 'minimum'.
     * 
     * @param minimum the value of field 'minimum'.
     */
    public void setMinimum(
            final java.lang.String minimum) {
        this._minimum = minimum;
    }

    /**
     * Method unmarshalEvColumnMetaType.
     * 
     * @param reader
     * @return PevCatalogColumn
     */
    public static com.qualara.pev.schema.PevCatalogColumn unmarshalEvColumnMetaType(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads an EvColumnMetaType from reader but returns it typed as the superclass, so callers
        // who need the four fields must cast back.
        return (com.qualara.pev.schema.PevCatalogColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.EvColumnMetaType.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call, so no state carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
