package com.qualara.pev.schema;

import com.qualara.pev.schema.types.PevDataType;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * class element PevCatalogColumn Used to describe meta data columns.
 */
@Deprecated
@SuppressWarnings("all")
public class PevCatalogColumn implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Name of the column.
	 */
	private String _name;

	/**
	 * Pev table column Type.
	 */
	private PevDataType _type;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public PevCatalogColumn() {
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
		// Returning on identity also spares the cycle handles when an object is compared with
		// itself.
		if (this == obj) {
      return true;
    }
		if (obj instanceof PevCatalogColumn) {
			final PevCatalogColumn temp = (PevCatalogColumn) obj;
			if (this._name != null) {
				if (temp._name == null) {
          return false;
        } else if (this._name != temp._name) {
					// startingToCycle returns true if this value is already being visited, which
					// stops recursion through self-referencing values. Reference-equal names never
					// get here.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._name);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._name);
					// Only one side already being visited means the field is taken as unequal.
					// Only handles taken by this call are released; a true result took none.
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._name);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._name);
            }
						return false;
					} else if (!thcycle) {
						// Both handles are released on both outcomes; one left held would make the
						// next comparison of the same value report a cycle.
						if (!this._name.equals(temp._name)) {
							CycleBreaker.releaseCycleHandle(this._name);
							CycleBreaker.releaseCycleHandle(temp._name);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._name);
							CycleBreaker.releaseCycleHandle(temp._name);
						}
					}
				}
			} else if (temp._name != null) {
        // A null name equals only a null name; the same rule applies to type below.
        return false;
      }
			if (this._type != null) {
				if (temp._type == null) {
          return false;
        } else if (this._type != temp._type) {
					// The type uses the same cycle handling; the same reference is equal without
					// calling equals.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._type);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._type);
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._type);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._type);
            }
						return false;
					} else if (!thcycle) {
						if (!this._type.equals(temp._type)) {
							CycleBreaker.releaseCycleHandle(this._type);
							CycleBreaker.releaseCycleHandle(temp._type);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._type);
							CycleBreaker.releaseCycleHandle(temp._type);
						}
					}
				}
			} else if (temp._type != null) {
        return false;
      }
			// Reached only when name and type each matched, were the same reference, or were
			// already being visited on both sides.
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'name'. The field 'name' has the following
	 * description: Name of the column.
	 * 
	 * @return the value of field 'Name'.
	 */
	public String getName() {
		return this._name;
	}

	/**
	 * Returns the value of field 'type'. The field 'type' has the following
	 * description: Pev table column Type.
	 * 
	 * @return the value of field 'Type'.
	 */
	public PevDataType getType() {
		return this._type;
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Seed 17, multiplier 37. Null fields and fields already being hashed add nothing. With
		// name "A" (hash 65) alone: 37*17 + 65 = 694.
		int result = 17;
		if (this._name != null
				&& !CycleBreaker.startingToCycle(this._name)) {
			result = 37 * result + this._name.hashCode();
			CycleBreaker.releaseCycleHandle(this._name);
		}
		// Adding a type with hash t gives 37*694 + t = 25678 + t, so name and type do not commute.
		if (this._type != null
				&& !CycleBreaker.startingToCycle(this._type)) {
			result = 37 * result + this._type.hashCode();
			CycleBreaker.releaseCycleHandle(this._type);
		}
		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// The exception detail is dropped; call validate() to see why the object failed.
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
	 * Sets the value of field 'name'. The field 'name' has the following
	 * description: Name of the column.
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(final String name) {
		this._name = name;
	}

	/**
	 * Sets the value of field 'type'. The field 'type' has the following
	 * description: Pev table column Type.
	 * 
	 * @param type
	 *            the value of field 'type'.
	 */
	public void setType(final PevDataType type) {
		this._type = type;
	}

	/**
	 * Method unmarshalPevCatalogColumn.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.pev.schema.PevCatalogColumn
	 */
	public static com.qualara.pev.schema.PevCatalogColumn unmarshalPevCatalogColumn(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class literal tells Castor which type to build, which is what the cast relies on.
		return (com.qualara.pev.schema.PevCatalogColumn) Unmarshaller
				.unmarshal(
            com.qualara.pev.schema.PevCatalogColumn.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on each call.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
