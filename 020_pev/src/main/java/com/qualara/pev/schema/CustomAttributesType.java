/*
 * Holds one named attribute with an ordered list of string values and converts it to and from XML
 * through Castor's Marshaller, Unmarshaller and Validator. Callers fill it through setName and the
 * addValues or setValues methods, then call marshal, or build it from a Reader with
 * unmarshalCustomAttributesType. equals and hashCode cover both the name and the value list. Each
 * field is wrapped in CycleBreaker calls, so reaching the same object again on the same call path
 * does not recurse.
 */
package com.qualara.pev.schema;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

@Deprecated
public class CustomAttributesType implements Serializable {

	private String _name;

	/**
	 * Starts as an empty ArrayList and is only cleared and refilled by the methods below, never
	 * replaced, so the list methods need no null check.
	 */
	private List _valuesList = new ArrayList();

	public CustomAttributesType() {
		super();
	}

	public void addValues(String vValues)
			throws IndexOutOfBoundsException {
		_valuesList.add(vValues);
	}

	/**
	 * Inserts before position index and shifts later values up. ArrayList accepts 0 through the
	 * current count, so an index equal to the count appends, and anything outside that range
	 * throws IndexOutOfBoundsException.
	 */
	public void addValues(int index, String vValues)
			throws IndexOutOfBoundsException {
		_valuesList.add(index, vValues);
	}

	/**
	 * The Enumeration walks the live list, so changing the values mid-walk makes the next step
	 * throw ConcurrentModificationException.
	 */
	public Enumeration enumerateValues() {
		return Collections.enumeration(_valuesList);
	}

	public boolean equals(Object obj) {
		if ( this == obj )
			return true;

		if (obj instanceof CustomAttributesType) {
			CustomAttributesType temp = (CustomAttributesType)obj;
			if (this._name != null) {
				if (temp._name == null) return false;
				else {
					if (this._name != temp._name) {
						// startingToCycle marks the value as in progress on this thread and
						// returns true if it was already marked. Every mark taken here is released
						// before leaving, on both the equal and the unequal path.
						boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._name);
						boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._name);
						// Exactly one side is already in progress, so the objects count as
						// different. Only the mark just taken is released.
						if (thcycle != tmcycle) {
							if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
							if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
							return false;
						}
						// When both sides are already in progress, the name is taken as equal and
						// equals is not called again.
						if (!thcycle) {
							if(!this._name.equals(temp._name)) {
								org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
								org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
								return false;
							} else {
								org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
								org.castor.util.CycleBreaker.releaseCycleHandle(temp._name);
							}
						}
					}
				}
			} else if (temp._name != null)
				return false;
			if (this._valuesList != null) {
				if (temp._valuesList == null) return false;
				else {
					if (this._valuesList != temp._valuesList) {
						boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._valuesList);
						boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._valuesList);
						if (thcycle != tmcycle) {
							if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._valuesList);
							if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._valuesList);
							return false;
						}
						if (!thcycle) {
							if(!this._valuesList.equals(temp._valuesList)) {
								org.castor.util.CycleBreaker.releaseCycleHandle(this._valuesList);
								org.castor.util.CycleBreaker.releaseCycleHandle(temp._valuesList);
								return false;
							} else {
								org.castor.util.CycleBreaker.releaseCycleHandle(this._valuesList);
								org.castor.util.CycleBreaker.releaseCycleHandle(temp._valuesList);
							}
						}
					}
				}
			} else if (temp._valuesList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public String getName() {
		return this._name;
	}

	public String getValues(int index)
			throws IndexOutOfBoundsException {
		// For index 3 on a list of three values, the message reads not in range [0..2]. On an
		// empty list the upper bound prints as -1.
		if (index < 0 || index >= _valuesList.size()) {
			throw new IndexOutOfBoundsException(new StringBuilder().append("getValues: Index value '").append(index).append("' not in range [0..").append(_valuesList.size() - 1 ).append("]").toString() );
		}

		return (String) _valuesList.get(index);
	}

	public String[] getValues() {
		// A zero-length array makes toArray allocate a new String array sized to the list, so
		// changing the returned array leaves the list untouched.
		String[] array = new String[0];
		return (String[]) _valuesList.toArray(array);
	}

	public int getValuesCount() {
		return _valuesList.size();
	}

	public int hashCode() {
		// With a null name and no values, the result is 37 * 17 + 1 = 630, since an empty list
		// hashes to 1. A field already in progress on this thread is left out of the sum.
		int result = 17;
		if (this._name != null && !org.castor.util.CycleBreaker.startingToCycle(this._name)) {
			result = 37 * result + this._name.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(this._name);
		}
		if (this._valuesList != null && !org.castor.util.CycleBreaker.startingToCycle(this._valuesList)) {
			result = 37 * result + this._valuesList.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(this._valuesList);
		}
		return result;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	public Iterator iterateValues() {
		return _valuesList.iterator();
	}

	public void marshal(Writer out)
			throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler)
			throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllValues() {
		_valuesList.clear();
	}

	/**
	 * Removes only the first value equal to the argument and reports whether one was found.
	 */
	public boolean removeValues(String vValues) {
		boolean removed = _valuesList.remove(vValues);
		return removed;
	}

	/**
	 * There is no range check here; ArrayList throws IndexOutOfBoundsException for an index
	 * outside 0..count-1.
	 */
	public String removeValuesAt(int index) {
		Object obj = _valuesList.remove(index);
		return (String) obj;
	}

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(String name) {
		this._name = name;
	}

	public void setValues(int index, String vValues)
			throws IndexOutOfBoundsException {
		if (index < 0 || index >= _valuesList.size()) {
			throw new IndexOutOfBoundsException(new StringBuilder().append("setValues: Index value '").append(index).append("' not in range [0..").append(_valuesList.size() - 1 ).append("]").toString() );
		}

		_valuesList.set(index, vValues);
	}

	public void setValues(String[] vValuesArray) {
		// The list is cleared before the array is read, so a null array throws
		// NullPointerException and leaves no values behind.
		_valuesList.clear();

		for (int i = 0; i < vValuesArray.length; i++) {
				_valuesList.add(vValuesArray[i]);
		}
	}

	public static CustomAttributesType unmarshalCustomAttributesType(Reader reader)
			throws MarshalException, ValidationException {
		// Returns the object Castor builds from the XML read through reader, cast to this class.
		return (CustomAttributesType) Unmarshaller.unmarshal(CustomAttributesType.class, reader);
	}

	public void validate()
			throws ValidationException {
		// A new Validator is made on each call and reports failure only by throwing
		// ValidationException, which isValid turns into false.
		Validator validator = new Validator();
		validator.validate(this);
	}

}
