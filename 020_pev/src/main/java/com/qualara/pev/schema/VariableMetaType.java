package com.qualara.pev.schema;

import com.qualara.pev.schema.types.MeasurementLevel;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.pev.schema.types.Variabletype;

import java.util.ArrayList;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class VariableMetaType.
 */
@Deprecated
@SuppressWarnings("unchecked")
public class VariableMetaType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * Field _name.
	 */
	private java.lang.String _name;

	/**
	 * Field _varType.
	 */
	private Variabletype _varType;

	/**
	 * Field _displayName.
	 */
	private java.lang.String _displayName;

	/**
	 * Field _dataType.
	 */
	private PevDataType _dataType;

	/**
	 * Field _measurementLevel.
	 */
	private MeasurementLevel _measurementLevel;

	/**
	 * Field _size.
	 */
	private int _size;

	/**
	 * keeps track of state for field: _size
	 */
	private boolean _has_size;

	/**
	 * Field _numberCategoriesExisting.
	 */
	private int _numberCategoriesExisting;

	/**
	 * keeps track of state for field: _numberCategoriesExisting
	 */
	private boolean _has_numberCategoriesExisting;

	/**
	 * Field _categoriesRetrievedList.
	 */
	private java.util.List _categoriesRetrievedList;

	/**
	 * Field _multipleResponseSetInfo.
	 */
	private MultipleResponseSetInfoType _multipleResponseSetInfo;

	/**
	 * Field _customAttributesSetInfoList.
	 */
	private java.util.List _customAttributesSetInfoList;

	// ----------------/
	// - Constructors -
	// ----------------/

	public VariableMetaType() {
		super();
		_categoriesRetrievedList = new ArrayList();
		_customAttributesSetInfoList = new ArrayList();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 * 
	 * 
	 * @param vCategoriesRetrieved
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void addCategoriesRetrieved(
			final CategoryType vCategoriesRetrieved)
			throws java.lang.IndexOutOfBoundsException {
		// The list accepts null and duplicate entries, since no check is made. The documented
		// IndexOutOfBoundsException cannot come from an append.
		_categoriesRetrievedList.add(vCategoriesRetrieved);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vCategoriesRetrieved
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void addCategoriesRetrieved(
			final int index,
			final CategoryType vCategoriesRetrieved)
			throws java.lang.IndexOutOfBoundsException {
		// The index may equal the current size, which appends; any value below 0 or above the size
		// makes the list throw IndexOutOfBoundsException.
		_categoriesRetrievedList.add(index, vCategoriesRetrieved);
	}

	/**
	 * 
	 * 
	 * @param vCustomAttributesSetInfo
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void addCustomAttributesSetInfo(
			final CustomAttributesType vCustomAttributesSetInfo)
			throws java.lang.IndexOutOfBoundsException {
		_customAttributesSetInfoList.add(vCustomAttributesSetInfo);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vCustomAttributesSetInfo
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void addCustomAttributesSetInfo(
			final int index,
			final CustomAttributesType vCustomAttributesSetInfo)
			throws java.lang.IndexOutOfBoundsException {
		// The index may range from 0 to the current size inclusive, as in List.add(int, E).
		_customAttributesSetInfoList.add(index, vCustomAttributesSetInfo);
	}

	/**
	 * Only the presence flag is cleared. The stored number stays, so getNumberCategoriesExisting
	 * keeps returning the old value and equals and hashCode still see it. Check
	 * hasNumberCategoriesExisting before trusting the getter.
	 */
	public void deleteNumberCategoriesExisting() {
		this._has_numberCategoriesExisting = false;
	}

	/**
	 * Only the flag is cleared. getSize still returns the last value set, so callers should check
	 * hasSize first.
	 */
	public void deleteSize() {
		this._has_size = false;
	}

	/**
	 * Method enumerateCategoriesRetrieved.
	 * 
	 * @return an Enumeration over all
	 *         possible elements of this collection
	 */
	public java.util.Enumeration enumerateCategoriesRetrieved() {
		// The Enumeration reads the live list. Changing the list while it is being walked can fail
		// or give an inconsistent view.
		return java.util.Collections.enumeration(_categoriesRetrievedList);
	}

	/**
	 * Method enumerateCustomAttributesSetInfo.
	 * 
	 * @return an Enumeration over all
	 *         possible elements of this collection
	 */
	public java.util.Enumeration enumerateCustomAttributesSetInfo() {
		return java.util.Collections.enumeration(_customAttributesSetInfoList);
	}

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return true if the given object is equal to this object;
	 *         otherwise returns false.
	 */
	@Override
	public boolean equals(final java.lang.Object obj) {
		if (this == obj) {
			return true;
		}

		// Fields are compared in declaration order and the first mismatch returns at once. The
		// reference and object fields share one pattern: null only matches null, the same
		// reference matches without touching the cycle guard, and otherwise a guarded equals
		// decides.
		if (obj instanceof VariableMetaType) {

			VariableMetaType temp = (VariableMetaType) obj;
			if (_name != null) {
				if (temp._name == null) {
					return false;
				}
				else if (_name != temp._name) {
					// Both sides are entered into the cycle guard before comparing. When only one
					// side is already being visited, the objects cannot compare as equal without
					// recursing forever, so the answer is false. Only a handle this call acquired
					// is released, so an outer comparison keeps its own mark.
					boolean thcycle = CycleBreaker.startingToCycle(_name);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._name);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_name);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._name);
						}
						return false;
					}

					// If both sides are already being visited, the deeper compare is skipped and
					// this field counts as equal; the outer frame that started the cycle decides
					// the result.
					if (!thcycle) {
						if (!_name.equals(temp._name)) {
							// Both handles are released before the early return, or later equals
							// and hashCode calls on the same objects would see a stale mark and
							// skip the field.
							CycleBreaker.releaseCycleHandle(_name);
							CycleBreaker.releaseCycleHandle(temp._name);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_name);
						CycleBreaker.releaseCycleHandle(temp._name);
					}
				}
			}
			else if (temp._name != null) {
				return false;
			}
			if (_varType != null) {
				if (temp._varType == null) {
					return false;
				}
				else if (_varType != temp._varType) {
					boolean thcycle = CycleBreaker.startingToCycle(_varType);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._varType);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_varType);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._varType);
						}
						return false;
					}

					if (!thcycle) {
						if (!_varType.equals(temp._varType)) {
							CycleBreaker.releaseCycleHandle(_varType);
							CycleBreaker.releaseCycleHandle(temp._varType);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_varType);
						CycleBreaker.releaseCycleHandle(temp._varType);
					}
				}
			}
			else if (temp._varType != null) {
				return false;
			}
			if (_displayName != null) {
				if (temp._displayName == null) {
					return false;
				}
				else if (_displayName != temp._displayName) {
					boolean thcycle = CycleBreaker.startingToCycle(_displayName);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._displayName);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_displayName);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._displayName);
						}
						return false;
					}

					if (!thcycle) {
						if (!_displayName.equals(temp._displayName)) {
							CycleBreaker.releaseCycleHandle(_displayName);
							CycleBreaker.releaseCycleHandle(temp._displayName);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_displayName);
						CycleBreaker.releaseCycleHandle(temp._displayName);
					}
				}
			}
			else if (temp._displayName != null) {
				return false;
			}
			if (_dataType != null) {
				if (temp._dataType == null) {
					return false;
				}
				else if (_dataType != temp._dataType) {
					boolean thcycle = CycleBreaker.startingToCycle(_dataType);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._dataType);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_dataType);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._dataType);
						}
						return false;
					}

					if (!thcycle) {
						if (!_dataType.equals(temp._dataType)) {
							CycleBreaker.releaseCycleHandle(_dataType);
							CycleBreaker.releaseCycleHandle(temp._dataType);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_dataType);
						CycleBreaker.releaseCycleHandle(temp._dataType);
					}
				}
			}
			else if (temp._dataType != null) {
				return false;
			}
			if (_measurementLevel != null) {
				if (temp._measurementLevel == null) {
					return false;
				}
				else if (_measurementLevel != temp._measurementLevel) {
					boolean thcycle = CycleBreaker.startingToCycle(_measurementLevel);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._measurementLevel);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_measurementLevel);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._measurementLevel);
						}
						return false;
					}

					if (!thcycle) {
						if (!_measurementLevel.equals(temp._measurementLevel)) {
							CycleBreaker.releaseCycleHandle(_measurementLevel);
							CycleBreaker.releaseCycleHandle(temp._measurementLevel);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_measurementLevel);
						CycleBreaker.releaseCycleHandle(temp._measurementLevel);
					}
				}
			}
			else if (temp._measurementLevel != null) {
				return false;
			}
			// The primitive value and its presence flag are compared separately. An unset size of
			// 0 therefore differs from an explicit setSize(0), because the flags differ even
			// though the values match.
			if (this._size != temp._size) {
				return false;
			}
			if (this._has_size != temp._has_size) {
				return false;
			}
			if (this._numberCategoriesExisting != temp._numberCategoriesExisting) {
				return false;
			}
			if (this._has_numberCategoriesExisting != temp._has_numberCategoriesExisting) {
				return false;
			}
			// The constructor always creates these lists and no setter replaces them, so the null
			// branches only matter for instances built without the constructor.
			if (_categoriesRetrievedList != null) {
				if (temp._categoriesRetrievedList == null) {
					return false;
				}
				else if (_categoriesRetrievedList != temp._categoriesRetrievedList) {
					boolean thcycle = CycleBreaker.startingToCycle(_categoriesRetrievedList);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._categoriesRetrievedList);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_categoriesRetrievedList);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._categoriesRetrievedList);
						}
						return false;
					}

					if (!thcycle) {
						// List equality is order sensitive and element-wise, so two objects
						// holding the same categories in a different order are not equal.
						if (!_categoriesRetrievedList.equals(temp._categoriesRetrievedList)) {
							CycleBreaker.releaseCycleHandle(_categoriesRetrievedList);
							CycleBreaker.releaseCycleHandle(temp._categoriesRetrievedList);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_categoriesRetrievedList);
						CycleBreaker.releaseCycleHandle(temp._categoriesRetrievedList);
					}
				}
			}
			else if (temp._categoriesRetrievedList != null) {
				return false;
			}
			if (_multipleResponseSetInfo != null) {
				if (temp._multipleResponseSetInfo == null) {
					return false;
				}
				else if (_multipleResponseSetInfo != temp._multipleResponseSetInfo) {
					boolean thcycle = CycleBreaker.startingToCycle(_multipleResponseSetInfo);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._multipleResponseSetInfo);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_multipleResponseSetInfo);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._multipleResponseSetInfo);
						}
						return false;
					}

					if (!thcycle) {
						if (!_multipleResponseSetInfo.equals(temp._multipleResponseSetInfo)) {
							CycleBreaker.releaseCycleHandle(_multipleResponseSetInfo);
							CycleBreaker.releaseCycleHandle(temp._multipleResponseSetInfo);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_multipleResponseSetInfo);
						CycleBreaker.releaseCycleHandle(temp._multipleResponseSetInfo);
					}
				}
			}
			else if (temp._multipleResponseSetInfo != null) {
				return false;
			}
			if (_customAttributesSetInfoList != null) {
				if (temp._customAttributesSetInfoList == null) {
					return false;
				}
				else if (_customAttributesSetInfoList != temp._customAttributesSetInfoList) {
					boolean thcycle = CycleBreaker.startingToCycle(_customAttributesSetInfoList);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._customAttributesSetInfoList);
					if (thcycle != tmcycle) {
						// if the current hash has reached the cycle before, we
						// have to release the handle here too
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(_customAttributesSetInfoList);
						}
						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._customAttributesSetInfoList);
						}
						return false;
					}

					if (!thcycle) {
						if (!_customAttributesSetInfoList.equals(temp._customAttributesSetInfoList)) {
							CycleBreaker.releaseCycleHandle(_customAttributesSetInfoList);
							CycleBreaker.releaseCycleHandle(temp._customAttributesSetInfoList);
							return false;
						}

						CycleBreaker.releaseCycleHandle(_customAttributesSetInfoList);
						CycleBreaker.releaseCycleHandle(temp._customAttributesSetInfoList);
					}
				}
			}
			else if (temp._customAttributesSetInfoList != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the value of the field 'CategoriesRetrieved'.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public CategoryType getCategoriesRetrieved(
			final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _categoriesRetrievedList.size()) {
			// For an empty list the message shows the range as [0..-1].
			throw new IndexOutOfBoundsException("getCategoriesRetrieved: Index value '" + index + "' not in range [0.." + (_categoriesRetrievedList.size() - 1) + "]");
		}

		return (CategoryType) _categoriesRetrievedList.get(index);
	}

	/**
	 * Method getCategoriesRetrieved.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public CategoryType[] getCategoriesRetrieved() {
		// The zero-length array tells toArray the element type, so the result is a new
		// CategoryType[] of exactly the list's size, and an empty list gives an empty array. A
		// non-CategoryType element in the list would make toArray throw ArrayStoreException.
		final CategoryType[] array = new CategoryType[0];
		return (CategoryType[]) _categoriesRetrievedList.toArray(array);
	}

	/**
	 * Method getCategoriesRetrievedCount.
	 * 
	 * @return the size of this collection
	 */
	public int getCategoriesRetrievedCount() {
		return _categoriesRetrievedList.size();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the value of the field 'CustomAttributesSetInfo'.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public CustomAttributesType getCustomAttributesSetInfo(
			final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _customAttributesSetInfoList.size()) {
			throw new IndexOutOfBoundsException("getCustomAttributesSetInfo: Index value '" + index + "' not in range [0.." + (_customAttributesSetInfoList.size() - 1) + "]");
		}

		return (CustomAttributesType) _customAttributesSetInfoList.get(index);
	}

	/**
	 * Method getCustomAttributesSetInfo.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public CustomAttributesType[] getCustomAttributesSetInfo() {
		// Same pattern: the empty typed array only fixes the runtime type, and the returned array
		// is a new array sized to the list.
		final CustomAttributesType[] array = new CustomAttributesType[0];
		return (CustomAttributesType[]) _customAttributesSetInfoList.toArray(array);
	}

	/**
	 * Method getCustomAttributesSetInfoCount.
	 * 
	 * @return the size of this collection
	 */
	public int getCustomAttributesSetInfoCount() {
		return _customAttributesSetInfoList.size();
	}

	/**
	 * Returns the value of field 'DataType'.
	 * 
	 * @return the value of field 'DataType'.
	 */
	public PevDataType getDataType() {
		return _dataType;
	}

	/**
	 * Returns the value of field 'DisplayName'.
	 * 
	 * @return the value of field 'DisplayName'.
	 */
	public java.lang.String getDisplayName() {
		return _displayName;
	}

	/**
	 * Returns the value of field 'MeasurementLevel'.
	 * 
	 * @return the value of field 'MeasurementLevel'.
	 */
	public MeasurementLevel getMeasurementLevel() {
		return _measurementLevel;
	}

	/**
	 * Returns the value of field 'MultipleResponseSetInfo'.
	 * 
	 * @return the value of field 'MultipleResponseSetInfo'.
	 */
	public MultipleResponseSetInfoType getMultipleResponseSetInfo() {
		return _multipleResponseSetInfo;
	}

	/**
	 * Returns the value of field 'Name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName() {
		return _name;
	}

	/**
	 * Returns the value of field 'NumberCategoriesExisting'.
	 * 
	 * @return the value of field 'NumberCategoriesExisting'.
	 */
	public int getNumberCategoriesExisting() {
		return _numberCategoriesExisting;
	}

	/**
	 * Returns the value of field 'Size'.
	 * 
	 * @return the value of field 'Size'.
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * Returns the value of field 'varType'.
	 * 
	 * @return the value of field 'VarType'.
	 */
	public Variabletype getVarType() {
		return _varType;
	}

	/**
	 * Method hasNumberCategoriesExisting.
	 * 
	 * @return true if NumberCategoriesExisting has been set
	 */
	public boolean hasNumberCategoriesExisting() {
		return _has_numberCategoriesExisting;
	}

	/**
	 * Method hasSize.
	 * 
	 * @return true if Size has been set
	 */
	public boolean hasSize() {
		return _has_size;
	}

	/**
	 * Method hashCode.
	 * 
	 * @return a hash code value for the object.
	 */
	@Override
	public int hashCode() {
		// The hash seed is 17 and each included field multiplies by 37 first. For example, with
		// only _name set, the result is 37*17 + name.hashCode() = 629 + name.hashCode() before the
		// next fields are added.
		int result = 17;
		// A field already being visited further up the call stack is left out of the hash instead
		// of recursing. The handle is released right after use so sibling calls can still include
		// it.
		if (_name != null && !CycleBreaker.startingToCycle(_name)) {
			result = 37 * result + _name.hashCode();
			CycleBreaker.releaseCycleHandle(_name);
		}
		if (_varType != null && !CycleBreaker.startingToCycle(_varType)) {
			result = 37 * result + _varType.hashCode();
			CycleBreaker.releaseCycleHandle(_varType);
		}
		if (_displayName != null && !CycleBreaker.startingToCycle(_displayName)) {
			result = 37 * result + _displayName.hashCode();
			CycleBreaker.releaseCycleHandle(_displayName);
		}
		if (_dataType != null && !CycleBreaker.startingToCycle(_dataType)) {
			result = 37 * result + _dataType.hashCode();
			CycleBreaker.releaseCycleHandle(_dataType);
		}
		if (_measurementLevel != null && !CycleBreaker.startingToCycle(_measurementLevel)) {
			result = 37 * result + _measurementLevel.hashCode();
			CycleBreaker.releaseCycleHandle(_measurementLevel);
		}
		// Size and count always enter the hash, even when unset, because an unset field holds 0.
		// The presence flags are not hashed, but equals still checks them, so objects that differ
		// only in a flag may share a hash. That is allowed by the hashCode contract.
		result = 37 * result + _size;
		result = 37 * result + _numberCategoriesExisting;
		if (_categoriesRetrievedList != null && !CycleBreaker.startingToCycle(_categoriesRetrievedList)) {
			result = 37 * result + _categoriesRetrievedList.hashCode();
			CycleBreaker.releaseCycleHandle(_categoriesRetrievedList);
		}
		if (_multipleResponseSetInfo != null && !CycleBreaker.startingToCycle(_multipleResponseSetInfo)) {
			result = 37 * result + _multipleResponseSetInfo.hashCode();
			CycleBreaker.releaseCycleHandle(_multipleResponseSetInfo);
		}
		if (_customAttributesSetInfoList != null && !CycleBreaker.startingToCycle(_customAttributesSetInfoList)) {
			result = 37 * result + _customAttributesSetInfoList.hashCode();
			CycleBreaker.releaseCycleHandle(_customAttributesSetInfoList);
		}

		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Every ValidationException becomes false and its message is dropped. Call validate
		// directly to find out which rule failed.
		try {
			validate();
		}
		catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateCategoriesRetrieved.
	 * 
	 * @return an Iterator over all
	 *         possible elements in this collection
	 */
	public java.util.Iterator iterateCategoriesRetrieved() {
		// The iterator walks the backing list directly. Its remove call changes this object, and
		// editing the list through other methods while iterating causes
		// ConcurrentModificationException.
		return _categoriesRetrievedList.iterator();
	}

	/**
	 * Method iterateCustomAttributesSetInfo.
	 * 
	 * @return an Iterator over all
	 *         possible elements in this collection
	 */
	public java.util.Iterator iterateCustomAttributesSetInfo() {
		return _customAttributesSetInfoList.iterator();
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object
	 *             is an invalid instance according to the schema
	 */
	public void marshal(
			final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor marshals this object through its mapping or descriptors, and may validate it
		// first, so an invalid instance can fail here instead of writing partial output.
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object
	 *             is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is
	 *             null or if any SAXException is thrown during marshaling
	 */
	public void marshal(
			final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllCategoriesRetrieved() {
		_categoriesRetrievedList.clear();
	}

	public void removeAllCustomAttributesSetInfo() {
		_customAttributesSetInfoList.clear();
	}

	/**
	 * 
	 * 
	 * @param vCategoriesRetrieved
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeCategoriesRetrieved(final CategoryType vCategoriesRetrieved) {
		// Removal uses equals, so only the first entry equal to the argument goes, not every
		// duplicate.
		final boolean removed = _categoriesRetrievedList.remove(vCategoriesRetrieved);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public CategoryType removeCategoriesRetrievedAt(final int index) {
		// No bounds check is made here, unlike the getter and setter. An out-of-range index throws
		// straight from the list with its own message, and later entries shift down by one.
		final Object obj = _categoriesRetrievedList.remove(index);
		return (CategoryType) obj;
	}

	/**
	 * 
	 * 
	 * @param vCustomAttributesSetInfo
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeCustomAttributesSetInfo(final CustomAttributesType vCustomAttributesSetInfo) {
		final boolean removed = _customAttributesSetInfoList.remove(vCustomAttributesSetInfo);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public CustomAttributesType removeCustomAttributesSetInfoAt(final int index) {
		// As with the other remove-at method, index errors come from the list itself and the
		// remaining entries shift left.
		final Object obj = _customAttributesSetInfoList.remove(index);
		return (CustomAttributesType) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vCategoriesRetrieved
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void setCategoriesRetrieved(
			final int index,
			final CategoryType vCategoriesRetrieved)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _categoriesRetrievedList.size()) {
			throw new IndexOutOfBoundsException("setCategoriesRetrieved: Index value '" + index + "' not in range [0.." + (_categoriesRetrievedList.size() - 1) + "]");
		}

		// set replaces the entry in place and never grows the list; use add to append.
		_categoriesRetrievedList.set(index, vCategoriesRetrieved);
	}

	/**
	 * 
	 * 
	 * @param vCategoriesRetrievedArray
	 */
	public void setCategoriesRetrieved(
			final CategoryType[] vCategoriesRetrievedArray) {
		// -- copy array
		_categoriesRetrievedList.clear();

		// The list is cleared before the loop runs. If the array is null, it throws
		// NullPointerException after the clear, so the old contents are already gone. Null
		// elements inside the array are copied as they are.
		for (int i = 0; i < vCategoriesRetrievedArray.length; i++) {
			_categoriesRetrievedList.add(vCategoriesRetrievedArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vCustomAttributesSetInfo
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index
	 *             given is outside the bounds of the collection
	 */
	public void setCustomAttributesSetInfo(
			final int index,
			final CustomAttributesType vCustomAttributesSetInfo)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _customAttributesSetInfoList.size()) {
			throw new IndexOutOfBoundsException("setCustomAttributesSetInfo: Index value '" + index + "' not in range [0.." + (_customAttributesSetInfoList.size() - 1) + "]");
		}

		_customAttributesSetInfoList.set(index, vCustomAttributesSetInfo);
	}

	/**
	 * 
	 * 
	 * @param vCustomAttributesSetInfoArray
	 */
	public void setCustomAttributesSetInfo(
			final CustomAttributesType[] vCustomAttributesSetInfoArray) {
		// -- copy array
		_customAttributesSetInfoList.clear();

		// Same order of steps: the list is cleared first, then filled, so a null array leaves the
		// list empty before the exception.
		for (int i = 0; i < vCustomAttributesSetInfoArray.length; i++) {
			_customAttributesSetInfoList.add(vCustomAttributesSetInfoArray[i]);
		}
	}

	/**
	 * Sets the value of field 'DataType'.
	 * 
	 * @param dataType the value of field 'DataType'.
	 */
	public void setDataType(final PevDataType dataType) {
		_dataType = dataType;
	}

	/**
	 * Sets the value of field 'DisplayName'.
	 * 
	 * @param displayName the value of field 'DisplayName'.
	 */
	public void setDisplayName(final java.lang.String displayName) {
		_displayName = displayName;
	}

	/**
	 * Sets the value of field 'MeasurementLevel'.
	 * 
	 * @param measurementLevel the value of field 'MeasurementLevel'.
	 */
	public void setMeasurementLevel(final MeasurementLevel measurementLevel) {
		_measurementLevel = measurementLevel;
	}

	/**
	 * Sets the value of field 'MultipleResponseSetInfo'.
	 * 
	 * @param multipleResponseSetInfo the value of field
	 *            'MultipleResponseSetInfo'.
	 */
	public void setMultipleResponseSetInfo(final MultipleResponseSetInfoType multipleResponseSetInfo) {
		_multipleResponseSetInfo = multipleResponseSetInfo;
	}

	/**
	 * Sets the value of field 'Name'.
	 * 
	 * @param name the value of field 'Name'.
	 */
	public void setName(final java.lang.String name) {
		_name = name;
	}

	/**
	 * Sets the value of field 'NumberCategoriesExisting'.
	 * 
	 * @param numberCategoriesExisting the value of field
	 *            'NumberCategoriesExisting'.
	 */
	public void setNumberCategoriesExisting(final int numberCategoriesExisting) {
		// Setting the value also marks it present. Any int, including 0 and negatives, is accepted
		// here. Range rules, if any, are left to validate.
		_numberCategoriesExisting = numberCategoriesExisting;
		_has_numberCategoriesExisting = true;
	}

	/**
	 * Sets the value of field 'Size'.
	 * 
	 * @param size the value of field 'Size'.
	 */
	public void setSize(final int size) {
		// Any int is stored as is, and the presence flag is turned on so the value is treated as
		// set.
		_size = size;
		_has_size = true;
	}

	/**
	 * Sets the value of field 'varType'.
	 * 
	 * @param varType the value of field 'varType'.
	 */
	public void setVarType(final Variabletype varType) {
		_varType = varType;
	}

	/**
	 * Method unmarshalVariableMetaType.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this object
	 *             is an invalid instance according to the schema
	 * @return the unmarshaled com.qualara.pev.schema.VariableMetaType
	 */
	public static VariableMetaType unmarshalVariableMetaType(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor builds a new instance from the reader. The cast holds because the target class is
		// passed explicitly.
		return (VariableMetaType) Unmarshaller.unmarshal(VariableMetaType.class,
				reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this object
	 *             is an invalid instance according to the schema
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on every call, and it checks this object against the schema
		// constraints Castor knows for the class.
		final Validator validator = new Validator();
		validator.validate(this);
	}

}
