package com.qualara.pev.schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * This defines how the datasets returned from the connection correspond to
 * the dataflow exported by the model.
 * 
 * @deprecated
 */
@Deprecated
@SuppressWarnings({"rawtypes"})
public class RtDataProviderDefinition implements java.io.Serializable {

    // Holds DataSet elements in the order they were added or inserted. Duplicates and nulls are
    // accepted because no check is made.
    private List _dataSetList;

    /**
     * Mapping of the tables known to the connection to the data
     * flow tables created by activation
     */
    private List _tableMappingList;


      //----------------/
     //- Constructors -/
    //----------------/

    public RtDataProviderDefinition() {
        // Both lists start empty and non-null. The add, get, count and iterate methods dereference
        // them without a null check.
        super();
        _dataSetList = new ArrayList();
        _tableMappingList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

  /**
    *
    *
    * @param vDataSet
  **/
    public void addDataSet(DataSet vDataSet)
        throws IndexOutOfBoundsException
    {
        // Appends to the end of the list. The throws clause is never triggered by the append form.
        _dataSetList.add(vDataSet);
    } //-- void addDataSet(DataSet) 

  /**
    *
    *
    * @param index
    * @param vDataSet
  **/
    public void addDataSet(int index, DataSet vDataSet)
        throws IndexOutOfBoundsException
    {
        // Inserts at the position and shifts later entries right. The index may be from 0 to the
        // current count inclusive, and any other value makes the list throw
        // IndexOutOfBoundsException.
        _dataSetList.add(index, vDataSet);
    } //-- void addDataSet(int, DataSet) 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param vDataSetLink
  **/
    public void addDataSetLink(Link vDataSetLink)
        throws IndexOutOfBoundsException
    {
        _dataSetLinkList.add(vDataSetLink);
    } //-- void addDataSetLink(Link) 

  /**
    *
    *
    * @param index
    * @param vDataSetLink
  **/
    public void addDataSetLink(int index, Link vDataSetLink)
        throws IndexOutOfBoundsException
    {
        _dataSetLinkList.add(index, vDataSetLink);
    } //-- void addDataSetLink(int, Link) 

  /**
    *
    *
    * @param vTableMapping
  **/
    public void addTableMapping(RtdpdTableMapping vTableMapping)
        throws IndexOutOfBoundsException
    {
        _tableMappingList.add(vTableMapping);
    } //-- void addTableMapping(RtdpdTableMapping) 

  /**
    *
    *
    * @param index
    * @param vTableMapping
  **/
    public void addTableMapping(int index, RtdpdTableMapping vTableMapping)
        throws IndexOutOfBoundsException
    {
        _tableMappingList.add(index, vTableMapping);
    } //-- void addTableMapping(int, RtdpdTableMapping) 

    public Enumeration enumerateDataSet()
    {
        // The enumeration and the iterators below walk the live list, not a copy. Changing the
        // list while walking it makes the iterator fail on its next step.
        return Collections.enumeration(_dataSetList);
    } //-- java.util.Enumeration enumerateDataSet() 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
  **/
    public Enumeration enumerateDataSetLink()
    {
        return Collections.enumeration(_dataSetLinkList);
    } //-- java.util.Enumeration enumerateDataSetLink() 

    public Enumeration enumerateTableMapping()
    {
        return Collections.enumeration(_tableMappingList);
    } //-- java.util.Enumeration enumerateTableMapping() 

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
        
        // A subclass instance can pass this check. Equality is therefore decided only by the four
        // fields compared below.
        if (obj instanceof RtDataProviderDefinition) {
        
            RtDataProviderDefinition temp = (RtDataProviderDefinition)obj;
            // A null reference equals only another null reference. The same instance on both sides
            // skips the deep check and the cycle bookkeeping.
            if (this._applicationViewReference != null) {
                if (temp._applicationViewReference == null) return false;
                else if (this._applicationViewReference != temp._applicationViewReference) {
                    // Each side's list or string is registered with the Castor cycle breaker
                    // before the deep comparison. A true result means that object is already being
                    // compared further up this thread's call stack, so comparing it again would
                    // recurse without end.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._applicationViewReference);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._applicationViewReference);
                    // If only one side is already in a cycle, the two object graphs differ in
                    // shape, so they are unequal. The handle taken by the side that was not
                    // cycling is released first, so the thread's cycle state stays balanced.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._applicationViewReference.equals(temp._applicationViewReference))
                        {
                            // Handles must be released on both the failing and the passing path. A
                            // handle left behind would make later comparisons of the same object
                            // on this thread look like cycles and return the wrong answer.
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                        }
                    }
                }
            }
            else if (temp._applicationViewReference != null) return false;
            
            // The list fields are compared in order, using the same null, identity and cycle rules
            // as the reference field. List equality depends on element order, so two definitions
            // with the same data sets added in a different order are unequal.
            if (this._dataSetList != null) {
                if (temp._dataSetList == null) return false;
                else if (this._dataSetList != temp._dataSetList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._dataSetList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._dataSetList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetList);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._dataSetList.equals(temp._dataSetList))
                        {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetList);
                        }
                    }
                }
            }
            else if (temp._dataSetList != null) return false;
            
            if (this._dataSetLinkList != null) {
                if (temp._dataSetLinkList == null) return false;
                else if (this._dataSetLinkList != temp._dataSetLinkList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._dataSetLinkList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._dataSetLinkList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetLinkList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetLinkList);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._dataSetLinkList.equals(temp._dataSetLinkList))
                        {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetLinkList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetLinkList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._dataSetLinkList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._dataSetLinkList);
                        }
                    }
                }
            }
            else if (temp._dataSetLinkList != null) return false;
            
            if (this._tableMappingList != null) {
                if (temp._tableMappingList == null) return false;
                else if (this._tableMappingList != temp._tableMappingList) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._tableMappingList);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._tableMappingList);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._tableMappingList);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableMappingList);
                        return false;
                    }
                    else if (!thcycle) {
                        if (!this._tableMappingList.equals(temp._tableMappingList))
                        {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableMappingList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableMappingList);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableMappingList);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableMappingList);
                        }
                    }
                }
            }
            else if (temp._tableMappingList != null) return false;
            // Reached only when every field matched or was skipped because both sides were
            // cycling.
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

  /**
    * the applicationViewReference element corresponds to the
    * lineage application view.
    *
    *
    * @return the value of field 'applicationViewReference'.
  **/
    public String getApplicationViewReference()
    {
        return this._applicationViewReference;
    } //-- java.lang.String getApplicationViewReference() 

  /**
    * Maps to <code>dataSets</code><BR/><BR/> The
    * dataSets element represents a collection of
    * DataSet elements . A data set is a collection of tables.
    * <BR>  
    *
    *
    * @param index
    * @return the value of field 'DataSet'.
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public DataSet getDataSet(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _dataSetList.size()) {
            // A range check is done here so the message names the accessor. For an empty list the
            // message shows the range as [0..-1].
            throw new IndexOutOfBoundsException("getDataSet: Index value '" + index + "' not in range [0.." + (_dataSetList.size() - 1) + "]");
        }
        
        return (DataSet) _dataSetList.get(index);
    } //-- DataSet getDataSet(int) 

  /**
    * Maps to <code>dataSets</code><BR/><BR/> The
    * dataSets element represents a collection of
    * DataSet elements . A data set is a collection of tables.
    * <BR>  
    *
    *
    * @return the value of field 'DataSet'.
  **/
    public DataSet[] getDataSet()
    {
        // A zero-length array is passed so toArray allocates one of the right runtime type and
        // exact size. An empty list yields an empty array, never null.
        DataSet[] array = new DataSet[0];
        return (DataSet[]) this._dataSetList.toArray(array);
    } //-- DataSet[] getDataSet() 

  /**
    * Maps to <code>dataSets</code><BR/><BR/> The
    * dataSets element represents a collection of
    * DataSet elements . A data set is a collection of tables.
    * <BR>  
    *
    *
    * @return the size of this collection
  **/
    public int getDataSetCount()
    {
        return this._dataSetList.size();
    } //-- int getDataSetCount() 

  /**
    * Maps to <code>dataSetLink</code><BR/><BR/> Links
    * correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param index
    * @return the value of field 'DataSetLink'.
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public Link getDataSetLink(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _dataSetLinkList.size()) {
            throw new IndexOutOfBoundsException("getDataSetLink: Index value '" + index + "' not in range [0.." + (_dataSetLinkList.size() - 1) + "]");
        }
        
        return (Link) _dataSetLinkList.get(index);
    } //-- Link getDataSetLink(int) 

  /**
    * Maps to <code>dataSetLink</code><BR/><BR/> Links
    * correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @return the value of field 'DataSetLink'.
  **/
    public Link[] getDataSetLink()
    {
        Link[] array = new Link[0];
        return (Link[]) this._dataSetLinkList.toArray(array);
    } //-- Link[] getDataSetLink() 

  /**
    * Maps to <code>dataSetLink</code><BR/><BR/> Links
    * correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @return the size of this collection
  **/
    public int getDataSetLinkCount()
    {
        return this._dataSetLinkList.size();
    } //-- int getDataSetLinkCount() 

  /**
    * Maps to <code>tableMappings</code><BR/><BR/> Mapping
    * of the tables known to the connection to the data
    * flow tables created by activation
    *
    *
    * @param index
    * @return the value of field 'TableMapping'.
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public RtdpdTableMapping getTableMapping(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _tableMappingList.size()) {
            throw new IndexOutOfBoundsException("getTableMapping: Index value '" + index + "' not in range [0.." + (_tableMappingList.size() - 1) + "]");
        }
        
        return (RtdpdTableMapping) _tableMappingList.get(index);
    } //-- RtdpdTableMapping getTableMapping(int) 

  /**
    * Maps to <code>tableMappings</code><BR/><BR/> Mapping
    * of the tables known to the connection to the data
    * flow tables created by activation
    *
    *
    * @return the value of field 'TableMapping'.
  **/
    public RtdpdTableMapping[] getTableMapping()
    {
        RtdpdTableMapping[] array = new RtdpdTableMapping[0];
        return (RtdpdTableMapping[]) this._tableMappingList.toArray(array);
    } //-- RtdpdTableMapping[] getTableMapping() 

  /**
    * Maps to <code>tableMappings</code><BR/><BR/> Mapping
    * of the tables known to the connection to the data
    * flow tables created by activation
    *
    *
    * @return the size of this collection
  **/
    public int getTableMappingCount()
    {
        return this._tableMappingList.size();
    } //-- int getTableMappingCount() 

  /**
    * Method hashCode
    * 
    * 
    * @return int
   */
    @Override
    public int hashCode() {
        // This uses the usual 17/37 accumulation over the same four fields that equals compares.
        // For example, with only a reference whose hash is 5 and empty lists, the result starts as
        // 37*17+5 = 634. Each empty list then contributes its hash of 1.
        int result = 17;
        
        // A field that is null, or already being hashed further up this thread, adds nothing. This
        // stops a self-referencing graph from recursing forever, and the handle is released right
        // after it is used.
        if (_applicationViewReference != null && !org.castor.util.CycleBreaker.startingToCycle(_applicationViewReference)) {
            result = 37 * result + _applicationViewReference.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_applicationViewReference);
        }
        
        if (_dataSetList != null && !org.castor.util.CycleBreaker.startingToCycle(_dataSetList)) {
            result = 37 * result + _dataSetList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_dataSetList);
        }
        
        if (_dataSetLinkList != null && !org.castor.util.CycleBreaker.startingToCycle(_dataSetLinkList)) {
            result = 37 * result + _dataSetLinkList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_dataSetLinkList);
        }
        
        if (_tableMappingList != null && !org.castor.util.CycleBreaker.startingToCycle(_tableMappingList)) {
            result = 37 * result + _tableMappingList.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_tableMappingList);
        }
        
        return result;
    } //-- int hashCode() 

  /**
    * Method isValid
    * 
    * @return true if this object validates against the schema
   */
    public boolean isValid() {
        // Turns a validation failure into false. Marshal and unmarshal exceptions are not involved
        // here.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public Iterator iterateDataSet() {
        return _dataSetList.iterator();
    } //-- java.util.Iterator iterateDataSet() 

    public Iterator iterateDataSetLink() {
        return _dataSetLinkList.iterator();
    } //-- java.util.Iterator iterateDataSetLink() 

    public Iterator iterateTableMapping() {
        return _tableMappingList.iterator();
    } //-- java.util.Iterator iterateTableMapping() 

  /**
    * Method marshal
    * 
    * @param out
   */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor marshals this object through its class descriptor, and it may validate before
        // writing, which is why ValidationException can be thrown.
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

    public void removeAllDataSet()
    {
        _dataSetList.clear();
    } //-- void removeAllDataSet() 

    public void removeAllDataSetLink()
    {
        _dataSetLinkList.clear();
    } //-- void removeAllDataSetLink() 

    public void removeAllTableMapping()
    {
        _tableMappingList.clear();
    } //-- void removeAllTableMapping() 

  /**
    *
    *
    * @param vDataSet
  **/
    public boolean removeDataSet(DataSet vDataSet)
    {
        // Removes the first element that equals the argument, using the element's equals method.
        // It returns false when nothing matched, and only one copy of a duplicate is removed.
        boolean removed = _dataSetList.remove(vDataSet);
        return removed;
    } //-- boolean removeDataSet(DataSet) 

  /**
    *
    *
    * @param index
  **/
    public DataSet removeDataSetAt(int index)
    {
        // No range check is made here, so an out-of-range index reaches the list and throws its
        // own IndexOutOfBoundsException.
        Object obj = _dataSetList.remove(index);
        return (DataSet) obj;
    } //-- DataSet removeDataSetAt(int) 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param vDataSetLink
  **/
    public boolean removeDataSetLink(Link vDataSetLink)
    {
        boolean removed = _dataSetLinkList.remove(vDataSetLink);
        return removed;
    } //-- boolean removeDataSetLink(Link) 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param index
  **/
    public Link removeDataSetLinkAt(int index)
    {
        Object obj = _dataSetLinkList.remove(index);
        return (Link) obj;
    } //-- Link removeDataSetLinkAt(int) 

  /**
    *
    *
    * @param vTableMapping
  **/
    public boolean removeTableMapping(RtdpdTableMapping vTableMapping)
    {
        boolean removed = _tableMappingList.remove(vTableMapping);
        return removed;
    } //-- boolean removeTableMapping(RtdpdTableMapping) 

  /**
    *
    *
    * @param index
  **/
    public RtdpdTableMapping removeTableMappingAt(int index)
    {
        Object obj = _tableMappingList.remove(index);
        return (RtdpdTableMapping) obj;
    } //-- RtdpdTableMapping removeTableMappingAt(int) 

  /**
    * the applicationViewReference element corresponds to the
    * lineage application view.
    *
    *
    * @param applicationViewReference the value of field
    * 'applicationViewReference'.
  **/
    public void setApplicationViewReference(String applicationViewReference)
    {
        // Null is accepted and makes equals require null on the other side too.
        this._applicationViewReference = applicationViewReference;
    } //-- void setApplicationViewReference(String) 

  /**
    * Maps to <code>dataSets</code><BR/><BR/> The
    * dataSets element represents a collection of
    * DataSet elements . A data set is a collection of tables.
    * <BR>  
    *
    *
    * @param index
    * @param vDataSet
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public void setDataSet(int index, DataSet vDataSet)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _dataSetList.size()) {
            // Replacing an entry needs an existing position: 0 to count-1. An insert form allows
            // count itself.
            throw new IndexOutOfBoundsException("setDataSet: Index value '" + index + "' not in range [0.." + (_dataSetList.size() - 1) + "]");
        }
        
        _dataSetList.set(index, vDataSet);
    } //-- void setDataSet(int, DataSet) 

  /**
    * Maps to <code>dataSets</code><BR/><BR/> The
    * dataSets element represents a collection of
    * DataSet elements . A data set is a collection of tables.
    * <BR>  
    *
    *
    * @param vDataSetArray
  **/
    public void setDataSet(DataSet[] vDataSetArray)
    {
        //-- copy array
        _dataSetList.clear();
        
        // The list is cleared before the copy. Passing null throws NullPointerException after the
        // old contents are already gone, and an empty array leaves the list empty. The array's
        // elements are stored directly, so later changes to those element objects show through.
        for (int i = 0; i < vDataSetArray.length; i++) {
                _dataSetList.add(vDataSetArray[i]);
        }
    } //-- void setDataSet(DataSet[]) 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param index
    * @param vDataSetLink
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public void setDataSetLink(int index, Link vDataSetLink)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _dataSetLinkList.size()) {
            throw new IndexOutOfBoundsException("setDataSetLink: Index value '" + index + "' not in range [0.." + (_dataSetLinkList.size() - 1) + "]");
        }
        
        _dataSetLinkList.set(index, vDataSetLink);
    } //-- void setDataSetLink(int, Link) 

  /**
    * Links correspond to the Links in the flow.
    * <BR>The from and to elements refer to either the
    * fromDataSet/toDataSet element (ids), or it refers to a
    * flowElement id.
    *
    *
    * @param vDataSetLinkArray
  **/
    public void setDataSetLink(Link[] vDataSetLinkArray)
    {
        //-- copy array
        _dataSetLinkList.clear();
        
        for (int i = 0; i < vDataSetLinkArray.length; i++) {
                _dataSetLinkList.add(vDataSetLinkArray[i]);
        }
    } //-- void setDataSetLink(Link[]) 

  /**
    * Maps to <code>tableMappings</code><BR/><BR/> Mapping
    * of the tables known to the connection to the data
    * flow tables created by activation
    *
    *
    * @param index
    * @param vTableMapping
    * @throws IndexOutOfBoundsException if the index given is
    * outside the bounds of the collection
  **/
    public void setTableMapping(int index, RtdpdTableMapping vTableMapping)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _tableMappingList.size()) {
            throw new IndexOutOfBoundsException("setTableMapping: Index value '" + index + "' not in range [0.." + (_tableMappingList.size() - 1) + "]");
        }
        
        _tableMappingList.set(index, vTableMapping);
    } //-- void setTableMapping(int, RtdpdTableMapping) 

  /**
    * Maps to <code>tableMappings</code><BR/><BR/> Mapping
    * of the tables known to the connection to the data
    * flow tables created by activation
    *
    *
    * @param vTableMappingArray
  **/
    public void setTableMapping(RtdpdTableMapping[] vTableMappingArray)
    {
        //-- copy array
        _tableMappingList.clear();
        
        for (int i = 0; i < vTableMappingArray.length; i++) {
                _tableMappingList.add(vTableMappingArray[i]);
        }
    } //-- void setTableMapping(RtdpdTableMapping[]) 

  /**
    * Method unmarshalRtDataProviderDefinition
    * 
    * @param reader
   */
    public static com.qualara.pev.schema.RtDataProviderDefinition unmarshalRtDataProviderDefinition(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The result type is fixed by the class argument. The cast cannot fail for what Castor
        // returns for this class.
        return (com.qualara.pev.schema.RtDataProviderDefinition) Unmarshaller.unmarshal(com.qualara.pev.schema.RtDataProviderDefinition.class, reader);
    } //-- com.qualara.pev.schema.RtDataProviderDefinition unmarshalRtDataProviderDefinition(java.io.Reader) 

  /**
    * 
    * 
    * @throws org.exolab.castor.xml.ValidationException if this
    * object is an invalid instance according to the schema
   */
    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call. Constraints come from the schema descriptor for
        // this class, not from the code here.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 


    private String _applicationViewReference;

    // This list is created at its declaration rather than in the constructor, so it is never null
    // for instances built here. equals and hashCode still check it for null.
    private List _dataSetLinkList = new ArrayList();

}
