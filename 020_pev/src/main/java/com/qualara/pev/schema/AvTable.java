package com.qualara.pev.schema;

import java.util.ArrayList;

/**
 * Class AvTable.
 * 
 */
@Deprecated
public class AvTable implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _description.
	 */
	private java.lang.String _description;

	/**
	 * Field _pevCatalogTable.
	 */
	private PevCatalogTable _pevCatalogTable;

	/**
	 * Field _avColumnList.
	 */
	private java.util.List _avColumnList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public AvTable() {
		// The list is created eagerly, so the collection accessors below never see null unless a
		// subclass or the unmarshaller replaces the field.
		super();
		_avColumnList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addAvColumn.
	 * 
	 * @param vAvColumn
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addAvColumn(AvColumn vAvColumn)
			throws java.lang.IndexOutOfBoundsException {
		// No bounds check takes place; despite the declared exception, appending to an ArrayList
		// does not throw. Null elements and duplicates are accepted.
		_avColumnList.add(vAvColumn);
	}

	/**
	 * Method addAvColumn.
	 * 
	 * @param index
	 * @param vAvColumn
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addAvColumn(int index, AvColumn vAvColumn)
			throws java.lang.IndexOutOfBoundsException {
		// Valid index range is 0 to size inclusive, where size appends; ArrayList throws
		// IndexOutOfBoundsException outside that range.
		_avColumnList.add(index, vAvColumn);
	}

	/**
	 * Method enumerateAvColumn.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration enumerateAvColumn() {
		// The enumeration is a live view over the list; changing the list while enumerating may
		// throw ConcurrentModificationException.
		return java.util.Collections.enumeration(_avColumnList);
	}

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return true if the objects are equal.
	 */
	public boolean equals(java.lang.Object obj) {
		if (this == obj)
			return true;

		// Unlike the subclasses, there is no super.equals call, because this class extends Object
		// directly and identity equality would reject every distinct instance.
		if (obj instanceof AvTable) {

			AvTable temp = (AvTable) obj;
			if (this._description != null) {
				if (temp._description == null)
					return false;
				else if (this._description != temp._description) {
					// CycleBreaker guards against recursion when fields reference back into this
					// graph; see the branches below for the release rules.
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._description);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._description);
					// Mismatched cycle state means the two graphs differ, so the result is
					// unequal. Only handles taken by this call are released.
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
						return false;
					} else if (thcycle == false) {
						if (!this._description.equals(temp._description)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._description);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._description);
						}
					}
				}
			}
			else if (temp._description != null)
				return false;
			if (this._pevCatalogTable != null) {
				if (temp._pevCatalogTable == null)
					return false;
				else if (this._pevCatalogTable != temp._pevCatalogTable) {
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._pevCatalogTable);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._pevCatalogTable);
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogTable);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogTable);
						return false;
					} else if (thcycle == false) {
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
			}
			else if (temp._pevCatalogTable != null)
				return false;
			// The list comparison uses List.equals, which is order-sensitive and compares elements
			// with their own equals, so two tables holding the same columns in a different order
			// are unequal.
			if (this._avColumnList != null) {
				if (temp._avColumnList == null)
					return false;
				else if (this._avColumnList != temp._avColumnList) {
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._avColumnList);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._avColumnList);
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnList);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnList);
						return false;
					} else if (thcycle == false) {
						if (!this._avColumnList.equals(temp._avColumnList)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnList);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnList);
						}
					}
				}
			}
			else if (temp._avColumnList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Method getAvColumn.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the AvColumn at the given index
	 */
	public AvColumn getAvColumn(int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _avColumnList.size()) {
			// The message reports the valid range; on an empty list it reads [0..-1].
			throw new IndexOutOfBoundsException("getAvColumn: Index value '"
					+ index + "' not in range [0.."
					+ (_avColumnList.size() - 1) + "]");
		}

		return (AvColumn) _avColumnList.get(index);
	}

	/**
	 * Method getAvColumn.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public AvColumn[] getAvColumn() {
		AvColumn[] array = new AvColumn[0];
		// A zero-length typed array lets toArray allocate a correctly sized AvColumn[]; the
		// returned array is detached from the list.
		return (AvColumn[]) this._avColumnList.toArray(array);
	}

	/**
	 * Method getAvColumnCount.
	 * 
	 * @return the size of this collection
	 */
	public int getAvColumnCount() {
		return this._avColumnList.size();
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
	 * Returns the value of field 'pevCatalogTable'.
	 * 
	 * @return the value of field 'pevCatalogTable'.
	 */
	public PevCatalogTable getPevCatalogTable() {
		return this._pevCatalogTable;
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int.
	 */
	public int hashCode() {
		// The seed of 17 is used because there is no superclass hash to start from; each non-null
		// field then folds in with the factor 37, in the same order as equals.
		int result = 17;

		if (_description != null) {
			if (!org.castor.util.CycleBreaker.startingToCycle(_description)) {
				result = 37 * result + _description.hashCode();
				org.castor.util.CycleBreaker.releaseCycleHandle(_description);
			}
		}
		if (_pevCatalogTable != null) {
			if (!org.castor.util.CycleBreaker.startingToCycle(_pevCatalogTable)) {
				result = 37 * result + _pevCatalogTable.hashCode();
				org.castor.util.CycleBreaker
						.releaseCycleHandle(_pevCatalogTable);
			}
		}
		if (_avColumnList != null) {
			if (!org.castor.util.CycleBreaker.startingToCycle(_avColumnList)) {
				result = 37 * result + _avColumnList.hashCode();
				org.castor.util.CycleBreaker.releaseCycleHandle(_avColumnList);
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
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateAvColumn.
	 * 
	 * @return an Iterator over all possible elements in this collection
	 */
	public java.util.Iterator iterateAvColumn() {
		// The iterator is live; its remove() changes this table's column list.
		return _avColumnList.iterator();
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAllAvColumn.
	 */
	public void removeAllAvColumn() {
		_avColumnList.clear();
	}

	/**
	 * Method removeAvColumn.
	 * 
	 * @param vAvColumn
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeAvColumn(AvColumn vAvColumn) {
		// List.remove uses AvColumn.equals, so only the first equal element is removed, which is
		// not necessarily the same instance.
		boolean removed = _avColumnList.remove(vAvColumn);
		return removed;
	}

	/**
	 * Method removeAvColumnAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public AvColumn removeAvColumnAt(int index) {
		// No explicit check is made here; ArrayList throws for an index outside 0 to size - 1.
		java.lang.Object obj = _avColumnList.remove(index);
		return (AvColumn) obj;
	}

	/**
	 * Method setAvColumn.
	 * 
	 * @param index
	 * @param vAvColumn
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setAvColumn(int index, AvColumn vAvColumn)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _avColumnList.size()) {
			throw new IndexOutOfBoundsException("setAvColumn: Index value '"
					+ index + "' not in range [0.."
					+ (_avColumnList.size() - 1) + "]");
		}

		_avColumnList.set(index, vAvColumn);
	}

	/**
	 * Method setAvColumn.
	 * 
	 * @param vAvColumnArray
	 */
	public void setAvColumn(AvColumn[] vAvColumnArray) {
		// -- copy array
		_avColumnList.clear();

		for (int i = 0; i < vAvColumnArray.length; i++) {
			// Elements are copied by reference; later changes to the array slots do not affect the
			// list, but changes to the AvColumn objects themselves do.
			this._avColumnList.add(vAvColumnArray[i]);
		}
	}

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description
	 *            the value of field 'description'.
	 */
	public void setDescription(java.lang.String description) {
		this._description = description;
	}

	/**
	 * Sets the value of field 'pevCatalogTable'.
	 * 
	 * @param pevCatalogTable
	 *            the value of field 'pevCatalogTable'.
	 */
	public void setPevCatalogTable(PevCatalogTable pevCatalogTable) {
		this._pevCatalogTable = pevCatalogTable;
	}

	/**
	 * Method unmarshalAvTable.
	 * 
	 * @param reader
	 * @return the unmarshaled object.
	 */
	public static com.qualara.pev.schema.AvTable unmarshalAvTable(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The reader must hold an AvTable document; the cast fails with ClassCastException if the
		// unmarshaller yields another type.
		return (com.qualara.pev.schema.AvTable) org.exolab.castor.xml.Unmarshaller
				.unmarshal(com.qualara.pev.schema.AvTable.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is built on every call; validation covers this object according to the
		// descriptors that Castor resolves for the class.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
