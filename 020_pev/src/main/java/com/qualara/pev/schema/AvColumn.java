package com.qualara.pev.schema;

import java.util.ArrayList;
import java.util.List;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class AvColumn.
 * 
 * @deprecated
 */
@Deprecated
public class AvColumn implements java.io.Serializable {


      /**
     * Description of the AV catalog column.
     */
    private java.lang.String _description;

      /**
     * Identifies whether the column is a data predictor.
     */
    private boolean _isPredictor;

      /**
     * keeps track of state for field: _isPredictor
     */
    private boolean _has_isPredictor;

      /**
     * Identifies whether the column is a data target.
     */
    private boolean _isTarget;

      /**
     * keeps track of state for field: _isTarget
     */
    private boolean _has_isTarget;

      /**
     * Contains the PEV catalog column data.
     */
    private PevCatalogColumn _pevCatalogColumn;

      /**
     * Field _supportedEnvironmentList
     */
    private List _supportedEnvironmentList;


      //----------------/
     //- Constructors -/
    //----------------/

    public AvColumn() {
        super();
        // The list is created here and never reassigned, so the null branches for it in equals and
        // hashCode never fire for objects built through this constructor.
        this._supportedEnvironmentList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vSupportedEnvironment
     */
    public void addSupportedEnvironment(final SupportedEnvironment vSupportedEnvironment)
    throws java.lang.IndexOutOfBoundsException {
        // The throws clause is only declared here; appending to an ArrayList cannot go out of
        // bounds. Null elements are accepted and stored as given.
        this._supportedEnvironmentList.add(vSupportedEnvironment);
    }

    /**
     * 
     * 
     * @param index
     * @param vSupportedEnvironment
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSupportedEnvironment(final int index, final SupportedEnvironment vSupportedEnvironment)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions run from 0 to the current size inclusive, so an index equal to the size
        // appends at the end.
        this._supportedEnvironmentList.add(index, vSupportedEnvironment);
    }

    public void deleteIsPredictor()
    {
        // Only the presence flag is cleared; _isPredictor keeps its last value, so getIsPredictor
        // still returns it and equals still compares it.
        this._has_isPredictor= false;
    }//-- void deleteIsPredictor() 

    public void deleteIsTarget()
    {
        // Same as deleteIsPredictor: _isTarget keeps its last value, which getIsTarget returns and
        // equals still compares.
        this._has_isTarget= false;
    }//-- void deleteIsTarget() 

    /**
     * Method enumerateSupportedEnvironment.
     * 
     * @return an Enumeration over all
     * SupportedEnvironment elements
     */
    public java.util.Enumeration enumerateSupportedEnvironment()
    {
        // The enumeration reads the live list, so adding or removing elements while it is in use
        // changes what it yields.
        return java.util.Collections.enumeration(_supportedEnvironmentList);
    }//-- java.util.Enumeration enumerateSupportedEnvironment() 

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(final java.lang.Object obj) {
        if ( this == obj ) 
            return true;
        
        if (obj instanceof AvColumn) {
        AvColumn temp = (AvColumn)obj;
        if (this._description != null) {
            if (temp._description == null) return false;
            else if (this._description != temp._description) {
                // CycleBreaker marks each object while it is being compared, so that a reference
                // cycle ends the recursion instead of overflowing the stack. A true result means
                // the object is already being compared further up the call chain.
                final boolean thcycle = CycleBreaker.startingToCycle(this._description);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._description);
                // If only one side is already being compared, the graphs differ in shape and count
                // as unequal. Any handle taken on the other side must be released first, or later
                // comparisons of that object would wrongly see a cycle.
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._description);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._description);
                    return false;
                }
                // When both sides are already being compared, the field counts as equal and the
                // check moves on without recursing.
                if (!thcycle) {
                    if(!this._description.equals(temp._description)) { 
                        CycleBreaker.releaseCycleHandle(this._description); 
                        CycleBreaker.releaseCycleHandle(temp._description); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._description);
                    CycleBreaker.releaseCycleHandle(temp._description);
                }
            }
        }
        else if (temp._description != null)
            return false;
        // The value fields are compared even when the matching has-flag is false, so two unset
        // columns with different leftover values are not equal.
        if (this._isPredictor != temp._isPredictor) 
            return false;
        if (this._has_isPredictor != temp._has_isPredictor) 
            return false;
        if (this._isTarget != temp._isTarget) 
            return false;
        if (this._has_isTarget != temp._has_isTarget) 
            return false;
        // Uses the same cycle-guarded pattern as the description; handles must be released on
        // every exit path.
        if (this._pevCatalogColumn != null) {
            if (temp._pevCatalogColumn == null) return false;
            else if (this._pevCatalogColumn != temp._pevCatalogColumn) {
                final boolean thcycle = CycleBreaker.startingToCycle(this._pevCatalogColumn);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._pevCatalogColumn);
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._pevCatalogColumn);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._pevCatalogColumn);
                    return false;
                }
                if (!thcycle) {
                    if(!this._pevCatalogColumn.equals(temp._pevCatalogColumn)) { 
                        CycleBreaker.releaseCycleHandle(this._pevCatalogColumn); 
                        CycleBreaker.releaseCycleHandle(temp._pevCatalogColumn); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._pevCatalogColumn);
                    CycleBreaker.releaseCycleHandle(temp._pevCatalogColumn);
                }
            }
        }
        else if (temp._pevCatalogColumn != null)
            return false;
        // List equality compares the elements in order, so the same environments in a different
        // order make the columns unequal.
        if (this._supportedEnvironmentList != null) {
            if (temp._supportedEnvironmentList == null) return false;
            else if (this._supportedEnvironmentList != temp._supportedEnvironmentList) {
                final boolean thcycle = CycleBreaker.startingToCycle(this._supportedEnvironmentList);
                final boolean tmcycle = CycleBreaker.startingToCycle(temp._supportedEnvironmentList);
                if (thcycle != tmcycle) {
                    if (!thcycle) CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
                    if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList);
                    return false;
                }
                if (!thcycle) {
                    if(!this._supportedEnvironmentList.equals(temp._supportedEnvironmentList)) { 
                        CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList); 
                        CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList); 
                        return false; 
                    }
                    CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
                    CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList);
                }
            }
        }
        else if (temp._supportedEnvironmentList != null)
            return false;
        // All fields matched, or were skipped because a cycle was reached on both sides.
        return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'Description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }//-- java.lang.String getDescription() 

    /**
     * Returns the value of field 'isPredictor'.
     * 
     * @return the value of field 'IsPredictor'.
     */
    public boolean getIsPredictor()
    {
        return this._isPredictor;
    }//-- boolean getIsPredictor() 

    /**
     * Returns the value of field 'isTarget'.
     * 
     * @return the value of field 'IsTarget'.
     */
    public boolean getIsTarget()
    {
        return this._isTarget;
    }//-- boolean getIsTarget() 

    /**
     * Returns the value of field 'pevCatalogColumn'.
     * 
     * @return the value of field 'PevCatalogColumn'.
     */
    public PevCatalogColumn getPevCatalogColumn()
    {
        return this._pevCatalogColumn;
    }//-- PevCatalogColumn getPevCatalogColumn() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public SupportedEnvironment getSupportedEnvironment(final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._supportedEnvironmentList.size()) {
            // For an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getSupportedEnvironment: Index value '" + index + "' not in range [0.." + (this._supportedEnvironmentList.size() - 1) + "]");
        }
        
        // The cast is unchecked: the raw List can hold anything put in through Castor's
        // reflection.
        return (SupportedEnvironment) _supportedEnvironmentList.get(index);
    }//-- SupportedEnvironment getSupportedEnvironment(int) 

    /**
     * Method getSupportedEnvironment.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public SupportedEnvironment[] getSupportedEnvironment()
    {
        // An empty typed array lets toArray allocate one of the exact size and runtime type; the
        // result is a copy, so changing it does not touch the list.
        SupportedEnvironment[] array = new SupportedEnvironment[0];
        return (SupportedEnvironment[]) this._supportedEnvironmentList.toArray(array);
    }//-- SupportedEnvironment[] getSupportedEnvironment() 

    /**
     * Method getSupportedEnvironmentCount.
     * 
     * @return the size of this collection
     */
    public int getSupportedEnvironmentCount()
    {
        return this._supportedEnvironmentList.size();
    }//-- int getSupportedEnvironmentCount() 

    /**
     * Method hasIsPredictor.
     * 
     * @return true if the field IsPredictor has been set
     */
    public boolean hasIsPredictor()
    {
        return this._has_isPredictor;
    }//-- boolean hasIsPredictor() 

    /**
     * Method hasIsTarget.
     * 
     * @return true if the field IsTarget has been set
     */
    public boolean hasIsTarget()
    {
        return this._has_isTarget;
    }//-- boolean hasIsTarget() 

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // 17 and 37 are the usual seed and multiplier. A field that is null or already being
        // hashed further up is skipped rather than mixed in.
        int result = 17;
        
        if (_description != null && !CycleBreaker.startingToCycle(_description)) {
            result = 37 * result + _description.hashCode();
            CycleBreaker.releaseCycleHandle(_description);
        }
        // True maps to 0 and false to 1. The has-flags are left out; that is allowed, since
        // objects equal under equals still hash the same.
        result = 37 * result + (_isPredictor?0:1);
        result = 37 * result + (_isTarget?0:1);
        if (_pevCatalogColumn != null && !CycleBreaker.startingToCycle(_pevCatalogColumn)) {
            result = 37 * result + _pevCatalogColumn.hashCode();
            CycleBreaker.releaseCycleHandle(_pevCatalogColumn);
        }
        if (_supportedEnvironmentList != null && !CycleBreaker.startingToCycle(_supportedEnvironmentList)) {
            // A list's hash depends on element order, which matches the ordered comparison in
            // equals.
            result = 37 * result + _supportedEnvironmentList.hashCode();
            CycleBreaker.releaseCycleHandle(_supportedEnvironmentList);
        }
        
        return result;
    }//-- int hashCode() 

    /**
     * Returns the value of field 'isPredictor'.
     * 
     * @return the value of field 'IsPredictor'.
     */
    public boolean isIsPredictor()
    {
        return this._isPredictor;
    }//-- boolean isIsPredictor() 

    /**
     * Returns the value of field 'isTarget'.
     * 
     * @return the value of field 'IsTarget'.
     */
    public boolean isIsTarget()
    {
        return this._isTarget;
    }//-- boolean isIsTarget() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException is turned into false; any other runtime exception from
            // validation still propagates.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }//-- boolean isValid() 

    /**
     * Method iterateSupportedEnvironment.
     * 
     * @return an Iterator over all
     * SupportedEnvironment elements
     */
    public java.util.Iterator iterateSupportedEnvironment()
    {
        return this._supportedEnvironmentList.iterator();
    }//-- java.util.Iterator iterateSupportedEnvironment() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor marshals by reflection or through a generated descriptor, and validates the
        // object first, which is why ValidationException is declared.
        Marshaller.marshal(this, out);
    }//-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }//-- void marshal(org.xml.sax.ContentHandler) 

    public void removeAllSupportedEnvironment()
    {
        // This empties the list in place; the list instance itself is kept.
        this._supportedEnvironmentList.clear();
    }//-- void removeAllSupportedEnvironment() 

    /**
     * 
     * 
     * @param vSupportedEnvironment
     */
    public boolean removeSupportedEnvironment(final SupportedEnvironment vSupportedEnvironment)
    {
        // This removes only the first element equal to the argument, using
        // SupportedEnvironment.equals, and reports whether one was found.
        boolean removed = _supportedEnvironmentList.remove(vSupportedEnvironment);
        return removed;
    }//-- boolean removeSupportedEnvironment(SupportedEnvironment) 

    /**
     * 
     * 
     * @param index
     */
    public SupportedEnvironment removeSupportedEnvironmentAt(final int index)
    {
        // Unlike the get and set methods, there is no explicit range check; the list itself throws
        // IndexOutOfBoundsException.
        java.lang.Object obj = this._supportedEnvironmentList.remove(index);
        return (SupportedEnvironment) obj;
    }//-- SupportedEnvironment removeSupportedEnvironmentAt(int) 

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(final java.lang.String description)
    {
        this._description = description;
    }//-- void setDescription(java.lang.String) 

    /**
     * Sets the value of field 'isPredictor'.
     * 
     * @param isPredictor the value of field 'isPredictor'.
     */
    public void setIsPredictor(final boolean isPredictor)
    {
        this._isPredictor = isPredictor;
        // Setting the value always marks it present; only deleteIsPredictor clears the flag again.
        this._has_isPredictor = true;
    }//-- void setIsPredictor(boolean) 

    /**
     * Sets the value of field 'isTarget'.
     * 
     * @param isTarget the value of field 'isTarget'.
     */
    public void setIsTarget(final boolean isTarget)
    {
        this._isTarget = isTarget;
        this._has_isTarget = true;
    }//-- void setIsTarget(boolean) 

    /**
     * Sets the value of field 'pevCatalogColumn'.
     * 
     * @param pevCatalogColumn the value of field 'pevCatalogColumn'
     */
    public void setPevCatalogColumn(final PevCatalogColumn pevCatalogColumn)
    {
        this._pevCatalogColumn = pevCatalogColumn;
    }//-- void setPevCatalogColumn(PevCatalogColumn) 

    /**
     * 
     * 
     * @param index
     * @param vSupportedEnvironment
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSupportedEnvironment(final int index, final SupportedEnvironment vSupportedEnvironment)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= this._supportedEnvironmentList.size()) {
            // The range check runs before the list call so the message names this method.
            throw new IndexOutOfBoundsException("setSupportedEnvironment: Index value '" + index + "' not in range [0.." + (this._supportedEnvironmentList.size() - 1) + "]");
        }
        
        this._supportedEnvironmentList.set(index, vSupportedEnvironment);
    }//-- void setSupportedEnvironment(int, SupportedEnvironment) 

    /**
     * 
     * 
     * @param vSupportedEnvironmentArray
     */
    public void setSupportedEnvironment(final SupportedEnvironment[] vSupportedEnvironmentArray)
    {
        //-- copy array
        _supportedEnvironmentList.clear();
        // The old contents are cleared first, so a null array throws after the list is already
        // empty; the array is copied, not kept.
        for (int i = 0; i < vSupportedEnvironmentArray.length; i++) {
                this._supportedEnvironmentList.add(vSupportedEnvironmentArray[i]);
        }
    }//-- void setSupportedEnvironment(SupportedEnvironment[]) 

    /**
     * Method unmarshalAvColumn.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled com.qualara.pev.schema.AvColumn
     */
    public static com.qualara.pev.schema.AvColumn unmarshalAvColumn(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The reader must hold an element that maps to AvColumn; the cast fails if Castor returns
        // another type.
        return (com.qualara.pev.schema.AvColumn) Unmarshaller.unmarshal(com.qualara.pev.schema.AvColumn.class, reader);
    }//-- com.qualara.pev.schema.AvColumn unmarshalAvColumn(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is built on each call; it checks the field constraints Castor knows for
        // this class.
        validator.validate(this);
    }//-- void validate() 

}
