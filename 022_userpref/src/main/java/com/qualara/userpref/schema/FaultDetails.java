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
 * Castor-style XML binding for a failure record: five text fields plus an ordered list of
 * parameters. None of the fields is checked when set; schema rules are only enforced by validate()
 * or during marshalling.
 */
@Deprecated
public class FaultDetails implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


	/**
     * failure code
     */
	private String _code;; 



	/**
     * failure diagnostics text
     * 
     */
	private String _diagnostics;; 




	/**
     * this path identifies the node that failed
     */
	private String _locus;



	/**
     * Contains the failure arguments.
     */
	private List _parameterList = new ArrayList();



	/**
     * failure recommendation text
     * 
     */
	private String _recommendation;; 




	/**
     * failure constraint/defect identification taken from
     * version of service/condition/business rule referenced by the code.
     * 
     */
	private String _version;; 



      //----------------/
     //- Constructors -/
    //----------------/ 

    public FaultDetails() { 
    }


      //-----------/
     //- Methods -/
    //-----------/ 

    /**
     * 
     * 
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. The list has no capacity limit and no type check, so any object or
        // null is accepted here. A wrong type only shows up as a ClassCastException in the typed
        // getters later.
        _parameterList.add( vParameter );
    } //-- void addParameter(Parameter) 

    /**
     * 
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends. Anything below zero or above the
        // size throws IndexOutOfBoundsException, and later elements shift up by one.
        _parameterList.add( index, vParameter );
    } //-- void addParameter(int, Parameter) 

    /**
     * Method enumerateParameter.
     * 
     * @return an Enumeration over all Parameter elements
     */
    public Enumeration enumerateParameter() {
        // The enumeration reads the live list. Adding or removing parameters while it is being
        // walked leaves its behaviour undefined.
        return Collections.enumeration(_parameterList);
    } //-- Enumeration enumerateParameter() 

    /**
     * Returns the value of field 'code'. The field 'code' has the
     * following description: failure code
     * 
     * 
     * @return the value of field 'Code'.
     */
    public String getCode() {
        return this._code;
    } //-- String getCode() 

    /**
     * Returns the value of field 'diagnostics'. The field
     * 'diagnostics' has the following description: failure
     * diagnostics text
     * 
     * 
     * @return the value of field 'Diagnostics'.
     */
    public String getDiagnostics() {
        return this._diagnostics;
    } //-- String getDiagnostics() 

    /**
     * Returns the value of field 'locus'. The field 'locus' has the
     * following description: this path identifies the node that
     * failed
     * 
     * @return the value of field 'Locus'.
     */
    public String getLocus() {
        return this._locus;
    } //-- String getLocus() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Parameter getParameter(int index) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _parameterList.size()) {
            // The explicit check gives a message naming the valid range. With an empty list that
            // range reads "[0..-1]".
            throw new IndexOutOfBoundsException("getParameter: Index value '" + index + "' not in range [0.." + (_parameterList.size() - 1) + "]");
        }
        
        // The cast fails with ClassCastException if a non-Parameter was stored through the untyped
        // list.
        return (Parameter) _parameterList.get(index);
    } //-- Parameter getParameter(int) 

    /**
     * Method getParameter.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public Parameter[] getParameter() {
        // A zero-length typed array lets toArray allocate a Parameter[] of exactly the list's
        // size. An empty list yields an empty array, never null.
        Parameter[] array = new Parameter[0];
        // The returned array is new, so writing to it does not change the list. The Parameter
        // objects inside it are the same instances the list holds.
        return (Parameter[]) this._parameterList.toArray(array);
    } //-- Parameter[] getParameter() 

    /**
     * Method getParameterCount.
     * 
     * @return the size of this collection
     */
    public int getParameterCount() {
        return this._parameterList.size();
    } //-- int getParameterCount() 

    /**
     * Returns the value of field 'recommendation'. The field
     * 'recommendation' has the following description: failure
     * recommendation text
     * 
     * 
     * @return the value of field 'Recommendation'.
     */
    public String getRecommendation() {
        return this._recommendation;
    } //-- String getRecommendation() 

    /**
     * Returns the value of field 'version'. The field 'version' has
     * the following description: failure constraint/defect
     * identification taken from
     *  version of service/condition/business rule referenced by
     * the code.
     * 
     * 
     * @return the value of field 'Version'.
     */
    public String getVersion() {
        return this._version;
    } //-- String getVersion() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Schema checks run through Castor's Validator. Only ValidationException is turned
            // into false; any other runtime exception still propagates.
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method iterateParameter.
     * 
     * @return an Iterator over all Parameter elements
     */
    public Iterator iterateParameter() {
        // The iterator is over the live list and supports remove(). Structural changes made any
        // other way while iterating cause ConcurrentModificationException.
        return _parameterList.iterator();
    } //-- Iterator iterateParameter() 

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
        // Castor validates by default before writing, so an invalid instance can fail here with
        // ValidationException after partial output has gone to the writer.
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
     * Method removeAllParameter.
     */
    public void removeAllParameter() {
        // This empties the list in place. Arrays previously returned by getParameter() keep their
        // contents.
        _parameterList.clear();
    } //-- void removeAllParameter() 

    /**
     * Method removeParameter.
     * 
     * @param vParameter
     * @return true if the object was removed from the collection.
     */
    public boolean removeParameter(Parameter vParameter) {
        // The match is by equals(), and only the first occurrence is removed. False means no equal
        // element was present.
        boolean removed = _parameterList.remove(vParameter);
        return removed;
    } //-- boolean removeParameter(Parameter) 

    /**
     * Method removeParameterAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Parameter removeParameterAt(int index) {
        // No range check is made here, unlike getParameter(int). Bad indexes get the list's own
        // IndexOutOfBoundsException message.
        Object obj = _parameterList.remove(index);
        return (Parameter) obj;
    } //-- Parameter removeParameterAt(int) 

    /**
     * Sets the value of field 'code'. The field 'code' has the
     * following description: failure code
     * 
     * 
     * @param code the value of field 'code'.
     */
    public void setCode(String code) {
        this._code = code;
    } //-- void setCode(String) 

    /**
     * Sets the value of field 'diagnostics'. The field 'diagnostics'
     * has the following description: failure diagnostics text
     * 
     * 
     * @param diagnostics the value of field 'diagnostics'.
     */
    public void setDiagnostics(String diagnostics) {
        this._diagnostics = diagnostics;
    } //-- void setDiagnostics(String) 

    /**
     * Sets the value of field 'locus'. The field 'locus' has the
     * following description: this path identifies the node that
     * failed
     * 
     * @param locus the value of field 'locus'.
     */
    public void setLocus(String locus) {
        this._locus = locus;
    } //-- void setLocus(String) 

    /**
     * 
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _parameterList.size()) {
            // Only existing slots can be replaced, so the index must be below the size. Use
            // addParameter to grow the list.
            throw new IndexOutOfBoundsException("setParameter: Index value '" + index + "' not in range [0.." + (_parameterList.size() - 1) + "]");
        }
        
        _parameterList.set(index, vParameter);
    } //-- void setParameter(int, Parameter) 

    /**
     * 
     * 
     * @param vParameterArray
     */
    public void setParameter(Parameter[] vParameterArray) {
        //-- copy array
        _parameterList.clear();
        
        // The list is cleared before copying. A null array therefore throws NullPointerException
        // only after the old parameters are gone. The array is copied, not kept, but null entries
        // are copied as they are.
        for (int i = 0; i < vParameterArray.length; i++) {
                this._parameterList.add(vParameterArray[i]);
        }
    } //-- void setParameter(Parameter) 

    /**
     * Sets the value of field 'recommendation'. The field
     * 'recommendation' has the following description: failure
     * recommendation text
     * 
     * 
     * @param recommendation the value of field 'recommendation'.
     */
    public void setRecommendation(String recommendation) {
        this._recommendation = recommendation;
    } //-- void setRecommendation(String) 

    /**
     * Sets the value of field 'version'. The field 'version' has
     * the following description: failure constraint/defect
     * identification taken from
     *  version of service/condition/business rule referenced by
     * the code.
     * 
     * 
     * @param version the value of field 'version'.
     */
    public void setVersion(String version) {
        this._version = version;
    } //-- void setVersion(String) 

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
    public static FaultDetails unmarshal(Reader reader) throws MarshalException, ValidationException {
        // The class is passed so Castor can map the root element. The result is a new instance,
        // and malformed XML surfaces as MarshalException.
        return (FaultDetails) Unmarshaller.unmarshal(FaultDetails.class, reader);
    } //-- FaultDetails unmarshal(java.io.Reader) 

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
