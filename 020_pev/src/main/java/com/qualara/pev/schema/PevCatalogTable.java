package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * class element PevCatalogTable The information needed to retrieve table meta
 * data.
 */
@Deprecated
@SuppressWarnings("all")
public class PevCatalogTable implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Name of the table in the database.
	 */
	private String _name;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public PevCatalogTable() {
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
		// Identity returns early, before any cycle handle is taken.
		if (this == obj) {
      return true;
    }
		if (obj instanceof PevCatalogTable) {
			final PevCatalogTable temp = (PevCatalogTable) obj;
			if (this._name != null) {
				if (temp._name == null) {
          return false;
        } else if (this._name != temp._name) {
					// startingToCycle returns true if the name is already being visited higher up
					// the stack. A name that is the same reference never reaches here.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._name);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._name);
					// A mismatch between the two sides counts as unequal. Only the handles this
					// call took are released.
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._name);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._name);
            }
						return false;
					} else if (!thcycle) {
						// Both handles are released on both outcomes; one left held would make
						// later comparisons of this value report a cycle.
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
        // A null name equals only another null name.
        return false;
      }
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'name'. The field 'name' has the following
	 * description: Name of the table in the database.
	 * 
	 * @return the value of field 'Name'.
	 */
	public String getName() {
		return this._name;
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Seed 17, multiplier 37. A null name leaves 17; name "A" (hash 65) gives 37*17 + 65 =
		// 694.
		int result = 17;
		if (this._name != null
				&& !CycleBreaker.startingToCycle(this._name)) {
			result = 37 * result + this._name.hashCode();
			CycleBreaker.releaseCycleHandle(this._name);
		}
		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// The exception detail is dropped; call validate() for the reason.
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
	 * description: Name of the table in the database.
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(final String name) {
		this._name = name;
	}

	/**
	 * Method unmarshalPevCatalogTable.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.pev.schema.PevCatalogTable
	 */
	public static com.qualara.pev.schema.PevCatalogTable unmarshalPevCatalogTable(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class literal fixes the type Castor builds, which is what the cast relies on.
		return (com.qualara.pev.schema.PevCatalogTable) Unmarshaller
				.unmarshal(
            com.qualara.pev.schema.PevCatalogTable.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is used per call, so nothing is shared between validations.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
