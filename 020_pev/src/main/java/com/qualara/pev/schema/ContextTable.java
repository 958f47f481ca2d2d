package com.qualara.pev.schema;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ContextTable.
 */
@SuppressWarnings("serial")
@Deprecated
public class ContextTable extends com.qualara.pev.schema.PevCatalogTable
implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The context columns.
     */
    private java.util.List<com.qualara.pev.schema.PevCatalogColumn> _contextColumnList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ContextTable() {
        super();
        // Starts empty, never null; the inherited table fields are set up by the superclass
        // constructor first.
        _contextColumnList = new ArrayList<com.qualara.pev.schema.PevCatalogColumn>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vContextColumn
     */
    public void addContextColumn(final com.qualara.pev.schema.PevCatalogColumn vContextColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and duplicate columns are accepted.
        _contextColumnList.add(vContextColumn);
    }

    /**
     * 
     * 
     * @param index
     * @param vContextColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addContextColumn(final int index, final com.qualara.pev.schema.PevCatalogColumn vContextColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts before the column now at index; index may equal the size to append, anything
        // outside 0..size throws.
        _contextColumnList.add(index, vContextColumn);
    }

    /**
     * Method enumerateContextColumn.
     * 
     * @return an Enumeration over all
     * com.qualara.pev.schema.PevCatalogColumn elements
     */
    public java.util.Enumeration enumerateContextColumn(
    ) {
        // The enumeration reads the live list, so changing it while enumerating gives undefined
        // results.
        return java.util.Collections.enumeration(_contextColumnList);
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

        // The inherited table fields must match first; only then are the context columns compared.
        if (!super.equals(obj))
            return false;

        if (obj instanceof ContextTable) {

            ContextTable temp = (ContextTable)obj;
            if (this._contextColumnList != null) {
                if (temp._contextColumnList == null) return false;
                else if (this._contextColumnList != temp._contextColumnList) {
                    // Marks both lists while they are compared, so columns that lead back to this
                    // table do not recurse forever.
                    boolean thcycle = CycleBreaker.startingToCycle(this._contextColumnList);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._contextColumnList);
                    // If only one side is already being compared, they are treated as unequal;
                    // only handles taken here are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(this._contextColumnList);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._contextColumnList);
                        return false;
                    }
                    // When both are already in progress, they count as equal at this level, which
                    // ends the recursion.
                    if (!thcycle) {
                        if(!this._contextColumnList.equals(temp._contextColumnList)) {
                            // Handles are released on every exit path so later comparisons of the
                            // same lists still run.
                            CycleBreaker.releaseCycleHandle(this._contextColumnList);
                            CycleBreaker.releaseCycleHandle(temp._contextColumnList);
                            return false;
                        }
                        CycleBreaker.releaseCycleHandle(this._contextColumnList);
                        CycleBreaker.releaseCycleHandle(temp._contextColumnList);
                    }
                }
            } else if (temp._contextColumnList != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Method getContextColumn.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * com.qualara.pev.schema.PevCatalogColumn at the given index
     */
    public com.qualara.pev.schema.PevCatalogColumn getContextColumn(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _contextColumnList.size()) {
            // The range in the message is 0 to size minus one, so an empty list reports [0..-1].
            throw new IndexOutOfBoundsException("getContextColumn: Index value '" + index + "' not in range [0.." + (_contextColumnList.size() - 1) + "]");
        }

        return (com.qualara.pev.schema.PevCatalogColumn) _contextColumnList.get(index);
    }

    /**
     * Method getContextColumn. Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public com.qualara.pev.schema.PevCatalogColumn[] getContextColumn(
    ) {
        // A zero-length array lets toArray allocate one of the right type and size; an empty list
        // gives an empty array, never null.
        com.qualara.pev.schema.PevCatalogColumn[] array = new com.qualara.pev.schema.PevCatalogColumn[0];
        return (com.qualara.pev.schema.PevCatalogColumn[]) _contextColumnList.toArray(array);
    }

    /**
     * Method getContextColumnCount.
     * 
     * @return the size of this collection
     */
    public int getContextColumnCount(
    ) {
        return _contextColumnList.size();
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        // Starts from the superclass hash so the inherited fields count, matching how equals
        // checks them first.
        int result = super.hashCode();
        
        // A list already being hashed further up the call chain is skipped, so the result is just
        // the superclass hash.
        if (_contextColumnList != null && !CycleBreaker.startingToCycle(_contextColumnList)) {
            result = 37 * result + _contextColumnList.hashCode();
            CycleBreaker.releaseCycleHandle(_contextColumnList);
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
     * Method iterateContextColumn.
     * 
     * @return an Iterator over all
     * com.qualara.pev.schema.PevCatalogColumn elements
     */
    public java.util.Iterator iterateContextColumn(
    ) {
        // The iterator works on the live list, so its remove changes this table.
        return _contextColumnList.iterator();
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
        // Castor writes this table as XML and validates it first, so an invalid table is not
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

    public void removeAllContextColumn(
    ) {
        _contextColumnList.clear();
    }

    /**
     * Method removeContextColumn.
     * 
     * @param vContextColumn
     * @return true if the object was removed from the collection.
     */
    public boolean removeContextColumn(
            final com.qualara.pev.schema.PevCatalogColumn vContextColumn) {
        // Removes only the first equal column and returns false when there is none.
        boolean removed = _contextColumnList.remove(vContextColumn);
        return removed;
    }

    /**
     * Method removeContextColumnAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public com.qualara.pev.schema.PevCatalogColumn removeContextColumnAt(
            final int index) {
        // The index is not checked here, so a bad index throws the list's own exception.
        java.lang.Object obj = _contextColumnList.remove(index);
        return (com.qualara.pev.schema.PevCatalogColumn) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vContextColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setContextColumn(
            final int index, final com.qualara.pev.schema.PevCatalogColumn vContextColumn)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _contextColumnList.size()) {
            throw new IndexOutOfBoundsException("setContextColumn: Index value '" + index + "' not in range [0.." + (_contextColumnList.size() - 1) + "]");
        }

        // Replaces, never inserts; the column count stays the same.
        _contextColumnList.set(index, vContextColumn);
    }

    /**
     * 
     * 
     * @param vContextColumnArray
     */
    public void setContextColumn(
            final com.qualara.pev.schema.PevCatalogColumn[] vContextColumnArray) {
        //-- copy array
        _contextColumnList.clear();

        // The list is already cleared, so a null array leaves it empty before the exception is
        // thrown.
        for (int i = 0; i < vContextColumnArray.length; i++) {
                _contextColumnList.add(vContextColumnArray[i]);
        }
    }

    /**
     * Method unmarshalContextTable.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.PevCatalogTable
     */
    public static com.qualara.pev.schema.PevCatalogTable unmarshalContextTable(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshals as ContextTable but returns the supertype, so callers must cast to reach the
        // context columns.
        return (com.qualara.pev.schema.PevCatalogTable) Unmarshaller.unmarshal(com.qualara.pev.schema.ContextTable.class, reader);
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
        // A new Validator per call; it checks against the Castor descriptors for this class.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
