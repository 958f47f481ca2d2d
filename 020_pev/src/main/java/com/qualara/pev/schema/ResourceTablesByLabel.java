package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * ResourceTablesByLabel. Castor bound resource which holds a list of
 * TablesByLabel elements in addition to the fields of ResourceType.
 * 
 * @see ResourceType
 * @see TablesByLabel
 */
@Deprecated
public class ResourceTablesByLabel extends com.qualara.pev.schema.ResourceType 
implements java.io.Serializable {

	// --------------------------------/
	// - Class/Member Variables -/
	// --------------------------------/
	private java.util.List _tablesByLabelList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceTablesByLabel() {
		super();
		// The list is created here and only cleared or mutated afterwards, so accessors never see
		// null from this class; the null checks in equals and hashCode cover subclasses or
		// deserialized state only.
		this._tablesByLabelList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vTablesByLabel
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 */
	public void addTablesByLabel(final TablesByLabel vTablesByLabel)
	throws java.lang.IndexOutOfBoundsException {
		this._tablesByLabelList.add(vTablesByLabel);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vTablesByLabel
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 */
	public void addTablesByLabel(final int index,
			final TablesByLabel vTablesByLabel)
	throws java.lang.IndexOutOfBoundsException {
		this._tablesByLabelList.add(index, vTablesByLabel);
	}

	/**
	 * Method enumerateTablesByLabel.
	 * 
	 * @return an Enumeration over all TablesByLabel elements
	 */
	public java.util.Enumeration enumerateTablesByLabel() {
		return java.util.Collections.enumeration(this._tablesByLabelList);
	}

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return true if the this object is equal to the obj argument
	 */
	public boolean equals(final java.lang.Object obj) {
		if (this == obj) {
			return true;
		}

		// Base fields are compared first, so two instances differing only in baseUri, name or path
		// are unequal before the list is examined.
		if (super.equals(obj) == false) {
			return false;
		}

		// A plain ResourceType with matching base fields fails this test, so it is never equal to
		// a ResourceTablesByLabel, although the base equals may report the reverse as true.
		if (obj instanceof ResourceTablesByLabel) {

			ResourceTablesByLabel temp = (ResourceTablesByLabel) obj;
			if (this._tablesByLabelList != null) {
				if (temp._tablesByLabelList == null) {
					return false;
				} else if (this._tablesByLabelList != temp._tablesByLabelList) {
					// -- check for cycles
					boolean thcycle = org.castor.util.CycleBreaker
				.startingToCycle(this._tablesByLabelList);
					boolean tmcycle = org.castor.util.CycleBreaker
				.startingToCycle(temp._tablesByLabelList);
					// When exactly one side is already being compared higher up the stack, the
					// objects are treated as unequal; only the handle this call acquired is
					// released so the outer comparison keeps its own.
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_tablesByLabelList);
						}
						if (!tmcycle) {
							CycleBreaker
									.releaseCycleHandle(temp._tablesByLabelList);
						}
						return false;
					}
					// When both sides are already in progress, the comparison is assumed to hold,
					// ending the recursion instead of looping through a cycle.
					if (!thcycle) {
						if (!this._tablesByLabelList
								.equals(temp._tablesByLabelList)) {
							// Every handle taken above must be released on each exit path, or
							// later comparisons of the same list would see a stale cycle mark and
							// skip it.
							CycleBreaker.releaseCycleHandle(_tablesByLabelList);
							CycleBreaker
									.releaseCycleHandle(temp._tablesByLabelList);
							return false;
						}
						CycleBreaker.releaseCycleHandle(_tablesByLabelList);
						CycleBreaker.releaseCycleHandle(temp._tablesByLabelList);
					}
				}
			} else if (temp._tablesByLabelList != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Method getTablesByLabel.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 * @return the value of the TablesByLabel at the given index
	 */
	public TablesByLabel getTablesByLabel(final int index)
	throws java.lang.IndexOutOfBoundsException {
		// -- check bounds for index
		if (index < 0 || index >= this._tablesByLabelList.size()) {
			// For an empty list the message reports the range as [0..-1].
			throw new IndexOutOfBoundsException("getTablesByLabel: Index value '"
					+ index + "' not in range [0.."
					+ (this._tablesByLabelList.size() - 1) + "]");
		}

		return (TablesByLabel) _tablesByLabelList.get(index);
	}

	/**
	 * Method getTablesByLabel.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public TablesByLabel[] getTablesByLabel() {
		// A zero-length array lets toArray allocate one of the right size and runtime type, so the
		// cast to TablesByLabel[] succeeds.
		TablesByLabel[] array = new TablesByLabel[0];
		return (TablesByLabel[]) this._tablesByLabelList.toArray(array);
	}

	/**
	 * Method getTablesByLabelCount.
	 * 
	 * @return the size of this collection
	 */
	public int getTablesByLabelCount() {
		return this._tablesByLabelList.size();
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		int result = super.hashCode();

		if (_tablesByLabelList != null) {
			// -- check for cycles
			if (!org.castor.util.CycleBreaker
					.startingToCycle(_tablesByLabelList)) {
				// Folding the list hash into the base hash keeps hashCode consistent with equals,
				// which also compares base fields first; a list already being hashed higher up is
				// skipped so a cycle does not recurse.
				result = 37 * result + _tablesByLabelList.hashCode();

				CycleBreaker.releaseCycleHandle(_tablesByLabelList);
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
	 * Method iterateTablesByLabel.
	 * 
	 * @return an Iterator over all TablesByLabel elements
	 */
	public java.util.Iterator iterateTablesByLabel() {
		return this._tablesByLabelList.iterator();
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException,
	org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *           if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
	throws java.io.IOException,
	org.exolab.castor.xml.MarshalException,
	org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllTablesByLabel() {
		// Only the list is emptied; baseUri, name and path stay as they are.
		this._tablesByLabelList.clear();
	}

	/**
	 * Method removeTablesByLabel.
	 * 
	 * @param vTablesByLabel
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeTablesByLabel(final TablesByLabel vTablesByLabel) {
		// Removes the first element equal to the argument; later duplicates remain.
		boolean removed = _tablesByLabelList.remove(vTablesByLabel);
		return removed;
	}

	/**
	 * Method removeTablesByLabelAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public TablesByLabel removeTablesByLabelAt(final int index) {
		// An index outside [0..size-1] throws from the list itself, without the custom message
		// used by the getter and setter.
		java.lang.Object obj = this._tablesByLabelList.remove(index);
		return (TablesByLabel) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vTablesByLabel
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 */
	public void setTablesByLabel(final int index,
			final TablesByLabel vTablesByLabel)
	throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._tablesByLabelList.size()) {
			throw new IndexOutOfBoundsException("setTablesByLabel: Index value '"
					+ index + "' not in range [0.."
					+ (this._tablesByLabelList.size() - 1) + "]");
		}

		this._tablesByLabelList.set(index, vTablesByLabel);
	}

	/**
	 * 
	 * 
	 * @param vTablesByLabelArray
	 */
	public void setTablesByLabel(final TablesByLabel[] vTablesByLabelArray) {
		// -- copy array
		_tablesByLabelList.clear();

		// A null array throws NullPointerException after the list has already been cleared,
		// leaving it empty; null entries are added as given.
		for (int i = 0; i < vTablesByLabelArray.length; i++) {
			this._tablesByLabelList.add(vTablesByLabelArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during
	 *           marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @return the unmarshaled
	 *         com.qualara.pev.schema.ResourceTablesByLabel
	 */
	public static com.qualara.pev.schema.ResourceType unmarshalResourceTablesByLabel(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException,
	org.exolab.castor.xml.ValidationException {
		// The declared return type is the base class, so callers must cast to reach the list
		// accessors.
		return (com.qualara.pev.schema.ResourceType) Unmarshaller.unmarshal(
				com.qualara.pev.schema.ResourceTablesByLabel.class,
				reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
