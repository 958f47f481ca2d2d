package com.qualara.configsys.internal.xml.definition;

import java.util.ArrayList;

/**
 * This element allows a configuration item to have a choice
 * between displayed values and their corresponding (abstracted)
 * stored values.
 */
@Deprecated
public class ConfigDefinitionChoice implements java.io.Serializable {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * This is the item that will be used by the configuration
	 * system and the client application. The abstracted stored
	 * value should not make any assumptions about what the value
	 * will be.
	 */
	private java.util.List _items;


	//----------------/
	//- Constructors -/
	//----------------/

	public ConfigDefinitionChoice() {
		// Not a BaseType. It holds only an ordered list of ConfigDefinitionChoiceItem, created
		// here and never null.
		super();
		this._items = new ArrayList();
	}


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * 
	 * 
	 * @param vConfigDefinitionChoiceItem
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addConfigDefinitionChoiceItem(
			final com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem vConfigDefinitionChoiceItem)
	throws java.lang.IndexOutOfBoundsException {
		// Appending cannot go out of bounds. The declared exception applies only to the indexed
		// overload.
		this._items.add(vConfigDefinitionChoiceItem);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vConfigDefinitionChoiceItem
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addConfigDefinitionChoiceItem(
			final int index,
			final com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem vConfigDefinitionChoiceItem)
	throws java.lang.IndexOutOfBoundsException {
		// The index may range from 0 to the current size, where the size means append. Other
		// values make the list throw.
		this._items.add(index, vConfigDefinitionChoiceItem);
	}

	/**
	 * Method enumerateConfigDefinitionChoiceItem.
	 * 
	 * @return an Enumeration over all possible elements of this
	 * collection
	 */
	public java.util.Enumeration enumerateConfigDefinitionChoiceItem(
	) {
		// The enumeration walks the live list. It fails on the next element if the list changes
		// meanwhile.
		return java.util.Collections.enumeration(this._items);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 * @return the value of the
	 * com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem
	 * at the given index
	 */
	public com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem getConfigDefinitionChoiceItem(
			final int index)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// For an empty list the message shows the range as [0..-1].
			throw new IndexOutOfBoundsException("getConfigDefinitionChoiceItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		return (com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem) _items.get(index);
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
	public com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem[] getConfigDefinitionChoiceItem(
	) {
		com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem[] array = new com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem[0];
		// A zero-length array makes toArray allocate a new array of the exact size. The result is
		// a copy of the list's references.
		return (com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem[]) this._items.toArray(array);
	}

	/**
	 * Returns the size of this collection
	 * 
	 * @return the size of this collection
	 */
	public int getConfigDefinitionChoiceItemCount(
	) {
		return this._items.size();
	}

	public boolean isValid(
	) {
		try {
			// A ValidationException becomes false. Runtime exceptions from validation propagate.
			validate();
		}
		catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateConfigDefinitionChoiceItem.
	 * 
	 * @return an Iterator over all possible elements in this
	 * collection
	 */
	public java.util.Iterator iterateConfigDefinitionChoiceItem(
	) {
		// Removing through this iterator removes from the item list itself.
		return this._items.iterator();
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

	public void removeAllConfigDefinitionChoiceItem(
	) {
		this._items.clear();
	}

	/**
	 * 
	 * 
	 * @param vConfigDefinitionChoiceItem
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeConfigDefinitionChoiceItem(
			final com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem vConfigDefinitionChoiceItem) {
		// Removes only the first entry equal to the argument. Returns false when nothing matches.
		boolean removed = _items.remove(vConfigDefinitionChoiceItem);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem removeConfigDefinitionChoiceItemAt(
			final int index) {
		// No bounds check is made here, so an invalid index surfaces as the list's own
		// IndexOutOfBoundsException.
		java.lang.Object obj = this._items.remove(index);
		return (com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vConfigDefinitionChoiceItem
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setConfigDefinitionChoiceItem(
			final int index,
			final com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem vConfigDefinitionChoiceItem)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// Replaces an existing entry only. An index equal to the size is rejected, so this
			// cannot append.
			throw new IndexOutOfBoundsException("setConfigDefinitionChoiceItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		this._items.set(index, vConfigDefinitionChoiceItem);
	}

	/**
	 * 
	 * 
	 * @param vConfigDefinitionChoiceItemArray
	 */
	public void setConfigDefinitionChoiceItem(
			final com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoiceItem[] vConfigDefinitionChoiceItemArray) {
		//-- copy array
		_items.clear();

		// The list is cleared first, so a null array leaves it empty and then throws
		// NullPointerException. Items are copied by reference, in array order.
		for (int i = 0; i < vConfigDefinitionChoiceItemArray.length; i++) {
			this._items.add(vConfigDefinitionChoiceItemArray[i]);
		}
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
	 * com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoice
	 */
	public static com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoice unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Returns ConfigDefinitionChoice directly because this class does not extend CommonBase.
		return (com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.configsys.internal.xml.definition.ConfigDefinitionChoice.class, reader);
	}

	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is created for each call.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
