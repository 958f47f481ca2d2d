/*
 * Holds one variable name as a MetadataQuery subtype that Castor writes to and reads from XML.
 * equals and hashCode combine the inherited state with the name, guarding the name with
 * CycleBreaker: mark it, compare or hash it, then release the mark. validate runs Castor's
 * Validator and isValid turns its exception into false.
 */
package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * A query about the values a variable can contain.
 * 
 * @deprecated
 */
@Deprecated
public class CategoryQuery extends MetadataQuery implements java.io.Serializable {

    /**
     * Null until setVariableName or unmarshalling assigns it; a null name equals only another null
     * name and adds nothing to hashCode.
     */
    private java.lang.String _variableName;

    public CategoryQuery() {
        super();
    }

    /**
     * Returns false as soon as the inherited state differs, so only another CategoryQuery with
     * equal parent state and an equal or equally null name matches.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (super.equals(obj) == false) {
            return false;
        }
        if (obj instanceof CategoryQuery) {
            CategoryQuery temp = (CategoryQuery) obj;
            if (_variableName != null) {
                if (temp._variableName == null) {
                    return false;
                } else if (_variableName != temp._variableName) {
                    // When both names are already marked by an outer comparison, the comparison is
                    // skipped and they count as equal; when only one is, they count as unequal.
                    // Every mark taken here is released before returning.
                    boolean thcycle = CycleBreaker.startingToCycle(_variableName);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._variableName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_variableName);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._variableName);
                        }
                        return false;
                    }
                    if (!thcycle) {
                        if (!_variableName.equals(temp._variableName)) {
                            CycleBreaker.releaseCycleHandle(_variableName);
                            CycleBreaker.releaseCycleHandle(temp._variableName);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_variableName);
                            CycleBreaker.releaseCycleHandle(temp._variableName);
                        }
                    }
                }
            } else {
                if (temp._variableName != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public java.lang.String getVariableName() {
        return this._variableName;
    }

    public int hashCode() {
        int result = super.hashCode();

        // For parent hash h and name n this gives 37 * h + n.hashCode(); a null name, or one
        // already marked, leaves h unchanged.
        if (_variableName != null && !CycleBreaker.startingToCycle(_variableName)) {
            result = 37 * result + _variableName.hashCode();
            CycleBreaker.releaseCycleHandle(_variableName);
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

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void setVariableName(java.lang.String variableName) {
        this._variableName = variableName;
    }

    /**
     * The result is typed as the parent MetadataQuery, though Castor is asked to build a
     * CategoryQuery from the reader.
     */
    public static com.qualara.pev.schema.MetadataQuery unmarshalCategoryQuery(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.pev.schema.MetadataQuery) Unmarshaller.unmarshal(com.qualara.pev.schema.CategoryQuery.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
