/*
 * Describes a data provider as four optional string references plus ordered lists of
 * DpdTableMapping and SupportedEnvironment entries, and moves it to and from XML through Castor.
 * Each list gets the same set of operations, all working directly on one ArrayList: append,
 * insert, range-checked indexed get and set, array get and replace, count, removal, Enumeration
 * and Iterator. equals compares the six fields in declaration order, and hashCode folds the same
 * six into one value. Both wrap each field in CycleBreaker marks so that a value already in
 * progress on this thread is skipped. marshal, unmarshalDataProviderDefinition and validate hand
 * the whole object to Castor.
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
public class DataProviderDefinition implements Serializable {
    /**
     * The four reference fields are optional strings. A null means absent, and equals only accepts
     * it when the other side is null too.
     */
    private String _odbcDatasourceReference;
    private String _jdbcDatasourceReference;
    private String _credentialReference;
    private String _applicationViewReference;
    /**
     * Both lists start empty and are only cleared and refilled by the methods below, never
     * replaced, so the list accessors need no null check.
     */
    private List _dpdTableMappingList = new ArrayList();
    private List _supportedEnvironmentList = new ArrayList();

    public DataProviderDefinition() {
    	super();
    }

    /**
     * Appends to the end. No check is made, so null and duplicate mappings are kept as given.
     */
    public void addDpdTableMapping(DpdTableMapping vDpdTableMapping)
    		throws IndexOutOfBoundsException {
    	_dpdTableMappingList.add(vDpdTableMapping);
    }

    /**
     * Inserts at index and shifts later mappings up. Any index from 0 to the current count is
     * allowed; ArrayList throws IndexOutOfBoundsException outside that range.
     */
    public void addDpdTableMapping(int index, DpdTableMapping vDpdTableMapping)
    		throws IndexOutOfBoundsException {
    	_dpdTableMappingList.add(index, vDpdTableMapping);
    }

    /**
     * Appends after any environments already added, keeping the insertion order that the indexed
     * getters and equals depend on.
     */
    public void addSupportedEnvironment(SupportedEnvironment vSupportedEnvironment)
    		throws IndexOutOfBoundsException {
    	_supportedEnvironmentList.add(vSupportedEnvironment);
    }

    /**
     * Uses the same index rule as the inserting addDpdTableMapping: 0 through the current count,
     * where the count appends.
     */
    public void addSupportedEnvironment(int index, SupportedEnvironment vSupportedEnvironment)
    		throws IndexOutOfBoundsException {
    	_supportedEnvironmentList.add(index, vSupportedEnvironment);
    }

    /**
     * Both enumerate methods wrap an iterator over the live list, so adding or removing entries
     * mid-walk makes the next step throw ConcurrentModificationException.
     */
    public Enumeration enumerateDpdTableMapping() {
    	return Collections.enumeration(_dpdTableMappingList);
    }

    public Enumeration enumerateSupportedEnvironment() {
    	return Collections.enumeration(_supportedEnvironmentList);
    }
   
    /**
     * Returns true only when all six fields match. Each reference string must be null on both
     * sides or equal, and each list must be null on both sides or hold equal entries in the same
     * order. The first differing field ends the comparison with false, so later fields are never
     * visited.
     */
    public boolean equals(Object obj) {
	if ( this == obj )
            return true;
	
        if (obj instanceof DataProviderDefinition) {
            DataProviderDefinition temp = (DataProviderDefinition)obj;
            // Every field block follows one pattern. A null on one side only means unequal, and
            // the same reference means equal. Otherwise both values are marked with CycleBreaker
            // before equals is called.
            if (this._odbcDatasourceReference != null) {
                if (temp._odbcDatasourceReference == null) return false;
                else {
                    if (this._odbcDatasourceReference != temp._odbcDatasourceReference) {
                        // startingToCycle returns true if this value is already in progress
                        // further up the same thread's call path. Otherwise it marks the value,
                        // and that mark must be released before this block is left.
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._odbcDatasourceReference);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._odbcDatasourceReference);
                        // If exactly one side was already marked, the values cannot be walked in
                        // step, so the objects count as different. Only the side marked just now
                        // is released, leaving the outer call's mark in place.
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._odbcDatasourceReference);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._odbcDatasourceReference);
                            return false;
                        }
                        // When both sides were already marked, the field is taken as equal and
                        // skipped. This ends the recursion for object graphs that lead back to a
                        // value being compared.
                        if (!thcycle) {
                            if(!this._odbcDatasourceReference.equals(temp._odbcDatasourceReference)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._odbcDatasourceReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._odbcDatasourceReference);
                                return false;
                            } else {
                                // Releasing on the success path as well as the failure path lets
                                // the same value be compared again later, in this or another
                                // equals call.
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._odbcDatasourceReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._odbcDatasourceReference);
                            }
                        }
                    }
                }
            } else if (temp._odbcDatasourceReference != null)
                return false;
            // Reached only when the ODBC references matched. Null JDBC references on both sides
            // count as equal.
            if (this._jdbcDatasourceReference != null) {
                if (temp._jdbcDatasourceReference == null) return false;
                else {
                    if (this._jdbcDatasourceReference != temp._jdbcDatasourceReference) {
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._jdbcDatasourceReference);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._jdbcDatasourceReference);
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._jdbcDatasourceReference);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._jdbcDatasourceReference);
                            return false;
                        }
                        if (!thcycle) {
                            if(!this._jdbcDatasourceReference.equals(temp._jdbcDatasourceReference)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._jdbcDatasourceReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._jdbcDatasourceReference);
                                return false;
                            } else {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._jdbcDatasourceReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._jdbcDatasourceReference);
                            }
                        }
                    }
                }
            } else if (temp._jdbcDatasourceReference != null)
                return false;
            // Follows the same null and cycle rules. Two distinct String objects with the same
            // text compare equal through String.equals.
            if (this._credentialReference != null) {
                if (temp._credentialReference == null) return false;
                else {
                    if (this._credentialReference != temp._credentialReference) {
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._credentialReference);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._credentialReference);
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference);
                            return false;
                        }
                        if (!thcycle) {
                            if(!this._credentialReference.equals(temp._credentialReference)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference);
                                return false;
                            } else {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._credentialReference);
                            }
                        }
                    }
                }
            } else if (temp._credentialReference != null)
                return false;
            // The application view reference is the last string field compared before the two
            // lists.
            if (this._applicationViewReference != null) {
                if (temp._applicationViewReference == null) return false;
                else {
                    if (this._applicationViewReference != temp._applicationViewReference) {
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._applicationViewReference);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._applicationViewReference);
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                            return false;
                        }
                        if (!thcycle) {
                            if(!this._applicationViewReference.equals(temp._applicationViewReference)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                                return false;
                            } else {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._applicationViewReference);
                            }
                        }
                    }
                }
            } else if (temp._applicationViewReference != null)
                return false;
            // List.equals compares each DpdTableMapping pair in order, using that type's own
            // equals. The same mappings in a different order, or a different number of them, make
            // the objects unequal.
            if (this._dpdTableMappingList != null) {
                if (temp._dpdTableMappingList == null) return false;
                else {
                    // The list itself is marked, not its elements. A mapping whose comparison
                    // leads back to this same list therefore stops here instead of recursing.
                    if (this._dpdTableMappingList != temp._dpdTableMappingList) {
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._dpdTableMappingList);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._dpdTableMappingList);
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._dpdTableMappingList);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._dpdTableMappingList);
                            return false;
                        }
                        if (!thcycle) {
                            if(!this._dpdTableMappingList.equals(temp._dpdTableMappingList)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._dpdTableMappingList);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._dpdTableMappingList);
                                return false;
                            } else {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._dpdTableMappingList);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._dpdTableMappingList);
                            }
                        }
                    }
                }
            } else if (temp._dpdTableMappingList != null)
                return false;
            // SupportedEnvironment entries are compared the same way, in order, through their own
            // equals.
            if (this._supportedEnvironmentList != null) {
                if (temp._supportedEnvironmentList == null) return false;
                else {
                    if (this._supportedEnvironmentList != temp._supportedEnvironmentList) {
                        boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._supportedEnvironmentList);
                        boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._supportedEnvironmentList);
                        if (thcycle != tmcycle) {
                            if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
                            if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList);
                            return false;
                        }
                        if (!thcycle) {
                            if(!this._supportedEnvironmentList.equals(temp._supportedEnvironmentList)) {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList);
                                return false;
                            } else {
                                org.castor.util.CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
                                org.castor.util.CycleBreaker.releaseCycleHandle(temp._supportedEnvironmentList);
                            }
                        }
                    }
                }
            } else if (temp._supportedEnvironmentList != null)
                return false;
            // All six fields either matched or were skipped as already in progress.
            return true;
        }
        // A null or any object that is not a DataProviderDefinition is never equal.
        return false;
    }

    /**
     * Returns the value of field 'applicationViewReference'.
     * 
     * @return the value of field 'ApplicationViewReference'.
     */
    public String getApplicationViewReference() {
    	return this._applicationViewReference;
    }

    /**
     * Returns the value of field 'credentialReference'.
     * 
     * @return the value of field 'CredentialReference'.
     */
    public String getCredentialReference() {
    	return this._credentialReference;
    }

    /**
     * The range check runs before the list access, so the message names this method and the valid
     * range. For index 2 on a list of two mappings it reads not in range [0..1].
     */
    public DpdTableMapping getDpdTableMapping(int index)
    		throws IndexOutOfBoundsException {
    	if (index < 0 || index >= _dpdTableMappingList.size()) {
    		throw new IndexOutOfBoundsException(new StringBuilder().append("getDpdTableMapping: Index value '").append(index).append("' not in range [0..").append(_dpdTableMappingList.size() - 1 ).append("]").toString() );
    	}

    	return (DpdTableMapping) _dpdTableMappingList.get(index);
    }

    /**
     * A zero-length array makes toArray allocate a new array sized to the list. The array is new,
     * but it holds the same mapping objects as the list, so changing one of them changes this
     * definition.
     */
    public DpdTableMapping[] getDpdTableMapping() {
    	DpdTableMapping[] array = new DpdTableMapping[0];
    	return (DpdTableMapping[]) _dpdTableMappingList.toArray(array);
    }

    public int getDpdTableMappingCount() {
    	return _dpdTableMappingList.size();
    }

    /**
     * Returns the value of field 'jdbcDatasourceReference'.
     * 
     * @return the value of field 'JdbcDatasourceReference'.
     */
    public String getJdbcDatasourceReference() {
    	return this._jdbcDatasourceReference;
    }

    /**
     * Returns the value of field 'odbcDatasourceReference'.
     * 
     * @return the value of field 'OdbcDatasourceReference'.
     */
    public String getOdbcDatasourceReference() {
    	return this._odbcDatasourceReference;
    }

    /**
     * Uses the same range check as getDpdTableMapping. On an empty list every index fails and the
     * message shows [0..-1].
     */
    public SupportedEnvironment getSupportedEnvironment(int index)
    		throws IndexOutOfBoundsException {
    	if (index < 0 || index >= _supportedEnvironmentList.size()) {
    		throw new IndexOutOfBoundsException(new StringBuilder().append("getSupportedEnvironment: Index value '").append(index).append("' not in range [0..").append(_supportedEnvironmentList.size() - 1 ).append("]").toString() );
    	}

    	return (SupportedEnvironment) _supportedEnvironmentList.get(index);
    }

    /**
     * Returns a new array holding the list's SupportedEnvironment objects in list order. An empty
     * list gives a zero-length array, never null.
     */
    public SupportedEnvironment[] getSupportedEnvironment() {
    	SupportedEnvironment[] array = new SupportedEnvironment[0];
    	return (SupportedEnvironment[]) _supportedEnvironmentList.toArray(array);
    }

    public int getSupportedEnvironmentCount() {
    	return _supportedEnvironmentList.size();
    }

    /**
     * Starts at 17. For each non-null field not already in progress on this thread, it multiplies
     * by 37 and adds that field's hash, in the same order equals compares the fields. With all
     * four references null and both lists empty, the list terms give 37 * 17 + 1 = 630 and then 37
     * * 630 + 1 = 23311, since an empty list hashes to 1.
     */
    public int hashCode() {
	int result = 17;
    	// A field already in progress is left out of the sum rather than hashed again. The mark
    	// taken here is released right after the field's hash is added.
    	if (this._odbcDatasourceReference != null && !org.castor.util.CycleBreaker.startingToCycle(this._odbcDatasourceReference)) {
	    result = 37 * result + this._odbcDatasourceReference.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._odbcDatasourceReference);
	}
    	if (this._jdbcDatasourceReference != null && !org.castor.util.CycleBreaker.startingToCycle(this._jdbcDatasourceReference)) {
	    result = 37 * result + this._jdbcDatasourceReference.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._jdbcDatasourceReference);
	}
    	if (this._credentialReference != null && !org.castor.util.CycleBreaker.startingToCycle(this._credentialReference)) {
	    result = 37 * result + this._credentialReference.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._credentialReference);
	}
    	if (this._applicationViewReference != null && !org.castor.util.CycleBreaker.startingToCycle(this._applicationViewReference)) {
	    result = 37 * result + this._applicationViewReference.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._applicationViewReference);
	}
    	// List.hashCode folds in each entry's hashCode in order, so the same entries in another
    	// order usually give a different result.
    	if (this._dpdTableMappingList != null && !org.castor.util.CycleBreaker.startingToCycle(this._dpdTableMappingList)) {
	    result = 37 * result + this._dpdTableMappingList.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._dpdTableMappingList);
	}
    	if (this._supportedEnvironmentList != null && !org.castor.util.CycleBreaker.startingToCycle(this._supportedEnvironmentList)) {
	    result = 37 * result + this._supportedEnvironmentList.hashCode();
	    org.castor.util.CycleBreaker.releaseCycleHandle(this._supportedEnvironmentList);
	}
	return result;
    }

    /**
     * Runs validate and turns a ValidationException into false. Any other runtime exception from
     * the validator still propagates.
     */
    public boolean isValid() {
	try {
	    validate();
	} catch (ValidationException vex) {
	    return false;
	}
	return true;
    }

    /**
     * Both iterators come straight from the backing lists, so Iterator.remove deletes the entry
     * from this definition.
     */
    public Iterator iterateDpdTableMapping() {
    	return _dpdTableMappingList.iterator();
    }

    public Iterator iterateSupportedEnvironment() {
    	return _supportedEnvironmentList.iterator();
    }

    /**
     * Hands the whole object, lists included, to Castor's static Marshaller, which writes the XML
     * to out and can throw ValidationException as declared.
     */
    public void marshal(Writer out)
    		throws MarshalException, ValidationException {
    	Marshaller.marshal(this, out);
    }

    /**
     * Works like the Writer form but emits SAX events to handler instead of characters.
     */
    public void marshal(ContentHandler handler)
    		throws IOException, MarshalException, ValidationException {
    	Marshaller.marshal(this, handler);
    }

    /**
     * Leaves the mapping list empty but still present, so the count afterwards is 0 and equals
     * sees an empty list rather than a null one.
     */
    public void removeAllDpdTableMapping() {
    	_dpdTableMappingList.clear();
    }

    public void removeAllSupportedEnvironment() {
    	_supportedEnvironmentList.clear();
    }

    /**
     * Removes the first mapping that equals the argument, using DpdTableMapping.equals, and
     * returns false if none matched. Later duplicates stay.
     */
    public boolean removeDpdTableMapping(DpdTableMapping vDpdTableMapping) {
    	boolean removed = _dpdTableMappingList.remove(vDpdTableMapping);
    	return removed;
    }

    /**
     * Shifts later mappings down by one. An index outside 0..count-1 throws
     * IndexOutOfBoundsException from ArrayList, without the message the getters build.
     */
    public DpdTableMapping removeDpdTableMappingAt(int index) {
    	Object obj = _dpdTableMappingList.remove(index);
    	return (DpdTableMapping) obj;
    }

    /**
     * Removes only the first environment equal to the argument and reports whether one was found.
     */
    public boolean removeSupportedEnvironment(SupportedEnvironment vSupportedEnvironment) {
    	boolean removed = _supportedEnvironmentList.remove(vSupportedEnvironment);
    	return removed;
    }

    /**
     * Follows the same rule as removeDpdTableMappingAt: the index must name an existing entry, and
     * later entries move down one place.
     */
    public SupportedEnvironment removeSupportedEnvironmentAt(int index) {
    	Object obj = _supportedEnvironmentList.remove(index);
    	return (SupportedEnvironment) obj;
    }

    /**
     * Sets the value of field 'applicationViewReference'.
     * 
     * @param applicationViewReference the value of field 'applicationViewReference'.
     */
    public void setApplicationViewReference(String applicationViewReference) {
    	this._applicationViewReference = applicationViewReference;
    }

    /**
     * Sets the value of field 'credentialReference'.
     * 
     * @param credentialReference the value of field 'credentialReference'.
     */
    public void setCredentialReference(String credentialReference) {
    	this._credentialReference = credentialReference;
    }

    /**
     * Replaces the mapping at an existing position only. Unlike the inserting addDpdTableMapping,
     * an index equal to the count is rejected, so this cannot grow the list.
     */
    public void setDpdTableMapping(int index, DpdTableMapping vDpdTableMapping)
    		throws IndexOutOfBoundsException {
    	if (index < 0 || index >= _dpdTableMappingList.size()) {
    		throw new IndexOutOfBoundsException(new StringBuilder().append("setDpdTableMapping: Index value '").append(index).append("' not in range [0..").append(_dpdTableMappingList.size() - 1 ).append("]").toString() );
    	}

    	_dpdTableMappingList.set(index, vDpdTableMapping);
    }

    /**
     * Clears first, then copies the array entries in order, so later changes to the array do not
     * reach this object. A null array throws NullPointerException after the old mappings are
     * already gone.
     */
    public void setDpdTableMapping(DpdTableMapping[] vDpdTableMappingArray) {
    	_dpdTableMappingList.clear();

    	for (int i = 0; i < vDpdTableMappingArray.length; i++) {
    			_dpdTableMappingList.add(vDpdTableMappingArray[i]);
    	}
    }

    /**
     * Sets the value of field 'jdbcDatasourceReference'.
     * 
     * @param jdbcDatasourceReference the value of field 'jdbcDatasourceReference'.
     */
    public void setJdbcDatasourceReference(String jdbcDatasourceReference) {
    	this._jdbcDatasourceReference = jdbcDatasourceReference;
    }

    /**
     * Sets the value of field 'odbcDatasourceReference'.
     * 
     * @param odbcDatasourceReference the value of field 'odbcDatasourceReference'.
     */
    public void setOdbcDatasourceReference(String odbcDatasourceReference) {
    	this._odbcDatasourceReference = odbcDatasourceReference;
    }

    /**
     * Follows the same existing-position rule as setDpdTableMapping, so on an empty list any index
     * throws.
     */
    public void setSupportedEnvironment(int index, SupportedEnvironment vSupportedEnvironment)
    		throws IndexOutOfBoundsException {
    	if (index < 0 || index >= _supportedEnvironmentList.size()) {
    		throw new IndexOutOfBoundsException(new StringBuilder().append("setSupportedEnvironment: Index value '").append(index).append("' not in range [0..").append(_supportedEnvironmentList.size() - 1 ).append("]").toString() );
    	}

    	_supportedEnvironmentList.set(index, vSupportedEnvironment);
    }

    /**
     * Replaces the whole environment list with the array's entries in order. An empty array leaves
     * the list empty.
     */
    public void setSupportedEnvironment(SupportedEnvironment[] vSupportedEnvironmentArray) {
    	_supportedEnvironmentList.clear();

    	for (int i = 0; i < vSupportedEnvironmentArray.length; i++) {
    			_supportedEnvironmentList.add(vSupportedEnvironmentArray[i]);
    	}
    }

    /**
     * Reads XML from reader, lets Castor build and fill a new instance, and casts it back to this
     * class.
     */
    public static DataProviderDefinition unmarshalDataProviderDefinition(Reader reader)
    		throws MarshalException, ValidationException {
    	return (DataProviderDefinition) Unmarshaller.unmarshal(DataProviderDefinition.class, reader);
    }

    public void validate()
    		throws ValidationException {
    	// A fresh Validator is made per call and checks this object as a whole. It reports
    	// problems only by throwing ValidationException.
    	Validator validator = new Validator();
    	validator.validate(this);
    }

}
