package com.qualara.pev.schema;

import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor-bound holder for a single JNDI name.
 */
@Deprecated
public class AppServerDataSource implements Serializable {

    /**
     * Field _jndiName
     */
    private java.lang.String _jndiName;


      //----------------/
     //- Constructors -/
    //----------------/

    public AppServerDataSource() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param obj
     */
    public boolean equals(Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof AppServerDataSource) {

            AppServerDataSource temp = (AppServerDataSource)obj;
            if (this._jndiName != null) {
                if (temp._jndiName == null) return false;
                else if ((this._jndiName != temp._jndiName)) {
                    // CycleBreaker marks each value while it is being compared. If either side is
                    // already marked, a cycle has been reached, and the comparison is cut short
                    // instead of recursing without end.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._jndiName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._jndiName);
                    // When only one side is mid-cycle the objects are treated as unequal. Only the
                    // handle taken in this call is released; the other belongs to an outer frame.
                    if (thcycle != tmcycle) {
                        if (!thcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._jndiName);
                        if (!tmcycle)
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._jndiName);
                        return false;
                    } else if (!thcycle) {
                        // Both handles are released on every exit path, so no marker is left set
                        // for later comparisons.
                        if( ! this._jndiName.equals( temp._jndiName ) ) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._jndiName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._jndiName);
                            return false;
                        } else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._jndiName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._jndiName);
                        }
                    }
                }
            } else if (temp._jndiName != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'jndiName'.
     * 
     * @return the value of field 'JndiName'.
     */
    public java.lang.String getJndiName()
    {
        return this._jndiName;
    }

    /**
     * Method hashCode.
     */
    public int hashCode() {
        // Example: a null name gives 17; otherwise the result is 37*17 + the name's hash, which is
        // 629 + that hash.
        int result = 17;
        if (_jndiName != null) {
            // A value already being hashed further up the stack is skipped, so cyclic graphs
            // terminate.
            if (!org.castor.util.CycleBreaker.startingToCycle(_jndiName)) {
                result = 37 * result + _jndiName.hashCode();
                org.castor.util.CycleBreaker.releaseCycleHandle(_jndiName);
            }
        }
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Schema validation failures become false; other exceptions still propagate.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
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
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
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
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'jndiName'.
     * 
     * @param jndiName the value of field 'jndiName'.
     */
    public void setJndiName(java.lang.String jndiName)
    {
        this._jndiName = jndiName;
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.qualara.pev.schema.AppServerDataSource
     */
    public static com.qualara.pev.schema.AppServerDataSource unmarshalAppServerDataSource(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.qualara.pev.schema.AppServerDataSource) Unmarshaller.unmarshal(com.qualara.pev.schema.AppServerDataSource.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
