package com.qualara.pev.schema;

/**
 * Table and key name pair marshalled as XML by Castor. Either may be null.
 */
@Deprecated
public class RealTimeUsage implements java.io.Serializable {
	

	 private java.lang.String _tableName;

	 private java.lang.String _keyName;

    public RealTimeUsage() {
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
        
        // Only RealTimeUsage instances can be equal. Null gives false.
        if (obj instanceof RealTimeUsage) {

            RealTimeUsage temp = (RealTimeUsage)obj;
            if (this._tableName != null) {
                if (temp._tableName == null) return false;
                else if (this._tableName != temp._tableName) {
                    // The CycleBreaker handle on each table name must be released on every path
                    // below. Otherwise later equality or hash calls treat the string as in a
                    // cycle.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._tableName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._tableName);
                    // A cycle seen on one side only yields false, releasing just what this call
                    // registered.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._tableName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._tableName.equals(temp._tableName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableName);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._tableName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._tableName);
                        }
                    }
                }
            }
            else if (temp._tableName != null)
                return false;
            // Key name uses the same null and identity rules. Null matches only null.
            if (this._keyName != null) {
                if (temp._keyName == null) return false;
                else if (this._keyName != temp._keyName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._keyName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._keyName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._keyName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._keyName.equals(temp._keyName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._keyName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyName);
                            return false;
                        }
                        else {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._keyName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._keyName);
                        }
                    }
                }
            }
            else if (temp._keyName != null)
                return false;
            
            // Both names match. Two instances with null fields are equal.
            return true;
        }
        return false;
    }

	/**
	 * Returns the value of field 'keyName'.
	 * 
	 * @return the value of field 'KeyName'.
	 */
	public java.lang.String getKeyName(
    ) {
        return this._keyName;
    }

	/**
	 * Returns the value of field 'tableName'.
	 * 
	 * @return the value of field 'TableName'.
	 */
	public java.lang.String getTableName(
    ) {
        return this._tableName;
    }

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode(
    ) {
        // Seed 17, then 37*result + field hash for each non-null field in table-then-key order.
        // Swapping the two values generally changes the hash.
        int result = 17;
        
        if (_tableName != null && !org.castor.util.CycleBreaker.startingToCycle(_tableName)) {
            result = 37 * result + _tableName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_tableName);
        }
        if (_keyName != null && !org.castor.util.CycleBreaker.startingToCycle(_keyName)) {
            result = 37 * result + _keyName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_keyName);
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
        // Returns false instead of throwing when Castor validation fails.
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
	 * Sets the value of field 'keyName'.
	 * 
	 * @param keyName the value of field 'keyName'.
	 */
	public void setKeyName(
			final java.lang.String keyName) {
        this._keyName = keyName;
    }

	/**
	 * Sets the value of field 'tableName'.
	 * 
	 * @param tableName the value of field 'tableName'.
	 */
	public void setTableName(
			final java.lang.String tableName) {
        this._tableName = tableName;
    }

	/**
	 * Method unmarshalRealTimeUsage.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.qualara.pev.schema.RealTimeUsage
	 */
	public static com.qualara.pev.schema.RealTimeUsage unmarshalRealTimeUsage(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory building a new RealTimeUsage from XML. The cast matches the class passed
        // to Castor.
        return (com.qualara.pev.schema.RealTimeUsage) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.RealTimeUsage.class, reader);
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
