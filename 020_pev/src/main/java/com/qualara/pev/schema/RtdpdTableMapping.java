/*
 * Describes one table mapping: a root data set name, an optional cache timeout with a presence
 * marker, an associated PevCatalogTable and an ordered list of RtdpdColumnMapping entries. Callers
 * fill it through the setters and the add, set and remove list methods, or read it from XML with
 * the static unmarshal method, and write it back with marshal. equals compares every field, and
 * hashCode every field except the presence marker. Around the object-valued fields, both use
 * Castor's CycleBreaker so that self-referencing graphs end instead of recursing. validate and
 * isValid delegate to Castor's Validator.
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
public class RtdpdTableMapping implements Serializable {

	/**
	 * Null until setRootDataSet is called. equals and hashCode treat null as absent instead of
	 * failing.
	 */
	private java.lang.String _rootDataSet;

	/**
	 * Zero until set. Read it together with hasCacheTimeout, since 0 alone does not show whether a
	 * timeout was given.
	 */
	private long _cacheTimeout;

	private boolean _has_cacheTimeout;

	/**
	 * May hold any PevCatalogTable, including an RtDpdTableDescription; equality defers to that
	 * object's own equals.
	 */
	private com.qualara.pev.schema.PevCatalogTable _pevCatalogTable;

	/**
	 * Created empty in the constructor; the list methods below rely on it being non-null.
	 */
	private List _columnMappingList;

	public RtdpdTableMapping() {
		super();
		this._columnMappingList = new ArrayList();
	}

	public void addColumnMapping(RtdpdColumnMapping vColumnMapping) throws IndexOutOfBoundsException {
		this._columnMappingList.add(vColumnMapping);
	}

	/**
	 * An index equal to the size appends; an index below 0 or above the size makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public void addColumnMapping(int index, RtdpdColumnMapping vColumnMapping) throws IndexOutOfBoundsException {
		this._columnMappingList.add(index, vColumnMapping);
	}

	/**
	 * Clears only the presence marker; getCacheTimeout keeps returning the old number.
	 */
	public void deleteCacheTimeout() {
		this._has_cacheTimeout = false;
	}

	public Enumeration enumerateColumnMapping() {
		return Collections.enumeration(_columnMappingList);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof RtdpdTableMapping) {

			RtdpdTableMapping temp = (RtdpdTableMapping) obj;
			// Each object field is compared in the same way. Both null is equal and one null is
			// not. Identical references are equal. Otherwise both values are marked, and a field
			// already in progress on just one side is a mismatch. A field in progress on both
			// sides counts as equal. If both were newly marked, their own equals decides and the
			// marks are released.
			if (this._rootDataSet != null) {
				if (temp._rootDataSet == null)
					return false;
				if (this._rootDataSet != temp._rootDataSet) {
					boolean thcycle = CycleBreaker.startingToCycle(this._rootDataSet);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._rootDataSet);
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._rootDataSet);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._rootDataSet);
						return false;
					} else if (!thcycle) {
						if (!this._rootDataSet.equals(temp._rootDataSet)) {
							CycleBreaker.releaseCycleHandle(this._rootDataSet);
							CycleBreaker.releaseCycleHandle(temp._rootDataSet);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._rootDataSet);
							CycleBreaker.releaseCycleHandle(temp._rootDataSet);
						}
					}
				}

			} else if (temp._rootDataSet != null)
				return false;
			// The timeout and its presence marker are compared separately, so an unset timeout of
			// 0 differs from an explicitly set 0.
			if (this._cacheTimeout != temp._cacheTimeout)
				return false;
			if (this._has_cacheTimeout != temp._has_cacheTimeout)
				return false;
			if (this._pevCatalogTable != null) {
				if (temp._pevCatalogTable == null)
					return false;
				if (this._pevCatalogTable != temp._pevCatalogTable) {
					boolean thcycle = CycleBreaker.startingToCycle(this._pevCatalogTable);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._pevCatalogTable);
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._pevCatalogTable);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._pevCatalogTable);
						return false;
					} else if (!thcycle) {
						if (!this._pevCatalogTable.equals(temp._pevCatalogTable)) {
							CycleBreaker.releaseCycleHandle(this._pevCatalogTable);
							CycleBreaker.releaseCycleHandle(temp._pevCatalogTable);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._pevCatalogTable);
							CycleBreaker.releaseCycleHandle(temp._pevCatalogTable);
						}
					}
				}

			} else if (temp._pevCatalogTable != null)
				return false;
			if (this._columnMappingList != null) {
				if (temp._columnMappingList == null)
					return false;
				if (this._columnMappingList != temp._columnMappingList) {
					boolean thcycle = CycleBreaker.startingToCycle(this._columnMappingList);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._columnMappingList);
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._columnMappingList);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._columnMappingList);
						return false;
					} else if (!thcycle) {
						if (!this._columnMappingList.equals(temp._columnMappingList)) {
							CycleBreaker.releaseCycleHandle(this._columnMappingList);
							CycleBreaker.releaseCycleHandle(temp._columnMappingList);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._columnMappingList);
							CycleBreaker.releaseCycleHandle(temp._columnMappingList);
						}
					}
				}

			} else if (temp._columnMappingList != null)
				return false;

			return true;
		}
		return false;
	}

	public long getCacheTimeout() {
		return this._cacheTimeout;
	}

	/**
	 * Example: with two mappings, index 2 throws and reports the range [0..1].
	 */
	public RtdpdColumnMapping getColumnMapping(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._columnMappingList.size()) {
			throw new IndexOutOfBoundsException("getColumnMapping: Index value '" + index + "' not in range [0.." + (this._columnMappingList.size() - 1) + "]");
		}

		return (RtdpdColumnMapping) _columnMappingList.get(index);
	}

	/**
	 * The empty array only fixes the element type; a new array sized to the list is returned.
	 */
	public RtdpdColumnMapping[] getColumnMapping() {
		RtdpdColumnMapping[] array = new RtdpdColumnMapping[0];
		return (RtdpdColumnMapping[]) this._columnMappingList.toArray(array);
	}

	public int getColumnMappingCount() {
		return this._columnMappingList.size();
	}

	public PevCatalogTable getPevCatalogTable() {
		return this._pevCatalogTable;
	}

	public String getRootDataSet() {
		return this._rootDataSet;
	}

	public boolean hasCacheTimeout() {
		return this._has_cacheTimeout;
	}

	/**
	 * Starts at 17 and folds in each field with the multiplier 37, skipping null fields and fields
	 * already in progress on this thread. Example: with no root data set and a timeout of 5000,
	 * the first steps give 37*17+5000 = 5629 before the table and the list are folded in.
	 */
	public int hashCode() {
		int result = 17;

		if (_rootDataSet != null) {
			if (!CycleBreaker.startingToCycle(_rootDataSet)) {
				result = 37 * result + _rootDataSet.hashCode();
				CycleBreaker.releaseCycleHandle(_rootDataSet);
			}
		}
		// XORs the high and low 32 bits of the long into one int. For 5000 the high bits are zero,
		// so the folded value is 5000 itself.
		result = 37 * result + (int) (_cacheTimeout ^ (_cacheTimeout >>> 32));
		if (_pevCatalogTable != null) {
			if (!CycleBreaker.startingToCycle(_pevCatalogTable)) {
				result = 37 * result + _pevCatalogTable.hashCode();
				CycleBreaker.releaseCycleHandle(_pevCatalogTable);
			}
		}
		if (_columnMappingList != null) {
			if (!CycleBreaker.startingToCycle(_columnMappingList)) {
				result = 37 * result + _columnMappingList.hashCode();
				CycleBreaker.releaseCycleHandle(_columnMappingList);
			}
		}

		return result;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * The iterator is live over the list, so changing the list during iteration can throw
	 * ConcurrentModificationException.
	 */
	public Iterator iterateColumnMapping() {
		return _columnMappingList.iterator();
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllColumnMapping() {
		this._columnMappingList.clear();
	}

	public boolean removeColumnMapping(RtdpdColumnMapping vColumnMapping) {
		boolean removed = _columnMappingList.remove(vColumnMapping);
		return removed;
	}

	/**
	 * No bounds check of its own: an out-of-range index makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public RtdpdColumnMapping removeColumnMappingAt(int index) {
		Object obj = this._columnMappingList.remove(index);
		return (RtdpdColumnMapping) obj;
	}

	/**
	 * Stores the value and marks it as present. There is no range check, so zero and negative
	 * timeouts are kept as given.
	 */
	public void setCacheTimeout(long cacheTimeout) {
		this._cacheTimeout = cacheTimeout;
		this._has_cacheTimeout = true;
	}

	public void setColumnMapping(int index, RtdpdColumnMapping vColumnMapping) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._columnMappingList.size()) {
			throw new IndexOutOfBoundsException("setColumnMapping: Index value '" + index + "' not in range [0.." + (this._columnMappingList.size() - 1) + "]");
		}

		this._columnMappingList.set(index, vColumnMapping);
	}

	/**
	 * Clearing first makes this a replacement rather than an append; the mappings are copied in
	 * array order.
	 */
	public void setColumnMapping(RtdpdColumnMapping[] vColumnMappingArray) {
		// -- copy array
		_columnMappingList.clear();

		for (int i = 0; i < vColumnMappingArray.length; i++) {
			this._columnMappingList.add(vColumnMappingArray[i]);
		}
	}

	/**
	 * Stored by reference, so later changes to the passed table show through this mapping and
	 * affect its equality and hash.
	 */
	public void setPevCatalogTable(PevCatalogTable pevCatalogTable) {
		this._pevCatalogTable = pevCatalogTable;
	}

	public void setRootDataSet(String rootDataSet) {
		this._rootDataSet = rootDataSet;
	}

	public static RtdpdTableMapping unmarshalRtdpdTableMapping(Reader reader) throws MarshalException, ValidationException {
		return (RtdpdTableMapping) Unmarshaller.unmarshal(RtdpdTableMapping.class, reader);
	}

	/**
	 * A new Validator is created on every call and checks this object.
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
