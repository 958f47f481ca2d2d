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
 * User Preference DTD
 *                  provided for syntactical support of the
 * UserPrefs Service (UPS).
 */
@Deprecated
public class UserDataItems implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	private List _userDetailsList = new ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/ 

    public UserDataItems() { 
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * 
     * 
     * @param vUserDetails
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUserDetails(UserDetails vUserDetails) throws java.lang.IndexOutOfBoundsException {
        // Appends with no type or null check. A wrong type only fails at the cast in
        // getUserDetails(int).
        _userDetailsList.add( vUserDetails );
    } //-- void addUserDetails(UserDetails) 

    /**
     * 
     * 
     * @param index
     * @param vUserDetails
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUserDetails(int index, UserDetails vUserDetails) throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends. Outside 0..size throws IndexOutOfBoundsException.
        _userDetailsList.add( index, vUserDetails );
    } //-- void addUserDetails(int, UserDetails) 

    /**
     * Method enumerateUserDetails.
     * 
     * @return an Enumeration over all UserDetails elements
     */
    public Enumeration enumerateUserDetails() {
        // The enumeration reads the live list. Do not change the list while walking it.
        return Collections.enumeration(_userDetailsList);
    } //-- Enumeration enumerateUserDetails() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public UserDetails getUserDetails(int index) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _userDetailsList.size()) {
            // An empty list reports the range "[0..-1]".
            throw new IndexOutOfBoundsException("getUserDetails: Index value '" + index + "' not in range [0.." + (_userDetailsList.size() - 1) + "]");
        }
        
        // The cast fails with ClassCastException if a non-UserDetails object was stored.
        return (UserDetails) _userDetailsList.get(index);
    } //-- UserDetails getUserDetails(int) 

    /**
     * Method getUserDetails.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public UserDetails[] getUserDetails() {
        // A zero-length typed array makes toArray return an exactly sized UserDetails[]. An empty
        // list gives an empty array, not null.
        UserDetails[] array = new UserDetails[0];
        // The array is a new one, but its elements are shared with the list.
        return (UserDetails[]) this._userDetailsList.toArray(array);
    } //-- UserDetails[] getUserDetails() 

    /**
     * Method getUserDetailsCount.
     * 
     * @return the size of this collection
     */
    public int getUserDetailsCount() {
        return this._userDetailsList.size();
    } //-- int getUserDetailsCount() 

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
     * Method iterateUserDetails.
     * 
     * @return an Iterator over all UserDetails elements
     */
    public Iterator iterateUserDetails() {
        // A live iterator. Changes made outside its remove() while iterating throw
        // ConcurrentModificationException.
        return _userDetailsList.iterator();
    } //-- Iterator iterateUserDetails() 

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
        // Castor validates by default before writing, so an invalid instance fails with
        // ValidationException.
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

    public void removeAllUserDetails() {
        // This empties the list in place. Arrays previously returned by getUserDetails() keep
        // their contents.
        _userDetailsList.clear();
    } //-- void removeAllUserDetails() 

    /**
     * 
     * 
     * @param vUserDetails
     */
    public boolean removeUserDetails(UserDetails vUserDetails) {
        // The match is by equals(), and only the first occurrence is removed.
        boolean removed = _userDetailsList.remove(vUserDetails);
        return removed;
    } //-- boolean removeUserDetails(UserDetails) 

    /**
     * Method removeUserDetailsAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public UserDetails removeUserDetailsAt(int index) {
        // The list's own IndexOutOfBoundsException is thrown for a bad index; there is no custom
        // message.
        Object obj = _userDetailsList.remove(index);
        return (UserDetails) obj;
    } //-- UserDetails removeUserDetailsAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vUserDetails
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUserDetails(int index, UserDetails vUserDetails) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _userDetailsList.size()) {
            // Only an existing slot can be replaced, so the index must be below the size.
            throw new IndexOutOfBoundsException("setUserDetails: Index value '" + index + "' not in range [0.." + (_userDetailsList.size() - 1) + "]");
        }
        
        _userDetailsList.set(index, vUserDetails);
    } //-- void setUserDetails(int, UserDetails) 

    /**
     * 
     * 
     * @param vUserDetailsArray
     */
    public void setUserDetails(UserDetails[] vUserDetailsArray) {
        //-- copy array
        _userDetailsList.clear();
        
        // The list is cleared before copying. A null array therefore throws NullPointerException
        // after the old contents are lost. Null elements are copied as they are.
        for (int i = 0; i < vUserDetailsArray.length; i++) {
                this._userDetailsList.add(vUserDetailsArray[i]);
        }
    } //-- void setUserDetails(UserDetails) 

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
    public static UserDataItems unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance.
        return (UserDataItems) Unmarshaller.unmarshal(UserDataItems.class, reader);
    } //-- UserDataItems unmarshal(java.io.Reader) 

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
