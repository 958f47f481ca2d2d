/*
 * Holds a table description as two ordered lists, keys and Av columns, on top of the fields
 * inherited from PevCatalogTable. Callers add, read, replace and remove entries by index or by
 * value, and the bulk setters replace a whole list. equals and hashCode combine the inherited
 * result with both lists and use Castor's CycleBreaker so that object graphs which refer back to
 * themselves do not recurse without end. marshal, the static unmarshal method and validate hand
 * the whole object to Castor's Marshaller, Unmarshaller and Validator.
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

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

@Deprecated
public class RtDpdTableDescription extends com.qualara.pev.schema.PevCatalogTable implements Serializable {

	/**
	 * Ordered Key entries. The constructor creates it empty and the shown methods only change its
	 * contents, never the reference, so the accessors use it without null checks.
	 */
	private List _keyList;
	/**
	 * Ordered PevCatalogColumn entries, kept under the same rules as the key list.
	 */
	private List _avColumnList;

	public RtDpdTableDescription() {
		super();
		this._keyList = new ArrayList();
		this._avColumnList = new ArrayList();
	}

	public void addAvColumn(PevCatalogColumn vAvColumn) throws IndexOutOfBoundsException {
		this._avColumnList.add(vAvColumn);
	}

	/**
	 * Inserts at index and shifts later entries right. An index equal to the current size appends;
	 * an index below 0 or above the size makes the list throw IndexOutOfBoundsException.
	 */
	public void addAvColumn(int index, PevCatalogColumn vAvColumn) throws IndexOutOfBoundsException {
		this._avColumnList.add(index, vAvColumn);
	}

	public void addKey(Key vKey) throws IndexOutOfBoundsException {
		this._keyList.add(vKey);
	}

	public void addKey(int index, Key vKey) throws IndexOutOfBoundsException {
		this._keyList.add(index, vKey);
	}

	/**
	 * The enumeration walks the list's own iterator, so changing the list while enumerating can
	 * throw ConcurrentModificationException.
	 */
	public Enumeration enumerateAvColumn() {
		return Collections.enumeration(_avColumnList);
	}

	public Enumeration enumerateKey() {
		return Collections.enumeration(_keyList);
	}

	/**
	 * Two descriptions are equal when the inherited fields match and both lists hold equal
	 * elements in the same order.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// The superclass check runs first, so a mismatch in inherited fields ends the comparison
		// before either list is touched.
		if (!super.equals(obj))
			return false;

		if (obj instanceof RtDpdTableDescription) {

			RtDpdTableDescription temp = (RtDpdTableDescription) obj;
			if (this._keyList != null) {
				if (temp._keyList == null)
					return false;
				// Identical list references count as equal with no further work.
				if (this._keyList != temp._keyList) {
					// startingToCycle reports whether this list is already being compared further
					// up the same call chain, and otherwise marks it as in progress; this is what
					// stops endless recursion through back-references.
					boolean thcycle = CycleBreaker.startingToCycle(this._keyList);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._keyList);
					// If only one side is already in progress, the lists are treated as different,
					// and only the side that was just marked is released so no mark is left
					// behind.
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._keyList);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._keyList);
						return false;
					} else if (!thcycle) {
						if (!this._keyList.equals(temp._keyList)) {
							CycleBreaker.releaseCycleHandle(this._keyList);
							CycleBreaker.releaseCycleHandle(temp._keyList);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._keyList);
							CycleBreaker.releaseCycleHandle(temp._keyList);
						}
					}
				}

			} else if (temp._keyList != null)
				return false;
			// The Av column list goes through the same null, identity and in-progress steps as the
			// key list.
			if (this._avColumnList != null) {
				if (temp._avColumnList == null)
					return false;
				if (this._avColumnList != temp._avColumnList) {
					boolean thcycle = CycleBreaker.startingToCycle(this._avColumnList);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._avColumnList);
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._avColumnList);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._avColumnList);
						return false;
					} else if (!thcycle) {
						if (!this._avColumnList.equals(temp._avColumnList)) {
							CycleBreaker.releaseCycleHandle(this._avColumnList);
							CycleBreaker.releaseCycleHandle(temp._avColumnList);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._avColumnList);
							CycleBreaker.releaseCycleHandle(temp._avColumnList);
						}
					}
				}

			} else if (temp._avColumnList != null)
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Example: with three columns, index 3 throws and reports the range [0..2]. On an empty list
	 * any index throws, and the message shows [0..-1].
	 */
	public PevCatalogColumn getAvColumn(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._avColumnList.size()) {
			throw new IndexOutOfBoundsException("getAvColumn: Index value '" + index + "' not in range [0.." + (this._avColumnList.size() - 1) + "]");
		}

		return (PevCatalogColumn) _avColumnList.get(index);
	}

	public PevCatalogColumn[] getAvColumn() {
		// The zero-length array only fixes the element type of the result; toArray allocates a new
		// array sized to the list.
		PevCatalogColumn[] array = new PevCatalogColumn[0];
		return (PevCatalogColumn[]) this._avColumnList.toArray(array);
	}

	public int getAvColumnCount() {
		return this._avColumnList.size();
	}

	public Key getKey(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._keyList.size()) {
			throw new IndexOutOfBoundsException("getKey: Index value '" + index + "' not in range [0.." + (this._keyList.size() - 1) + "]");
		}

		return (Key) _keyList.get(index);
	}

	public Key[] getKey() {
		Key[] array = new Key[0];
		return (Key[]) this._keyList.toArray(array);
	}

	public int getKeyCount() {
		return this._keyList.size();
	}

	/**
	 * Folds the inherited hash with each list's hash, using the multiplier 37. A list already in
	 * progress on this thread is skipped. Example: an inherited hash of 17 and two empty lists,
	 * each hashing to 1, give 37*17+1 = 630, then 37*630+1 = 23311.
	 */
	public int hashCode() {
		int result = super.hashCode();

		if (_keyList != null) {
			if (!CycleBreaker.startingToCycle(_keyList)) {
				result = 37 * result + _keyList.hashCode();
				CycleBreaker.releaseCycleHandle(_keyList);
			}
		}
		if (_avColumnList != null) {
			if (!CycleBreaker.startingToCycle(_avColumnList)) {
				result = 37 * result + _avColumnList.hashCode();
				CycleBreaker.releaseCycleHandle(_avColumnList);
			}
		}

		return result;
	}

	/**
	 * Returns false only for a ValidationException; any other exception thrown by validate still
	 * propagates.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public Iterator iterateAvColumn() {
		return _avColumnList.iterator();
	}

	public Iterator iterateKey() {
		return _keyList.iterator();
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllAvColumn() {
		this._avColumnList.clear();
	}

	public void removeAllKey() {
		this._keyList.clear();
	}

	/**
	 * Removes only the first element equal to the argument and reports whether one was found.
	 */
	public boolean removeAvColumn(PevCatalogColumn vAvColumn) {
		boolean removed = _avColumnList.remove(vAvColumn);
		return removed;
	}

	/**
	 * No bounds check of its own: an out-of-range index makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public PevCatalogColumn removeAvColumnAt(int index) {
		Object obj = this._avColumnList.remove(index);
		return (PevCatalogColumn) obj;
	}

	public boolean removeKey(Key vKey) {
		boolean removed = _keyList.remove(vKey);
		return removed;
	}

	public Key removeKeyAt(int index) {
		Object obj = this._keyList.remove(index);
		return (Key) obj;
	}

	public void setAvColumn(int index, PevCatalogColumn vAvColumn) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._avColumnList.size()) {
			throw new IndexOutOfBoundsException("setAvColumn: Index value '" + index + "' not in range [0.." + (this._avColumnList.size() - 1) + "]");
		}

		this._avColumnList.set(index, vAvColumn);
	}

	/**
	 * Clearing first makes this a replacement rather than an append. Elements are copied in array
	 * order, so later changes to the array itself do not reach the list.
	 */
	public void setAvColumn(PevCatalogColumn[] vAvColumnArray) {
		// -- copy array
		_avColumnList.clear();

		for (int i = 0; i < vAvColumnArray.length; i++) {
			this._avColumnList.add(vAvColumnArray[i]);
		}
	}

	public void setKey(int index, Key vKey) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._keyList.size()) {
			throw new IndexOutOfBoundsException("setKey: Index value '" + index + "' not in range [0.." + (this._keyList.size() - 1) + "]");
		}

		this._keyList.set(index, vKey);
	}

	public void setKey(Key[] vKeyArray) {
		// -- copy array
		_keyList.clear();

		for (int i = 0; i < vKeyArray.length; i++) {
			this._keyList.add(vKeyArray[i]);
		}
	}

	/**
	 * The result is typed as the superclass even though an RtDpdTableDescription is requested, so
	 * callers need a cast to reach the key and column accessors.
	 */
	public static PevCatalogTable unmarshalRtDpdTableDescription(Reader reader) throws MarshalException, ValidationException {
		return (PevCatalogTable) Unmarshaller.unmarshal(RtDpdTableDescription.class, reader);
	}

	/**
	 * A new Validator is created on every call and checks this object.
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
