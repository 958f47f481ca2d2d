/*
 * Holds a column entry that adds supported environments, a direction and a description to the
 * fields inherited from PevCatalogColumn, and converts it to and from XML through Castor. equals
 * and hashCode first defer to the superclass and then fold in the three local fields. While
 * comparing or hashing each field, Castor's CycleBreaker registers the field object and releases
 * it afterwards, so object graphs that refer back to themselves do not recurse forever. isValid
 * and marshal both rely on validate, which hands the whole object to a Castor Validator.
 */
package com.qualara.pev.schema;

/**
 * Class AvColumnMetaType.
 * 
 */
@Deprecated
public class AvColumnMetaType extends PevCatalogColumn implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _supportedEnvironments.
	 */
	private ColumnEnvironmentType _supportedEnvironments;

	/**
	 * Field _direction.
	 */
	private ColumnDirectionType _direction;

	/**
	 * Field _description.
	 */
	private java.lang.String _description;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public AvColumnMetaType() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return true if the objects are equal.
	 */
	public boolean equals(java.lang.Object obj) {
		// Same reference is equal without touching CycleBreaker, so no handles are registered on
		// this path.
		if (this == obj)
			return true;

		// Inherited column fields must match before the local fields are examined, so two
		// instances with equal local fields but different base fields are unequal.
		if (!super.equals(obj)) {
			return false;
		}

		// An object that passes the superclass check but is not this type still ends in false at
		// the bottom.
		if (obj instanceof AvColumnMetaType) {

			AvColumnMetaType temp = (AvColumnMetaType) obj;
			// Null on both sides counts as a match, null on one side is a mismatch, and identical
			// references skip the deep comparison entirely.
			if (this._supportedEnvironments != null) {
				if (temp._supportedEnvironments == null)
					return false;
				else if (this._supportedEnvironments != temp._supportedEnvironments) {
					// startingToCycle returns true when this object is already being visited
					// further up the call stack; otherwise it registers the object and returns
					// false, and that registration must later be released.
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._supportedEnvironments);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._supportedEnvironments);
					// If only one side is already in a cycle, the fields are treated as unequal,
					// and only the handle this call registered is released.
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._supportedEnvironments);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._supportedEnvironments);
						return false;
					} else if (thcycle == false) {
						if (!this._supportedEnvironments
								.equals(temp._supportedEnvironments)) {
							// Both handles are released before returning, or a later comparison of
							// these objects would wrongly see them as still cycling.
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._supportedEnvironments);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._supportedEnvironments);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._supportedEnvironments);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._supportedEnvironments);
						}
					}
				}
			}
			else if (temp._supportedEnvironments != null)
				return false;
			// Direction follows the same null, identity and cycle rules as supportedEnvironments.
			if (this._direction != null) {
				if (temp._direction == null)
					return false;
				else if (this._direction != temp._direction) {
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._direction);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._direction);
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._direction);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._direction);
						return false;
					} else if (thcycle == false) {
						if (!this._direction.equals(temp._direction)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._direction);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._direction);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._direction);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._direction);
						}
					}
				}
			}
			else if (temp._direction != null)
				return false;
			// Description uses the same cycle handling even though it is a String.
			if (this._description != null) {
				if (temp._description == null)
					return false;
				else if (this._description != temp._description) {
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._description);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._description);
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
						return false;
					} else if (thcycle == false) {
						if (!this._description.equals(temp._description)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
						}
					}
				}
			}
			else if (temp._description != null)
				return false;
			// Reached only when all three local fields matched or were null on both sides.
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'description'.
	 * 
	 * @return the value of field 'description'.
	 */
	public java.lang.String getDescription() {
		return this._description;
	}

	/**
	 * Returns the value of field 'direction'.
	 * 
	 * @return the value of field 'direction'.
	 */
	public ColumnDirectionType getDirection() {
		return this._direction;
	}

	/**
	 * Returns the value of field 'supportedEnvironments'.
	 * 
	 * @return the value of field 'supportedEnvironments'.
	 */
	public ColumnEnvironmentType getSupportedEnvironments() {
		return this._supportedEnvironments;
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int.
	 */
	public int hashCode() {
		// Seeding with the superclass hash keeps hashCode consistent with equals, which also
		// checks the inherited fields first.
		int result = super.hashCode();

		if (_supportedEnvironments != null) {
			// A field that is already being hashed higher up the stack contributes nothing, which
			// prevents infinite recursion.
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_supportedEnvironments)) {
				// Each field folds in as 37 * result + hash; for example, a superclass hash of 17
				// and a direction hash of 5 with the other fields null gives 37 * 17 + 5 = 634,
				// and overflow simply wraps.
				result = 37 * result + _supportedEnvironments.hashCode();
				org.castor.util.CycleBreaker
						.releaseCycleHandle(_supportedEnvironments);
			}
		}
		if (_direction != null) {
			if (!org.castor.util.CycleBreaker.startingToCycle(_direction)) {
				result = 37 * result + _direction.hashCode();
				org.castor.util.CycleBreaker.releaseCycleHandle(_direction);
			}
		}
		if (_description != null) {
			if (!org.castor.util.CycleBreaker.startingToCycle(_description)) {
				result = 37 * result + _description.hashCode();
				org.castor.util.CycleBreaker.releaseCycleHandle(_description);
			}
		}
		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException becomes false; any other runtime exception from validation
		// propagates.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor's static Marshaller writes this object as XML to the writer.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description
	 *            the value of field 'description'.
	 */
	public void setDescription(java.lang.String description) {
		// Null is accepted; a null field matches only another null in equals and is skipped in
		// hashCode.
		this._description = description;
	}

	/**
	 * Sets the value of field 'direction'.
	 * 
	 * @param direction
	 *            the value of field 'direction'.
	 */
	public void setDirection(ColumnDirectionType direction) {
		this._direction = direction;
	}

	/**
	 * Sets the value of field 'supportedEnvironments'.
	 * 
	 * @param supportedEnvironments
	 *            the value of field 'supportedEnvironments'.
	 */
	public void setSupportedEnvironments(
			ColumnEnvironmentType supportedEnvironments) {
		this._supportedEnvironments = supportedEnvironments;
	}

	/**
	 * Method unmarshalAvColumnMetaType.
	 * 
	 * @param reader
	 * @return the unmarshaled object.
	 */
	public static com.qualara.pev.schema.PevCatalogColumn unmarshalAvColumnMetaType(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The object Castor builds is an AvColumnMetaType, but it is returned as PevCatalogColumn,
		// so callers must downcast to reach the three local fields.
		return (com.qualara.pev.schema.PevCatalogColumn) org.exolab.castor.xml.Unmarshaller
				.unmarshal(com.qualara.pev.schema.AvColumnMetaType.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is created on every call, so no validator state is shared between
		// calls.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
