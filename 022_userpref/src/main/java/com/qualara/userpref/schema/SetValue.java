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
 * Castor-style binding for a value written to a resource. The value is either plain content or one
 * of two macros, and _choiceValue mirrors whichever macro setter ran last.
 */
@Deprecated
public class SetValue implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	/**
     * An associated config macro.
     */
	private ConfigMacro _configMacro;



	/**
     * Choice between fixed value (Value stored in resource) or 
     * macro (value calculated algorithmically)
     * 
     * 
     */
	private Object _choiceValue;



	/**
     * Value stored in resource
     * 
     */
	private String _content = ""; 



	/**
     * PreferenceDefinition ID
     */
	private String _defID; 



	/**
     * An associated preference macro.
     */
	private PrefMacro _prefMacro;



	/**
     * The optional Principal ID indicator.
     */
	private String _principalID; 



	/**
     * location of the resource where the data value is stored
     * 
     */
	private String _resourceUri; 



	/**
     * reserved for platform defined key
     * 
     */
	private String _valuesKey; 


      //----------------/
     //- Constructors -/
    //----------------/ 

    public SetValue() { 
        // Content starts as "" rather than null, so getContent() returns a non-null string until
        // it is explicitly set to null.
        setContent("");;
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue' has the following description: Choice between
     * fixed value (Value stored in resource) or  macro (value
     * calculated algorithmically)
     * 
     * 
     * @return the value of field 'ChoiceValue'.
     */
    public Object getChoiceValue() {
        // This holds whichever of setConfigMacro or setPrefMacro ran last. It is null if neither
        // ran, or if the last call passed null.
        return this._choiceValue;
    } //-- Object getChoiceValue() 

    /**
     * Returns the value of field 'configMacro'. The field
     * 'configMacro' has the following description: An associated
     * config macro.
     * 
     * @return the value of field 'ConfigMacro'.
     */
    public ConfigMacro getConfigMacro() {
        return this._configMacro;
    } //-- ConfigMacro getConfigMacro() 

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
     * Returns the value of field 'prefMacro'. The field 'prefMacro'
     * has the following description: An associated preference
     * macro.
     * 
     * @return the value of field 'PrefMacro'.
     */
    public PrefMacro getPrefMacro() {
        return this._prefMacro;
    } //-- PrefMacro getPrefMacro() 

    /**
     * Returns the value of field 'principalID'. The field
     * 'principalID' has the following description: The optional
     * Principal ID indicator.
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
        // Castor validates by default before writing, so output can fail with ValidationException.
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
     * Sets the value of field 'configMacro'. The field
     * 'configMacro' has the following description: An associated
     * config macro.
     * 
     * @param configMacro the value of field 'configMacro'.
     */
    public void setConfigMacro(ConfigMacro configMacro) {
        // Both the typed field and the choice are updated. The other macro field is not cleared,
        // so after both setters have run, both getters return objects while the choice names only
        // the last one.
        this._configMacro = configMacro;
        // Setting null here also nulls the choice, even if a PrefMacro had been set earlier.
        this._choiceValue = configMacro;
    } //-- void setConfigMacro(ConfigMacro) 

    /**
     * Sets the value of field 'content'. The field 'content' has
     * the following description: Value stored in resource
     * 
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(String content) {
        // Null is accepted and overrides the "" default.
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
     * Sets the value of field 'prefMacro'. The field 'prefMacro'
     * has the following description: An associated preference
     * macro.
     * 
     * @param prefMacro the value of field 'prefMacro'.
     */
    public void setPrefMacro(PrefMacro prefMacro) {
        // Both the typed field and the choice are updated. The ConfigMacro field is left as it
        // was.
        this._prefMacro = prefMacro;
        // Passing null clears the choice even when a ConfigMacro is still held.
        this._choiceValue = prefMacro;
    } //-- void setPrefMacro(PrefMacro) 

    /**
     * Sets the value of field 'principalID'. The field
     * 'principalID' has the following description: The optional
     * Principal ID indicator.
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
    public static SetValue unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance,
        // and malformed XML surfaces as MarshalException.
        return (SetValue) Unmarshaller.unmarshal(SetValue.class, reader);
    } //-- SetValue unmarshal(java.io.Reader) 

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
