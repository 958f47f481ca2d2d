package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Type for user credentials.
 */
@SuppressWarnings("serial")
@Deprecated
public class Credential extends com.qualara.pev.schema.CredentialType
implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The user name.
     */
    private java.lang.String _username;

    /**
     * The password.
     */
    private java.lang.String _password;


      //----------------/
     //- Constructors -/
    //----------------/

    public Credential() {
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

        // The superclass accepts any CredentialType, so this call only rules out other types
        // before the fields are compared.
        if (!super.equals(obj))
            return false;

        if (obj instanceof Credential) {

            Credential temp = (Credential)obj;
            if (this._username != null) {
                if (temp._username == null) return false;
                else if (this._username != temp._username) {
                    // CycleBreaker marks each string while it is compared, the same guard used for
                    // nested objects; the handles are released on each exit.
                    boolean thcycle = CycleBreaker.startingToCycle(this._username);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._username);
                    // If only one side is already being compared, they are treated as unequal.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(this._username);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._username);
                        return false;
                    }
                    // When both are already in progress, the values count as equal at this level.
                    if (!thcycle) {
                        if(!this._username.equals(temp._username)) {
                            CycleBreaker.releaseCycleHandle(this._username);
                            CycleBreaker.releaseCycleHandle(temp._username);
                            return false;
                        }
                        CycleBreaker.releaseCycleHandle(this._username);
                        CycleBreaker.releaseCycleHandle(temp._username);
                    }
                }
            } else if (temp._username != null)
                return false;
            // Same comparison for the password; a null password equals only another null.
            if (this._password != null) {
                if (temp._password == null) return false;
                else if (this._password != temp._password) {
                    boolean thcycle = CycleBreaker.startingToCycle(this._password);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._password);
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(this._password);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._password);
                        return false;
                    }
                    if (!thcycle) {
                        if(!this._password.equals(temp._password)) {
                            CycleBreaker.releaseCycleHandle(this._password);
                            CycleBreaker.releaseCycleHandle(temp._password);
                            return false;
                        }
                        CycleBreaker.releaseCycleHandle(this._password);
                        CycleBreaker.releaseCycleHandle(temp._password);
                    }
                }
            } else if (temp._password != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'password'.
     * 
     * @return the value of field 'Password'.
     */
    public java.lang.String getPassword(
    ) {
        return this._password;
    }

    /**
     * Returns the value of field 'username'.
     * 
     * @return the value of field 'Username'.
     */
    public java.lang.String getUsername(
    ) {
        return this._username;
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    ) {
        // The superclass hash is always 17, so it adds only a fixed seed.
        int result = super.hashCode();
        
        if (_username != null && !CycleBreaker.startingToCycle(_username)) {
            // For example, with a username and no password the result is 37 * 17 + the username
            // hash.
            result = 37 * result + _username.hashCode();
            CycleBreaker.releaseCycleHandle(_username);
        }
        // A null password adds nothing, so it hashes the same as a password never set.
        if (_password != null && !CycleBreaker.startingToCycle(_password)) {
            result = 37 * result + _password.hashCode();
            CycleBreaker.releaseCycleHandle(_password);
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
        // Castor writes this object as XML and validates it first, so an invalid object is not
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
     * Sets the value of field 'password'.
     * 
     * @param password the value of field 'password'.
     */
    public void setPassword(
            final java.lang.String password) {
        // The string is stored as given; null is allowed and clears the field.
        this._password = password;
    }

    /**
     * Sets the value of field 'username'.
     * 
     * @param username the value of field 'username'.
     */
    public void setUsername(
            final java.lang.String username) {
        this._username = username;
    }

    /**
     * Method unmarshalCredential.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.CredentialType
     */
    public static com.qualara.pev.schema.CredentialType unmarshalCredential(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshals as Credential but returns the abstract supertype, so callers must cast to
        // reach the username and password.
        return (com.qualara.pev.schema.CredentialType) Unmarshaller.unmarshal(com.qualara.pev.schema.Credential.class, reader);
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
