package com.qualara.pev.schema;

import com.qualara.pev.schema.types.LinkCardinality;

/**
 * Captures details of a join between two tables in the database
 *
 */
@SuppressWarnings("all")
@Deprecated
public class Link implements java.io.Serializable {
	
	/**
	 * The name of the link
	 */
    private java.lang.String _linkName;

    /**
     * The vairable associated with the left table alias
     */
    private java.lang.String _leftAlias;

    /**
     * The relation name for the left table
     */
    private java.lang.String _leftTableName;

    /**
     * The key variable in the left table of the join
     */
    private java.lang.String _leftKeyName;

    /**
     * The cardinality of the left-hand side of the join
     */
    private LinkCardinality _leftCardinality;

    /**
     * The variable associated with the right table alias
     */
    private java.lang.String _rightAlias;

    /**
     * The relation name for the right table
     */
    private java.lang.String _rightTableName;

    /**
     * The key variable in the right table of the join
     */
    private java.lang.String _rightKeyName;

    /**
     * The cardinality of the right-hand side of the join
     */
    private LinkCardinality _rightCardinality;


      //----------------/
     //- Constructors -/
    //----------------/

    public Link() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the object is equal to the Link
     */
    public boolean equals(java.lang.Object obj) {
        // Identical references are equal without touching any field or the cycle tracker, so
        // comparing a link with itself never marks anything as in progress.
        if ( this == obj )
            return true;
        
        // Only another Link can match; null and any other type fall through to false at the end,
        // so equals never throws on foreign input.
        if (obj instanceof Link) {

            Link temp = (Link)obj;
            // Each field follows the same rule: both null match, exactly one null fails, and the
            // same reference matches without further work. Only two distinct non-null values go
            // through the cycle guard and equals.
            if (this._linkName != null) {
                if (temp._linkName == null) return false;
                else if (this._linkName != temp._linkName) {
                    // startingToCycle marks the value as being compared in the current thread and
                    // reports whether it already was. Every value it newly marks must be released
                    // again on every exit path, or later comparisons of that value would take it
                    // as a cycle.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._linkName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._linkName);
                    // If only one side is already in progress the values are treated as different.
                    // Only the side marked by this call is released; the side that was already
                    // marked belongs to an outer comparison and must stay marked.
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._linkName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._linkName);
                        return false;
                    }
                    // When both sides are already in progress, nothing is compared and the field
                    // counts as equal. This stops endless recursion through self-referencing
                    // values, at the cost of not checking them here.
                    if (!thcycle) {
                        // Both handles are released before returning false, so a mismatch leaves
                        // the tracker as it was before the call.
                        if (!this._linkName.equals(temp._linkName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._linkName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._linkName);
                            return false;
                        }
                        // On a match both handles are released before moving to the next field;
                        // the order of fields below does not change the result, only how soon a
                        // mismatch returns.
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._linkName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._linkName);
                    }
                }
            }
            else if (temp._linkName != null)
                return false;
            // Same null, identity and cycle rules as the link name.
            if (this._leftAlias != null) {
                if (temp._leftAlias == null) return false;
                else if (this._leftAlias != temp._leftAlias) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._leftAlias);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._leftAlias);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._leftAlias);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftAlias);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._leftAlias.equals(temp._leftAlias)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._leftAlias);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftAlias);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._leftAlias);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftAlias);
                    }
                }
            }
            else if (temp._leftAlias != null)
                return false;
            // Same null, identity and cycle rules as the link name.
            if (this._leftTableName != null) {
                if (temp._leftTableName == null) return false;
                else if (this._leftTableName != temp._leftTableName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._leftTableName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._leftTableName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._leftTableName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftTableName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._leftTableName.equals(temp._leftTableName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._leftTableName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftTableName);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._leftTableName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftTableName);
                    }
                }
            }
            else if (temp._leftTableName != null)
                return false;
            // Same null, identity and cycle rules as the link name.
            if (this._leftKeyName != null) {
                if (temp._leftKeyName == null) return false;
                else if (this._leftKeyName != temp._leftKeyName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._leftKeyName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._leftKeyName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._leftKeyName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftKeyName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._leftKeyName.equals(temp._leftKeyName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._leftKeyName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftKeyName);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._leftKeyName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftKeyName);
                    }
                }
            }
            else if (temp._leftKeyName != null)
                return false;
            // The cardinality is compared with its own equals once both sides pass the cycle
            // guard; two identical references skip that call.
            if (this._leftCardinality != null) {
                if (temp._leftCardinality == null) return false;
                else if (this._leftCardinality != temp._leftCardinality) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._leftCardinality);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._leftCardinality);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._leftCardinality);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftCardinality);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._leftCardinality.equals(temp._leftCardinality)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._leftCardinality);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftCardinality);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._leftCardinality);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._leftCardinality);
                    }
                }
            }
            else if (temp._leftCardinality != null)
                return false;
            // Right-hand fields use the same rules as their left-hand counterparts, so swapping
            // left and right values yields a different link.
            if (this._rightAlias != null) {
                if (temp._rightAlias == null) return false;
                else if (this._rightAlias != temp._rightAlias) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._rightAlias);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._rightAlias);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._rightAlias);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightAlias);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._rightAlias.equals(temp._rightAlias)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rightAlias);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightAlias);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._rightAlias);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightAlias);
                    }
                }
            }
            else if (temp._rightAlias != null)
                return false;
            // Same null, identity and cycle rules as the link name.
            if (this._rightTableName != null) {
                if (temp._rightTableName == null) return false;
                else if (this._rightTableName != temp._rightTableName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._rightTableName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(
                        temp._rightTableName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._rightTableName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(
                            temp._rightTableName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._rightTableName.equals(temp._rightTableName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rightTableName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightTableName);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._rightTableName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightTableName);
                    }
                }
            }
            else if (temp._rightTableName != null)
                return false;
            // Same null, identity and cycle rules as the link name.
            if (this._rightKeyName != null) {
                if (temp._rightKeyName == null) return false;
                else if (this._rightKeyName != temp._rightKeyName) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._rightKeyName);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(
                        temp._rightKeyName);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._rightKeyName);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(
                            temp._rightKeyName);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._rightKeyName.equals(temp._rightKeyName)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rightKeyName);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightKeyName);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._rightKeyName);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightKeyName);
                    }
                }
            }
            else if (temp._rightKeyName != null)
                return false;
            // Same rule as the left cardinality.
            if (this._rightCardinality != null) {
                if (temp._rightCardinality == null) return false;
                else if (this._rightCardinality != temp._rightCardinality) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._rightCardinality);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(
                        temp._rightCardinality);
                    if (thcycle != tmcycle) {
                        if (!thcycle) org.castor.util.CycleBreaker.releaseCycleHandle(this._rightCardinality);
                        if (!tmcycle) org.castor.util.CycleBreaker.releaseCycleHandle(
                            temp._rightCardinality);
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._rightCardinality.equals(temp._rightCardinality)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._rightCardinality);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightCardinality);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._rightCardinality);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._rightCardinality);
                    }
                }
            }
            else if (temp._rightCardinality != null)
                return false;

            // Reached only when all nine fields matched under the rules above.
            return true;
        }
        return false;
    }

    /**
     * Returns the alias name of the left table 
     * 
     * @return the variable associated with the left table alias
     */
    public java.lang.String getLeftAlias(
    ) {
        return this._leftAlias;
    }

    /**
     * Returns the cardinality of the join on the left table
     * 
     * @return the cardinality of the left-hand side of the join
     */
    public LinkCardinality getLeftCardinality(
    ) {
        return this._leftCardinality;
    }

    /**
     * Returns the name of the variable in the left table used in the join
     * 
     * @return the key variable in the left table of the join
     */
    public java.lang.String getLeftKeyName(
    ) {
        return this._leftKeyName;
    }

    /**
     * Returns the relation name of the left table
     * 
     * @return the relation name for the left table
     */
    public java.lang.String getLeftTableName(
    ) {
        return this._leftTableName;
    }

    /**
     * Returns the name of the link
     * 
     * @return the name of the link
     */
    public java.lang.String getLinkName(
    ) {
        return this._linkName;
    }

    /**
     * Returns the alias name of the right table used in the link
     * 
     * @return the variable associated with the right table alias
     */
    public java.lang.String getRightAlias(
    ) {
        return this._rightAlias;
    }

    /**
     * Returns the cardinality of the join on the right table used in the link
     * 
     * @return the cardinality of the right-hand side of the join
     */
    public LinkCardinality getRightCardinality(
    ) {
        return this._rightCardinality;
    }

    /**
     * Returns the name of the variable in the right table used in the join
     * 
     * @return the key variable in the right table of the join
     */
    public java.lang.String getRightKeyName(
    ) {
        return this._rightKeyName;
    }

    /**
     * Returns the relation name of the right table used in the link
     * 
     * @return the relation name for the right table
     */
    public java.lang.String getRightTableName(
    ) {
        return this._rightTableName;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        // The hash starts at 17 and folds in each non-null field as 37 * result + field hash. An
        // empty link hashes to 17; with only a link name x it is 37 * 17 + x.hashCode(), that is
        // 629 + x.hashCode().
        int result = 17;
        
        // Null fields are skipped rather than folded in as zero, so links differing only in which
        // field holds a value can share a hash; equals still tells them apart.
        if (_linkName != null && !org.castor.util.CycleBreaker.startingToCycle(_linkName)) {
            result = 37 * result + _linkName.hashCode();
            // The handle is released right after use so the same value can be hashed again later.
            // A field already in progress is skipped, which keeps equal objects hashing alike only
            // while no field is mid-cycle.
            org.castor.util.CycleBreaker.releaseCycleHandle(_linkName);
        }
        if (_leftAlias != null && !org.castor.util.CycleBreaker.startingToCycle(_leftAlias)) {
            result = 37 * result + _leftAlias.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_leftAlias);
        }
        if (_leftTableName != null && !org.castor.util.CycleBreaker.startingToCycle(_leftTableName)) {
            result = 37 * result + _leftTableName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_leftTableName);
        }
        if (_leftKeyName != null && !org.castor.util.CycleBreaker.startingToCycle(_leftKeyName)) {
            result = 37 * result + _leftKeyName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_leftKeyName);
        }
        // Cardinality takes part in the hash the same way as the string fields, which keeps
        // hashCode consistent with equals.
        if (_leftCardinality != null && !org.castor.util.CycleBreaker.startingToCycle(_leftCardinality)) {
            result = 37 * result + _leftCardinality.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_leftCardinality);
        }
        if (_rightAlias != null && !org.castor.util.CycleBreaker.startingToCycle(_rightAlias)) {
            result = 37 * result + _rightAlias.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_rightAlias);
        }
        if (_rightTableName != null && !org.castor.util.CycleBreaker.startingToCycle(_rightTableName)) {
            result = 37 * result + _rightTableName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_rightTableName);
        }
        if (_rightKeyName != null && !org.castor.util.CycleBreaker.startingToCycle(_rightKeyName)) {
            result = 37 * result + _rightKeyName.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_rightKeyName);
        }
        if (_rightCardinality != null && !org.castor.util.CycleBreaker.startingToCycle(_rightCardinality)) {
            result = 37 * result + _rightCardinality.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_rightCardinality);
        }
        
        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Any ValidationException is turned into false, so callers lose the reason; call validate
        // directly to get it.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The Castor marshaller writes this object as XML through its class mapping; the field
        // values are validated as part of marshalling, which is why ValidationException can be
        // thrown.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the alias name of the left table
     * 
     * @param leftAlias
     *            the variable associated with the left table alias
     */
    public void setLeftAlias(
            final java.lang.String leftAlias) {
        this._leftAlias = leftAlias;
    }

    /**
     * Sets the cardinality of the join on the left table
     * 
     * @param leftCardinality
     *            the cardinality of the left-hand side of the join
     */
    public void setLeftCardinality(
            final LinkCardinality leftCardinality) {
        this._leftCardinality = leftCardinality;
    }

    /**
     * Sets the name of the variable in the left table used
     * in the join
     * 
     * @param leftKeyName
     *            the key variable in the left table of the join
     */
    public void setLeftKeyName(
            final java.lang.String leftKeyName) {
        this._leftKeyName = leftKeyName;
    }

    /**
     * Sets the relation name of the left table
     * 
     * @param leftTableName
     *            the relation name for the left table
     */
    public void setLeftTableName(
            final java.lang.String leftTableName) {
        this._leftTableName = leftTableName;
    }

    /**
     * Sets the name of the link
     * 
     * @param linkName
     *            the name of the link
     */
    public void setLinkName(
            final java.lang.String linkName) {
        this._linkName = linkName;
    }

    /**
     * Sets the alias name of the right table used
     * in the link
     * 
     * @param rightAlias
     *            the variable associated with the right table alias
     */
    public void setRightAlias(
            final java.lang.String rightAlias) {
        this._rightAlias = rightAlias;
    }

    /**
     * Sets the cardinality of the join on the right table used
     * in the link
     * 
     * @param rightCardinality
     *            the cardinality of the right-hand side of the join
     */
    public void setRightCardinality(
            final LinkCardinality rightCardinality) {
        this._rightCardinality = rightCardinality;
    }

    /**
     * Sets the name of the variable in the right table used
     * in the join
     * 
     * @param rightKeyName
     *            the key variable in the right table of the join
     */
    public void setRightKeyName(
            final java.lang.String rightKeyName) {
        this._rightKeyName = rightKeyName;
    }

    /**
     * Sets the relation name of the right table used
     * in the link
     * 
     * @param rightTableName
     *            the relation name for the right table
     */
    public void setRightTableName(
            final java.lang.String rightTableName) {
        this._rightTableName = rightTableName;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled com.qualara.pev.schema.Link
     */
    public static com.qualara.pev.schema.Link unmarshalLink(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is safe only because the unmarshaller is asked for this exact class.
        return (com.qualara.pev.schema.Link) org.exolab.castor.xml.Unmarshaller.unmarshal(com.qualara.pev.schema.Link.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built per call, so validation holds no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
