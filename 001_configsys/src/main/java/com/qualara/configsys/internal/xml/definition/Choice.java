package com.qualara.configsys.internal.xml.definition;

/**
 * This is a single choice for the Choices parameter.
 */
@Deprecated
public class Choice implements java.io.Serializable {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * Field _content
	 */
	private java.lang.String _content = "";

	/**
	 * Internal choice value storage
	 */
	private java.lang.String _stored;

	/**
	 * Internal choice value storage
	 */
	private java.lang.String _display;


	//----------------/
	//- Constructors -/
	//----------------/

	public Choice() {
		// Content starts as an empty string rather than null. Stored and display values stay null
		// until set.
		super();
		setContent("");
	}

	public Choice(final java.lang.String defaultValue) {
		super();
		try {
			// Copies the argument. A null default makes the String constructor throw, which is
			// caught below.
			_content = new java.lang.String(defaultValue);
		} catch (java.lang.Exception e) {
			// Any failure, including a null argument, is rethrown unchecked with this message.
			throw new java.lang.RuntimeException("Unable to cast "
					+ "default value for simple content!");
		}
	}


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'content'.
	 * 
	 * @return content
	 */
	public java.lang.String getContent(
	) {
		return this._content;
	}

	/**
	 * Returns the value of field 'display'. The field 'display'
	 * has the following description: Internal choice value
	 * storage
	 * 
	 * @return display
	 */
	public java.lang.String getDisplay(
	) {
		return this._display;
	}

	/**
	 * Returns the value of field 'stored'. The field 'stored' has
	 * the following description: Internal choice value storage
	 * 
	 * @return stored
	 */
	public java.lang.String getStored(
	) {
		return this._stored;
	}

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
	 * Sets the value of field 'content'.
	 * 
	 * @param content the value of field 'content'.
	 */
	public void setContent(
			final java.lang.String content) {
		// Accepts null, so content is not guaranteed non-null after construction.
		this._content = content;
	}

	/**
	 * Sets the value of field 'display'. The field 'display' has
	 * the following description: Internal choice value storage
	 * 
	 * @param display the value of field 'display'.
	 */
	public void setDisplay(
			final java.lang.String display) {
		this._display = display;
	}

	/**
	 * Sets the value of field 'stored'. The field 'stored' has
	 * the following description: Internal choice value storage
	 * 
	 * @param stored the value of field 'stored'.
	 */
	public void setStored(
			final java.lang.String stored) {
		this._stored = stored;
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
	 * com.qualara.configsys.internal.xml.definition.Choice
	 */
	public static com.qualara.configsys.internal.xml.definition.Choice unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Returns Choice rather than CommonBase because Choice does not extend CommonBase.
		return (com.qualara.configsys.internal.xml.definition.Choice) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.configsys.internal.xml.definition.Choice.class, reader);
	}

	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
