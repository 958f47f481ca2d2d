package com.qualara.configsys.internal.xml.definition;

import java.util.ArrayList;

/**
 * This parameter type allows the definition of a configuration
 * option that will allow values from a list of choices.
 */
@Deprecated
public class Choices
extends com.qualara.configsys.internal.xml.definition.BaseType
implements java.io.Serializable {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * Field _choiceList
	 */
	private java.util.List _choiceList;


	//----------------/
	//- Constructors -/
	//----------------/

	public Choices() {
		super();
		// The choice list is created here and is never null. It starts empty.
		this._choiceList = new ArrayList();
	}


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * 
	 * 
	 * @param vChoice
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addChoice(
			final com.qualara.configsys.internal.xml.definition.Choice vChoice)
	throws java.lang.IndexOutOfBoundsException {
		// Appending cannot go out of bounds. The declared exception applies only to the indexed
		// overload.
		this._choiceList.add(vChoice);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vChoice
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void addChoice(
			final int index,
			final com.qualara.configsys.internal.xml.definition.Choice vChoice)
	throws java.lang.IndexOutOfBoundsException {
		// The index may range from 0 to the current size, where the size means append.
		this._choiceList.add(index, vChoice);
	}

	/**
	 * Method enumerateChoice.
	 * 
	 * @return an Enumeration over all possible elements of this
	 * collection
	 */
	public java.util.Enumeration enumerateChoice(
	) {
		return java.util.Collections.enumeration(this._choiceList);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 * @return the value of the
	 * com.qualara.configsys.internal.xml.definition.Choice at
	 * the given index
	 */
	public com.qualara.configsys.internal.xml.definition.Choice getChoice(
			final int index)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._choiceList.size()) {
			// For an empty list the message shows the range as [0..-1].
			throw new IndexOutOfBoundsException("getChoice: Index value '" + index + "' not in range [0.." + (this._choiceList.size() - 1) + "]");
		}

		return (com.qualara.configsys.internal.xml.definition.Choice) _choiceList.get(index);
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
	public com.qualara.configsys.internal.xml.definition.Choice[] getChoice(
	) {
		com.qualara.configsys.internal.xml.definition.Choice[] array = new com.qualara.configsys.internal.xml.definition.Choice[0];
		// A zero-length array makes toArray allocate a new array of the exact size. Changing it
		// leaves the list unchanged.
		return (com.qualara.configsys.internal.xml.definition.Choice[]) this._choiceList.toArray(array);
	}

	/**
	 * Returns the size of this collection
	 * 
	 * @return the size of this collection
	 */
	public int getChoiceCount(
	) {
		return this._choiceList.size();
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
	 * Method iterateChoice.
	 * 
	 * @return an Iterator over all possible elements in this
	 * collection
	 */
	public java.util.Iterator iterateChoice(
	) {
		// Removing through this iterator removes from the choice list itself.
		return this._choiceList.iterator();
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

	public void removeAllChoice(
	) {
		this._choiceList.clear();
	}

	/**
	 * 
	 * 
	 * @param vChoice
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeChoice(
			final com.qualara.configsys.internal.xml.definition.Choice vChoice) {
		// Choice does not override equals, so only the same instance is removed. A copy with equal
		// fields is not matched.
		boolean removed = _choiceList.remove(vChoice);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.qualara.configsys.internal.xml.definition.Choice removeChoiceAt(
			final int index) {
		// No bounds check is made here, so an invalid index surfaces as the list's own
		// IndexOutOfBoundsException.
		java.lang.Object obj = this._choiceList.remove(index);
		return (com.qualara.configsys.internal.xml.definition.Choice) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vChoice
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setChoice(
			final int index,
			final com.qualara.configsys.internal.xml.definition.Choice vChoice)
	throws java.lang.IndexOutOfBoundsException {
		//-- check bounds for index
		if (index < 0 || index >= this._choiceList.size()) {
			// Replaces an existing entry only. This cannot append.
			throw new IndexOutOfBoundsException("setChoice: Index value '" + index + "' not in range [0.." + (this._choiceList.size() - 1) + "]");
		}

		this._choiceList.set(index, vChoice);
	}

	/**
	 * 
	 * 
	 * @param vChoiceArray
	 */
	public void setChoice(
			final com.qualara.configsys.internal.xml.definition.Choice[] vChoiceArray) {
		//-- copy array
		_choiceList.clear();

		// The list is cleared first, so a null array leaves it empty and then throws
		// NullPointerException. Elements are copied by reference.
		for (int i = 0; i < vChoiceArray.length; i++) {
			this._choiceList.add(vChoiceArray[i]);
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
	 * com.qualara.configsys.internal.xml.definition.Choices
	 */
	public static com.qualara.configsys.internal.xml.definition.CommonBase unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Passing Choices.class makes Castor build a Choices. Callers cast the CommonBase result.
		return (com.qualara.configsys.internal.xml.definition.CommonBase) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.configsys.internal.xml.definition.Choices.class, reader);
	}

	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
