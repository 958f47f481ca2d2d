package com.qualara.configsys.internal.xml.mimetypes;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class ContentType.
 */
@Deprecated
public class ContentType implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	private java.lang.String _mimeType;

	private java.lang.String _description;

	private java.lang.String _smallIcon;

	private java.lang.String _largeIcon;

	private java.lang.String _pluginID;

	private java.util.List<String> _extensionList;

	// ----------------/
	// - Constructors -
	// ----------------/

	public ContentType() {
		super();
		// The list is created here so the extension accessors never meet a null list.
		this._extensionList = new ArrayList<String>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 * 
	 * @param vExtension
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addExtension(final String vExtension)
			throws java.lang.IndexOutOfBoundsException {
		// Appends to the end; null and duplicate extensions are kept as given.
		this._extensionList.add(vExtension);
	}

	/**
	 * 
	 * @param index
	 * @param vExtension
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addExtension(final int index, final String vExtension)
			throws java.lang.IndexOutOfBoundsException {
		// Delegates to List.add, which throws IndexOutOfBoundsException when index is below 0 or
		// above the current size; index equal to size appends.
		this._extensionList.add(index, vExtension);
	}

	/**
	 * Method enumerateExtension.
	 * 
	 * @return an Enumeration over all java.lang.String elements
	 */
	public java.util.Enumeration enumerateExtension() {
		return Collections.enumeration(this._extensionList);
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
	 * Method getExtension.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the java.lang.String at the given index
	 */
	public java.lang.String getExtension(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._extensionList.size()) {
			// For an empty list the message reports the range as [0..-1].
			throw new IndexOutOfBoundsException("getExtension: Index value '"
					+ index + "' not in range [0.."
					+ (this._extensionList.size() - 1) + "]");
		}

		return (java.lang.String) _extensionList.get(index);
	}

	/**
	 * Method getExtension.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public java.lang.String[] getExtension() {
		// The zero-length array only carries the element type, and toArray allocates a correctly
		// sized one, so an empty list yields an empty array.
		final java.lang.String[] array = new java.lang.String[0];
		return (java.lang.String[]) this._extensionList.toArray(array);
	}

	/**
	 * Method getExtensionCount.
	 * 
	 * @return the size of this collection
	 */
	public int getExtensionCount() {
		return this._extensionList.size();
	}

	/**
	 * Returns the value of field 'largeIcon'.
	 * 
	 * @return the value of field 'largeIcon'.
	 */
	public java.lang.String getLargeIcon() {
		return this._largeIcon;
	}

	/**
	 * Returns the value of field 'mimeType'.
	 * 
	 * @return the value of field 'mimeType'.
	 */
	public java.lang.String getMimeType() {
		return this._mimeType;
	}

	/**
	 * Returns the value of field 'pluginID'.
	 * 
	 * @return the value of field 'pluginID'.
	 */
	public java.lang.String getPluginID() {
		return this._pluginID;
	}

	/**
	 * Returns the value of field 'smallIcon'.
	 * 
	 * @return the value of field 'smallIcon'.
	 */
	public java.lang.String getSmallIcon() {
		return this._smallIcon;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Validation failure is reported as false rather than thrown; any other runtime exception
		// still propagates.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateExtension.
	 * 
	 * @return an Iterator over all java.lang.String elements
	 */
	public java.util.Iterator<String> iterateExtension() {
		// This iterator is backed by the live list, so its remove deletes elements and changes to
		// the list during iteration make it fail.
		return this._extensionList.iterator();
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor validates the object before writing it, so an invalid object raises
		// ValidationException at this point.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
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
	 *             if object is null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllExtension() {
		// Clears the list in place, so iterators already handed out become stale.
		this._extensionList.clear();
	}

	/**
	 * 
	 * @param vExtension
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeExtension(final java.lang.String vExtension) {
		// Removes only the first element equal to vExtension and returns false when there is none.
		final boolean removed = _extensionList.remove(vExtension);
		return removed;
	}

	/**
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public java.lang.String removeExtensionAt(final int index) {
		// No explicit bounds check here; List.remove throws IndexOutOfBoundsException on its own
		// for an invalid index.
		final java.lang.Object obj = this._extensionList.remove(index);
		return (java.lang.String) obj;
	}

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description
	 *            the value of field 'description'.
	 */
	public void setDescription(final java.lang.String description) {
		this._description = description;
	}

	/**
	 * 
	 * @param index
	 * @param vExtension
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setExtension(final int index, final java.lang.String vExtension)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._extensionList.size()) {
			// Unlike addExtension(int, String), index equal to size is rejected because set can
			// only replace an existing slot.
			throw new IndexOutOfBoundsException("setExtension: Index value '"
					+ index + "' not in range [0.."
					+ (this._extensionList.size() - 1) + "]");
		}

		this._extensionList.set(index, vExtension);
	}

	/**
	 * 
	 * 
	 * @param vExtensionArray
	 */
	public void setExtension(final java.lang.String[] vExtensionArray) {
		// -- copy array
		this._extensionList.clear();

		// A null array throws NullPointerException after the list has already been cleared, which
		// leaves the object empty.
		for (int i = 0; i < vExtensionArray.length; i++) {
			this._extensionList.add(vExtensionArray[i]);
		}
	}

	/**
	 * Sets the value of field 'largeIcon'.
	 * 
	 * @param largeIcon
	 *            the value of field 'largeIcon'.
	 */
	public void setLargeIcon(final java.lang.String largeIcon) {
		this._largeIcon = largeIcon;
	}

	/**
	 * Sets the value of field 'mimeType'.
	 * 
	 * @param mimeType
	 *            the value of field 'mimeType'.
	 */
	public void setMimeType(final java.lang.String mimeType) {
		this._mimeType = mimeType;
	}

	/**
	 * Sets the value of field 'pluginID'.
	 * 
	 * @param pluginID
	 *            the value of field 'pluginID'.
	 */
	public void setPluginID(final java.lang.String pluginID) {
		this._pluginID = pluginID;
	}

	/**
	 * Sets the value of field 'smallIcon'.
	 * 
	 * @param smallIcon
	 *            the value of field 'smallIcon'.
	 */
	public void setSmallIcon(final java.lang.String smallIcon) {
		this._smallIcon = smallIcon;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.configsys.internal.xml.mimetypes.ContentType
	 */
	public static com.qualara.configsys.internal.xml.mimetypes.ContentType unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor picks the class from the argument, so the cast succeeds only when the root
		// element maps to ContentType.
		return (com.qualara.configsys.internal.xml.mimetypes.ContentType) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						com.qualara.configsys.internal.xml.mimetypes.ContentType.class,
						reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// A new Validator is built on each call, and it checks the object against the rules held
		// in its class descriptor.
		validator.validate(this);
	}

}
