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
 * Castor-style binding for a stored value with its content and an ordered list of ValueItem
 * entries. The list is created in the constructor and only mutated afterwards.
 */
@Deprecated
public class Value implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	/**
     * The uniquely defined component associated with the value.
     */
	private String _component; 



	/**
     * An optional class name
     */
	private String _name; 



	/**
     * Value stored in resource
     * 
     * 
     */
	private String _content = ""; 



	/**
     * PreferenceDefinition ID
     */
	private String _defID; 



	/**
     * The ValueItem elements of this value.
     */
	private List _items;



	/**
     * covers secUserId
     * 
     * 
     */
	private String _principalID; 



	/**
     * location of the resource where the data value is stored
     */
	private String _resourceUri; 



	/**
     * reserved for platform defined key
     * 
     * 
     */
	private String _valuesKey; 


      //----------------/
     //- Constructors -/
    //----------------/ 

    public Value() { 
        // Content starts as "" rather than null, so getContent() returns non-null until it is set
        // to null.
        setContent("");;
        // The list is made here rather than at its declaration. The item methods rely on it being
        // non-null, so it must stay in the constructor.
        _items = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * 
     * 
     * @param vValueItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addValueItem(ValueItem vValueItem) throws java.lang.IndexOutOfBoundsException {
        // Appends with no type or null check. A wrong type only fails at the cast in
        // getValueItem(int).
        _items.add( vValueItem );
    } //-- void addValueItem(ValueItem) 

    /**
     * 
     * 
     * @param index
     * @param vValueItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addValueItem(int index, ValueItem vValueItem) throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends. Otherwise the index must be within 0..size.
        _items.add( index, vValueItem );
    } //-- void addValueItem(int, ValueItem) 

    /**
     * Method enumerateValueItem.
     * 
     * @return an Enumeration over all ValueItem elements
     */
    public Enumeration enumerateValueItem() {
        // The enumeration reads the live list. Do not change it while walking.
        return Collections.enumeration(_items);
    } //-- Enumeration enumerateValueItem() 

    /**
     * Returns the value of field 'component'. The field 'component'
     * has the following description: The uniquely defined
     * component associated with the value.
     * 
     * 
     * @return the value of field 'Component'.
     */
    public String getComponent() {
        return this._component;
    } //-- String getComponent() 

    /**
     * Returns the value of field 'content'. The field 'content' has
     * the following description: Value stored in resource
     * 
     * 
     * @return the value of field 'Content'.
     */
    public String getContent() {
        return this._content;
    } //-- String getContent() 

    /**
     * Returns the value of field 'defID'. The field 'defID' has the
     * following description: PreferenceDefinition ID
     * 
     * 
     * @return the value of field 'DefID'.
     */
    public String getDefID() {
        return this._defID;
    } //-- String getDefID() 

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: An optional class name
     * 
     * 
     * @return the value of field 'Name'.
     */
    public String getName() {
        return this._name;
    } //-- String getName() 

    /**
     * Returns the value of field 'principalID'. The field
     * 'principalID' has the following description: covers secUserId
     * 
     * 
     * @return the value of field 'PrincipalID'.
     */
    public String getPrincipalID() {
        return this._principalID;
    } //-- String getPrincipalID() 

    /**
     * Returns the value of field 'resourceUri'. The field
     * 'resourceUri' has the following description: location of the
     * resource where the data value is stored
     * 
     * 
     * @return the value of field 'ResourceUri'.
     */
    public String getResourceUri() {
        return this._resourceUri;
    } //-- String getResourceUri() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public ValueItem getValueItem(int index) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // An empty list reports "[0..-1]", and every index throws.
            throw new IndexOutOfBoundsException("getValueItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        // The cast fails with ClassCastException if a non-ValueItem was stored.
        return (ValueItem) _items.get(index);
    } //-- ValueItem getValueItem(int) 

    /**
     * Method getValueItem.Returns the contents of the collection in
     * an Array.  <p>Note:  Just in case the collection contents are
     * changing in another thread, we pass a 0-length Array of the
     * correct type into the API call.  This way we <i>know</i> that
     * the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public ValueItem[] getValueItem() {
        // A zero-length typed array makes toArray return an exactly sized ValueItem[]. An empty
        // list gives an empty array.
        ValueItem[] array = new ValueItem[0];
        // The array is new, but its elements are the same ValueItem instances the list holds.
        return (ValueItem[]) this._items.toArray(array);
    } //-- ValueItem[] getValueItem() 

    /**
     * Method getValueItemCount.
     * 
     * @return the size of this collection
     */
    public int getValueItemCount() {
        return this._items.size();
    } //-- int getValueItemCount() 

    /**
     * Returns the value of field 'valuesKey'. The field 'valuesKey'
     * has the following description: reserved for platform defined
     * key
     * 
     * 
     * @return the value of field 'ValuesKey'.
     */
    public String getValuesKey() {
        return this._valuesKey;
    } //-- String getValuesKey() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Only ValidationException is caught and turned into false. Any other runtime
            // exception still propagates.
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method iterateValueItem.
     * 
     * @return an Iterator over all ValueItem elements
     */
    public Iterator iterateValueItem() {
        // A live iterator. Changes made outside its remove() while iterating throw
        // ConcurrentModificationException.
        return _items.iterator();
    } //-- Iterator iterateValueItem() 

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
        // Castor validates by default before writing. An invalid instance fails here.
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

    /**
     * Method removeAllValueItem.
     */
    public void removeAllValueItem() {
        // This empties the list in place. Arrays previously returned by getValueItem() keep their
        // contents.
        _items.clear();
    } //-- void removeAllValueItem() 

    /**
     * Method removeValueItem.
     * 
     * @param vValueItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeValueItem(ValueItem vValueItem) {
        // The match is by equals(), and only the first occurrence is removed. False means nothing
        // matched.
        boolean removed = _items.remove(vValueItem);
        return removed;
    } //-- boolean removeValueItem(ValueItem) 

    /**
     * Method removeValueItemAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public ValueItem removeValueItemAt(int index) {
        // The list's own exception is thrown for a bad index, without the range message used in
        // getValueItem(int).
        Object obj = _items.remove(index);
        return (ValueItem) obj;
    } //-- ValueItem removeValueItemAt(int) 

    /**
     * Sets the value of field 'component'. The field 'component'
     * has the following description: The uniquely defined
     * component associated with the value.
     * 
     * 
     * @param component the value of field 'component'.
     */
    public void setComponent(String component) {
        this._component = component;
    } //-- void setComponent(String) 

    /**
     * Sets the value of field 'content'. The field 'content' has
     * the following description: Value stored in resource
     * 
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(String content) {
        // Null is accepted and overrides the "" default set in the constructor.
        this._content = content;
    } //-- void setContent(String) 

    /**
     * Sets the value of field 'defID'. The field 'defID' has the
     * following description: PreferenceDefinition ID
     * 
     * 
     * @param defID the value of field 'defID'.
     */
    public void setDefID(String defID) {
        this._defID = defID;
    } //-- void setDefID(String) 

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: An optional class name
     * 
     * 
     * @param name the value of field 'name'.
     */
    public void setName(String name) {
        this._name = name;
    } //-- void setName(String) 

    /**
     * Sets the value of field 'principalID'. The field
     * 'principalID' has the following description: covers secUserId
     * 
     * 
     * @param principalID the value of field 'principalID'.
     */
    public void setPrincipalID(String principalID) {
        this._principalID = principalID;
    } //-- void setPrincipalID(String) 

    /**
     * Sets the value of field 'resourceUri'. The field
     * 'resourceUri' has the following description: location of the
     * resource where the data value is stored
     * 
     * 
     * @param resourceUri the value of field 'resourceUri'.
     */
    public void setResourceUri(String resourceUri) {
        this._resourceUri = resourceUri;
    } //-- void setResourceUri(String) 

    /**
     * 
     * 
     * @param index
     * @param vValueItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setValueItem(int index, ValueItem vValueItem) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Replacement only, so the index must be below the size. Use addValueItem to grow the
            // list.
            throw new IndexOutOfBoundsException("setValueItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        _items.set(index, vValueItem);
    } //-- void setValueItem(int, ValueItem) 

    /**
     * 
     * 
     * @param vValueItemArray
     */
    public void setValueItem(ValueItem[] vValueItemArray) {
        //-- copy array
        _items.clear();
        
        // The list is cleared before copying. A null array throws NullPointerException after the
        // old items are gone. Null entries are copied as they are.
        for (int i = 0; i < vValueItemArray.length; i++) {
                this._items.add(vValueItemArray[i]);
        }
    } //-- void setValueItem(ValueItem) 

    /**
     * Sets the value of field 'valuesKey'. The field 'valuesKey'
     * has the following description: reserved for platform defined
     * key
     * 
     * 
     * @param valuesKey the value of field 'valuesKey'.
     */
    public void setValuesKey(String valuesKey) {
        this._valuesKey = valuesKey;
    } //-- void setValuesKey(String) 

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
    public static Value unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance.
        return (Value) Unmarshaller.unmarshal(Value.class, reader);
    } //-- Value unmarshal(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws ValidationException {
        // A new Validator is made per call, so there is no shared state between calls.
        Validator validator = new Validator();
        validator.validate(this);
    } //-- void validate() 

}
