package com.qualara.pev.schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Describes the connection originated source tables that
 * the datamodel mapping from the connection identifies as desired
 * for its inputs.
 * <BR>Will be defined by the connection metadata provider.
 * <BR>Organized by ExtendedDataSource.
 * 
 * 
 * @deprecated
 */
@Deprecated
@SuppressWarnings({"rawtypes"})
public class RtDpdInputDescription implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public RtDpdInputDescription() {
        // Both lists start empty and non-null. No method in this class checks them for null before
        // use.
        super();
        _rtDpdTableDescriptionList = new ArrayList();
        _contextTableList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

  /**
    *
    *
    * @param vContextTable
  **/
    public void addContextTable(ContextTable vContextTable)
        throws IndexOutOfBoundsException
    {
        _contextTableList.add(vContextTable);
    } //-- void addContextTable(ContextTable) 

  /**
    *
    *
    * @param index
    * @param vContextTable
  **/
    public void addContextTable(int index, ContextTable vContextTable)
        throws IndexOutOfBoundsException
    {
        // The index may range from 0 to the current count inclusive, with later entries shifted
        // right. Any other index makes the list throw IndexOutOfBoundsException.
        _contextTableList.add(index, vContextTable);
    } //-- void addContextTable(int, ContextTable) 

  /**
    *
    *
    * @param vRtDpdTableDescription
  **/
    public void addRtDpdTableDescription(RtDpdTableDescription vRtDpdTableDescription)
        throws IndexOutOfBoundsException
    {
        _rtDpdTableDescriptionList.add(vRtDpdTableDescription);
    } //-- void addRtDpdTableDescription(RtDpdTableDescription) 

  /**
    *
    *
    * @param index
    * @param vRtDpdTableDescription
  **/
    public void addRtDpdTableDescription(int index, RtDpdTableDescription vRtDpdTableDescription)
        throws IndexOutOfBoundsException
    {
        _rtDpdTableDescriptionList.add(index, vRtDpdTableDescription);
    } //-- void addRtDpdTableDescription(int, RtDpdTableDescription) 

    public Enumeration enumerateContextTable()
    {
        // Wraps the live list. Adding or removing entries while the enumeration or iterator is in
        // use makes it fail on the next step.
        return Collections.enumeration(_contextTableList);
    } //-- java.util.Enumeration enumerateContextTable() 

    public Enumeration enumerateRtDpdTableDescription()
    {
        return Collections.enumeration(_rtDpdTableDescriptionList);
    } //-- java.util.Enumeration enumerateRtDpdTableDescription() 

  /**
    * Method equals
    * 
    * @param obj
    * @return boolean
   */
    @Override
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // An instance of a subclass also qualifies. Only the two list fields decide the result.
        if (obj instanceof RtDpdInputDescription) {
        
            RtDpdInputDescription temp = (RtDpdInputDescription)obj;
            // The table descriptions are compared first, then the context tables. Both lists
            // compare element by element in order, so the same tables in a different order make
            // two descriptions unequal.
            if (this._rtDpdTableDescriptionList != null) {
                if (temp._rtDpdTableDescriptionList == null) return false;
                else if (this._rtDpdTableDescriptionList != temp._rtDpdTableDescriptionList) {
                    // The lists are registered with the Castor cycle breaker before the deep
                    // comparison. A true result means the list is already being compared higher up
                    // this thread's stack, so recursing again would never end.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._rtDpdTableDescriptionList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._rtDpdTableDescriptionList);
                    // Only one side is cycling, so the object graphs differ in shape. The handle
                    // held by the non-cycling side is released before returning false, which keeps
                    // this thread's cycle state balanced.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._rtDpdTableDescriptionList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._rtDpdTableDescriptionList);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._rtDpdTableDescriptionList.equals(temp._rtDpdTableDescriptionList))
                        {
                            // Release happens on both outcomes. A handle left behind would make
                            // later equals or hashCode calls on this thread treat the list as
                            // cyclic and skip it.
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rtDpdTableDescriptionList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rtDpdTableDescriptionList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rtDpdTableDescriptionList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rtDpdTableDescriptionList);
                        }
                    }
                }
            }
            else if (temp._rtDpdTableDescriptionList != null) return false;
            
            if (this._contextTableList != null) {
                if (temp._contextTableList == null) return false;
                else if (this._contextTableList != temp._contextTableList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._contextTableList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._contextTableList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._contextTableList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextTableList);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._contextTableList.equals(temp._contextTableList))
                        {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._contextTableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextTableList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._contextTableList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._contextTableList);
                        }
                    }
                }
            }
            else if (temp._contextTableList != null) return false;
            // Reached only when both lists matched, were the same instance, or were both cycling.
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

  /**
    * Maps to <code>contextTables</code><BR/><BR/>
    * Describes the context used to map to this description
    *
    *
    * @param index
    * @return the value of field 'ContextTable'.
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public ContextTable getContextTable(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _contextTableList.size()) {
            // The explicit check gives a message naming the accessor. On an empty list the range
            // reads [0..-1].
            throw new IndexOutOfBoundsException("getContextTable: Index value '" + index + "' not in range [0.." + (_contextTableList.size() - 1) + "]");
        }
        
        return (ContextTable) _contextTableList.get(index);
    } //-- ContextTable getContextTable(int) 

  /**
    * Maps to <code>contextTables</code><BR/><BR/>
    * Describes the context used to map to this description
    *
    *
    * @return the value of field 'ContextTable'.
  **/
    public ContextTable[] getContextTable()
    {
        // A zero-length typed array lets toArray allocate one of the exact type and size. The
        // result is never null and is empty when the list is empty.
        ContextTable[] array = new ContextTable[0];
        return (ContextTable[]) this._contextTableList.toArray(array);
    } //-- ContextTable[] getContextTable() 

  /**
    * Maps to <code>contextTables</code><BR/><BR/>
    * Describes the context used to map to this description
    *
    *
    * @return the size of this collection
  **/
    public int getContextTableCount()
    {
        return this._contextTableList.size();
    } //-- int getContextTableCount() 

  /**
    * Maps to <code>rtDpdTableDescription</code><BR/><BR/>
    * Describes the tables desired as input from the connections.
    * <BR>ONLY source tables that are expected to be re-named have
    * this description (that is, ExtendedDataSource with
    * connectionType descriptors that have a
    * populationDescription.name)
    * <BR> <BR>  
    *
    *
    * @param index
    * @return the value of field 'RtDpdTableDescription'.
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public RtDpdTableDescription getRtDpdTableDescription(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _rtDpdTableDescriptionList.size()) {
            throw new IndexOutOfBoundsException("getRtDpdTableDescription: Index value '" + index + "' not in range [0.." + (_rtDpdTableDescriptionList.size() - 1) + "]");
        }
        
        return (RtDpdTableDescription) _rtDpdTableDescriptionList.get(index);
    } //-- RtDpdTableDescription getRtDpdTableDescription(int) 

  /**
    * Maps to <code>rtDpdTableDescription</code><BR/><BR/>
    * Describes the tables desired as input from the connections.
    * <BR>ONLY source tables that are expected to be re-named have
    * this description (that is, ExtendedDataSource with
    * connectionType descriptors that have a
    * populationDescription.name)
    * <BR> <BR>  
    *
    *
    * @return the value of field 'RtDpdTableDescription'.
  **/
    public RtDpdTableDescription[] getRtDpdTableDescription()
    {
        RtDpdTableDescription[] array = new RtDpdTableDescription[0];
        return (RtDpdTableDescription[]) this._rtDpdTableDescriptionList.toArray(array);
    } //-- RtDpdTableDescription[] getRtDpdTableDescription() 

  /**
    * Maps to <code>rtDpdTableDescription</code><BR/><BR/>
    * Describes the tables desired as input from the connections.
    * <BR>ONLY source tables that are expected to be re-named have
    * this description (that is, ExtendedDataSource with
    * connectionType descriptors that have a
    * populationDescription.name)
    * <BR> <BR>  
    *
    *
    * @return the size of this collection
  **/
    public int getRtDpdTableDescriptionCount()
    {
        return this._rtDpdTableDescriptionList.size();
    } //-- int getRtDpdTableDescriptionCount() 

  /**
    * Method hashCode
    * 
    * 
    * @return int
   */
    @Override
    public int hashCode() {
        // Uses 17/37 accumulation in the same field order as equals. For example, with two empty
        // lists, each hashing to 1, the result is 37*(37*17+1)+1 = 23311.
        int result = 17;
        
        // A null list, or one already being hashed on this thread, is left out. This keeps
        // self-referencing graphs from overflowing the stack.
        if (_rtDpdTableDescriptionList != null && !org.castor.util.CycleBreaker.startingToCycle(_rtDpdTableDescriptionList)) {
            result = 37 * result + _rtDpdTableDescriptionList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_rtDpdTableDescriptionList);
        }
        
        if (_contextTableList != null && !org.castor.util.CycleBreaker.startingToCycle(_contextTableList)) {
            result = 37 * result + _contextTableList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_contextTableList);
        }
        
        return result;
    } //-- int hashCode() 

  /**
    * Method isValid
    * 
    * @return true if this object validates against the schema
   */
    public boolean isValid() {
        // Only ValidationException is caught, so other runtime failures still propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public Iterator iterateContextTable() {
        return _contextTableList.iterator();
    } //-- java.util.Iterator iterateContextTable() 

    public Iterator iterateRtDpdTableDescription() {
        return _rtDpdTableDescriptionList.iterator();
    } //-- java.util.Iterator iterateRtDpdTableDescription() 

  /**
    * Method marshal
    * 
    * @param out
   */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The marshaller may validate before writing, which is why this can raise
        // ValidationException as well as MarshalException.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

  /**
    * Method marshal
    * 
    * @param handler
   */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    public void removeAllContextTable()
    {
        _contextTableList.clear();
    } //-- void removeAllContextTable() 

    public void removeAllRtDpdTableDescription()
    {
        _rtDpdTableDescriptionList.clear();
    } //-- void removeAllRtDpdTableDescription() 

  /**
    *
    *
    * @param vContextTable
  **/
    public boolean removeContextTable(ContextTable vContextTable)
    {
        // Only the first equal element is removed, matched by the element's equals method. It
        // returns false if none matched.
        boolean removed = _contextTableList.remove(vContextTable);
        return removed;
    } //-- boolean removeContextTable(ContextTable) 

  /**
    *
    *
    * @param index
  **/
    public ContextTable removeContextTableAt(int index)
    {
        // There is no bounds check here, so a bad index reaches the list and its own exception.
        Object obj = _contextTableList.remove(index);
        return (ContextTable) obj;
    } //-- ContextTable removeContextTableAt(int) 

  /**
    *
    *
    * @param vRtDpdTableDescription
  **/
    public boolean removeRtDpdTableDescription(RtDpdTableDescription vRtDpdTableDescription)
    {
        boolean removed = _rtDpdTableDescriptionList.remove(vRtDpdTableDescription);
        return removed;
    } //-- boolean removeRtDpdTableDescription(RtDpdTableDescription) 

  /**
    *
    *
    * @param index
  **/
    public RtDpdTableDescription removeRtDpdTableDescriptionAt(int index)
    {
        Object obj = _rtDpdTableDescriptionList.remove(index);
        return (RtDpdTableDescription) obj;
    } //-- RtDpdTableDescription removeRtDpdTableDescriptionAt(int) 

  /**
    * Maps to <code>contextTables</code><BR/><BR/>
    * Describes the context used to map to this description
    *
    *
    * @param index
    * @param vContextTable
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public void setContextTable(int index, ContextTable vContextTable)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _contextTableList.size()) {
            // Replacement needs an existing slot, 0 to count-1.
            throw new IndexOutOfBoundsException("setContextTable: Index value '" + index + "' not in range [0.." + (_contextTableList.size() - 1) + "]");
        }
        
        _contextTableList.set(index, vContextTable);
    } //-- void setContextTable(int, ContextTable) 

  /**
    * Maps to <code>contextTables</code><BR/><BR/>
    * Describes the context used to map to this description
    *
    *
    * @param vContextTableArray
  **/
    public void setContextTable(ContextTable[] vContextTableArray)
    {
        //-- copy array
        _contextTableList.clear();
        
        // The old entries are cleared first. A null array throws NullPointerException after the
        // list is already empty, and an empty array simply empties it.
        for (int i = 0; i < vContextTableArray.length; i++) {
                _contextTableList.add(vContextTableArray[i]);
        }
    } //-- void setContextTable(ContextTable[]) 

  /**
    * Maps to <code>rtDpdTableDescription</code><BR/><BR/>
    * Describes the tables desired as input from the connections.
    * <BR>ONLY source tables that are expected to be re-named have
    * this description (that is, ExtendedDataSource with
    * connectionType descriptors that have a
    * populationDescription.name)
    * <BR> <BR>  
    *
    *
    * @param index
    * @param vRtDpdTableDescription
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public void setRtDpdTableDescription(int index, RtDpdTableDescription vRtDpdTableDescription)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _rtDpdTableDescriptionList.size()) {
            throw new IndexOutOfBoundsException("setRtDpdTableDescription: Index value '" + index + "' not in range [0.." + (_rtDpdTableDescriptionList.size() - 1) + "]");
        }
        
        _rtDpdTableDescriptionList.set(index, vRtDpdTableDescription);
    } //-- void setRtDpdTableDescription(int, RtDpdTableDescription) 

  /**
    * Maps to <code>rtDpdTableDescription</code><BR/><BR/>
    * Describes the tables desired as input from the connections.
    * <BR>ONLY source tables that are expected to be re-named have
    * this description (that is, ExtendedDataSource with
    * connectionType descriptors that have a
    * populationDescription.name)
    * <BR> <BR>  
    *
    *
    * @param vRtDpdTableDescriptionArray
  **/
    public void setRtDpdTableDescription(RtDpdTableDescription[] vRtDpdTableDescriptionArray)
    {
        //-- copy array
        _rtDpdTableDescriptionList.clear();
        
        for (int i = 0; i < vRtDpdTableDescriptionArray.length; i++) {
                _rtDpdTableDescriptionList.add(vRtDpdTableDescriptionArray[i]);
        }
    } //-- void setRtDpdTableDescription(RtDpdTableDescription[]) 

  /**
    * Method unmarshalRtDpdInputDescription
    * 
    * @param reader
   */
    public static com.qualara.pev.schema.RtDpdInputDescription unmarshalRtDpdInputDescription(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the instance through the class descriptor for this type, so the cast
        // matches the requested class.
        return (com.qualara.pev.schema.RtDpdInputDescription) Unmarshaller.unmarshal(com.qualara.pev.schema.RtDpdInputDescription.class, reader);
    } //-- com.qualara.pev.schema.RtDpdInputDescription unmarshalRtDpdInputDescription(java.io.Reader) 

  /**
    * 
    * 
    * @throws org.exolab.castor.xml.ValidationException if this
    * object is an invalid instance according to the schema
   */
    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        // Validation rules come from the schema descriptor, and isValid maps a failure here to
        // false.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 


    private List _rtDpdTableDescriptionList;

    private List _contextTableList;

}
