package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ResourceType.
 */
@Deprecated
public class ResourceType implements java.io.Serializable {

	// --------------------------------/
	// - Class/Member Variables -/
	// --------------------------------/

	private java.lang.String _baseUri;

	private java.lang.String _name;

	private java.lang.String _path;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceType() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return true if the this object is equal to the obj argument
	 */
	public boolean equals(final java.lang.Object obj) {
		// Each of baseUri, name and path is compared in turn: both null matches, exactly one null
		// does not, and the same reference matches without calling String.equals.
		if (this == obj) {
			return true;
		}

		if (obj instanceof ResourceType) {

			ResourceType temp = (ResourceType) obj;
			if (this._baseUri != null) {
				if (temp._baseUri == null) {
					return false;
				} else if (this._baseUri != temp._baseUri) {
					// -- check for cycles
					boolean thcycle = org.castor.util.CycleBreaker
				.startingToCycle(this._baseUri);
					boolean tmcycle = org.castor.util.CycleBreaker
				.startingToCycle(temp._baseUri);
					// A mismatch between the two cycle states counts as unequal; a handle is
					// released only on the side that acquired it here.
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_baseUri);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._baseUri);
						}
						return false;
					}
					// If both strings are already under comparison further up, equality is assumed
					// to end the recursion.
					if (!thcycle) {
						if (!this._baseUri.equals(temp._baseUri)) {
							CycleBreaker.releaseCycleHandle(_baseUri);
							CycleBreaker.releaseCycleHandle(temp._baseUri);
							return false;
						}
						// Handles are released on the equal path too, so the next field comparison
						// and later calls start unmarked.
						CycleBreaker.releaseCycleHandle(_baseUri);
						CycleBreaker.releaseCycleHandle(temp._baseUri);
					}
				}
			} else if (temp._baseUri != null) {
				return false;
			}
			if (this._name != null) {
				if (temp._name == null) {
					return false;
				} else if (this._name != temp._name) {
					// -- check for cycles
					boolean thcycle = org.castor.util.CycleBreaker
				.startingToCycle(this._name);
					boolean tmcycle = org.castor.util.CycleBreaker
				.startingToCycle(temp._name);
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_name);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._name);
						}
						return false;
					}
					if (!thcycle) {
						if (!this._name.equals(temp._name)) {
							CycleBreaker.releaseCycleHandle(_name);
							CycleBreaker.releaseCycleHandle(temp._name);
							return false;
						}
						CycleBreaker.releaseCycleHandle(_name);
						CycleBreaker.releaseCycleHandle(temp._name);
					}
				}
			} else if (temp._name != null) {
				return false;
			}
			if (this._path != null) {
				if (temp._path == null) {
					return false;
				} else if (this._path != temp._path) {
					// -- check for cycles
					boolean thcycle = org.castor.util.CycleBreaker
				.startingToCycle(this._path);
					boolean tmcycle = org.castor.util.CycleBreaker
				.startingToCycle(temp._path);
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_path);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._path);
						}
						return false;
					}
					if (!thcycle) {
						if (!this._path.equals(temp._path)) {
							CycleBreaker.releaseCycleHandle(_path);
							CycleBreaker.releaseCycleHandle(temp._path);
							return false;
						}
						CycleBreaker.releaseCycleHandle(_path);
						CycleBreaker.releaseCycleHandle(temp._path);
					}
				}
			} else if (temp._path != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'baseUri'.
	 * 
	 * @return the value of field 'BaseUri'.
	 */
	public java.lang.String getBaseUri() {
		return this._baseUri;
	}

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName() {
		return this._name;
	}

	/**
	 * Returns the value of field 'path'.
	 * 
	 * @return the value of field 'Path'.
	 */
	public java.lang.String getPath() {
		return this._path;
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Starting from 17 and multiplying by 37 per non-null field makes field order matter; with
		// only name set the result is 37 * 17 + name.hashCode() = 629 + name.hashCode().
		int result = 17;

		// A null field adds nothing, so objects with null fields hash alike, matching equals
		// treating null as equal to null.
		if (_baseUri != null) {
			// -- check for cycles
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_baseUri)) {
				result = 37 * result + _baseUri.hashCode();

				CycleBreaker.releaseCycleHandle(_baseUri);
			}
		}
		if (_name != null) {
			// -- check for cycles
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_name)) {
				result = 37 * result + _name.hashCode();

				CycleBreaker.releaseCycleHandle(_name);
			}
		}
		if (_path != null) {
			// -- check for cycles
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_path)) {
				result = 37 * result + _path.hashCode();

				CycleBreaker.releaseCycleHandle(_path);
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
		// Any ValidationException becomes false, so the reason for failure is lost; call validate
		// directly to see it.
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
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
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
	 *           if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
	throws java.io.IOException,
	org.exolab.castor.xml.MarshalException,
	org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'baseUri'.
	 * 
	 * @param baseUri
	 *          the value of field 'baseUri'.
	 */
	public void setBaseUri(final java.lang.String baseUri) {
		this._baseUri = baseUri;
	}

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name
	 *          the value of field 'name'.
	 */
	public void setName(final java.lang.String name) {
		this._name = name;
	}

	/**
	 * Sets the value of field 'path'.
	 * 
	 * @param path
	 *          the value of field 'path'.
	 */
	public void setPath(final java.lang.String path) {
		this._path = path;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.pev.schema.ResourceType
	 */
	public static com.qualara.pev.schema.ResourceType unmarshalResourceType(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException,
	org.exolab.castor.xml.ValidationException {
		return (com.qualara.pev.schema.ResourceType) Unmarshaller.unmarshal(
				com.qualara.pev.schema.ResourceType.class,
				reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
