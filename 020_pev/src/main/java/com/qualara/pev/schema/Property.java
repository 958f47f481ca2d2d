package com.qualara.pev.schema;

/**
 * Name/value string pair marshalled as XML by Castor. Both fields may be null.
 */
@Deprecated
public class Property implements java.io.Serializable {
	

	 private java.lang.String _name;

	 private java.lang.String _value;

    public Property() {
		super();
    }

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
        
        // Only Property instances can be equal. Null or other types give false.
        if (obj instanceof Property) {

            Property temp = (Property)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (this._name != temp._name) {
                    // CycleBreaker guards against recursive comparison. For String fields no cycle
                    // can arise, but handles are still taken and must be released on every path.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._name);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._name);
                    // If exactly one side is mid-comparison, the result is false. Only the handle
                    // registered by this call is released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        return false;
                    }
                    if (!thcycle) {
                        // Both handles are released whether or not the names match, so the next
                        // comparison starts clean.
                        if (!this._name.equals(temp._name)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
                        }
                    }
                }
            }
            else if (temp._name != null)
                return false;
            // Value is compared the same way as name. Null equals only null, and identical
            // references skip the deep check.
            if (this._value != null) {
                if (temp._value == null) return false;
                else if (this._value != temp._value) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._value);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._value);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._value);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._value);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._value.equals(temp._value)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._value);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._value);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._value);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._value);
                        }
                    }
                }
            }
            else if (temp._value != null)
                return false;
            
            // Two Property objects with both fields null are equal.
            return true;
        }
        return false;
    }

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName(
    ) {
        return this._name;
    }

	/**
	 * Returns the value of field 'value'.
	 * 
	 * @return the value of field 'Value'.
	 */
	public java.lang.String getValue(
    ) {
        return this._value;
    }

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode(
    ) {
        // Seed 17, multiplier 37, applied to each non-null field. With only _name set, the result
        // is 37*17 + name.hashCode() = 629 + name.hashCode().
        int result = 17;
        
        if (_name != null && !org.castor.util.CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_name);
        }
        if (_value != null && !org.castor.util.CycleBreaker.startingToCycle(_value)) {
            result = 37 * result + _value.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_value);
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
        // Reports schema validity without throwing. Only ValidationException maps to false.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
        // Castor writes this object as XML to the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(
			final java.lang.String name) {
        this._name = name;
    }

	/**
	 * Sets the value of field 'value'.
	 * 
	 * @param value the value of field 'value'.
	 */
	public void setValue(
			final java.lang.String value) {
        this._value = value;
    }

	/**
	 * Method unmarshalProperty.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.qualara.pev.schema.Property
	 */
	public static com.qualara.pev.schema.Property unmarshalProperty(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Property from the reader's XML. The cast is tied to the class passed in.
        return (com.qualara.pev.schema.Property) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.Property.class, reader);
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
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
