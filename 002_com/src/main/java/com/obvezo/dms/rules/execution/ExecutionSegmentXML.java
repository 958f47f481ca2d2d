package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.shared.Copyright;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Implementation of the IBM SPSS Decision Management Segment (Decision) rule.
 *
 *@see TypeDecisionRule
 *
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
class ExecutionSegmentXML 
{
	/**
	 * Reference to the execution object
	 */
	private ExecutionXML	exec = null;
	private ExecutionValueXML valOp;
	
	/**
	 * These return-type modes select the literal produced for each segment: T/F, the one-based
	 * segment index with 0 as default, or the segment name with "" as default.
	 */
	static final int MODE_LOGICAL = 0;
	static final int MODE_INDEX = 1;
	static final int MODE_NAME = 2;
	
	
	ExecutionSegmentXML(ExecutionXML exec) throws ExecutionXMLException
	{
		this.exec = exec;
		valOp = new ExecutionValueXML(this.exec);
	}
	
	
	/**
	 * This method implements the DecisionRule
	 * @param decisionRule the decision rule definition.
	 * @return the name of a new field the result of the rule is assigned to
	 * @throws ExecutionXMLException
	 */
	String addOperation(TypeDecisionRule decisionRule) throws ExecutionXMLException
	{
		// Error 10 is raised unless the rule has exactly one output.
		if (decisionRule.getOutput().size() != 1)
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INVALID_OUTPUT_OBJECT);
		
		TypeField valueField = decisionRule.getOutput().get(0);
		String valueFieldName = exec.getMeasureName(decisionRule.getOutputQualifier(), valueField);
		Element exp = exec.createElement("Expression");
		implementSegmentRuleSet(exp, MODE_LOGICAL, decisionRule.getSegment());
		exec.assignField(valueFieldName, exp);
		return valueFieldName;
	}
	
	
	void implementSegmentRuleSet(
			Element outerElement,
			int returnType,
			List<TypeDecisionSegment> segmentList)
			throws ExecutionXMLException
	{
		Element parent = outerElement;
		
		int nSegments = segmentList.size();
		if (nSegments > 0)
		{
			Element caseStmt = exec.createElement("Case");
			outerElement.appendChild(caseStmt);
			// Segments are tested in list order inside one Case, so the first true condition
			// decides the result.
			for (int iSegment = 0; iSegment < nSegments; iSegment++)
			{
				TypeDecisionSegment seg = segmentList.get(iSegment);
				// produce the expression to test the condition
				TypeExpression exp = seg.getExpression();
				if (exp != null)
				{
					// segment conditions do not support domain: remove any
					// domain assigned to conditions.
					exp.setDomain("");
					valOp.implementExpression(caseStmt, exp);
				} else {
					// A segment without an expression is tested by whether its referenced object's
					// value is true.
					valOp.implementObjectReferencedValueTrue(caseStmt, seg.getObjectReference());
				}
				Element trueVal = exec.createElement("StringLiteral");
				switch (returnType)
				{
				case MODE_LOGICAL:
					trueVal.setAttribute("value", "T");
					break;
				case MODE_INDEX:
					trueVal.setAttribute("value", String
							.valueOf(iSegment + 1));
					break;
				case MODE_NAME:
					trueVal.setAttribute("value", seg.getSegmentName());
					break;
				}
				caseStmt.appendChild(trueVal);
			}
			parent = caseStmt;
		}
		
		// value for default when no case expressions are true
		Element defaultVal = exec.createElement("StringLiteral");
		switch (returnType)
		{
		case MODE_LOGICAL:
			defaultVal.setAttribute("value", "F");
			break;
		case MODE_INDEX:
			defaultVal.setAttribute("value", String.valueOf(0));
			break;
		case MODE_NAME:
			defaultVal.setAttribute("value", "");
			break;
		}
		// With no segments, the default literal is added directly to the outer element.
		parent.appendChild(defaultVal);
	}


	/**
	 * Peek inside the rule to discover if it is a segment rule
	 * that facilitates standard selection processing.
	 * 
	 * @param aRule the rule to inspect
	 * @return the segment rule, if directly contained, else null
	 */
	static TypeDecisionRule compatibleSelectionRule (TypeRule aRule)
	{
		if (aRule != null &&  aRule instanceof  TypeDecisionRule)
		{
			TypeDecisionRule dRule = (TypeDecisionRule)aRule;
			EnumAggregationType aggrType = dRule.getAggregation();			
			// getAggregation() must not return null here, or equals will throw.
			if (aggrType.equals(EnumAggregationType.SEGMENT)) 
			{
				
				return dRule;
			}
		}
		return null;
	}
}
