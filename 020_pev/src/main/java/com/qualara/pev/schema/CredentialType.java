package com.qualara.pev.schema;

import org.exolab.castor.xml.Validator;

/**
 * Abstract type for user credentials.
 */
@SuppressWarnings("serial")
public abstract class CredentialType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public CredentialType() {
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

        // No fields here, so any two CredentialType instances are equal; subclasses must compare
        // their own fields.
        if (obj instanceof CredentialType) {

            return true;
        }
        return false;
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        // A constant hash keeps equal instances consistent; with no fields every instance gives
        // 17.
        int result = 17;
        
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
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // Validates the runtime class of this object, so a subclass is checked against its own
        // descriptors.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
