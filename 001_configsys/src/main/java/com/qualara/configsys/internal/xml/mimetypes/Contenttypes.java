package com.qualara.configsys.internal.xml.mimetypes;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the mime type mappings for use with the Common Configuration
 * System as a list of ContentType elements.
 *
 */
@Deprecated
public class Contenttypes implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	private boolean _serverIsAuthoratative = true;

	/**
	 * keeps track of state for field: _serverIsAuthoratative
	 */
	private boolean _has_serverIsAuthoratative;

	/**
	 * This list is never null after construction, and every accessor relies on that.
	 */
	private java.util.List<ContentType> _contentTypeList;

	// ----------------/
	// - Constructors -
	// ----------------/

	public Contenttypes() {
		super();
		// The list is created up front so that the add, get and iterate methods never see null.
		this._contentTypeList = new ArrayList<ContentType>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 * 
	 * @param vContentType
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addContentType(final ContentType vContentType)
			throws java.lang.IndexOutOfBoundsException {
		// Appends as given; neither null nor duplicate entries are rejected.
		this._contentTypeList.add(vContentType);
	}

	/**
	 * 
	 * @param index
	 * @param vContentType
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addContentType(final int index,
			final ContentType vContentType)
			throws java.lang.IndexOutOfBoundsException {
		// Index equal to size appends, while an index below 0 or above size throws from List.add.
		this._contentTypeList.add(index, vContentType);
	}

	public void deleteServerIsAuthoratative() {
		// Only the presence flag is cleared, and the stored value is kept. The getters still
		// return the last value set, or true by default.
		this._has_serverIsAuthoratative = false;
	}

	/**
	 * Method enumerateContentType.
	 * 
	 * @return an Enumeration over all com.qualara.configsys.internal.xml.mimetypes.ContentType elements
	 */
	public java.util.Enumeration enumerateContentType() {
		return Collections.enumeration(this._contentTypeList);
	}

	/**
	 * Method getContentType.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         com.qualara.configsys.internal.xml.mimetypes.ContentType at the given
	 *         index
	 */
	public ContentType getContentType(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._contentTypeList.size()) {
			// The range shown is [0..-1] when the list is empty.
			throw new IndexOutOfBoundsException("getContentType: "
					+ "Index value '" + index + "' not in range [0.."
					+ (this._contentTypeList.size() - 1) + "]");
		}

		return this._contentTypeList.get(index);
	}

	/**
	 * Method getContentType.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public ContentType[] getContentType() {
		// toArray gives back a fresh array, so later changes to the list do not reach a caller's
		// copy.
		ContentType[] array = new ContentType[0];
		return this._contentTypeList.toArray(array);
	}

	/**
	 * Method getContentTypeCount.
	 * 
	 * @return the size of this collection
	 */
	public int getContentTypeCount() {
		return this._contentTypeList.size();
	}

	/**
	 * Returns the value of field 'serverIsAuthoratative'.
	 * 
	 * @return the value of field 'serverIsAuthoratative'.
	 */
	public boolean getServerIsAuthoratative() {
		// Returns true when nothing was ever set, so check hasServerIsAuthoratative to tell the
		// default from an explicit value.
		return this._serverIsAuthoratative;
	}

	/**
	 * Method hasServerIsAuthoratative.
	 * 
	 * @return true if the field 'serverIsAuthoratative' has been set
	 */
	public boolean hasServerIsAuthoratative() {
		// False until setServerIsAuthoratative runs, and false again after
		// deleteServerIsAuthoratative; the descriptor leaves the attribute out of the XML when
		// this is false.
		return this._has_serverIsAuthoratative;
	}

	/**
	 * Returns the value of field 'serverIsAuthoratative'.
	 * 
	 * @return the value of field 'serverIsAuthoratative'.
	 */
	public boolean isServerIsAuthoratative() {
		return this._serverIsAuthoratative;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Any ValidationException becomes false, and nothing about why validation failed is kept.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateContentType.
	 * 
	 * @return an Iterator over all com.qualara.configsys.internal.xml.mimetypes.ContentType elements
	 */
	public java.util.Iterator<ContentType> iterateContentType() {
		// This iterator works on the live list, so it fails if the list is changed while
		// iterating.
		return this._contentTypeList.iterator();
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
		// Validation happens before any output, so an invalid object throws ValidationException
		// from here.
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

	public void removeAllContentType() {
		this._contentTypeList.clear();
	}

	/**
	 * 
	 * @param vContentType
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeContentType(final ContentType vContentType) {
		// Only the first element equal to vContentType is removed, matched with equals.
		final boolean removed = _contentTypeList.remove(vContentType);
		return removed;
	}

	/**
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public ContentType removeContentTypeAt(final int index) {
		// List.remove throws IndexOutOfBoundsException for an index below 0 or at or above size.
		ContentType obj = this._contentTypeList.remove(index);
		return obj;
	}

	/**
	 * 
	 * @param index
	 * @param vContentType
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setContentType(final int index,
			final ContentType vContentType)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._contentTypeList.size()) {
			// set replaces an existing element, so index equal to size is rejected here even
			// though addContentType accepts it.
			throw new IndexOutOfBoundsException("setContentType: "
					+ "Index value '" + index + "' not in range [0.."
					+ (this._contentTypeList.size() - 1) + "]");
		}

		this._contentTypeList.set(index, vContentType);
	}

	/**
	 * 
	 * 
	 * @param vContentTypeArray
	 */
	public void setContentType(final ContentType[] vContentTypeArray) {
		// -- copy array
		this._contentTypeList.clear();

		// The list is cleared before the array is read, so a null array throws and leaves the list
		// empty.
		for (int i = 0; i < vContentTypeArray.length; i++) {
			this._contentTypeList.add(vContentTypeArray[i]);
		}
	}

	/**
	 * Sets the value of field 'serverIsAuthoratative'.
	 * 
	 * @param serverIsAuthoratative
	 *            the value of field 'serverIsAuthoratative'.
	 */
	public void setServerIsAuthoratative(final boolean serverIsAuthoratative) {
		// Setting a value also marks it as present, so it is written out even when it equals the
		// default true.
		this._serverIsAuthoratative = serverIsAuthoratative;
		// Both fields must change together, because the descriptor's getValue reads this flag
		// first.
		this._has_serverIsAuthoratative = true;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.configsys.internal.xml.mimetypes.Contenttypes
	 */
	public static com.qualara.configsys.internal.xml.mimetypes.Contenttypes unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast fails unless the root element of the document maps to Contenttypes.
		return (com.qualara.configsys.internal.xml.mimetypes.Contenttypes) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						com.qualara.configsys.internal.xml.mimetypes.Contenttypes.class,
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
		// The constraints checked come from ContenttypesDescriptor, namely the boolean type check
		// and the list's minOccurs of 0.
		validator.validate(this);
	}

}
