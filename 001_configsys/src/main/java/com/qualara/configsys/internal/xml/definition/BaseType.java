package com.qualara.configsys.internal.xml.definition;

import com.qualara.configsys.internal.xml.definition.types.Visibility;

import java.util.ArrayList;

/**
 * This element is used by all of the other types.
 */
@Deprecated
public class BaseType extends com.qualara.configsys.internal.xml.definition.CommonBase
implements java.io.Serializable {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * This is the string key used to look up configuration
	 * information.
	 */
	private java.lang.String _key;

	/**
	 * This is the group that this property will be associated
	 * with.
	 */
	private java.lang.String _group;

	/**
	 * If this is set to true, then this setting will only be
	 * set if it is not present in the system. The current
	 * setting will be kept.
	 */
	private boolean _preserve = false;

	/**
	 * keeps track of state for field: _preserve
	 */
	private boolean _has_preserve;

	/**
	 * Name of the component/property, the key is usually not
	 * displayed so this is useful for association. Required
	 */
	private java.lang.String _name;

	/**
	 * In an admin has multiple roles, this needs to
	 * specify which roles get to see this option in setup.
	 */
	private Visibility _visibility = Visibility.valueOf("always");

	/**
	 * This indicates that the value can appear multiple times
	 * (a list).
	 */
	private boolean _allowMultiple = false;

	/**
	 * keeps track of state for field: _allowMultiple
	 */
	private boolean _has_allowMultiple;

	/**
	 * When setting this property to "true", the value is
	 * exposed to client components.
	 */
	private boolean _exposeToClient = false;

	/**
	 * keeps track of state for field: _exposeToClient
	 */
	private boolean _has_exposeToClient;

	/**
	 * This is a descriptive string describing the configuration
	 * option. This does not need to be localized.
	 */
	private java.lang.String _description;

	/**
	 * This is the default value for the option. It will be used
	 * as the default in setup.
	 */
	private java.util.List _defaultList;


	//----------------/
	//- Constructors -/
	//----------------/

	public BaseType() {
		// The field initializer already sets this. The constructor sets it again so every instance
		// starts with "always". The defaults list is never null.
		super();
		setVisibility(Visibility.valueOf("always"));
		this._defaultList = new ArrayList();
	}


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * 
	 * 
	 * @param vDefault
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addDefault(
			final java.lang.String vDefault)
	throws java.lang.IndexOutOfBoundsException {
		// Appending cannot go out of bounds. The declared exception is only thrown by the indexed
		// overload.
		this._defaultList.add(vDefault);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vDefault
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addDefault(
			final int index,
			final java.lang.String vDefault)
	throws java.lang.IndexOutOfBoundsException {
		// The index may range from 0 to the current size, where the size means append. Any other
		// index makes the list throw.
		this._defaultList.add(index, vDefault);
	}

	/**
	 * Only clears the "has been set" flag. The stored value stays, so getAllowMultiple still
	 * returns the old value.
	 */
	public void deleteAllowMultiple(
	) {
		this._has_allowMultiple= false;
	}

	/**
	 * Only clears the "has been set" flag. The stored exposeToClient value is kept.
	 */
	public void deleteExposeToClient(
	) {
		this._has_exposeToClient= false;
	}

	/**
	 * Only clears the "has been set" flag. The stored preserve value is kept.
	 */
	public void deletePreserve(
	) {
		this._has_preserve= false;
	}

	/**
	 * Method enumerateDefault.
	 * 
	 * @return an Enumeration over all possible elements of this
	 * collection
	 */
	public java.util.Enumeration enumerateDefault(
	) {
		// The enumeration walks the live list. If the list changes while it is in use, it fails on
		// the next element.
		return java.util.Collections.enumeration(this._defaultList);
	}

	/**
	 * Returns the value of field 'allowMultiple'. The field
	 * 'allowMultiple' has the following description: This
	 * indicates that the value can appear multiple times (a
	 * list).
	 * 
	 * @return allowMultiple
	 */
	public boolean getAllowMultiple(
	) {
		// Same value as isAllowMultiple. Both accessors are kept.
		return this._allowMultiple;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 * @return the value of the java.lang.String at the given
	 * index
	 */
	public java.lang.String getDefault(
			final int index)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._defaultList.size()) {
			// For an empty list the message shows the range as [0..-1].
			throw new IndexOutOfBoundsException("getDefault: Index value '" + index + "' not in range [0.." + (this._defaultList.size() - 1) + "]");
		}

		return (java.lang.String) _defaultList.get(index);
	}

	/**
	 * Returns the contents of the collection in an Array.  <p>
	 * Note:  Just in case the collection contents are changing
	 * in another thread, we pass a 0-length Array of the
	 * correct type into the API call.  This way we <i>know</i>
	 * that the Array returned is of exactly the correct length.
	 * 
	 * @return this collection as an Array
	 */
	public java.lang.String[] getDefault(
	) {
		java.lang.String[] array = new java.lang.String[0];
		// Passing a zero-length array makes toArray allocate a new array of the exact size.
		// Changing that array does not change the list.
		return (java.lang.String[]) this._defaultList.toArray(array);
	}

	/**
	 * Returns the size of this collection
	 * 
	 * @return the size of this collection
	 */
	public int getDefaultCount(
	) {
		return this._defaultList.size();
	}

	/**
	 * Returns the value of field 'description'. The field
	 * 'description' has the following description: This is a
	 * descriptive string describing the configuration option.
	 * This does not need to be localized.
	 * 
	 * @return description
	 */
	public java.lang.String getDescription(
	) {
		return this._description;
	}

	/**
	 * Returns the value of field 'exposeToClient'. The field
	 * 'exposeToClient' has the following description: When
	 * setting this property to "true", the value is exposed to
	 * client components.
	 * 
	 * @return exposeToClient
	 */
	public boolean getExposeToClient(
	) {
		return this._exposeToClient;
	}

	/**
	 * Returns the value of field 'group'. The field 'group' has
	 * the following description: This is the group that this
	 * property will be associated with.
	 * 
	 * @return group
	 */
	public java.lang.String getGroup(
	) {
		return this._group;
	}

	/**
	 * Returns the value of field 'key'. The field 'key' has the
	 * following description: This is the string key used to look
	 * up configuration information.
	 * 
	 * @return key
	 */
	public java.lang.String getKey(
	) {
		return this._key;
	}

	/**
	 * Returns the value of field 'name'. The field 'name' has
	 * the following description: Name of the component/property,
	 * the key is usually not displayed so this is useful for
	 * association. Required
	 * 
	 * @return name
	 */
	public java.lang.String getName(
	) {
		return this._name;
	}

	/**
	 * Returns the value of field 'preserve'. The field 'preserve'
	 * has the following description: If this is set to true,
	 * then this setting will only be set if it is not present in
	 * the system. The current setting will be kept.
	 * 
	 * @return preserve
	 */
	public boolean getPreserve(
	) {
		return this._preserve;
	}

	/**
	 * Returns the value of field 'visibility'. The field
	 * 'visibility' has the following description: In an admin
	 * has multiple roles, this needs to specify which roles get
	 * to see this option in setup.
	 * 
	 * @return visibility
	 */
	public Visibility getVisibility(
	) {
		return this._visibility;
	}

	/**
	 * Method hasAllowMultiple.
	 * 
	 * @return true if allowMultiple has been set
	 */
	public boolean hasAllowMultiple(
	) {
		// True once the setter has been called, even with false. This tells an explicit false
		// apart from the default.
		return this._has_allowMultiple;
	}

	/**
	 * Method hasExposeToClient.
	 * 
	 * @return true if exposeToClient has been set
	 */
	public boolean hasExposeToClient(
	) {
		return this._has_exposeToClient;
	}

	/**
	 * Method hasPreserve.
	 * 
	 * @return true if preserve has been set
	 */
	public boolean hasPreserve(
	) {
		return this._has_preserve;
	}

	/**
	 * Returns the value of field 'allowMultiple'. The field
	 * 'allowMultiple' has the following description: This
	 * indicates that the value can appear multiple times (a
	 * list).
	 * 
	 * @return allowMultiple
	 */
	public boolean isAllowMultiple(
	) {
		return this._allowMultiple;
	}

	/**
	 * Returns the value of field 'exposeToClient'. The field
	 * 'exposeToClient' has the following description: When
	 * setting this property to "true", the value is exposed to
	 * client components.
	 * 
	 * @return exposeToClient
	 */
	public boolean isExposeToClient(
	) {
		return this._exposeToClient;
	}

	/**
	 * Returns the value of field 'preserve'. The field 'preserve'
	 * has the following description: If this is set to true,
	 * then this setting will only be set if it is not present in
	 * the system. The current setting will be kept.
	 * 
	 * @return preserve
	 */
	public boolean isPreserve(
	) {
		return this._preserve;
	}

	/**
	 * A ValidationException becomes false. Runtime exceptions from validation still propagate.
	 */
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
	 * Method iterateDefault.
	 * 
	 * @return an Iterator over all possible elements in this
	 * collection
	 */
	public java.util.Iterator iterateDefault(
	) {
		// Removing through this iterator removes from the defaults list itself.
		return this._defaultList.iterator();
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

	public void removeAllDefault(
	) {
		this._defaultList.clear();
	}

	/**
	 * 
	 * 
	 * @param vDefault
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeDefault(
			final java.lang.String vDefault) {
		// Removes only the first entry equal to the argument. Returns false when no entry matches.
		boolean removed = _defaultList.remove(vDefault);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public java.lang.String removeDefaultAt(
			final int index) {
		// No bounds check is made here, so an invalid index surfaces as the list's own
		// IndexOutOfBoundsException.
		java.lang.Object obj = this._defaultList.remove(index);
		return (java.lang.String) obj;
	}

	/**
	 * Sets the value of field 'allowMultiple'. The field
	 * 'allowMultiple' has the following description: This
	 * indicates that the value can appear multiple times (a
	 * list).
	 * 
	 * @param allowMultiple the value of field 'allowMultiple'.
	 */
	public void setAllowMultiple(
			final boolean allowMultiple) {
		this._allowMultiple = allowMultiple;
		// Marks the field as explicitly set, so hasAllowMultiple returns true afterwards.
		this._has_allowMultiple = true;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vDefault
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setDefault(
			final int index,
			final java.lang.String vDefault)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._defaultList.size()) {
			// Unlike the indexed add, this cannot append. The index must already exist.
			throw new IndexOutOfBoundsException("setDefault: Index value '" + index + "' not in range [0.." + (this._defaultList.size() - 1) + "]");
		}

		this._defaultList.set(index, vDefault);
	}

	/**
	 * 
	 * 
	 * @param vDefaultArray
	 */
	public void setDefault(
			final java.lang.String[] vDefaultArray) {
		//-- copy array
		_defaultList.clear();

		// The list is cleared first, so a null array leaves it empty and then throws
		// NullPointerException. Values are copied, so later changes to the array have no effect.
		for (int i = 0; i < vDefaultArray.length; i++) {
			this._defaultList.add(vDefaultArray[i]);
		}
	}

	/**
	 * Sets the value of field 'description'. The field
	 * 'description' has the following description: This is a
	 * descriptive string describing the configuration option.
	 * This does not need to be localized.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(
			final java.lang.String description) {
		this._description = description;
	}

	/**
	 * Sets the value of field 'exposeToClient'. The field
	 * 'exposeToClient' has the following description: When
	 * setting this property to "true", the value is exposed to
	 * client components.
	 * 
	 * @param exposeToClient the value of field 'exposeToClient'.
	 */
	public void setExposeToClient(
			final boolean exposeToClient) {
		this._exposeToClient = exposeToClient;
		this._has_exposeToClient = true;
	}

	/**
	 * Sets the value of field 'group'. The field 'group' has the
	 * following description: This is the group that this property
	 * will be associated with.
	 * 
	 * @param group the value of field 'group'.
	 */
	public void setGroup(
			final java.lang.String group) {
		this._group = group;
	}

	/**
	 * Sets the value of field 'key'. The field 'key' has the
	 * following description: This is the string key used to look
	 * up configuration information.
	 * 
	 * @param key the value of field 'key'.
	 */
	public void setKey(
			final java.lang.String key) {
		this._key = key;
	}

	/**
	 * Sets the value of field 'name'. The field 'name' has the
	 * following description: Name of the component/property, the
	 * key is usually not displayed so this is useful for
	 * association. Required
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(
			final java.lang.String name) {
		this._name = name;
	}

	/**
	 * Sets the value of field 'preserve'. The field 'preserve'
	 * has the following description: If this is set to true,
	 * then this setting will only be set if it is not present in
	 * the system. The current setting will be kept.
	 * 
	 * @param preserve the value of field 'preserve'.
	 */
	public void setPreserve(
			final boolean preserve) {
		this._preserve = preserve;
		this._has_preserve = true;
	}

	/**
	 * Sets the value of field 'visibility'. The field
	 * 'visibility' has the following description: In an admin has
	 * multiple roles, this needs to specify which roles get to
	 * see this option in setup.
	 * 
	 * @param visibility the value of field 'visibility'.
	 */
	public void setVisibility(
			final Visibility visibility) {
		// Accepts null, which replaces the "always" default.
		this._visibility = visibility;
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
	 * com.qualara.configsys.internal.xml.definition.BaseType
	 */
	public static com.qualara.configsys.internal.xml.definition.CommonBase unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Declared as CommonBase, so callers must cast to BaseType.
		return (com.qualara.configsys.internal.xml.definition.CommonBase) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.configsys.internal.xml.definition.BaseType.class, reader);
	}

	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is created for each call.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
