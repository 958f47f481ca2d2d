package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * A retrieve custom attributes metadata query.
 */
@SuppressWarnings("serial")
@Deprecated
public class CustomAttributesQuery extends com.qualara.pev.schema.MetadataQuery
implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The variable name.
     */
    private String _variableName;


      //----------------/
     //- Constructors -/
    //----------------/

    public CustomAttributesQuery() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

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

        // The inherited query fields must match before the variable name is compared.
        if (!super.equals(obj))
            return false;

        if (obj instanceof CustomAttributesQuery) {

            CustomAttributesQuery temp = (CustomAttributesQuery)obj;
            if (this._variableName != null) {
                if (temp._variableName == null) return false;
                else if (this._variableName != temp._variableName) {
                    // Marks both strings while they are compared so the shared cycle guard works;
                    // the handles are released on each exit.
                    boolean thcycle = CycleBreaker.startingToCycle(this._variableName);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._variableName);
                    // If only one side is already being compared, they are treated as unequal.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(this._variableName);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._variableName);
                        return false;
                    }
                    // When both are already in progress, the names count as equal at this level.
                    if (!thcycle) {
                        if(!this._variableName.equals(temp._variableName)) {
                            CycleBreaker.releaseCycleHandle(this._variableName);
                            CycleBreaker.releaseCycleHandle(temp._variableName);
                            return false;
                        }
                        CycleBreaker.releaseCycleHandle(this._variableName);
                        CycleBreaker.releaseCycleHandle(temp._variableName);
                    }
                }
            } else if (temp._variableName != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'variableName'. The field
     * 'variableName' has the following description: The variable
     * name.
     * 
     * @return String
     */
    public String getVariableName(
    ) {
        return this._variableName;
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        // Starts from the superclass hash so the inherited fields count, matching equals.
        int result = super.hashCode();
        
        // A null name adds nothing, so it hashes the same as a name never set.
        if (_variableName != null && !CycleBreaker.startingToCycle(_variableName)) {
            result = 37 * result + _variableName.hashCode();
            CycleBreaker.releaseCycleHandle(_variableName);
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
        // Castor writes this query as XML and validates it first, so an invalid query is not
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

    /**
     * Sets the value of field 'variableName'. The field
     * 'variableName' has the following description: The variable
     * name.
     * 
     * @param variableName the value of field 'variableName'.
     */
    public void setVariableName(
            final String variableName) {
        // The name is stored as given; null clears it.
        this._variableName = variableName;
    }

    /**
     * Method unmarshalCustomAttributesQuery.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.MetadataQuery
     */
    public static com.qualara.pev.schema.MetadataQuery unmarshalCustomAttributesQuery(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshals as CustomAttributesQuery but returns MetadataQuery, so callers must cast to
        // read the variable name.
        return (com.qualara.pev.schema.MetadataQuery) Unmarshaller.unmarshal(com.qualara.pev.schema.CustomAttributesQuery.class, reader);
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
