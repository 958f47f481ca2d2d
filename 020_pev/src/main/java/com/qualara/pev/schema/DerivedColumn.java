/*
 * Adds an expression and the name of its language, both strings, to Column, and extends Column's
 * equality, hashing, XML marshalling and validation to cover them. equals and hashCode first defer
 * to the Column versions and then fold in the two new fields with the same CycleBreaker-guarded
 * pattern that DataSet uses. Unmarshalling is bound to this subclass, but the static factory hands
 * back the result typed as Column.
 */
package com.qualara.pev.schema;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 ** Extends a standard column to provide information about 
 ** physical expressions used in the data set. 
 **
 **/
@Deprecated
public class DerivedColumn extends com.qualara.pev.schema.Column
implements java.io.Serializable
{
    /**
     * Both new fields start null and change only through their setters; equals treats two nulls as
     * a match.
     */
    private java.lang.String _expressionLanguage;

    private java.lang.String _expression;
    
    // ----------/
    // - Methods -/
    // ----------/
    
    public boolean equals(java.lang.Object obj)
    {
        // Identity short-cuts everything, including the superclass check.
        if ( this == obj )
        return true;
        // Column.equals runs first, so the inherited fields must match before the two expression
        // fields are looked at.
        if (!super.equals(obj))
            return false;
        
        // Even when Column.equals accepts the argument, a plain Column that is not a DerivedColumn
        // still ends in false.
        if (obj instanceof DerivedColumn) {
            
            DerivedColumn temp = (DerivedColumn)obj;
            // Null matches only null, and identical references skip the cycle handling.
            if (this._expressionLanguage != null) {
                if (temp._expressionLanguage == null) return false;
                else if (this._expressionLanguage != temp._expressionLanguage) {
                    // Each false from startingToCycle marks the value and is released on every
                    // path below; if only one side was already in progress the field is unequal,
                    // and if both were it counts as equal without comparing.
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._expressionLanguage);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._expressionLanguage);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._expressionLanguage); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._expressionLanguage); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._expressionLanguage.equals(temp._expressionLanguage)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._expressionLanguage);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._expressionLanguage);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._expressionLanguage);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._expressionLanguage);
                    }
                }
            } else if (temp._expressionLanguage != null)
                return false;
            // The expression is checked with the same null test, identity shortcut and guarded
            // String.equals, only after the language has matched.
            if (this._expression != null) {
                if (temp._expression == null) return false;
                else if (this._expression != temp._expression) {
                    boolean thcycle = org.castor.util.CycleBreaker.startingToCycle(this._expression);
                    boolean tmcycle = org.castor.util.CycleBreaker.startingToCycle(temp._expression);
                    if (thcycle != tmcycle) {
                        if (!thcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(this._expression); }
                        if (!tmcycle) { org.castor.util.CycleBreaker.releaseCycleHandle(temp._expression); }
                        return false;
                    }
                    if (!thcycle) {
                        if (!this._expression.equals(temp._expression)) {
                            org.castor.util.CycleBreaker.releaseCycleHandle(this._expression);
                            org.castor.util.CycleBreaker.releaseCycleHandle(temp._expression);
                            return false;
                        }
                        org.castor.util.CycleBreaker.releaseCycleHandle(this._expression);
                        org.castor.util.CycleBreaker.releaseCycleHandle(temp._expression);
                    }
                }
            } else if (temp._expression != null)
                return false;
            // Reached only when the Column part and both new fields matched.
            return true;
        }
        return false;
    }
    
    /**
     * Gets the<code>expression</code> property.
     * @return the<code>expression</code> property.
     */
    public java.lang.String getExpression()
    {
        return this._expression;
    }
    
    /**
     * Gets the<code>expressionLanguage</code> property.
     * @return the<code>expressionLanguage</code> property.
     */
    public java.lang.String getExpressionLanguage()
    {
        return this._expressionLanguage;
    }
    
    /**
     * @return an integer hashCode value for this object.
     */
    public int hashCode()
    {
        // Starts from Column's hash instead of a constant, then folds in each non-null field as 37
        // * result + hash; a null field leaves result unchanged.
        int result = super.hashCode();
        if (_expressionLanguage != null && !org.castor.util.CycleBreaker.startingToCycle(_expressionLanguage)) {
            result = 37 * result + _expressionLanguage.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_expressionLanguage);
        }
        if (_expression != null && !org.castor.util.CycleBreaker.startingToCycle(_expression)) {
            result = 37 * result + _expression.hashCode();
            org.castor.util.CycleBreaker.releaseCycleHandle(_expression);
        }
        return result;
    }
    
    /**
     * Method isValid.
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; other exceptions from validate propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }
    
    /**
     * Method marshal.
     * @param out 
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor marshals the object as a DerivedColumn to the writer, its class deciding the XML
        // produced.
        Marshaller.marshal(this, out);
    }
    
    /**
     * Method marshal.
     * @param handler 
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Same as the Writer form, with the XML delivered as SAX events to the handler.
        Marshaller.marshal(this, handler);
    }
    
    /**
     * Sets the<code>expression</code> property.
     * @param expression the new value of<code>expression</code>.
     */
    public void setExpression(java.lang.String expression)
    {
        this._expression = expression;
    }
    
    /**
     * Sets the<code>expressionLanguage</code> property.
     * @param expressionLanguage the new value of<code>expressionLanguage</code>.
     */
    public void setExpressionLanguage(java.lang.String expressionLanguage)
    {
        this._expressionLanguage = expressionLanguage;
    }
    
    /**
     * Method unmarshalDerivedColumn.
     * @param reader 
     */
    public static com.qualara.pev.schema.Column unmarshalDerivedColumn(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor is asked for a DerivedColumn, and the cast to Column holds because DerivedColumn
        // extends Column; callers cast down to reach the expression getters.
        return (com.qualara.pev.schema.Column) Unmarshaller.unmarshal(com.qualara.pev.schema.DerivedColumn.class, reader);
    }
    
    /**
     * Method validate.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        // A new Castor Validator checks this object on each call, and failures come out as
        // ValidationException.
        Validator validator = new Validator();
        validator.validate(this);
    }
}
