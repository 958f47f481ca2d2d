package com.qualara.pev.schema;

import com.qualara.pev.schema.types.MultipleResponseSetType;

import java.util.Collections;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * The information required to write a single multiple response set definition.
 */
@Deprecated
@SuppressWarnings("all")
public class MultipleResponseSetInfoType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * The value to be counted in this set
	 */
	private String _valueToCount;

	/**
	 * The SetType field holds the type of this set.
	 */
	private MultipleResponseSetType _setType;

	/**
	 * The constructor creates this list empty and no method here replaces it. Order is kept, and
	 * duplicate and null names are allowed.
	 */
	private java.util.List _variableNamesList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MultipleResponseSetInfoType() {
		super();
		this._variableNamesList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 *
	 * 
	 * @param vVariableNames
	 *            the variable name to append
	 */
	public void addVariableNames(final String vVariableNames)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. An append never raises the declared IndexOutOfBoundsException.
		this._variableNamesList.add(vVariableNames);
	}

	/**
	 *
	 * 
	 * @param index
	 * @param vVariableNames
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addVariableNames(final int index, final String vVariableNames)
			throws java.lang.IndexOutOfBoundsException {
		// Index may equal the current size, which appends; anything outside 0..size is rejected by
		// the list itself.
		this._variableNamesList.add(index, vVariableNames);
	}

	public java.util.Enumeration enumerateVariableNames() {
		// Wraps an iterator over the live list, so changing the list while enumerating can throw
		// ConcurrentModificationException.
		return Collections.enumeration(this._variableNamesList);
	}

	/**
	 * Overrides the java.lang.Object.equals method.
	 * 
	 * @param obj
	 * @return true if the objects are equal.
	 */
	public boolean equals(final java.lang.Object obj) {
		if (this == obj) {
      return true;
    }
		if (obj instanceof MultipleResponseSetInfoType) {
			final MultipleResponseSetInfoType temp = (MultipleResponseSetInfoType) obj;
			// Fields are compared in declaration order and the first mismatch returns, so later
			// fields are not visited.
			if (this._valueToCount != null) {
				if (temp._valueToCount == null) {
          return false;
        } else if (this._valueToCount != temp._valueToCount) {
					// startingToCycle returns true when the value is already under comparison
					// further up the stack. A mismatch between the two sides is taken as unequal.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._valueToCount);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._valueToCount);
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._valueToCount);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._valueToCount);
            }
						return false;
					} else if (!thcycle) {
						// Both handles were taken, so both are released before either result; a
						// handle left held would make later comparisons of this value report a
						// cycle.
						if (!this._valueToCount.equals(temp._valueToCount)) {
							CycleBreaker.releaseCycleHandle(this._valueToCount);
							CycleBreaker.releaseCycleHandle(temp._valueToCount);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._valueToCount);
							CycleBreaker.releaseCycleHandle(temp._valueToCount);
						}
					}
				}
			} else if (temp._valueToCount != null) {
        return false;
      }
			if (this._setType != null) {
				if (temp._setType == null) {
          return false;
        } else if (this._setType != temp._setType) {
					// The set type gets the same cycle treatment as the other fields; values that
					// are the same reference never reach here.
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._setType);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._setType);
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._setType);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._setType);
            }
						return false;
					} else if (!thcycle) {
						if (!this._setType.equals(temp._setType)) {
							CycleBreaker.releaseCycleHandle(this._setType);
							CycleBreaker.releaseCycleHandle(temp._setType);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._setType);
							CycleBreaker.releaseCycleHandle(temp._setType);
						}
					}
				}
			} else if (temp._setType != null) {
        return false;
      }
			// List equality is element by element and order-sensitive: ["a","b"] does not equal
			// ["b","a"], and ["a","a"] does not equal ["a"].
			if (this._variableNamesList != null) {
				if (temp._variableNamesList == null) {
          return false;
        } else if (this._variableNamesList != temp._variableNamesList) {
					final boolean thcycle = CycleBreaker
							.startingToCycle(this._variableNamesList);
					final boolean tmcycle = CycleBreaker
							.startingToCycle(temp._variableNamesList);
					if (thcycle != tmcycle) {
						if (!thcycle) {
              CycleBreaker.releaseCycleHandle(this._variableNamesList);
            }
						if (!tmcycle) {
              CycleBreaker.releaseCycleHandle(temp._variableNamesList);
            }
						return false;
					} else if (!thcycle) {
						if (!this._variableNamesList
								.equals(temp._variableNamesList)) {
							CycleBreaker.releaseCycleHandle(this._variableNamesList);
							CycleBreaker.releaseCycleHandle(temp._variableNamesList);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._variableNamesList);
							CycleBreaker.releaseCycleHandle(temp._variableNamesList);
						}
					}
				}
			} else if (temp._variableNamesList != null) {
        return false;
      }
			return true;
		}
		return false;
	}

	/**
	 * The SetType field holds the type of this set.
	 * 
	 * @return the value of field 'SetType'.
	 */
	public MultipleResponseSetType getSetType() {
		return this._setType;
	}

	/**
	 * The value to be counted in this set
	 * 
	 * @return the value of field 'ValueToCount'.
	 */
	public String getValueToCount() {
		return this._valueToCount;
	}

	/**
	 *
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the variable name at the given index
	 */
	public String getVariableNames(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._variableNamesList.size()) {
			// The explicit check puts the valid range in the message; for an empty list it reads
			// "[0..-1]".
			throw new IndexOutOfBoundsException(
					"getVariableNames: Index value '" + index
							+ "' not in range [0.."
							+ (this._variableNamesList.size() - 1) + "]");
		}

		// The typed add and set methods only accept String, which is what this cast relies on.
		return (String) _variableNamesList.get(index);
	}

	/**
	 * 
	 * 
	 * @return this collection as an Array
	 */
	public String[] getVariableNames() {
		// The zero-length array only fixes the element type. toArray allocates a new array of the
		// right size, so changes to the returned array do not reach the list.
		final String[] array = new String[0];
		return (String[]) this._variableNamesList.toArray(array);
	}

	/**
	 * Method getVariableNamesCount.
	 * 
	 * @return the size of this collection
	 */
	public int getVariableNamesCount() {
		return this._variableNamesList.size();
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// The hash covers the list contents, so adding or removing names after the object is
		// placed in a hash-based collection changes its hash there.
		int result = 17;
		if (this._valueToCount != null
				&& !CycleBreaker.startingToCycle(this._valueToCount)) {
			result = 37 * result + this._valueToCount.hashCode();
			CycleBreaker.releaseCycleHandle(this._valueToCount);
		}
		if (this._setType != null
				&& !CycleBreaker.startingToCycle(this._setType)) {
			result = 37 * result + this._setType.hashCode();
			CycleBreaker.releaseCycleHandle(this._setType);
		}
		// An empty list still contributes its own hash of 1, so 37*result + 1 is added rather than
		// nothing.
		if (this._variableNamesList != null
				&& !CycleBreaker.startingToCycle(this._variableNamesList)) {
			result = 37 * result + this._variableNamesList.hashCode();
			CycleBreaker.releaseCycleHandle(this._variableNamesList);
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
			this.validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateVariableNames.
	 * 
	 * @return an Iterator over all the elements in this collection
	 */
	public java.util.Iterator iterateVariableNames() {
		// Iterator over the live list; its remove() deletes from this object's names.
		return this._variableNamesList.iterator();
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
		Marshaller.marshal(this, out);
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
		Marshaller.marshal(this, handler);
	}

	public void removeAllVariableNames() {
		// Clears in place; the same list instance is kept.
		this._variableNamesList.clear();
	}

	/**
	 * 
	 * 
	 * @param vVariableNames
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeVariableNames(final String vVariableNames) {
		// Only the first equal entry is removed, so duplicates remain. Returns false when no entry
		// matched.
		final boolean removed = _variableNamesList.remove(vVariableNames);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public String removeVariableNamesAt(final int index) {
		// An out-of-range index makes the list itself throw IndexOutOfBoundsException.
		final java.lang.Object obj = this._variableNamesList.remove(index);
		return (String) obj;
	}

	/**
	 * The SetType field holds the type of this set.
	 * 
	 * @param setType
	 *            the value of field 'setType'.
	 */
	public void setSetType(final MultipleResponseSetType setType) {
		this._setType = setType;
	}

	/**
	 * The value to be counted in this set
	 * 
	 * @param valueToCount
	 *            the value of field 'valueToCount'.
	 */
	public void setValueToCount(final String valueToCount) {
		this._valueToCount = valueToCount;
	}

	/**
	 *
	 * 
	 * @param index
	 * @param vVariableNames
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setVariableNames(final int index, final String vVariableNames)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._variableNamesList.size()) {
			// An index equal to the size is rejected, so this method replaces but never appends.
			throw new IndexOutOfBoundsException(
					"setVariableNames: Index value '" + index
							+ "' not in range [0.."
							+ (this._variableNamesList.size() - 1) + "]");
		}

		this._variableNamesList.set(index, vVariableNames);
	}

	/**
	 * 
	 * 
	 * @param vVariableNamesArray
	 */
	public void setVariableNames(final String[] vVariableNamesArray) {
		// -- copy array
		this._variableNamesList.clear();

		// The list is cleared before this loop, so a null array throws NullPointerException after
		// the old names are already gone. Null elements are copied as null.
		for (int i = 0; i < vVariableNamesArray.length; i++) {
			this._variableNamesList.add(vVariableNamesArray[i]);
		}
	}

	/**
	 * Method unmarshalMultipleResponseSetInfoType.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled
	 *         com.qualara.pev.schema.MultipleResponseSetInfoType
	 */
	public static com.qualara.pev.schema.MultipleResponseSetInfoType unmarshalMultipleResponseSetInfoType(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class literal fixes the type Castor builds, which is what the cast relies on.
		return (com.qualara.pev.schema.MultipleResponseSetInfoType) Unmarshaller
				.unmarshal(
            com.qualara.pev.schema.MultipleResponseSetInfoType.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is used per call.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
