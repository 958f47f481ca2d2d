package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class MetadataQuery.
 */
@Deprecated
@SuppressWarnings("all")
public class MetadataQuery implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _location.
	 */
	private String _location;

	/**
	 * Field _tableName.
	 */
	private String _tableName;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MetadataQuery() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Overrides the java.lang.Object.equals method.
	 * 
	 * @param obj
	 * @return true if the objects are equal.
	 */
	public boolean equals(final java.lang.Object obj) {
		// Returning early on identity also keeps an object compared with itself from taking any
		// cycle handles.
		if (this == obj) {
      return true;
    }
		if (obj instanceof MetadataQuery) {
			final MetadataQuery temp = (MetadataQuery) obj;
			if (this._location != null) {
				if (temp._location == null) {
          return false;
        } else if (this._location != temp._location) {
					// Reference-equal values skip this block and count as equal. startingToCycle
					// marks a value as being visited and returns true if it already was, so a
					// value reached again through its own fields stops the recursion instead of
					// overflowing the stack.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._location);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._location);
					// If only one side is already being visited, the field is treated as unequal.
					// Only the handles this call took are released, since a true result took none.
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._location);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._location);
            }
						return false;
					} else if (!thcycle) {
						// Both handles were taken here, so both are released on either outcome; a
						// handle left held would make a later call on the same value report a
						// cycle. When both sides were already being visited, the field counts as
						// equal and comparison moves on.
						if (!this._location.equals(temp._location)) {
							CycleBreaker.releaseCycleHandle(this._location);
							CycleBreaker.releaseCycleHandle(temp._location);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._location);
							CycleBreaker.releaseCycleHandle(temp._location);
						}
					}
				}
			} else if (temp._location != null) {
        // A null field equals only a null field.
        return false;
      }
			if (this._tableName != null) {
				if (temp._tableName == null) {
          return false;
        } else if (this._tableName != temp._tableName) {
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._tableName);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._tableName);
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._tableName);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._tableName);
            }
						return false;
					} else if (!thcycle) {
						if (!this._tableName.equals(temp._tableName)) {
							CycleBreaker.releaseCycleHandle(this._tableName);
							CycleBreaker.releaseCycleHandle(temp._tableName);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._tableName);
							CycleBreaker.releaseCycleHandle(temp._tableName);
						}
					}
				}
			} else if (temp._tableName != null) {
        return false;
      }
			// Reached only when each field matched, was the same reference, or was already being
			// visited on both sides.
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'location'.
	 * 
	 * @return the value of field 'Location'.
	 */
	public String getLocation() {
		return this._location;
	}

	/**
	 * Returns the value of field 'tableName'.
	 * 
	 * @return the value of field 'TableName'.
	 */
	public String getTableName() {
		return this._tableName;
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Seed 17, multiplier 37. Null fields and fields already being hashed add nothing. With
		// only location set the result is 37*17 + h = 629 + h; with neither set it stays 17.
		int result = 17;
		if (this._location != null
				&& !CycleBreaker.startingToCycle(this._location)) {
			result = 37 * result + this._location.hashCode();
			CycleBreaker.releaseCycleHandle(this._location);
		}
		// With both set, result = 37*(629 + h(location)) + h(tableName), so swapping the two
		// values changes the hash. Int overflow wraps, which a hash tolerates.
		if (this._tableName != null
				&& !CycleBreaker.startingToCycle(this._tableName)) {
			result = 37 * result + this._tableName.hashCode();
			CycleBreaker.releaseCycleHandle(this._tableName);
		}
		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// The exception detail is dropped; call validate() to learn which rule failed.
		try {
			this.validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'location'.
	 * 
	 * @param location
	 *            the value of field 'location'.
	 */
	public void setLocation(final String location) {
		this._location = location;
	}

	/**
	 * Sets the value of field 'tableName'.
	 * 
	 * @param tableName
	 *            the value of field 'tableName'.
	 */
	public void setTableName(final String tableName) {
		this._tableName = tableName;
	}

	/**
	 * Method unmarshalMetadataQuery.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.pev.schema.MetadataQuery
	 */
	public static com.qualara.pev.schema.MetadataQuery unmarshalMetadataQuery(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because the class literal tells Castor which type to build from the
		// reader.
		return (com.qualara.pev.schema.MetadataQuery) Unmarshaller.unmarshal(
        com.qualara.pev.schema.MetadataQuery.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is made on every call, so no state carries over between validations.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
