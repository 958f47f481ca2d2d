/*
 * Holds a driver string and two ordered lists, one of DataSet entries (the "schema" items) and one
 * of Property entries, and maps them to and from XML through Castor. marshal writes the object to
 * a Writer or SAX handler, unmarshalDataService builds one from a Reader, and validate and isValid
 * check it with Castor's Validator. Both lists get the same set of accessors: appending and
 * indexed add, bounds-checked get and set, whole-array get and replace, removal by value or
 * position, clear, count, and Enumeration and Iterator views. equals and hashCode cover all three
 * fields, and each step is guarded with Castor's CycleBreaker so that object graphs pointing back
 * at themselves don't recurse without end.
 */
package com.qualara.pev.schema;

@Deprecated
public class DataService
        implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private String _driver;

    /**
     * Raw list whose elements are cast to DataSet on every read, so any other element type makes
     * getSchema fail with ClassCastException; the field is never reassigned.
     */
    private java.util.List _schemaList = new java.util.ArrayList();

    /**
     * Raw list read back with casts to Property, so it must hold only Property objects.
     */
    private java.util.List _propertyList = new java.util.ArrayList();


    //----------------/
    //- Constructors -/
    //----------------/

    public DataService() {
        super();
    }


    //-----------/
    //- Methods -/
    //-----------/

    public void addProperty(Property vProperty)
            throws java.lang.IndexOutOfBoundsException {
        // Always appends at the end, so the declared IndexOutOfBoundsException cannot arise from
        // this overload.
        _propertyList.add(vProperty);
    }

    public void addProperty(int index, Property vProperty)
            throws java.lang.IndexOutOfBoundsException {
        // The index may run from 0 to size inclusive and later elements shift right; with two
        // entries, index 2 appends and index 3 throws.
        _propertyList.add(index, vProperty);
    }

    public void addSchema(DataSet vSchema)
            throws java.lang.IndexOutOfBoundsException {
        _schemaList.add(vSchema);
    }

    public void addSchema(int index, DataSet vSchema)
            throws java.lang.IndexOutOfBoundsException {
        _schemaList.add(index, vSchema);
    }

    public java.util.Enumeration enumerateProperty() {
        // The enumeration walks the live list, so changing the list while enumerating makes the
        // next element call throw ConcurrentModificationException.
        return java.util.Collections.enumeration(_propertyList);
    }

    public java.util.Enumeration enumerateSchema() {
        return java.util.Collections.enumeration(_schemaList);
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;

        if (obj instanceof DataService) {

            DataService temp = (DataService)obj;
            // Each field follows the same pattern: both null is a match, only one null is a
            // mismatch, the same reference is a match without a deeper look, and any other pair is
            // compared under a CycleBreaker guard.
            if (this._driver != null) {
                if (temp._driver == null) return false;
                else if (this._driver != temp._driver) {
                    // As used here, a true result means the object is already being compared
                    // further up this call chain, so comparing it again would recurse.
                    boolean thcycle =
                            org.castor.util.CycleBreaker.startingToCycle(this._driver);
                    boolean tmcycle =
                            org.castor.util.CycleBreaker.startingToCycle(temp._driver);
                    // If only one side is already in a comparison, the shapes differ and the field
                    // is unequal; only the handle that this call newly took is released.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._driver);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._driver);
                        return false;
                    }
                    // When both sides report a cycle, the field counts as equal and nothing is
                    // released, because the handles belong to the outer call.
                    if (!thcycle) {
                        if(!this._driver.equals(temp._driver))  {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._driver);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._driver);
                            return false;
                        }
                        // Both handles are released before the next field so that later
                        // comparisons of the same objects are not taken for cycles.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._driver);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._driver);
                    }
                }
            }
            else if (temp._driver != null)
                return false;
            // The lists are compared with List.equals, element by element in order, so the same
            // entries in a different order make the objects unequal.
            if (this._schemaList != null) {
                if (temp._schemaList == null) return false;
                else if (this._schemaList != temp._schemaList) {
                    boolean thcycle =
                            org.castor.util.CycleBreaker.startingToCycle(this._schemaList);
                    boolean tmcycle =
                            org.castor.util.CycleBreaker.startingToCycle(temp._schemaList);
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._schemaList);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._schemaList);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._schemaList.equals(temp._schemaList))  {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._schemaList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._schemaList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._schemaList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._schemaList);
                    }
                }
            }
            else if (temp._schemaList != null)
                return false;
            // Same guarded comparison as for the schema list, applied to the property list.
            if (this._propertyList != null) {
                if (temp._propertyList == null) return false;
                else if (this._propertyList != temp._propertyList) {
                    boolean thcycle =
                            org.castor.util.CycleBreaker.startingToCycle(this._propertyList);
                    boolean tmcycle =
                            org.castor.util.CycleBreaker.startingToCycle(temp._propertyList);
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._propertyList);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._propertyList);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._propertyList.equals(temp._propertyList))  {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._propertyList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._propertyList);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._propertyList);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._propertyList);
                    }
                }
            }
            else if (temp._propertyList != null)
                return false;
            // Reached only after all three fields have matched.
            return true;
        }
        // Any object that is not a DataService, null included, is unequal.
        return false;
    }

    public String getDriver() {
        return this._driver;
    }

    public Property getProperty(int index)
            throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index >= _propertyList.size())) {
            // The message gives the valid range, so an empty list reports [0..-1].
            throw new IndexOutOfBoundsException("getProperty: Index value '" + index + "' not in range [0.." + (_propertyList.size() - 1) + "]");
        }

        return (Property) _propertyList.get(index);
    }

    public Property[] getProperty() {
        // The empty array only supplies the element type; toArray returns a new Property array
        // sized to the list, and the elements in it are the same objects as in the list.
        Property[] mArray = new Property[0];
        return (Property[]) _propertyList.toArray(mArray);
    }

    public int getPropertyCount() {
        return this._propertyList.size();
    }

    public DataSet getSchema(int index)
            throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index >= _schemaList.size())) {
            throw new IndexOutOfBoundsException("getSchema: Index value '" + index + "' not in range [0.." + (_schemaList.size() - 1) + "]");
        }

        return (DataSet) _schemaList.get(index);
    }

    public DataSet[] getSchema() {
        DataSet[] mArray = new DataSet[0];
        return (DataSet[]) _schemaList.toArray(mArray);
    }

    public int getSchemaCount() {
        return this._schemaList.size();
    }

    public int hashCode() {
        // Standard 17/37 fold: with driver hash h and both lists empty (an empty ArrayList hashes
        // to 1), the result is ((17*37+h)*37+1)*37+1.
        int result = 17;
        // A field already being hashed higher up the call chain is skipped and adds nothing to the
        // result.
        if (_driver != null && !org.castor.util.CycleBreaker.startingToCycle(_driver)) {
            result = 37 * result + _driver.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_driver);
        }
        if (_schemaList != null && !org.castor.util.CycleBreaker.startingToCycle(_schemaList)) {
            result = 37 * result + _schemaList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_schemaList);
        }
        if (_propertyList != null && !org.castor.util.CycleBreaker.startingToCycle(_propertyList)) {
            result = 37 * result + _propertyList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_propertyList);
        }
        return result;
    }

    public boolean isValid() {
        try {
            // Only ValidationException becomes false; any other exception thrown during validation
            // still propagates.
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public java.util.Iterator iterateProperty() {
        return _propertyList.iterator();
    }

    public java.util.Iterator iterateSchema() {
        return _schemaList.iterator();
    }

    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor chooses the XML mapping for this class itself; a validation failure during
        // marshalling surfaces as ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllProperty() {
        _propertyList.clear();
    }

    public void removeAllSchema() {
        _schemaList.clear();
    }

    public boolean removeProperty(Property vProperty) {
        // Uses the elements' equals and removes only the first match, returning false if none is
        // found.
        boolean removed = _propertyList.remove(vProperty);
        return removed;
    }

    public Property removePropertyAt(int index) {
        // Unlike get and set, there is no range check with a custom message here; an out-of-range
        // index throws from the list itself, and later elements shift left.
        java.lang.Object obj = _propertyList.remove(index);
        return (Property) obj;
    }

    public boolean removeSchema(DataSet vSchema) {
        boolean removed = _schemaList.remove(vSchema);
        return removed;
    }

    public DataSet removeSchemaAt(int index) {
        java.lang.Object obj = _schemaList.remove(index);
        return (DataSet) obj;
    }

    public void setDriver(String driver) {
        // Null is accepted, and equals and hashCode both handle a null driver.
        this._driver = driver;
    }

    public void setProperty(int index, Property vProperty)
            throws java.lang.IndexOutOfBoundsException {
        // Only replaces an existing slot and cannot append, so the index must lie between 0 and
        // size-1.
        if ((index < 0) || (index >= _propertyList.size())) {
            throw new IndexOutOfBoundsException("setProperty: Index value '" + index + "' not in range [0.." + (_propertyList.size() - 1) + "]");
        }

        _propertyList.set(index, vProperty);
    }

    public void setProperty(Property[] vPropertyArray) {
        //-- copy array
        _propertyList.clear();

        // Elements are copied in array order and the array itself is not kept, so later changes to
        // it do not affect this object.
        for (int i = 0; i < vPropertyArray.length; i++) {
            _propertyList.add(vPropertyArray[i]);
        }
    }

    public void setSchema(int index, DataSet vSchema)
            throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index >= _schemaList.size())) {
            throw new IndexOutOfBoundsException("setSchema: Index value '" + index + "' not in range [0.." + (_schemaList.size() - 1) + "]");
        }

        _schemaList.set(index, vSchema);
    }

    public void setSchema(DataSet[] vSchemaArray) {
        //-- copy array
        _schemaList.clear();

        // Same replace-by-copy as setProperty; the list ends up with exactly the array's elements
        // in order.
        for (int i = 0; i < vSchemaArray.length; i++) {
            _schemaList.add(vSchemaArray[i]);
        }
    }

    public static com.qualara.pev.schema.DataService unmarshalDataService(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because Castor is asked for this exact class; malformed or mismatched XML
        // raises MarshalException or ValidationException instead.
        return (com.qualara.pev.schema.DataService) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.DataService.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is made on each call and checks this object against the rules Castor
        // holds for its class.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
