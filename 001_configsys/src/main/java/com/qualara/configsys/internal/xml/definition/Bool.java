package com.qualara.configsys.internal.xml.definition;

/**
 * This element allows the definition of a boolean configuration
 * option.
 */
@Deprecated
public class Bool extends com.qualara.configsys.internal.xml.definition.BaseType
implements java.io.Serializable {

	//----------------/
	//- Constructors -/
	//----------------/

	public Bool() {
		// Adds no fields of its own. All state, including the "always" visibility and the empty
		// defaults list, comes from BaseType.
		super();
	}


	//-----------/
	//- Methods -/
	//-----------/

	public boolean isValid(
	) {
		try {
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
	 * @throws org.exolab.castor.xml.MarshalException when
	 * objects within the object tree do not pass their internal
	 * consistency checks.
	 * @throws org.exolab.castor.xml.ValidationException when the
	 * object being marshaled does not pass internal consistency
	 * check
	 */
	public void marshal(
			final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {

		// Overridden so Castor marshals this object as a Bool rather than a BaseType.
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
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.qualara.configsys.internal.xml.definition.Bool
	 */
	public static com.qualara.configsys.internal.xml.definition.CommonBase unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Passing Bool.class makes Castor build a Bool. The declared return type is CommonBase, so
		// callers cast.
		return (com.qualara.configsys.internal.xml.definition.CommonBase) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.configsys.internal.xml.definition.Bool.class, reader);
	}

	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
