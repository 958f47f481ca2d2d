package com.qualara.userpref.schema;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Castor-style binding for one preference entry. The three primitive fields each have a _has_
 * flag, because a primitive cannot be null; the flag records whether a value was set at all.
 */
@Deprecated
public class PreferenceData implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	/**
     * val is combination of id, gcid
     * 
     * 
     */
	private String _backing; 



	/**
     * component name, only for folder pref, may be blank
     */
	private String _componentName;



	/**
     * constraints for this preference
     */
	private String _constraints; 



	/**
     * pref definition ID
     */
	private String _defID; 



	/**
     * indicate that this user pref needs to be exposed to sec
     * server
     * 
     */
	private boolean _exposeInServer = false;



	/**
     * uri for help file
     */
	private String _helpHTML; 



	/**
     * instance count
     */
	private int _instanceCount;



	/**
     * Field _has_instanceCount
     */
	private boolean _has_instanceCount;



	/**
     * pref item name
     */
	private String _itemName; 



	/**
     * UI control type: checkbox, list, text
     */
	private String _itemType; 



	/**
     * Field _keyed
     */
	private boolean _keyed;



	/**
     * Field _has_exposeInServer
     */
	private boolean _has_exposeInServer;



	/**
     * Field _has_keyed
     */
	private boolean _has_keyed;


      //----------------/
     //- Constructors -/
    //----------------/ 

    public PreferenceData() { 
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * Method deleteExposeInServer.
     */
    public void deleteExposeInServer() {
        // Only the flag is cleared; _exposeInServer keeps its last value. The getter will still
        // return it, so check hasExposeInServer() first.
        this._has_exposeInServer= false;
    } //-- void deleteExposeInServer() 

    /**
     * Method deleteInstanceCount.
     */
    public void deleteInstanceCount() {
        // The flag is cleared but the stored count stays. getInstanceCount() may therefore return
        // a stale number after this call.
        this._has_instanceCount= false;
    } //-- void deleteInstanceCount() 

    /**
     * Method deleteKeyed.
     */
    public void deleteKeyed() {
        // Only the flag is cleared; isKeyed() and getKeyed() still return the previous value.
        this._has_keyed= false;
    } //-- void deleteKeyed() 

    /**
     * Returns the value of field 'backing'. The field 'backing' has
     * the following description: val is combination of id, gcid
     * 
     * 
     * @return the value of field 'Backing'.
     */
    public String getBacking() {
        return this._backing;
    } //-- String getBacking() 

    /**
     * Returns the value of field 'componentName'. The field
     * 'componentName' has the following description: component
     * name, only for folder pref, may be blank
     * 
     * 
     * @return the value of field 'ComponentName'.
     */
    public String getComponentName() {
        return this._componentName;
    } //-- String getComponentName() 

    /**
     * Returns the value of field 'constraints'. The field
     * 'constraints' has the following description: constraints for
     * this preference
     * 
     * 
     * @return the value of field 'Constraints'.
     */
    public String getConstraints() {
        return this._constraints;
    } //-- String getConstraints() 

    /**
     * Returns the value of field 'defID'. The field 'defID' has the
     * following description: pref definition ID
     * 
     * 
     * @return the value of field 'DefID'.
     */
    public String getDefID() {
        return this._defID;
    } //-- String getDefID() 

    /**
     * Returns the value of field 'exposeInServer'. The field
     * 'exposeInServer' has the following description: indicate
     * that this user pref needs to be exposed to sec server
     * 
     * 
     * @return the value of field 'ExposeInServer'.
     */
    public boolean getExposeInServer() {
        // This returns false both when the value was never set and when it was set to false.
        // hasExposeInServer() tells the two apart.
        return this._exposeInServer;
    } //-- boolean getExposeInServer() 

    /**
     * Returns the value of field 'helpHTML'. The field 'helpHTML'
     * has the following description: uri for help file
     * 
     * 
     * @return the value of field 'HelpHTML'.
     */
    public String getHelpHTML() {
        return this._helpHTML;
    } //-- String getHelpHTML() 

    /**
     * Returns the value of field 'instanceCount'. The field
     * 'instanceCount' has the following description: instance count
     * 
     * 
     * @return the value of field 'InstanceCount'.
     */
    public int getInstanceCount() {
        // This returns 0 when never set, which cannot be told from an explicit 0 except through
        // hasInstanceCount().
        return this._instanceCount;
    } //-- int getInstanceCount() 

    /**
     * Returns the value of field 'itemName'. The field 'itemName'
     * has the following description: pref item name
     * 
     * 
     * @return the value of field 'ItemName'.
     */
    public String getItemName() {
        return this._itemName;
    } //-- String getItemName() 

    /**
     * Returns the value of field 'itemType'. The field 'itemType'
     * has the following description: UI control type: checkbox,
     * list, text
     * 
     * 
     * @return the value of field 'ItemType'.
     */
    public String getItemType() {
        return this._itemType;
    } //-- String getItemType() 

    /**
     * Returns the value of field 'keyed'.
     * 
     * @return the value of field 'Keyed'.
     */
    public boolean getKeyed() {
        // Same as isKeyed(). Both accessors exist for bean-style and Castor naming.
        return this._keyed;
    } //-- boolean getKeyed() 

    /**
     * Method hasExposeInServer.
     * 
     * @return true if ExposeInServer has been set
     */
    public boolean hasExposeInServer() {
        // This becomes true only through setExposeInServer; the field initialiser does not set it.
        return this._has_exposeInServer;
    } //-- boolean hasExposeInServer() 

    /**
     * Method hasInstanceCount.
     * 
     * @return true if InstanceCount has been set
     */
    public boolean hasInstanceCount() {
        return this._has_instanceCount;
    } //-- boolean hasInstanceCount() 

    /**
     * Method hasKeyed.
     * 
     * @return true if Keyed has been set
     */
    public boolean hasKeyed() {
        return this._has_keyed;
    } //-- boolean hasKeyed() 

    /**
     * Returns the value of field 'exposeInServer'. The field
     * 'exposeInServer' has the following description: indicate
     * that this user pref needs to be exposed to sec server
     * 
     * 
     * @return the value of field 'ExposeInServer'.
     */
    public boolean isExposeInServer() {
        // Duplicate of getExposeInServer(). Both must stay in step if the field changes.
        return this._exposeInServer;
    } //-- boolean isExposeInServer() 

    /**
     * Returns the value of field 'keyed'.
     * 
     * @return the value of field 'Keyed'.
     */
    public boolean isKeyed() {
        return this._keyed;
    } //-- boolean isKeyed() 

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
        // Castor validates by default before writing. An invalid instance can fail here with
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

    /**
     * Sets the value of field 'backing'. The field 'backing' has
     * the following description: val is combination of id, gcid
     * 
     * 
     * @param backing the value of field 'backing'.
     */
    public void setBacking(String backing) {
        this._backing = backing;
    } //-- void setBacking(String) 

    /**
     * Sets the value of field 'componentName'. The field
     * 'componentName' has the following description: component
     * name, only for folder pref, may be blank
     * 
     * 
     * @param componentName the value of field 'componentName'.
     */
    public void setComponentName(String componentName) {
        this._componentName = componentName;
    } //-- void setComponentName(String) 

    /**
     * Sets the value of field 'constraints'. The field
     * 'constraints' has the following description: constraints for
     * this preference
     * 
     * 
     * @param constraints the value of field 'constraints'.
     */
    public void setConstraints(String constraints) {
        this._constraints = constraints;
    } //-- void setConstraints(String) 

    /**
     * Sets the value of field 'defID'. The field 'defID' has the
     * following description: pref definition ID
     * 
     * 
     * @param defID the value of field 'defID'.
     */
    public void setDefID(String defID) {
        this._defID = defID;
    } //-- void setDefID(String) 

    /**
     * Sets the value of field 'exposeInServer'. The field
     * 'exposeInServer' has the following description: indicate
     * that this user pref needs to be exposed to sec server
     * 
     * 
     * @param exposeInServer the value of field 'exposeInServer'.
     */
    public void setExposeInServer(boolean exposeInServer) {
        // The value and its presence flag are written together. Setting false still marks the
        // field present, so it is emitted.
        this._exposeInServer = exposeInServer;
        this._has_exposeInServer = true;
    } //-- void setExposeInServer(boolean) 

    /**
     * Sets the value of field 'helpHTML'. The field 'helpHTML' has
     * the following description: uri for help file
     * 
     * 
     * @param helpHTML the value of field 'helpHTML'.
     */
    public void setHelpHTML(String helpHTML) {
        this._helpHTML = helpHTML;
    } //-- void setHelpHTML(String) 

    /**
     * Sets the value of field 'instanceCount'. The field
     * 'instanceCount' has the following description: instance
     * count
     * 
     * 
     * @param instanceCount the value of field 'instanceCount'.
     */
    public void setInstanceCount(int instanceCount) {
        // There is no range check, so negative counts are stored as given. The flag makes even 0
        // count as set.
        this._instanceCount = instanceCount;
        this._has_instanceCount = true;
    } //-- void setInstanceCount(int) 

    /**
     * Sets the value of field 'itemName'. The field 'itemName' has
     * the following description: pref item name
     * 
     * 
     * @param itemName the value of field 'itemName'.
     */
    public void setItemName(String itemName) {
        this._itemName = itemName;
    } //-- void setItemName(String) 

    /**
     * Sets the value of field 'itemType'. The field 'itemType' has
     * the following description: UI control type: checkbox, list,
     * text
     * 
     * 
     * @param itemType the value of field 'itemType'.
     */
    public void setItemType(String itemType) {
        this._itemType = itemType;
    } //-- void setItemType(String) 

    /**
     * Sets the value of field 'keyed'.
     * 
     * @param keyed the value of field 'keyed'.
     */
    public void setKeyed(boolean keyed) {
        // The value and its presence flag are written together, so keyed=false is distinguished
        // from unset.
        this._keyed = keyed;
        this._has_keyed = true;
    } //-- void setKeyed(boolean) 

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
    public static PreferenceData unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance,
        // and malformed XML surfaces as MarshalException.
        return (PreferenceData) Unmarshaller.unmarshal(PreferenceData.class, reader);
    } //-- PreferenceData unmarshal(java.io.Reader) 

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
