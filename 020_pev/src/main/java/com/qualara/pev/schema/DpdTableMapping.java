package com.qualara.pev.schema;

/**
 * Class DpdTableMapping.
 */
@Deprecated
public class DpdTableMapping implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * True if the source is SQL. False if it is something else.
	 */
	private boolean _isSourceSQL = true;

	/**
	 * keeps track of state for field: _isSourceSQL
	 */
	private boolean _has_isSourceSQL;

	/**
	 * The table name in the data provider
	 */
	private java.lang.String _source;

	/**
	 * A null table is allowed; equals and hashCode treat a null reference as a distinct value.
	 */
	private PevCatalogTable _pevCatalogTable;

	/**
	 * Field _dpdColumnMappingList
	 */
	private java.util.List _dpdColumnMappingList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public DpdTableMapping() {
		super();
		// The list starts out empty and is never replaced here, so the collection accessors do not
		// guard against null.
		this._dpdColumnMappingList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vDpdColumnMapping
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addDpdColumnMapping(final DpdColumnMapping vDpdColumnMapping)
			throws java.lang.IndexOutOfBoundsException {
		this._dpdColumnMappingList.add(vDpdColumnMapping);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vDpdColumnMapping
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addDpdColumnMapping(final int index,
			final DpdColumnMapping vDpdColumnMapping)
			throws java.lang.IndexOutOfBoundsException {
		this._dpdColumnMappingList.add(index, vDpdColumnMapping);
	}

	/**
	 * Method deleteIsSourceSQL.
	 */
	public void deleteIsSourceSQL() {
		// Only clears the presence flag. The stored value stays as it was and getIsSourceSQL still
		// returns it, so callers must check hasIsSourceSQL to know whether the value was set
		// explicitly.
		this._has_isSourceSQL = false;
	}

	/**
	 * Method enumerateDpdColumnMapping.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateDpdColumnMapping() {
		return java.util.Collections.enumeration(this._dpdColumnMappingList);
	}

	public boolean equals(final java.lang.Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof DpdTableMapping) {

			DpdTableMapping temp = (DpdTableMapping) obj;
			// The presence flag is compared as well as the value, so a mapping whose true was set
			// explicitly differs from one holding the default true.
			if (this._isSourceSQL != temp._isSourceSQL)
				return false;
			if (this._has_isSourceSQL != temp._has_isSourceSQL)
				return false;
			if (this._source != null) {
				if (temp._source == null)
					return false;
				else if (this._source != temp._source) {
					java.lang.Object copy = this._source;
					java.lang.Object copy2 = temp._source;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					// If only one side is already being compared, the graphs differ in shape, so
					// the objects are unequal; only handles taken by this call are released.
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._source);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._source);
						return false;
					} else if (!thcycle) {
						if (!this._source.equals(temp._source)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._source);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._source);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._source);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._source);
						}
					}
				}
			} else if (temp._source != null)
				return false;
			if (this._pevCatalogTable != null) {
				if (temp._pevCatalogTable == null)
					return false;
				else if (this._pevCatalogTable != temp._pevCatalogTable) {
					java.lang.Object copy = this._pevCatalogTable;
					java.lang.Object copy2 = temp._pevCatalogTable;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogTable);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogTable);
						return false;
					} else if (!thcycle) {
						if (!this._pevCatalogTable
								.equals(temp._pevCatalogTable)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogTable);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogTable);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogTable);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogTable);
						}
					}
				}
			} else if (temp._pevCatalogTable != null)
				return false;
			if (this._dpdColumnMappingList != null) {
				if (temp._dpdColumnMappingList == null)
					return false;
				else if (this._dpdColumnMappingList != temp._dpdColumnMappingList) {
					java.lang.Object copy = this._dpdColumnMappingList;
					java.lang.Object copy2 = temp._dpdColumnMappingList;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._dpdColumnMappingList);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._dpdColumnMappingList);
						return false;
					} else if (!thcycle) {
						if (!this._dpdColumnMappingList
								.equals(temp._dpdColumnMappingList)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._dpdColumnMappingList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._dpdColumnMappingList);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._dpdColumnMappingList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._dpdColumnMappingList);
						}
					}
				}
			} else if (temp._dpdColumnMappingList != null)
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Method getDpdColumnMapping.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return DpdColumnMapping
	 */
	public DpdColumnMapping getDpdColumnMapping(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._dpdColumnMappingList.size()) {
			throw new IndexOutOfBoundsException("getDpdColumnMapping: Index value '"
					+ index
					+ "' not in range ["
					+ "0.." + (this._dpdColumnMappingList.size() - 1) + "]");
		}

		return (DpdColumnMapping) _dpdColumnMappingList.get(index);
	}

	/**
	 * Method getDpdColumnMapping.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return DpdColumnMapping[]
	 */
	public DpdColumnMapping[] getDpdColumnMapping() {
		// A zero-length typed array makes toArray allocate a new array of the right runtime type,
		// so the result is a fresh copy and writes to it do not touch the list.
		DpdColumnMapping[] array = new DpdColumnMapping[0];
		return (DpdColumnMapping[]) this._dpdColumnMappingList.toArray(array);
	}

	/**
	 * Method getDpdColumnMappingCount.
	 * 
	 * @return int
	 */
	public int getDpdColumnMappingCount() {
		return this._dpdColumnMappingList.size();
	}

	/**
	 * Returns the value of field 'isSourceSQL'. The field 'isSourceSQL' has the
	 * following description: True if the source is SQL. False if it is
	 * something else.
	 * 
	 * @return the value of field 'isSourceSQL'.
	 */
	public boolean getIsSourceSQL() {
		return this._isSourceSQL;
	}

	/**
	 * Returns the value of field 'pevCatalogTable'.
	 * 
	 * @return the value of field 'pevCatalogTable'.
	 */
	public PevCatalogTable getPevCatalogTable() {
		return this._pevCatalogTable;
	}

	/**
	 * Returns the value of field 'source'. The field 'source' has the following
	 * description: The table name in the data provider
	 * 
	 * @return the value of field 'source'.
	 */
	public java.lang.String getSource() {
		return this._source;
	}

	/**
	 * Method hasIsSourceSQL.
	 * 
	 * @return boolean
	 */
	public boolean hasIsSourceSQL() {
		return this._has_isSourceSQL;
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int
	 */
	public int hashCode() {
		int result = 17;

		// The boolean is mixed in first, with true giving 0 and false giving 1. So with every
		// other field null, the result is 629 for true and 630 for false. The presence flag,
		// though compared in equals, is not hashed; that is consistent, since equal objects still
		// share a hash.
		result = 37 * result + (_isSourceSQL ? 0 : 1);
		if (_source != null && !org.castor.util.CycleBreaker.startingToCycle(_source)) {
			result = 37 * result + _source.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_source);
		}
		if (_pevCatalogTable != null
				&& !org.castor.util.CycleBreaker.startingToCycle(_pevCatalogTable)) {
			result = 37 * result + _pevCatalogTable.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_pevCatalogTable);
		}
		// The list hash depends on its elements in order, so adding or removing a mapping changes
		// this object's hash while it sits in a hash-based collection.
		if (_dpdColumnMappingList != null
				&& !org.castor.util.CycleBreaker.startingToCycle(_dpdColumnMappingList)) {
			result = 37 * result + _dpdColumnMappingList.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_dpdColumnMappingList);
		}

		return result;
	}

	/**
	 * Returns the value of field 'isSourceSQL'. The field 'isSourceSQL' has the
	 * following description: True if the source is SQL. False if it is
	 * something else.
	 * 
	 * @return the value of field 'isSourceSQL'.
	 */
	public boolean isIsSourceSQL() {
		return this._isSourceSQL;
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
	 * Method iterateDpdColumnMapping.
	 * 
	 * @return Iterator
	 */
	public java.util.Iterator iterateDpdColumnMapping() {
		return this._dpdColumnMappingList.iterator();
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
	 * Method removeAllDpdColumnMapping.
	 */
	public void removeAllDpdColumnMapping() {
		this._dpdColumnMappingList.clear();
	}

	/**
	 * Method removeDpdColumnMapping.
	 * 
	 * @param vDpdColumnMapping
	 * @return boolean
	 */
	public boolean removeDpdColumnMapping(final DpdColumnMapping vDpdColumnMapping) {
		// Removes the first element equal to the argument by DpdColumnMapping.equals, not
		// necessarily the same instance. Returns false if no element matched.
		boolean removed = _dpdColumnMappingList.remove(vDpdColumnMapping);
		return removed;
	}

	/**
	 * Method removeDpdColumnMappingAt.
	 * 
	 * @param index
	 * @return DpdColumnMapping
	 */
	public DpdColumnMapping removeDpdColumnMappingAt(final int index) {
		// The index is not checked here, so the list itself throws IndexOutOfBoundsException for a
		// bad index. The later elements shift down by one.
		java.lang.Object obj = this._dpdColumnMappingList.remove(index);
		return (DpdColumnMapping) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vDpdColumnMapping
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setDpdColumnMapping(final int index,
			final DpdColumnMapping vDpdColumnMapping)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._dpdColumnMappingList.size()) {
			throw new IndexOutOfBoundsException("setDpdColumnMapping: Index value '"
					+ index
					+ "' not in range ["
					+ "0.." + (this._dpdColumnMappingList.size() - 1) + "]");
		}

		this._dpdColumnMappingList.set(index, vDpdColumnMapping);
	}

	public void setDpdColumnMapping(final DpdColumnMapping[] vDpdColumnMappingArray) {
		// -- copy array
		_dpdColumnMappingList.clear();

		for (int i = 0; i < vDpdColumnMappingArray.length; i++) {
			this._dpdColumnMappingList.add(vDpdColumnMappingArray[i]);
		}
	}

	/**
	 * Sets the value of field 'isSourceSQL'. The field 'isSourceSQL' has the
	 * following description: True if the source is SQL. False if it is
	 * something else.
	 * 
	 * @param isSourceSQL
	 *            the value of field 'isSourceSQL'.
	 */
	public void setIsSourceSQL(final boolean isSourceSQL) {
		this._isSourceSQL = isSourceSQL;
		// Any explicit set, even to the default true, marks the field as present.
		this._has_isSourceSQL = true;
	}

	/**
	 * Sets the value of field 'pevCatalogTable'.
	 * 
	 * @param pevCatalogTable
	 *            the value of field 'pevCatalogTable'.
	 */
	public void setPevCatalogTable(final PevCatalogTable pevCatalogTable) {
		this._pevCatalogTable = pevCatalogTable;
	}

	/**
	 * Sets the value of field 'source'. The field 'source' has the following
	 * description: The table name in the data provider
	 * 
	 * @param source
	 *            the value of field 'source'.
	 */
	public void setSource(final java.lang.String source) {
		this._source = source;
	}

	/**
	 * 
	 * 
	 * @param reader
	 * @return DpdTableMapping
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public static DpdTableMapping unmarshalDpdTableMapping(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (DpdTableMapping) org.exolab.castor.xml.Unmarshaller.unmarshal(
				DpdTableMapping.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is made on each call, so no validation state is shared between calls
		// or threads.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
