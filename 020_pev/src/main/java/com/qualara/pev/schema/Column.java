/*
 * Pairs a column name with a PevDataType and lets Castor write the pair to and read it from XML.
 * equals and hashCode look at the name first and then the type, each through the same CycleBreaker
 * guard: mark the value, compare or hash it, release the mark. validate hands the object to
 * Castor's Validator and isValid reports the outcome as a boolean, while marshal and
 * unmarshalColumn convert through Castor's Marshaller and Unmarshaller.
 */
package com.qualara.pev.schema;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * A column with a name and a data type.
 * 
 * @deprecated
 */
@Deprecated
public class Column implements java.io.Serializable {

    /**
     * May be null; equals treats two null names as equal, and hashCode then skips the field.
     */
    private java.lang.String _name;

    /**
     * Compared with the type's own equals, so two columns match only when both name and type match
     * or are both null.
     */
    private com.qualara.pev.schema.types.PevDataType _type;

    public Column() {
        super();
    }

    /**
     * No parent state is checked here; a non-Column argument, including null, gives false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Column) {
            Column temp = (Column) obj;
            if (_name != null) {
                if (temp._name == null) {
                    return false;
                } else if (_name != temp._name) {
                    boolean thcycle = CycleBreaker.startingToCycle(_name);
                    // True means that value was already marked by an outer comparison; a false
                    // result has just marked it, which is why each false result is paired with a
                    // releaseCycleHandle call on every path below.
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._name);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_name);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._name);
                        }
                        return false;
                    }
                    if (!thcycle) {
                        if (!_name.equals(temp._name)) {
                            CycleBreaker.releaseCycleHandle(_name);
                            CycleBreaker.releaseCycleHandle(temp._name);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_name);
                            CycleBreaker.releaseCycleHandle(temp._name);
                        }
                    }
                }
            } else {
                if (temp._name != null) {
                    return false;
                }
            }
            // The type is reached only after the names matched; the first differing field ends the
            // comparison.
            if (_type != null) {
                if (temp._type == null) {
                    return false;
                } else if (_type != temp._type) {
                    boolean thcycle = CycleBreaker.startingToCycle(_type);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._type);
                    if (thcycle != tmcycle) {
                        if (!thcycle) {
                            CycleBreaker.releaseCycleHandle(_type);
                        }
                        if (!tmcycle) {
                            CycleBreaker.releaseCycleHandle(temp._type);
                        }
                        return false;
                    }
                    if (!thcycle) {
                        if (!_type.equals(temp._type)) {
                            CycleBreaker.releaseCycleHandle(_type);
                            CycleBreaker.releaseCycleHandle(temp._type);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_type);
                            CycleBreaker.releaseCycleHandle(temp._type);
                        }
                    }
                }
            } else {
                if (temp._type != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public java.lang.String getName() {
        return this._name;
    }

    public com.qualara.pev.schema.types.PevDataType getType() {
        return this._type;
    }

    public int hashCode() {
        // With both fields null the hash is 17; with only a name n it is 37 * 17 + n.hashCode() =
        // 629 + n.hashCode(); adding a type t gives 37 * (629 + n.hashCode()) + t.hashCode().
        int result = 17;

        if (_name != null && !CycleBreaker.startingToCycle(_name)) {
            result = 37 * result + _name.hashCode();
            CycleBreaker.releaseCycleHandle(_name);
        }
        if (_type != null && !CycleBreaker.startingToCycle(_type)) {
            result = 37 * result + _type.hashCode();
            CycleBreaker.releaseCycleHandle(_type);
        }

        return result;
    }

    /**
     * Only a ValidationException from validate becomes false; any other exception propagates to
     * the caller.
     */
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

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public void setType(com.qualara.pev.schema.types.PevDataType type) {
        this._type = type;
    }

    public static com.qualara.pev.schema.Column unmarshalColumn(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.qualara.pev.schema.Column) Unmarshaller.unmarshal(com.qualara.pev.schema.Column.class, reader);
    }

    /**
     * A new Validator is created on each call and not kept afterwards.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
