package com.qualara.pev.schema;

/**
 * the root of the PEV document
 */
@Deprecated
public class EnterpriseView implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _evTableList
	 */
	private java.util.List _evTableList;

	/**
	 * Field _linkList
	 */
	private java.util.List _linkList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public EnterpriseView() {
		super();
		// Both lists are created empty here and only ever cleared, never replaced, so the
		// accessors use them without null checks.
		_evTableList = new java.util.ArrayList();
		_linkList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vEvTable
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addEvTable(final EvTable vEvTable)
			throws java.lang.IndexOutOfBoundsException {
		this._evTableList.add(vEvTable);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vEvTable
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addEvTable(final int index, final EvTable vEvTable)
			throws java.lang.IndexOutOfBoundsException {
		this._evTableList.add(index, vEvTable);
	}

	/**
	 * 
	 * 
	 * @param vLink
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addLink(final Link vLink) throws java.lang.IndexOutOfBoundsException {
		this._linkList.add(vLink);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLink
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addLink(final int index, final Link vLink)
			throws java.lang.IndexOutOfBoundsException {
		this._linkList.add(index, vLink);
	}

	/**
	 * Method enumerateEvTable.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateEvTable() {
		return java.util.Collections.enumeration(this._evTableList);
	}

	/**
	 * Method enumerateLink.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateLink() {
		return java.util.Collections.enumeration(this._linkList);
	}

	public boolean equals(final java.lang.Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof EnterpriseView) {

			EnterpriseView temp = (EnterpriseView) obj;
			if (this._evTableList != null) {
				if (temp._evTableList == null)
					return false;
				else if (this._evTableList != temp._evTableList) {
					java.lang.Object copy = this._evTableList;
					java.lang.Object copy2 = temp._evTableList;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					// If only one list is already being compared further up the stack, the graphs
					// differ, so the views are unequal; only handles this call took are released.
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._evTableList);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._evTableList);
						return false;
					} else if (!thcycle) {
						// List.equals compares the elements in order, so the same tables in a
						// different order make the views unequal.
						if (!this._evTableList.equals(temp._evTableList)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._evTableList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._evTableList);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._evTableList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._evTableList);
						}
					}
				}
			} else if (temp._evTableList != null)
				return false;
			if (this._linkList != null) {
				if (temp._linkList == null)
					return false;
				else if (this._linkList != temp._linkList) {
					java.lang.Object copy = this._linkList;
					java.lang.Object copy2 = temp._linkList;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._linkList);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._linkList);
						return false;
					} else if (!thcycle) {
						// Link order matters as well; the same links in a different order give
						// unequal views.
						if (!this._linkList.equals(temp._linkList)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._linkList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._linkList);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._linkList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._linkList);
						}
					}
				}
			} else if (temp._linkList != null)
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Method getEvTable.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return EvTable
	 */
	public EvTable getEvTable(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._evTableList.size()) {
			throw new IndexOutOfBoundsException("getEvTable: Index value '" + index
					+ "' not in range [" + "0.." + (this._evTableList.size() - 1) + "]");
		}

		return (EvTable) _evTableList.get(index);
	}

	/**
	 * Method getEvTable.Returns the contents of the collection in an Array.
	 * 
	 * @return EvTable[]
	 */
	public EvTable[] getEvTable() {
		// The zero-length array fixes the runtime type; the returned array is a fresh copy,
		// separate from the list.
		EvTable[] array = new EvTable[0];
		return (EvTable[]) this._evTableList.toArray(array);
	}

	/**
	 * Method getEvTableCount.
	 * 
	 * @return int
	 */
	public int getEvTableCount() {
		return this._evTableList.size();
	}

	/**
	 * Method getLink.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return Link
	 */
	public Link getLink(final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._linkList.size()) {
			throw new IndexOutOfBoundsException("getLink: Index value '" + index + "' not in range [" + "0.."
					+ (this._linkList.size() - 1) + "]");
		}

		return (Link) _linkList.get(index);
	}

	/**
	 * Method getLink.Returns the contents of the collection in an Array.
	 * 
	 * @return Link[]
	 */
	public Link[] getLink() {
		Link[] array = new Link[0];
		return (Link[]) this._linkList.toArray(array);
	}

	/**
	 * Method getLinkCount.
	 * 
	 * @return int
	 */
	public int getLinkCount() {
		return this._linkList.size();
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int
	 */
	public int hashCode() {
		int result = 17;

		if (_evTableList != null && !org.castor.util.CycleBreaker.startingToCycle(_evTableList)) {
			// The list hash walks every element, so the hash changes whenever a table is added or
			// altered.
			result = 37 * result + _evTableList.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_evTableList);
		}
		if (_linkList != null && !org.castor.util.CycleBreaker.startingToCycle(_linkList)) {
			result = 37 * result + _linkList.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_linkList);
		}

		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateEvTable.
	 * 
	 * @return Iterator
	 */
	public java.util.Iterator iterateEvTable() {
		return this._evTableList.iterator();
	}

	/**
	 * Method iterateLink.
	 * 
	 * @return Iterator
	 */
	public java.util.Iterator iterateLink() {
		return this._linkList.iterator();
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
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAllEvTable.
	 */
	public void removeAllEvTable() {
		this._evTableList.clear();
	}

	/**
	 * Method removeAllLink.
	 */
	public void removeAllLink() {
		this._linkList.clear();
	}

	/**
	 * Method removeEvTable.
	 * 
	 * @param vEvTable
	 * @return boolean
	 */
	public boolean removeEvTable(final EvTable vEvTable) {
		// Removes the first element equal to the argument by EvTable.equals, and returns false if
		// there is none.
		boolean removed = _evTableList.remove(vEvTable);
		return removed;
	}

	/**
	 * Method removeEvTableAt.
	 * 
	 * @param index
	 * @return EvTable
	 */
	public EvTable removeEvTableAt(final int index) {
		// The index is not checked here, so the list throws for a bad index, and the later
		// elements shift down.
		java.lang.Object obj = this._evTableList.remove(index);
		return (EvTable) obj;
	}

	/**
	 * Method removeLink.
	 * 
	 * @param vLink
	 * @return boolean
	 */
	public boolean removeLink(final Link vLink) {
		boolean removed = _linkList.remove(vLink);
		return removed;
	}

	/**
	 * Method removeLinkAt.
	 * 
	 * @param index
	 * @return Link
	 */
	public Link removeLinkAt(final int index) {
		java.lang.Object obj = this._linkList.remove(index);
		return (Link) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vEvTable
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setEvTable(final int index, final EvTable vEvTable)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._evTableList.size()) {
			throw new IndexOutOfBoundsException("setEvTable: Index value '" + index
					+ "' not in range [" + "0.." + (this._evTableList.size() - 1) + "]");
		}

		this._evTableList.set(index, vEvTable);
	}

	public void setEvTable(final EvTable[] vEvTableArray) {
		// -- copy array
		_evTableList.clear();

		for (int i = 0; i < vEvTableArray.length; i++) {
			this._evTableList.add(vEvTableArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLink
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setLink(final int index, final Link vLink)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._linkList.size()) {
			throw new IndexOutOfBoundsException("setLink: Index value '" + index
					+ "' not in range [" + "0.." + (this._linkList.size() - 1) + "]");
		}

		this._linkList.set(index, vLink);
	}

	public void setLink(final Link[] vLinkArray) {
		// -- copy array
		_linkList.clear();

		for (int i = 0; i < vLinkArray.length; i++) {
			this._linkList.add(vLinkArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param reader
	 * @return EnterpriseView
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public static EnterpriseView unmarshalEnterpriseView(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast cannot fail, because the unmarshaller is asked for EnterpriseView.class.
		return (EnterpriseView) org.exolab.castor.xml.Unmarshaller.unmarshal(
				EnterpriseView.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator per call keeps successive validations independent of each other.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
