/*
 * Translates rule-model expression trees (values, attributes, dimension references, repository
 * object outputs and functor calls) into DOM elements such as Expression, Call, Field, Case and
 * typed literals. Every element is created through the shared ExecutionXML instance, which also
 * records field references, temporary fields and input dimensions as a side effect of translation.
 * addOperation is the entry point for a value rule: it builds the top-level expression, binds it
 * to the first output field, and binds any further output fields to other measures of the same
 * repository object. implementExpression is the recursive dispatcher: boolean-domain expressions
 * are wrapped in a Case yielding "T" or "F", and all others go through implementExpressionDetails,
 * which picks a builder by which part of the expression is set. The static helpers read
 * sub-expression values by name or position and normalise numeric strings, falling back to "0" or
 * "" instead of failing.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeDimensionReference;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRepositoryObjectOutput;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;
import com.qualara.pev.schema.types.PevDataType;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

import org.w3c.dom.Element;

@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp\r\n\r\n"
        + "Example Products: Decision Management\r\n\r\n"
        + "© Copyright Example Corp. 2010, 2011\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class ExecutionValueXML
{
    // Constants
    public static final String VALUE_TYPE_STRING = "string";
    /**
     * getElementByFunctor compares value types against these names case-insensitively; integer and
     * long both yield an IntegerLiteral, and real and double both yield a RealLiteral.
     */
    public static final String VALUE_TYPE_INTEGER = "integer";
    public static final String VALUE_TYPE_LONG = "long";
    public static final String VALUE_TYPE_REAL = "real";
    public static final String VALUE_TYPE_DOUBLE = "double";
    /**
     * Date, time, daytime and timestamp values are split into numeric
     * year/month/day/hour/minute/second attributes rather than kept as text; time and daytime are
     * treated identically.
     */
    public static final String VALUE_TYPE_DATE = "date";
    public static final String VALUE_TYPE_TIME = "time";
    public static final String VALUE_TYPE_DAYTIME = "daytime";
    public static final String VALUE_TYPE_TIMESTAMP = "timestamp";
    
    // Constructors
    public ExecutionValueXML(ExecutionXML exec)
        throws ExecutionXMLException
    {
        // The builder is stored without a null check, so a null argument only fails when the first
        // element is created or the first field is registered.
        this.exec = exec;
    }
    
    /**
     * Adds to the caller's collection the repository object referenced at each node of the rule's
     * expression tree; a rule without an expression adds nothing, and whether duplicates are kept
     * depends on the collection passed in.
     */
    static void extractRepositoryObjects(TypeExpressionRule valueRule, Collection<TypeRepositoryObject> refs) {
        TypeExpression exp = valueRule.getExpression();
        if (exp != null) {
            extractRepositoryObjects(exp, refs);
        }
    }
    
    /**
     * Visits children before the node itself, so references arrive in post-order: a root
     * referencing A with one child referencing B adds B, then A. The sub-expression list is
     * iterated directly, so it must not be null.
     */
    static void extractRepositoryObjects(TypeExpression exp, Collection<TypeRepositoryObject> refs) {
        for (TypeExpression sub : exp.getExpression()) {
            extractRepositoryObjects(sub, refs);
        }
        TypeRepositoryObjectOutput objectOutput = exp.getObjectOutput();
        if (objectOutput != null) {
            TypeRepositoryObject ref = objectOutput.getObjectReference();
            if (ref != null) {
                refs.add(ref);
            }
        }
    }
    
    // Methods
    public String addOperation(TypeExpressionRule valueRule)
        throws ExecutionXMLException
    {
        // A value rule cannot be translated without a top-level expression, so it is rejected
        // before any element is created or any field is assigned.
        TypeExpression exp = valueRule.getExpression();
        if (exp == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        // A value operation has one or more output items
        List<TypeField> output = valueRule.getOutput();
        // One output field is always accepted; several are allowed only when the top expression is
        // a repository object output, because the extra fields are read as further measures of
        // that object. Three outputs with no object output are rejected.
        if (output.size() == 0 || (output.size() > 1 && exp.getObjectOutput() == null)) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INVALID_OUTPUT_OBJECT, new Object[0]);
        }
        
        // Generate the measure part
        Element valueExp = exec.createElement("Expression");
        // Going through implementExpression rather than the detail builder means a boolean-domain
        // rule is stored as a T/F Case instead of a raw condition.
        implementExpression(valueExp, exp);
        
        // The first one in the list is for the top-level expression
        TypeField valueField = output.get(0);
        // The first output field always receives the top-level expression's result; its measure
        // name is qualified with the rule's output qualifier.
        String    valueFieldName = exec.getMeasureName(valueRule.getOutputQualifier(), valueField);
        
        // Associate the expression with the field name
        exec.assignField(valueFieldName, valueExp);
        
        // Now add the remaining output items
        if (output.size() > 1) {
            // Each extra field becomes its own Expression that reads the same repository object
            // but selects the measure named by that field, so exec.addOperation is invoked once
            // per extra field.
            for (TypeField outputField: output.subList(1, output.size())) {
                Element outputExp = exec.createElement("Expression");             
                implementObjRefExpression(outputExp, exp.getObjectOutput(), outputField.getFieldName());
                String outputFieldName = exec.getMeasureName(valueRule.getOutputQualifier(), outputField);
                exec.assignField(outputFieldName, outputExp);
            }
        }
        
        // Only the first field's name is returned; the extra assignments exist solely as side
        // effects on the shared builder.
        return valueFieldName;
    }
    
    /**
     * Registers an operation that reads the referenced object's column, marks its result field as
     * temporary, and then builds the comparison against that field name.
     */
    public Element implementSimpleComparison(TypeDecisionSegment.ObjectReference objRef, String comparitor, String testValue)
        throws ExecutionXMLException
    {
        // Get the field name for the output node
        if (objRef == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        String fieldName = exec.addOperation(objRef, objRef.getColumn());
        exec.addTemporaryField(fieldName);
        
        return implementSimpleComparison(fieldName, comparitor, testValue);
    }
    
    /**
     * The right-hand side is always emitted as a StringLiteral, whatever the field's type, so
     * callers compare against text such as "T".
     */
    public Element implementSimpleComparison(String fieldName, String comparitor, String testValue)
        throws ExecutionXMLException
    {
        // Build a call that compares the field with the test value using the given comparitor.
        Element callExp = exec.createElement("Call");
        callExp.setAttribute("name", comparitor);
        
        Element attrElt = exec.createElement("Field");
        attrElt.setAttribute("name", fieldName);
        callExp.appendChild(attrElt);
        
        // This will need to be a string literal for the value being tested
        Element valElt = exec.createElement("StringLiteral");
        valElt.setAttribute("value", testValue);
        callExp.appendChild(valElt);
        
        return callExp;
    }
    
    /**
     * Emits a Case whose children are, in order, the condition, the "T" result and the "F" result.
     * The condition is built with implementExpressionDetails, because implementExpression would
     * see the same boolean domain and call back into this method without end.
     */
    public Element implementBooleanExpression(TypeExpression theExpression)
        throws ExecutionXMLException
    {
        if (theExpression == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        // The expression itself is the case condition
        Element caseExp = exec.createElement("Case");
        implementExpressionDetails(caseExp, theExpression);
        
        // Add true
        Element trueVal = exec.createElement("StringLiteral");
        trueVal.setAttribute("value", "T");
        caseExp.appendChild(trueVal);
        
        // Add false
        Element falseVal = exec.createElement("StringLiteral");
        falseVal.setAttribute("value", "F");
        caseExp.appendChild(falseVal);
        
        return caseExp;
    }
    
    /**
     * Appends the T/F Case to the given parent; a null parent is rejected before any translation
     * happens.
     */
    public void implementBooleanExpression(Element outerElement, TypeExpression theExpression)
        throws ExecutionXMLException
    {
        if (outerElement == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        outerElement.appendChild(implementBooleanExpression(theExpression));
    }

    /**
     * The condition tests whether the referenced object's column equals the string "T", so the
     * column is read as a T/F flag and the result is re-emitted as T or F.
     */
    public Element implementBooleanExpression(TypeDecisionSegment.ObjectReference objRef)
        throws ExecutionXMLException
    {
        if (objRef == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
  
        Element caseExp = exec.createElement("Case");
        caseExp.appendChild(implementSimpleComparison(objRef, "=", "T"));
        
        // Add true
        Element trueVal = exec.createElement("StringLiteral");
        trueVal.setAttribute("value", "T");
        caseExp.appendChild(trueVal);
        
        // Add false
        Element falseVal = exec.createElement("StringLiteral");
        falseVal.setAttribute("value", "F");
        caseExp.appendChild(falseVal);
        
        return caseExp;
    }

    /**
     * Appends the T/F Case built from the object reference to the given parent; a null parent is
     * rejected first.
     */
    public void implementBooleanExpression(Element outerElement, TypeDecisionSegment.ObjectReference objRef)
        throws ExecutionXMLException
    {
        if (outerElement == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }

        outerElement.appendChild(implementBooleanExpression(objRef));
    }
    
    /**
     * Recursive entry used for every operand; both arguments are required.
     */
    public void implementExpression(Element outerElement, TypeExpression theExpression)
        throws ExecutionXMLException
    {
        if (outerElement == null || theExpression == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        // If the domain of this element is boolean, then wrap it in a case statement
        // so that it yields either T or F.
        String domain = theExpression.getDomain();
        // The domain is matched case-insensitively against the boolean data type's name; a null
        // domain takes the detail path, so the expression is emitted unwrapped.
        if (domain != null && domain.equalsIgnoreCase(PevDataType.BOOLEAN.toString())) {
            outerElement.appendChild(implementBooleanExpression(theExpression));
        } else {
            implementExpressionDetails(outerElement, theExpression);
        }
    }
    
    /**
     * Unlike implementBooleanExpression, this appends the bare "=" comparison without a Case, so
     * the parent receives the comparison itself rather than a T/F string.
     */
    public void implementObjectReferencedValueTrue(Element outerElement, TypeDecisionSegment.ObjectReference objRef)
        throws ExecutionXMLException
    {
        if (outerElement == null || objRef == null) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
        
        outerElement.appendChild(implementSimpleComparison(objRef, "=", "T"));
    }
  
    /**
     * Builds the boolean test into a temporary field named from the qualifier and field name, and
     * returns that name so later elements can refer to it as a Field.
     */
    public String getTempTestResult(String qualifier, String fieldName, TypeExpression testExp)
        throws ExecutionXMLException
    {
        // Create a field and get the tempfield name
        // Implement the expression
        String resultFieldName = exec.getMeasureName(qualifier, fieldName);
        Element exp =  exec.createElement("Expression");
        implementBooleanExpression(exp, testExp);
        exec.createTemporaryField(resultFieldName, exp);
        return resultFieldName;
    }

    /**
     * Same as the expression variant, but the stored test checks that the referenced object's
     * column equals "T".
     */
    public String getTempTestResult(String qualifier, String fieldName, TypeDecisionSegment.ObjectReference objRef)
        throws ExecutionXMLException
    {
        // Create a field and get the tempfield name
        // Implement the expression
        String resultFieldName = exec.getMeasureName(qualifier, fieldName);
        Element exp =  exec.createElement("Expression");
        implementBooleanExpression(exp, objRef);
        exec.createTemporaryField(resultFieldName, exp);
        return resultFieldName;
    }
    
    /**
     * The checks run in a fixed priority: value, attribute, object output, dimension reference,
     * then functor. An expression carrying a value is therefore emitted as that value, and any
     * sub-expressions it has are ignored. An expression with none of these parts is emitted as a
     * Null element.
     */
    private void implementExpressionDetails(Element outerElement, TypeExpression theExpression)
        throws ExecutionXMLException
    {
        if (outerElement != null && theExpression != null) {
            if (theExpression.getValue() != null) {
                implementUnaryExpression(outerElement, theExpression.getFunctor(), theExpression.getValue());
            } else if (theExpression.getAttribute() != null) {
                implementUnaryExpression(outerElement, theExpression.getFunctor(), theExpression.getAttribute());
            } else if (theExpression.getObjectOutput() != null) {
                implementObjRefExpression(outerElement, theExpression.getObjectOutput());
            } else if (theExpression.getDimensionReference() != null) {
                implementUnaryExpression(outerElement, theExpression.getFunctor(), theExpression.getDimensionReference());
            } else if (hasFunctor(theExpression)) {
                // A functor with no operands becomes a parameterless call; with operands it goes
                // to the keyword dispatch in implementComplexExpression.
                int nExpressions = theExpression.getExpression().size();
                if (nExpressions == 0) {
                    // No sub-expressions: a simple function call
                    implementSimpleFunctionCall(outerElement, theExpression.getFunctor());
                } else {
                    // Process the sub-expressions
                    implementComplexExpression(outerElement, theExpression);
                }
            } else {
                // We have an empty expression!
                finalizeUnaryOperation(outerElement, null, (Element) null);
                
            }
        } else {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MISSING_EXPRESSION, new Object[0]);
        }
    }
    
    /**
     * The attribute's content is used directly as the field name; after the Field is placed in the
     * tree, the name is recorded as an input field reference.
     */
    private void implementUnaryExpression(Element outerElement, String functor, TypeAttribute attr)
        throws ExecutionXMLException
    {
        String attrName = attr.getContent();
        Element field = exec.createElement("Field");
        field.setAttribute("name", attrName);
        finalizeUnaryOperation(outerElement, functor, field);
        exec.addFieldReference(attrName);
    }
    
    private void implementUnaryExpression(Element outerElement, String functor, TypeDimensionReference ref)
        throws ExecutionXMLException
    {
        // The dimension name is mapped to its field name, and both the field reference and the
        // dimension itself are registered as inputs.
        String attrName = ExecutionXML.getDimensionFieldName(ref.getName());
        Element field = exec.createElement("Field");
        field.setAttribute("name", attrName);
        finalizeUnaryOperation(outerElement, functor, field);
        exec.addFieldReferenceForDimension(attrName);
        exec.addInputDimension(ref.getName());
    }

    private void implementUnaryExpression(Element outerElement, String functor, TypeValue val)
        throws ExecutionXMLException
    {
        // The literal element depends on both the functor and the value type; see
        // getElementByFunctor.
        Element elt = getElementByFunctor(functor, val);
        finalizeUnaryOperation(outerElement, functor, elt);
    }
    
    /**
     * The functor is non-empty here because hasFunctor was checked. datetime_now receives an
     * explicit UTC offset argument, and any other functor becomes a Call with no children.
     */
    private void implementSimpleFunctionCall(Element outerElement, String functor)
            throws ExecutionXMLException
    {
        // All leaf functions are by definition simple functions as opposed to complex functions that define a nested call parameter like CASE.
        // This means there are no parameters unless datetime_now is involved.
        if (functor.equalsIgnoreCase("datetime_now")) {
            implementCurrentTimestampUTC(outerElement);
        } else {
            finalizeUnaryOperation(outerElement, functor, (Element) null);
        }
    }

    private void implementObjRefExpression(Element outerElement, TypeExpression theExpression)
        throws ExecutionXMLException
    {
        // The repositoryObject form takes its operands by position: object id, path, version label
        // and measure name. Fewer than four is an error; extra operands are ignored, and a missing
        // value becomes "".
        if (theExpression.getExpression().size() < 4) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS, new Object[0]);
        }
        String objectId = getSubExpressionValue(theExpression, 0);
        String objectPath = getSubExpressionValue(theExpression, 1);
        String versionLabel = getSubExpressionValue(theExpression, 2);
        String measureName = getSubExpressionValue(theExpression, 3);
        
        // Rebuilds the positional operands as an object output so this form follows the same path
        // as an expression that carries an object output directly.
        TypeRepositoryObject object = new TypeRepositoryObject();
        object.setValue(objectId);
        object.setName(objectPath);
        object.setLabel(versionLabel);
        
        TypeRepositoryObjectOutput objectOutput = new TypeRepositoryObjectOutput();
        objectOutput.setObjectReference(object);
        objectOutput.setOutput(measureName);
        
        implementObjRefExpression(outerElement, objectOutput);
    }
    
    /**
     * Uses the object output's own measure name; addOperation passes a different measure name
     * instead for its extra output fields.
     */
    private void implementObjRefExpression(Element outerElement, TypeRepositoryObjectOutput objectOutput)
            throws ExecutionXMLException
    {
        String measureName = objectOutput.getOutput();
        implementObjRefExpression(outerElement, objectOutput, measureName);
    }
    
    private void implementObjRefExpression(Element outerElement, TypeRepositoryObjectOutput objectOutput, String measureName)
        throws ExecutionXMLException
    {
        // The builder returns the field that will hold the object's measure; marking it temporary
        // and then wrapping it as an attribute with an empty functor yields a plain Field element
        // and records the field reference.
        String outputField = exec.addOperation(objectOutput, measureName);
        exec.addTemporaryField(outputField);
        
        TypeAttribute attr = new TypeAttribute();
        attr.setContent(outputField);
        implementUnaryExpression(outerElement, "", attr);
    }

    /**
     * Emits a datetime_now call whose single argument is a fresh expression carrying the integer
     * value 0, translated through the normal expression path.
     */
    private void implementCurrentTimestampUTC(Element outerElement)
        throws ExecutionXMLException
    {
        Element call = exec.createElement("Call");
        call.setAttribute("name", "datetime_now");
        TypeExpression seconds = new TypeExpression();
        TypeValue val = new TypeValue();
        val.setType(VALUE_TYPE_INTEGER);
        val.setContent("0");  // UTC
        seconds.setValue(val);
        implementExpression(call, seconds);
        outerElement.appendChild(call);
    }

    private void implementIsNilExpression(Element outerElement, TypeExpression theExpression)
            throws ExecutionXMLException
    {
        // ISNIL takes exactly one operand, which becomes the single child of an @NULL call; the IS
        // NOT NIL form places this call inside a "not" call.
        if (theExpression.getExpression().size() != 1) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS, new Object[0]);
        }
        Element call = exec.createElement("Call");
        call.setAttribute("name", "@NULL");
        implementExpression(call, theExpression.getExpression().get(0));
        outerElement.appendChild(call);   
    }

    private void implementInExpression(Element outerElement, TypeExpression theExpression)
            throws ExecutionXMLException
    {
        // The first operand is the value being tested, and every later operand goes into a List;
        // for example, x ONE OF a, b becomes member(x, List(a, b)). At least one list entry is
        // required.
        if (theExpression.getExpression().size() < 2) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS, new Object[0]);
        }
        Element call = exec.createElement("Call");
        call.setAttribute("name", "member");
        implementExpression(call, theExpression.getExpression().get(0));
        Element listElt = exec.createElement("List");
        for (int i = 1; i < theExpression.getExpression().size(); i++) {
            implementExpression(listElt, theExpression.getExpression().get(i));
        }
        call.appendChild(listElt);
        outerElement.appendChild(call);
    }

    private void implementBetweenExpression(Element outerElement, TypeExpression theExpression)
            throws ExecutionXMLException
    {
        // BETWEEN expands to and(>=(test, lo), <=(test, hi)), so both bounds are inclusive. The
        // test operand is translated twice, so any field references it registers are recorded
        // twice.
        if (theExpression.getExpression().size() != 3) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS, new Object[0]);
        }
        TypeExpression testValue = theExpression.getExpression().get(0);
        TypeExpression loValue = theExpression.getExpression().get(1);
        TypeExpression hiValue = theExpression.getExpression().get(2);
        Element andOp = exec.createElement("Call");
        andOp.setAttribute("name", "and");
        // Attaching the "and" call to the parent before its children are built is harmless,
        // because DOM children can be appended later.
        outerElement.appendChild(andOp);
        Element lowTest = exec.createElement("Call");
        andOp.appendChild(lowTest);
        lowTest.setAttribute("name", ">=");
        implementExpression(lowTest, testValue);
        implementExpression(lowTest, loValue);
        Element highTest = exec.createElement("Call");
        andOp.appendChild(highTest);
        highTest.setAttribute("name", "<=");
        implementExpression(highTest, testValue);
        implementExpression(highTest, hiValue);
    }

    /**
     * With a null or blank functor, the item is appended as it is, or a Null element if there is
     * no item. Otherwise a Call named by the functor wraps the item: functor "abs" with Field x
     * gives Call abs(x), and with no item the Call is left empty.
     */
    private void finalizeUnaryOperation(Element outerElement, String functor, Element item)
    {
        if (functor == null || functor.trim().length() == 0) {
            // If the operator is not supplied, then just add this element to the parent
            Element value = item;
            if (item == null) {
                value = exec.createElement("Null"); 
            } else {
                value = item;
            }
            outerElement.appendChild(value);
        } else {
            Element call = exec.createElement("Call");
            call.setAttribute("name", functor);
            if (item != null) {
                call.appendChild(item);
            }
            outerElement.appendChild(call);
        }
    }

    private void implementComplexExpression(Element outerElement, TypeExpression theExpression)
        throws ExecutionXMLException
    {
        // Keywords are matched case-insensitively; any other functor becomes a generic Call whose
        // operands each go through implementExpression, so boolean-domain operands appear as T/F
        // Cases.
        String functor = theExpression.getFunctor();
        if (functor.equalsIgnoreCase("repositoryObject")) {
            implementObjRefExpression(outerElement, theExpression);
        } else if (functor.equalsIgnoreCase("BETWEEN")) {
            implementBetweenExpression(outerElement, theExpression);
        } else if (functor.equalsIgnoreCase("ISNIL")) {
            implementIsNilExpression(outerElement, theExpression);
        } else if (functor.equalsIgnoreCase("IS NOT NIL")) {
            // The negated forms build the same call as their positive counterparts, placed inside
            // a "not" call.
            implementIsNilExpression(addNegation(outerElement), theExpression);
        } else if (functor.equalsIgnoreCase("ONE OF")) {
            implementInExpression(outerElement, theExpression);
        } else if (functor.equalsIgnoreCase("NOT ONE OF")) {
            implementInExpression(addNegation(outerElement), theExpression);
        } else {
            Element call = exec.createElement("Call");
            call.setAttribute("name", functor);
            for (TypeExpression exp: theExpression.getExpression()) {
                implementExpression(call, exp);
            }
            outerElement.appendChild(call);
        }
    }
    
    /**
     * Appends a "not" call to the parent and returns it, so the caller's content ends up inside
     * the negation.
     */
    private Element addNegation(Element outerElement)
    {
        Element call = exec.createElement("Call");
        call.setAttribute("name", "not");
        outerElement.appendChild(call);
        return call;
    }

    /**
     * Returns the value content of the first sub-expression whose name matches case-insensitively.
     * Null arguments, no match, or a match without a value all give "". Every sub-expression
     * inspected before a match must have a non-null name.
     */
    public static String getSubExpressionValue(TypeExpression theExpression, String name)
    {
        String val = null;
        if (theExpression != null && name != null) {
            for (int i = 0; i < theExpression.getExpression().size(); i++) {
                TypeExpression exp = theExpression.getExpression().get(i);
                if (exp.getName().equalsIgnoreCase(name)) {
                    TypeValue expVal = exp.getValue();
                    if (expVal != null) {
                        val = expVal.getContent();
                    }
                    break;
                }
            }
        }
        return val == null ? "" : val;
    }
    
    /**
     * Positional lookup that turns every missing, nil or out-of-range case into "".
     */
    public static String getSubExpressionValue(TypeExpression theExpression, int iVal)
    {
        String val = getNullCapableSubExpressionValue(theExpression, iVal);
        return val == null ? "" : val;
    }
    
    /**
     * Returns null for a null expression, an out-of-range index, a sub-expression without a value,
     * or a value flagged as nil; otherwise it returns the content, which can itself be null.
     */
    public static String getNullCapableSubExpressionValue(TypeExpression theExpression, int iVal)
    {
        // Assumes a simple expression that returns a value.
        if (theExpression != null && iVal >= 0 && iVal < theExpression.getExpression().size()) {
            TypeValue val = theExpression.getExpression().get(iVal).getValue();
            if (val == null || val.isIsNil()) {
                return null;
            }
            return val.getContent();
        }
        return null;
    }
    
    /**
     * Chooses the element in this order: a nil value gives Null, a null functor gives a
     * type-specific literal, datetime_now gives an integer offset, and any other functor gives a
     * raw-text literal. Type and content default to "" so the comparisons below never see null.
     */
    Element getElementByFunctor(String functor, TypeValue val)
    {
      // If the value represents an isnil(), then return a null element
        String type = val.getType() == null ? "" : val.getType();
        String    value = val.getContent() == null ? "" : val.getContent();
        Element elt;
        if (val.isIsNil()) {
            elt = exec.createElement("Null");
        } else if (functor == null) {    // a plain value
            // A numeric timestamp is read as milliseconds since the epoch in GMT, so "0" gives
            // 1970-1-1 0:0:0. Text is parsed by Timestamp.valueOf in the default zone, and text
            // outside its format throws IllegalArgumentException rather than an
            // ExecutionXMLException.
            if (type.equalsIgnoreCase(VALUE_TYPE_TIMESTAMP)) {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Numeric values are milliseconds since the epoch
                if (isLong(value)) {
                    cal.setTimeInMillis(Long.valueOf(value));
                } else {
                    cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(Timestamp.valueOf(value));
                }
                elt = exec.createElement("TimeStampLiteral");
                elt.setAttribute("year", Integer.toString(cal.get(Calendar.YEAR)));
                // Calendar months are zero-based, so one is added to produce months 1 to 12.
                elt.setAttribute("month", Integer.toString(cal.get(Calendar.MONTH) + 1));
                elt.setAttribute("day", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
                elt.setAttribute("hour", Integer.toString(cal.get(Calendar.HOUR_OF_DAY)));
                elt.setAttribute("minute", Integer.toString(cal.get(Calendar.MINUTE)));
                elt.setAttribute("second", Integer.toString(cal.get(Calendar.SECOND)));
            } else if (type.equalsIgnoreCase(VALUE_TYPE_DATE)) {
                // Numeric dates are read as GMT dates; textual dates in the default time zone
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Numeric values are milliseconds since the epoch
                if (isLong(value)) {
                    // Numeric dates are read as epoch milliseconds in GMT: "86400000" gives year
                    // 1970, month 1, day 2. Text must match the Date.valueOf year-month-day form.
                    cal.setTimeInMillis(Long.valueOf(value));
                } else {
                    cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(Date.valueOf(value));
                }
                elt = exec.createElement("DateLiteral");
                elt.setAttribute("year", Integer.toString(cal.get(Calendar.YEAR)));
                elt.setAttribute("month", Integer.toString(cal.get(Calendar.MONTH) + 1));
                elt.setAttribute("day", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
            } else if (type.equalsIgnoreCase(VALUE_TYPE_TIME) || type.equalsIgnoreCase(VALUE_TYPE_DAYTIME)) {
                int hour = 0;
                int minute = 0;
                int second = 0;
                Calendar cal = null;
                // Numeric times are epoch milliseconds and only the time of day is kept: "3723000"
                // gives hour 1, minute 2, second 3 in GMT. Text goes through Time.valueOf in the
                // default zone.
                if (isLong(value)) {
                    // Numeric time values are milliseconds since the epoch and are read in GMT;
                    // textual values are read in the default time zone
                    cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    cal.setTimeInMillis(Long.valueOf(value));
                } else {
                    cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(Time.valueOf(value));
                }
                hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
                second = cal.get(Calendar.SECOND);
                elt = exec.createElement("TimeLiteral");
                elt.setAttribute("hour", String.valueOf(hour));
                elt.setAttribute("minute", String.valueOf(minute));
                elt.setAttribute("second", String.valueOf(second));
            } else {
                if (type.equalsIgnoreCase(VALUE_TYPE_INTEGER) || type.equalsIgnoreCase(VALUE_TYPE_LONG)) {
                    elt = exec.createElement("IntegerLiteral");
                    // longString turns unparseable content into "0", so an integer value of "12.5"
                    // is emitted as 0.
                    elt.setAttribute("value", longString(val.getContent()));
                } else if (type.equalsIgnoreCase(VALUE_TYPE_DOUBLE) || type.equalsIgnoreCase(VALUE_TYPE_REAL)) {
                    elt = exec.createElement("RealLiteral");
                    // doubleString accepts a leading dot and emits Java's double format, so ".5"
                    // becomes "0.5" and "2" becomes "2.0"; unparseable content becomes "0".
                    elt.setAttribute("value", doubleString(val.getContent()));
                } else if (type.equalsIgnoreCase(VALUE_TYPE_STRING)) {
                    elt = exec.createElement("StringLiteral");
                    elt.setAttribute("value", nonNullString(val.getContent()));
                } else {
                    // A type outside the known names keeps its content as text in a generic
                    // Literal.
                    elt = exec.createElement("Literal");
                    elt.setAttribute("value", nonNullString(val.getContent()));
                }
            }
        } else if (functor.equalsIgnoreCase("datetime_now")) {
            // The value of datetime_now is a time-zone offset. Empty content keeps the UTC default
            // of "0", and non-numeric content also becomes "0" through longString.
            String tzOffset = "0"; // UTC
            if (value.length() > 0) {
                tzOffset = longString(value);
            }
            elt = exec.createElement("IntegerLiteral");
            elt.setAttribute("value", tzOffset);
        } else {
            // Values passed to datetime_timestamp are encoded as timestamp literals
            if (functor.equalsIgnoreCase("datetime_timestamp")) {
                elt = exec.createElement("TimeStampLiteral");
            } else {
                elt = exec.createElement("Literal");
            }
            elt.setAttribute("value", nonNullString(val.getContent()));
        }
        return elt;
    }
        
    private static boolean hasFunctor(TypeExpression theExpression)
    {
        // A null functor and an empty functor both count as absent; a functor made only of spaces
        // counts as present.
        return theExpression.getFunctor() != null && theExpression.getFunctor().length() > 0;
    }

    /**
     * True only when the whole string parses as a signed decimal long, so "+5" passes while "1e3",
     * "" and null fail. It decides whether a date or time is epoch milliseconds or text.
     */
    public boolean isLong(String input)
    {
        try {
            Long.parseLong(input);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    public static String nonNullString(String value)
    {
        if (value == null) return "";
        return value;
    }
    
    /**
     * Normalises through Long.parseLong: "007" becomes "7", while null, non-numeric text or a
     * value beyond the long range becomes "0".
     */
    public static String longString(String value)
    {
        String lVal = "0";
        if (value != null) {
            try {
                lVal = String.valueOf(Long.parseLong(value));
            } catch (Exception ex) {
                // Do nothing
            }
        }
        return lVal;
    }
    
    /**
     * Matches "and" or "or" case-insensitively; a null argument throws, because equalsIgnoreCase
     * is called on it.
     */
    public static boolean isAndOr(String func)
    {
        return func.equalsIgnoreCase("and") || func.equalsIgnoreCase("or");
    }
    
    public static String doubleString(String value)
    {
        String dVal = "0";
        if (value != null) {
            try {
                // Double.parseDouble is given a leading "0" when the text starts with a dot, so
                // ".25" is parsed as "0.25".
                if (value.startsWith(".")) {
                    dVal = String.valueOf(Double.parseDouble("0" + value));
                } else {
                    dVal = String.valueOf(Double.parseDouble(value));
                }
            } catch (Exception ex) {
                // do nothing
            }
        }
        return dVal;
    }
    
    /**
     * Set only by the constructor; every element this class creates and every field or dimension
     * it registers goes through this shared builder.
     */
    private ExecutionXML exec = null;
}
