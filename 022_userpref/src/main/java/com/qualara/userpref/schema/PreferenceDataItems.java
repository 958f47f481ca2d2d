package com.qualara.userpref.schema;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Castor-style wrapper holding an ordered list of PreferenceData entries. The list is created once
 * and never replaced, only mutated.
 */
@Deprecated
public class PreferenceDataItems implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	private List _preferenceDataList = new ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/ 

    public PreferenceDataItems() { 
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * 
     * 
     * @param vPreferenceData
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPreferenceData(PreferenceData vPreferenceData) throws java.lang.IndexOutOfBoundsException {
        // Appends with no type or null check. A wrong type only fails at the cast in the typed
        // getters.
        _preferenceDataList.add( vPreferenceData );
    } //-- void addPreferenceData(PreferenceData) 

    /**
     * 
     * 
     * @param index
     * @param vPreferenceData
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPreferenceData(int index, PreferenceData vPreferenceData) throws java.lang.IndexOutOfBoundsException {
        // The index may equal the size, which appends. Otherwise it must be within 0..size or
        // IndexOutOfBoundsException is thrown, and later elements shift up.
        _preferenceDataList.add( index, vPreferenceData );
    } //-- void addPreferenceData(int, PreferenceData) 

    /**
     * Method enumeratePreferenceData.
     * 
     * @return an Enumeration over all PreferenceData elements
     */
    public Enumeration enumeratePreferenceData() {
        // The enumeration reads the live list. Do not change the list while walking it.
        return Collections.enumeration(_preferenceDataList);
    } //-- Enumeration enumeratePreferenceData() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public PreferenceData getPreferenceData(int index) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _preferenceDataList.size()) {
            // An empty list gives the message range "[0..-1]"; any index throws then.
            throw new IndexOutOfBoundsException("getPreferenceData: Index value '" + index + "' not in range [0.." + (_preferenceDataList.size() - 1) + "]");
        }
        
        // The cast fails with ClassCastException if a non-PreferenceData was stored.
        return (PreferenceData) _preferenceDataList.get(index);
    } //-- PreferenceData getPreferenceData(int) 

    /**
     * Method getPreferenceData.Returns the contents of the
     * collection in an Array.  <p>Note:  Just in case the
     * collection contents are changing in another thread, we pass
     * a 0-length Array of the correct type into the API call.  This
     * way we <i>know</i> that the Array returned is of exactly the
     * correct length.
     * 
     * @return this collection as an Array
     */
    public PreferenceData[] getPreferenceData() {
        // A zero-length typed array makes toArray size the result to the list. An empty list gives
        // an empty array, never null.
        PreferenceData[] array = new PreferenceData[0];
        // The returned array is new, so writing to it does not change the list. The PreferenceData
        // objects inside it are the same instances the list holds.
        return (PreferenceData[]) this._preferenceDataList.toArray(array);
    } //-- PreferenceData[] getPreferenceData() 

    /**
     * Method getPreferenceDataCount.
     * 
     * @return the size of this collection
     */
    public int getPreferenceDataCount() {
        return this._preferenceDataList.size();
    } //-- int getPreferenceDataCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method iteratePreferenceData.
     * 
     * @return an Iterator over all PreferenceData elements
     */
    public Iterator iteratePreferenceData() {
        // A live iterator. Its remove() is fine, but any other change while iterating throws
        // ConcurrentModificationException.
        return _preferenceDataList.iterator();
    } //-- Iterator iteratePreferenceData() 

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the XML
     * schema or if any other type of error occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the XML
     * schema or if any other type of error occurs during
     * marshaling
     */
    public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    public void removeAllPreferenceData() {
        // This empties the list in place. Arrays previously returned by getPreferenceData() keep
        // their contents.
        _preferenceDataList.clear();
    } //-- void removeAllPreferenceData() 

    /**
     * 
     * 
     * @param vPreferenceData
     */
    public boolean removePreferenceData(PreferenceData vPreferenceData) {
        // The match is by equals(), and only the first occurrence is removed. False means nothing
        // matched.
        boolean removed = _preferenceDataList.remove(vPreferenceData);
        return removed;
    } //-- boolean removePreferenceData(PreferenceData) 

    /**
     * Method removePreferenceDataAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public PreferenceData removePreferenceDataAt(int index) {
        // There is no custom bounds message here; the list's own exception is thrown for a bad
        // index.
        Object obj = _preferenceDataList.remove(index);
        return (PreferenceData) obj;
    } //-- PreferenceData removePreferenceDataAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vPreferenceData
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPreferenceData(int index, PreferenceData vPreferenceData) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _preferenceDataList.size()) {
            // Only replaces an existing slot. The index must be below the size.
            throw new IndexOutOfBoundsException("setPreferenceData: Index value '" + index + "' not in range [0.." + (_preferenceDataList.size() - 1) + "]");
        }
        
        _preferenceDataList.set(index, vPreferenceData);
    } //-- void setPreferenceData(int, PreferenceData) 

    /**
     * 
     * 
     * @param vPreferenceDataArray
     */
    public void setPreferenceData(PreferenceData[] vPreferenceDataArray) {
        //-- copy array
        _preferenceDataList.clear();
        
        // Old entries are cleared first. A null array therefore throws NullPointerException only
        // after they are gone. Null entries are copied as they are.
        for (int i = 0; i < vPreferenceDataArray.length; i++) {
                this._preferenceDataList.add(vPreferenceDataArray[i]);
        }
    } //-- void setPreferenceData(PreferenceData) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled object.
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public static PreferenceDataItems unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance.
        return (PreferenceDataItems) Unmarshaller.unmarshal(PreferenceDataItems.class, reader);
    } //-- PreferenceDataItems unmarshal(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    } //-- void validate() 

}
