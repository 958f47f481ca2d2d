package com.obvezo.dms.shared;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetAttribute;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeModelerExpression;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.shared.cms.ExpressionSupport;
import com.obvezo.dms.workspace.TypeInputs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Expression utility methods to check: <ul>
 *     <li>if the expression is supported</li>
 *     <li>if an expression's support is satisfied by specific attributes</li>
 * </ul>
 * This class provides methods to acquire the result of these utility methods.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n" +
        "© Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class Expressions
{
public static final String VARIABLE_REFERENCE_FUNCTOR = "variableReference";

private Expressions()
{
}

/**
 * Gets the derived attribute expression with matching name.
 *
 * @param name        the derived attribute expression name to find
 * @param expressions the list of derived attribute expressions
 * @return the derived attribute expression name with the matching name, or
 *         <code>null</code>
 */
public static TypeDerivedAttribute getExpressionByName(String name, List<TypeDerivedAttribute> expressions)
{
    for (TypeDerivedAttribute expression : expressions) {
        if (name.equals(expression.getName())) {
            return expression;
        }
    }
    return null;
}

/**
 * Gets the list of attribute expression names.
 *
 * @param expressions a list of derived attributes
 * @return the corresponding list of derived attribute expression names
 */
public static List<String> getExpressionNames(List<TypeDerivedAttribute> expressions)
{
    List<String> names = new ArrayList<String>(expressions == null ? 0 : expressions.size());
    if (expressions != null) {
        for (TypeDerivedAttribute expression : expressions) {
            names.add(expression.getName());
        }
    }
    return names;
}

/**
 * Checks if the expression has usable support.
 *
 * @param expression the expression to check
 * @param support    the expression support to check against
 * @return <code>true</code> if the expression has usable support;
 *         otherwise <code>false</code>
 */
private static boolean isExpressionSupported(TypeDerivedAttribute expression, ExpressionSupport support)
{
    // check expression status
    if (!checkStatus(expression)) {
        return false;
    }

    // check the first attribute
    for (TypeDataSetAttribute attribute : expression.getDataSetAttribute()) {
        if (support.get(attribute) != null) {
            return true;
        }
        // The second lookup is qualified by the expression name, so it can match support that was
        // recorded for this specific expression.
        if (support.get(attribute, expression.getName()) != null) {
            return true;
        }

        // only the first attribute needs to be included
        return false;
    }
    return true;
}

/**
 * Checks if the expression has usable status.
 *
 * @param expression the expression to check
 * @return <code>true</code> if the expression is valid;
 *         otherwise <code>false</code>
 */
private static boolean checkStatus(TypeDerivedAttribute expression)
{
    // only check the status of Modeler expressions
    if (expression instanceof TypeModelerExpression) {
        // check the flag
        return ((TypeModelerExpression) expression).isValid();
    }
    return true;
}

/**
 * Checks if the expression has usable support.
 *
 * @param expression     the expression to check
 * @param attributeNames the names of the attributes to check against
 * @return <code>true</code> if the expression has usable support;
 *         otherwise <code>false</code>
 */
private static boolean isExpressionSupported(TypeDerivedAttribute expression,
                                             Set<String> attributeNames)
{
    for (TypeDataSetAttribute attribute : expression.getDataSetAttribute()) {
        // An attribute with a qualifier always makes the expression unsupported in this name-based
        // check, even if its name is present.
        if (!attributeNames.contains(attribute.getValue()) ||
                attribute.getAttributeQualifier() != null) {
            return false;
        }
    }
    return true;
}

/**
 * Gets all derived attribute expressions with valid support.
 *
 * @param inputs the inputs for the application
 * @return the derived attribute expressions with valid support based on
 *         acquired support for all imported attributes
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(TypeInputs inputs)
{
    List<TypeDerivedAttribute> expressions =
            inputs.getDerivedAttribute();
    // An empty list skips building the expression support and returns a new modifiable list.
    if (expressions.isEmpty()) {
        return new ArrayList<TypeDerivedAttribute>(0);
    }
    ExpressionSupport support = ExpressionSupport.create(inputs);
    return getSupportedExpressions(expressions, support);
}

/**
 * Gets all derived attribute expressions with valid support.
 *
 * @param inputs      the inputs for the application
 * @param dataSetNode the data set node
 * @return the derived attribute expressions with valid support based on
 *         acquired support for all imported attributes
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(TypeInputs inputs,
                                                                 TypeDataSet dataSetNode)
{
    List<TypeDerivedAttribute> expressions =
            inputs.getDerivedAttribute();
    if (expressions.isEmpty()) {
        return new ArrayList<TypeDerivedAttribute>(0);
    }
    ExpressionSupport support = ExpressionSupport.create(inputs, dataSetNode);
    return getSupportedExpressions(expressions, support);
}

/**
 * Gets all derived attribute expressions with valid support.
 *
 * @param inputs            the inputs for the application
 * @param dataSetNode       the data set node
 * @param operationalFields a list of operational fields
 * @return the derived attribute expressions with valid support based on
 *         acquired support for all operational fields
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(TypeInputs inputs,
                                                                 TypeDataSet dataSetNode,
                                                                 List<TypeAttribute> operationalFields)
{
    List<TypeDerivedAttribute> expressions =
            inputs.getDerivedAttribute();
    if (expressions.isEmpty()) {
        return new ArrayList<TypeDerivedAttribute>(0);
    }
    ExpressionSupport support = ExpressionSupport.create(inputs, dataSetNode, operationalFields);
    return getSupportedExpressions(expressions, support);
}

/**
 * Gets all derived attribute expressions from the expression list that
 * have valid support.
 *
 * @param expressions a list of derived attribute expressions
 * @param support     the expression support to check against
 * @return the derived attribute expressions that have valid support based on
 *         the specified expression support
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(List<? extends TypeDerivedAttribute> expressions,
                                                                 ExpressionSupport support)
{
    List<TypeDerivedAttribute> supportedExpressions =
            new ArrayList<TypeDerivedAttribute>(expressions.size());
    for (TypeDerivedAttribute expression : expressions) {
        if (isExpressionSupported(expression, support)) {
            supportedExpressions.add(expression);
        }
    }
    return supportedExpressions;
}

/**
 * Gets all derived attribute expressions with valid support.
 *
 * @param expressions  a list of derived attribute expressions
 * @param primaryTable the primary table
 * @return the derived attribute expressions with valid support based on
 *         acquired support for all attributes in the primary table
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(List<? extends TypeDerivedAttribute> expressions,
                                                                 TypeDataSet primaryTable)
{
    // A throwaway inputs object is built so that the support logic, which expects inputs with a
    // primary data set, can run over an arbitrary expression list.
    TypeInputs inputs = new TypeInputs();
    for (TypeDerivedAttribute typeDerivedAttribute : expressions) {
        inputs.getDerivedAttribute().add(typeDerivedAttribute);
    }
    Applications.setPrimaryDataSet(primaryTable, inputs);
    return getSupportedExpressions(inputs);
}

/**
 * Gets all derived attribute expressions with valid support.
 *
 * @param expressions       a list of derived attribute expressions
 * @param operationalFields a list of operational fields
 * @return the derived attribute expressions with valid support based on
 *         acquired support for all operational fields
 */
public static List<TypeDerivedAttribute> getSupportedExpressions(List<? extends TypeDerivedAttribute> expressions,
                                                                 List<TypeAttribute> operationalFields)
{
    // Only the map keys are used, so duplicate field names have no effect on support.
    return getSupportedExpressions(expressions, Attributes.getAttributeMap(operationalFields));
}

/**
 * Gets all derived attribute expressions from the expression list that
 * have valid support expressions.
 *
 * @param expressions    a list of derived attribute expressions
 * @param attributeNames a map from attribute name to attribute
 * @return the derived attribute expressions that have valid support based on
 *         the specified expression support
 */
private static List<TypeDerivedAttribute> getSupportedExpressions(List<? extends TypeDerivedAttribute> expressions,
                                                                  Map<String, TypeAttribute> attributeNames)
{
    if (expressions == null || expressions.isEmpty()) {
        return new ArrayList<TypeDerivedAttribute>(0);
    }
    List<TypeDerivedAttribute> supportedExpressions =
            new ArrayList<TypeDerivedAttribute>(expressions.size());
    Set<String> names = attributeNames.keySet();
    for (TypeDerivedAttribute expression : expressions) {
        if (isExpressionSupported(expression, names)) {
            supportedExpressions.add(expression);
        }
    }
    return supportedExpressions;
}

/**
 * Gets the acquired support for all imported attributes in a data set
 *
 * @param dataSet the data set node
 * @return the acquired support for all imported attributes
 */
public static Set<String> getSupport(TypeDataSet dataSet)
{
    // The support names come from operational, selected attributes after renaming by the data set
    // mapping.
    return Attributes.getAttributeMap(Attributes.getImportedAttributes(dataSet)).keySet();
}

public static String getExpressionParm(TypeExpression exp, int i)
{
    // Throws if index i is out of range or if the child is not a TypeExpression. The result is the
    // parameter's raw string content.
    return exp.getExpression().get(i).getValue().getContent();
}
}
