package com.qualara.pev.schema;

import java.util.ArrayList;

/**
 * Class AvTableConflict.
 * 
 */
@Deprecated
public class AvTableConflict extends PevCatalogTable implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _avColumnConflictList.
	 */
	private java.util.List _avColumnConflictList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public AvTableConflict() {
		super();
		// Created eagerly so that count, iterate and get work on a new instance; the list holds
		// AvColumnConflict entries in insertion order.
		_avColumnConflictList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addAvColumnConflict.
	 * 
	 * @param vAvColumnConflict
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addAvColumnConflict(AvColumnConflict vAvColumnConflict)
			throws java.lang.IndexOutOfBoundsException {
		_avColumnConflictList.add(vAvColumnConflict);
	}

	/**
	 * Method addAvColumnConflict.
	 * 
	 * @param index
	 * @param vAvColumnConflict
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addAvColumnConflict(int index,
			AvColumnConflict vAvColumnConflict)
			throws java.lang.IndexOutOfBoundsException {
		_avColumnConflictList.add(index, vAvColumnConflict);
	}

	/**
	 * Method enumerateAvColumnConflict.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration enumerateAvColumnConflict() {
		return java.util.Collections.enumeration(_avColumnConflictList);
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

		// The inherited PevCatalogTable fields must match first; only then are the conflict lists
		// compared.
		if (!super.equals(obj)) {
			return false;
		}

		// Guards against a superclass equals that accepts a plain PevCatalogTable; such an
		// argument ends in false here.
		if (obj instanceof AvTableConflict) {

			AvTableConflict temp = (AvTableConflict) obj;
			if (this._avColumnConflictList != null) {
				if (temp._avColumnConflictList == null)
					return false;
				else if (this._avColumnConflictList != temp._avColumnConflictList) {
					// CycleBreaker marks each list while it is being compared so that cyclic
					// references stop recursing. Only handles this call acquired, with the flag
					// false, are released on each exit path.
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(this._avColumnConflictList);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(temp._avColumnConflictList);
					// Differing cycle state on the two sides is treated as inequality.
					if (thcycle != tmcycle) {
						if (thcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnConflictList);
						if (tmcycle == false)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnConflictList);
						return false;
					} else if (thcycle == false) {
						// List.equals is order-sensitive, so the same conflicts in a different
						// order compare unequal.
						if (!this._avColumnConflictList
								.equals(temp._avColumnConflictList)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnConflictList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnConflictList);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._avColumnConflictList);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._avColumnConflictList);
						}
					}
				}
			}
			else if (temp._avColumnConflictList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Method getAvColumnConflict.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the AvColumnConflict at the given index
	 */
	public AvColumnConflict getAvColumnConflict(int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _avColumnConflictList.size()) {
			throw new IndexOutOfBoundsException(
					"getAvColumnConflict: Index value '" + index
							+ "' not in range [0.."
							+ (_avColumnConflictList.size() - 1) + "]");
		}

		return (AvColumnConflict) _avColumnConflictList.get(index);
	}

	/**
	 * Method getAvColumnConflict.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public AvColumnConflict[] getAvColumnConflict() {
		AvColumnConflict[] array = new AvColumnConflict[0];
		return (AvColumnConflict[]) this._avColumnConflictList.toArray(array);
	}

	/**
	 * Method getAvColumnConflictCount.
	 * 
	 * @return the size of this collection
	 */
	public int getAvColumnConflictCount() {
		return this._avColumnConflictList.size();
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int.
	 */
	public int hashCode() {
		// Built on the superclass hash so that it stays consistent with equals, which includes the
		// inherited fields.
		int result = super.hashCode();

		if (_avColumnConflictList != null) {
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_avColumnConflictList)) {
				// An empty list still contributes, since an empty List has hash 1, so result
				// becomes 37 * super + 1.
				result = 37 * result + _avColumnConflictList.hashCode();
				org.castor.util.CycleBreaker
						.releaseCycleHandle(_avColumnConflictList);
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
	 * Method iterateAvColumnConflict.
	 * 
	 * @return an Iterator over all possible elements in this collection
	 */
	public java.util.Iterator iterateAvColumnConflict() {
		return _avColumnConflictList.iterator();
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
	 * Method removeAllAvColumnConflict.
	 */
	public void removeAllAvColumnConflict() {
		_avColumnConflictList.clear();
	}

	/**
	 * Method removeAvColumnConflict.
	 * 
	 * @param vAvColumnConflict
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeAvColumnConflict(AvColumnConflict vAvColumnConflict) {
		// Removes only the first element that is equal to the argument by AvColumnConflict.equals.
		boolean removed = _avColumnConflictList.remove(vAvColumnConflict);
		return removed;
	}

	/**
	 * Method removeAvColumnConflictAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public AvColumnConflict removeAvColumnConflictAt(int index) {
		java.lang.Object obj = _avColumnConflictList.remove(index);
		return (AvColumnConflict) obj;
	}

	/**
	 * Method setAvColumnConflict.
	 * 
	 * @param index
	 * @param vAvColumnConflict
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setAvColumnConflict(int index,
			AvColumnConflict vAvColumnConflict)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _avColumnConflictList.size()) {
			throw new IndexOutOfBoundsException(
					"setAvColumnConflict: Index value '" + index
							+ "' not in range [0.."
							+ (_avColumnConflictList.size() - 1) + "]");
		}

		_avColumnConflictList.set(index, vAvColumnConflict);
	}

	/**
	 * Method setAvColumnConflict.
	 * 
	 * @param vAvColumnConflictArray
	 */
	public void setAvColumnConflict(
			AvColumnConflict[] vAvColumnConflictArray) {
		// -- copy array
		_avColumnConflictList.clear();

		for (int i = 0; i < vAvColumnConflictArray.length; i++) {
			this._avColumnConflictList.add(vAvColumnConflictArray[i]);
		}
	}

	/**
	 * Method unmarshalAvTableConflict.
	 * 
	 * @param reader
	 * @return the unmarshaled object.
	 */
	public static com.qualara.pev.schema.PevCatalogTable unmarshalAvTableConflict(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The return type is the superclass; callers need a downcast to reach the conflict list.
		return (com.qualara.pev.schema.PevCatalogTable) org.exolab.castor.xml.Unmarshaller
				.unmarshal(com.qualara.pev.schema.AvTableConflict.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
