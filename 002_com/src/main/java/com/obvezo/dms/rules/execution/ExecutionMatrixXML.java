package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeMatrixRow;
import com.obvezo.dms.rules.TypeMatrixRule;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * <p>
 * Implementation of the IBM SPSS Decision Management Decision Matrix Composite Rule
 *
 * @see TypeMatrixRule
 * 
 */
@Copyright("\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM\r\n" + 
		"\r\n" + 
		"IBM SPSS Products: Decision Management\r\n" + 
		"\r\n" + 
		"\u00a9 Copyright IBM Corp. 2010, 2013\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		"Schedule Contract with IBM Corp.\r\n" + 
		"\r\n")
public class ExecutionMatrixXML 
{
	/**
	 * Reference to the execution object
	 */
	private ExecutionXML	exec = null;
	/**
	 * This is created fresh in each addOperation call and used to build the test expressions.
	 */
	private ExecutionValueXML valOp;

	private TypeMatrixRule thisRule;
	private String valueFieldName;
	/** If set, this result is a simple reference to the row rule field */
	private String rowValueFieldName;
	/** If set, this result is a simple reference to the column rule field */
	private String colValueFieldName;
	/**
	 * A StringLiteral with this value is the result when no row or column case matches.
	 */
	private static final String DEFAULT_RESULT = "";
	
	
	public ExecutionMatrixXML(ExecutionXML exec) throws ExecutionXMLException
	{
		this.exec = exec;
	}

	
    static void extractRepositoryObjects(TypeMatrixRule matrixRule, Collection<TypeRepositoryObject> refs) {
        TypeRule column = matrixRule.getColumnRule();
        if (column != null) {
            ExecutionXML.extractRepositoryObjects(column, refs);
        }
        TypeRule row = matrixRule.getRowRule();
        if (row != null) {
            ExecutionXML.extractRepositoryObjects(row, refs);
        }
    }

    static void extractSegmentNames (TypeMatrixRule matrixRule, Set<String> segmentNames) {
		// Nested rules
        TypeRule columnRule = matrixRule.getColumnRule();
        if (columnRule != null) {
            ExecutionXML.extractSegmentNames(columnRule, segmentNames);
        }
		TypeRule rowRule = matrixRule.getRowRule();
		if (rowRule != null) {
            ExecutionXML.extractSegmentNames(rowRule, segmentNames);
        }
	}
	
	
	/**
	 * Set up the required XML to evaluate this rule.
	 * @param matrixRule the matrix rule definition. 
	 * @return the name of the field that represents this rule
	 * @throws ExecutionXMLException
	 */
	public String addOperation(TypeMatrixRule matrixRule) throws ExecutionXMLException
	{
		thisRule = matrixRule;
		valOp = new ExecutionValueXML(exec);
	
		String qualifier = matrixRule.getOutputQualifier();	
		valueFieldName = exec.getMeasureName(qualifier, "Value");
		
		initializeInputs();
		evaluateMatrix();

		return valueFieldName;
	}
	
	
	private void initializeInputs() throws ExecutionXMLException
	{
		TypeRule row = thisRule.getRowRule();
		// Each present sub-rule is added as its own operation first, so its result field exists
		// before the matrix expression refers to it.
		rowValueFieldName = row == null
				? null
				:  exec.addOperation(row);
		TypeRule col = thisRule.getColumnRule();
		colValueFieldName = col == null
				? null
				:  exec.addOperation(col);
				
		// at least one of the row and column rules is required
		if (colValueFieldName == null && rowValueFieldName == null)
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS);
	}

	
	private void evaluateMatrix() throws ExecutionXMLException
	{
		Element exp = exec.createElement("Expression");
		// With no row rule, only the cells of the first row are used, so getRow() must hold at
		// least one row in that case.
		if (rowValueFieldName != null)
			evaluateRow(exp, thisRule.getRow());
		else
			evaluateColumn(exp, thisRule.getRow().get(0).getCell());
		exec.assignField(valueFieldName, exp);
	}
	
	
	private void evaluateRow(Element outerElement, List<TypeMatrixRow> rowList)
			throws ExecutionXMLException
	{
		Element caseStmt = null;
		// Each row adds one test and its nested column evaluation to a single Case, so the first
		// matching row name wins.
		if (!rowList.isEmpty())
		{
			caseStmt = exec.createElement("Case");
			outerElement.appendChild(caseStmt);
		
			for (TypeMatrixRow row: rowList)
			{
				addTestExpression(caseStmt, rowValueFieldName, row.getRowName());
				// delegate the column rule evaluation
				evaluateColumn(caseStmt, row.getCell());
			}
		}
		if (colValueFieldName != null)
		{
			if (caseStmt == null)
			{
				caseStmt = exec.createElement("Case");
				outerElement.appendChild(caseStmt);
			}
			// when the row field is empty, the result is the column field
			addTestExpression(caseStmt, rowValueFieldName, "");
			Element trueVal = exec.createElement("Field");
			trueVal.setAttribute("name", colValueFieldName);
			caseStmt.appendChild(trueVal);			
		}
		// value for default when no case expressions are true, or
		// when there are no rows defined within the matrix.
		setValue(caseStmt == null ? outerElement : caseStmt, DEFAULT_RESULT);
	}

	
	private void evaluateColumn(Element outerElement, List<TypeMatrixRow.Cell> cellList)
			throws ExecutionXMLException
	{
		// if not row only, but we are missing a column rule
		if (colValueFieldName == null && !cellList.isEmpty()) {
			TypeMatrixRow.Cell cell = cellList.get(0);
			setValue(outerElement, cell.getValue());
		} else {
			Element caseStmt = null;
			if (!cellList.isEmpty())
			{
				caseStmt = exec.createElement("Case");
				outerElement.appendChild(caseStmt);
				for (TypeMatrixRow.Cell cell: cellList)
				{
					addTestExpression(caseStmt, colValueFieldName, cell.getColumnName());
					setValue(caseStmt, cell.getValue());
				}
			}
			// The fallback to the row field is used only when both rules exist; with a column rule
			// only, an empty column value gives the default.
			if (colValueFieldName != null && rowValueFieldName != null)
			{
				if (caseStmt == null)
				{
					caseStmt = exec.createElement("Case");
					outerElement.appendChild(caseStmt);
				}
				// when the column field is empty, the result is the row field
				addTestExpression(caseStmt, colValueFieldName, "");
				Element trueVal = exec.createElement("Field");
				trueVal.setAttribute("name", rowValueFieldName);
				caseStmt.appendChild(trueVal);			
			}
			// value for default when no case expressions are true, or
			// when there are no cells defined for the row.
			setValue(caseStmt == null ? outerElement : caseStmt, DEFAULT_RESULT);
		}
	}
	
	/**
	 * Builds the condition valueFieldName = valueName and appends it to the Case; this parameter
	 * hides the valueFieldName field.
	 */
	private void addTestExpression(Element caseStmt, String valueFieldName, String valueName)
			throws ExecutionXMLException
	{
		// create the expression to test that the variable has the
		// required value
		TypeExpression attrExp = new TypeExpression();
		TypeAttribute attrVal = new TypeAttribute();
		attrVal.setContent(valueFieldName);
		attrExp.setAttribute(attrVal);

		TypeExpression valExp = new TypeExpression();
		TypeValue cellVal = new TypeValue();
		cellVal.setContent(valueName);
		valExp.setValue(cellVal);
		
		TypeExpression exp = new TypeExpression();
		exp.setFunctor("=");
		List<TypeExpression> parmList = new ArrayList<TypeExpression>();
		parmList.add(attrExp);
		parmList.add(valExp);			
		exp.setExpression(parmList);
		
		valOp.implementExpression(caseStmt, exp);		
	}

	
	private void setValue(Element outerElement, String value)
	{
		Element val = exec.createElement("StringLiteral");
		val.setAttribute("value", value);
		outerElement.appendChild(val);
	}
}
