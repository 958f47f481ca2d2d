/*
 * Builds the execution expressions for an aggregation decision rule, in which every matching
 * segment contributes to the result instead of only the first. addOperation first gives each
 * output field a starting value: zero or empty, or the remainder values when the remainder type is
 * APPLY_ALWAYS. It then creates one test-result field per segment, and for each segment chains a
 * Case expression onto every output field. Matched segments add to the numeric value field and
 * append "|"-separated text to the other fields. With APPLY_WHEN_ZERO, the remainder is applied
 * last, guarded by the segment index field still being empty.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.EnumAggregationRemainderType;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRemainder;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Rules;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

@Copyright("\r\n\r\nLicensed Materials - Property of Northwind\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Ltd. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Ltd.\r\n\r\n")
public class ExecutionAggregationXML {

	/**
	 * Shared execution that owns the XML elements and field assignments; the helper methods only
	 * build elements through it and reassign its fields.
	 */
	private ExecutionXML exec;
	/**
	 * Built on the same execution, so the segment test-result fields it creates belong to the same
	 * rule execution.
	 */
	private ExecutionValueXML valOp;

	public ExecutionAggregationXML(ExecutionXML exec)
			throws ExecutionXMLException {
		this.exec = exec;
		this.valOp = new ExecutionValueXML(exec);
	}

	/**
	 * Add a decision rule aggregation definition to an XML-based rule
	 * execution.
	 * 
	 * @param decisionRule
	 *            the aggregation decision rule
	 * @return the field name of the field computed to contain the aggregated
	 *         calculation result
	 * @throws ExecutionXMLException
	 *             if building the execution expressions fails
	 */

	public String addOperation(TypeDecisionRule decisionRule)
			throws ExecutionXMLException {

		/*
		 * Static operation details
		 */
		List<TypeDecisionSegment> segmentList = decisionRule.getSegment();
		/* decision rule output field name */
		String qualifier = decisionRule.getOutputQualifier();
		/* restricted field name(s) */
		String valueFieldName = exec.getMeasureName(qualifier,
				"Value");
		String segmentIndexField = exec.getMeasureName(qualifier,
				"Segment");
		String segmentNameField = exec.getMeasureName(qualifier,
				"Segment Name");
		String segmentPointsField = exec.getMeasureName(qualifier,
				"Segment Points");
		/*
		 * Convert output fields to a list of qualified field names, remembering
		 * the position of the value field
		 */
		int valueIndex = 0;
		// Holds the qualified names in the rule's output order, so that index iField here matches
		// the iField-th value looked up in each segment's or remainder's outputs.
		List<String> outputFieldList = new ArrayList<String>();
		for (int i = 0; i < decisionRule.getOutput().size(); i++) {
			TypeField field = decisionRule.getOutput().get(i);
			String fieldName = field.getFieldName();
			// The output named "Value" is replaced by the already-qualified value field, and its
			// position is kept so later loops treat that column as a real number rather than text.
			if (fieldName.equals("Value")) {
				valueIndex = i;
				outputFieldList.add(valueFieldName);
			} else {
				outputFieldList.add(exec.getMeasureName(qualifier, fieldName));
			}
		}
		// The remainder type is read only when a remainder exists, so aggrRemainderType is null
		// exactly when remainder is null; the && checks below rely on this.
		TypeRemainder remainder = decisionRule.getRemainder();
		/* Remainder type */
		EnumAggregationRemainderType aggrRemainderType = (remainder == null ? null
				: decisionRule.getAggregationRemainderType());
		/*
		 * At beginning, fix the remainder value, apply always non empty
		 */
		if (remainder != null
				&& aggrRemainderType
						.equals(EnumAggregationRemainderType.APPLY_ALWAYS)) {
			// With APPLY_ALWAYS, the remainder values are the starting point and matched segments
			// are added on top. For example, remainder 10 plus matching segments of 5 and 7 gives
			// 22.
			List<TypeOutputFieldValue> remainderOutputs = Rules
					.getOutputFieldValue(remainder);
			for (int iField = 0; iField < outputFieldList.size(); iField++) {
				String outputFieldValue = ExecutionXML.getOutputFieldValue(
						remainderOutputs, iField);
				if (iField == valueIndex) {
					// The value column must parse as a double here, otherwise Double.valueOf
					// throws NumberFormatException.
					exec.assignField(valueFieldName,
							Double.valueOf(outputFieldValue).doubleValue());
				} else {
					exec.assignField(outputFieldList.get(iField),
							outputFieldValue);
				}
			}
		} else {
			// Assign default values
			for (int iField = 0; iField < outputFieldList.size(); iField++) {
				// Without an always-applied remainder, the value starts at 0 and text fields start
				// empty, which appendSegmentValue reads as "no value yet".
				if (iField == valueIndex) {
					exec.assignField(valueFieldName, (double) 0);
				} else {
					exec.assignField(outputFieldList.get(iField), "");
				}
			}
		}
		// Initialize the segment fields
		exec.assignField(segmentIndexField, "");
		// These start empty so that an empty segment index later means no segment matched.
		exec.assignField(segmentNameField, "");
		exec.assignField(segmentPointsField, "");
		/*
		 * Setup temporary variables for each segment test result
		 */
		List<String> segmentTestResult = new ArrayList<String>();
		// Each segment's test-result field is created before any accumulation expression that
		// reads it. A segment is tested through its expression when it has one, otherwise through
		// its object reference.
		for (TypeDecisionSegment seg : segmentList) {
			String resultFieldName;
			if (seg.getExpression() != null) {
				resultFieldName = valOp.getTempTestResult(qualifier,
						seg.getSegmentName(), seg.getExpression());
			} else {
				resultFieldName = valOp.getTempTestResult(qualifier,
						seg.getSegmentName(), seg.getObjectReference());
			}
			segmentTestResult.add(resultFieldName);
		}
		/* 
		 * Accumulate segment output fields/values 
		 */
		for (int iSeg = 0; iSeg < segmentList.size(); iSeg++) {
			TypeDecisionSegment seg = segmentList.get(iSeg);
			String segmentResultField = segmentTestResult.get(iSeg);
			List<TypeOutputFieldValue> segmentOutputs = Rules
					.getOutputFieldValue(seg);
			// Every output column gets one Case expression per segment, so the number of
			// reassignments is the segment count times the output count, plus three per segment
			// for the segment fields.
			for (int iField = 0; iField < outputFieldList.size(); iField++) {
				String outputFieldName = outputFieldList.get(iField);
				String outputFieldValue = ExecutionXML.getOutputFieldValue(
						segmentOutputs, iField);
				if (iField == valueIndex) {
					aggregateSegmentValue(segmentResultField, valueFieldName,
							outputFieldValue);
				} else {
					appendSegmentValue(segmentResultField, outputFieldName,
							outputFieldValue);
				}
			}
			// Segment numbers are 1-based, so "0" stays free for the remainder. If segments 1 and
			// 3 match, the index becomes "1|3".
			appendSegmentValue(segmentResultField, segmentIndexField,
					String.valueOf(iSeg + 1));
			appendSegmentValue(segmentResultField, segmentNameField,
					ExecutionXML.getSegmentName(seg));
			// Points record the segment's raw value-column text, appended like other text, even
			// though the value field itself is summed.
			appendSegmentValue(segmentResultField, segmentPointsField,
					ExecutionXML.getOutputFieldValue(segmentOutputs, valueIndex));
		}
		/*
		 * Apply remainder when no segment matched
		 */
		if (remainder != null
				&& aggrRemainderType
						.equals(EnumAggregationRemainderType.APPLY_WHEN_ZERO)) {
			List<TypeOutputFieldValue> remainderOutputs = Rules
					.getOutputFieldValue(remainder);
			for (int iField = 0; iField < outputFieldList.size(); iField++) {
				String outputFieldName = outputFieldList.get(iField);
				String outputFieldValue = ExecutionXML.getOutputFieldValue(
						remainderOutputs, iField);
				// Each remainder output is guarded by the segment index still being empty, and the
				// value column is passed as a real literal.
				assignRemainderValue(segmentIndexField, outputFieldName,
						outputFieldValue, iField == valueIndex);
			}
			// The name is set before the index because the guard reads the index field.
			assignRemainderValue(segmentIndexField, segmentNameField,
					ExecutionXML.getSegmentName(remainder), false);
			// The index must be assigned last. Setting it to "0" earlier would make the
			// empty-index guard false for every later remainder assignment.
			assignRemainderValue(segmentIndexField, segmentIndexField, "0",
					false);
		}
		// Callers receive the value field name, which holds the aggregated total.
		return valueFieldName;
	}

	/**
	 * Reassigns the numeric field so that it keeps its value when the segment test result is "F"
	 * and otherwise adds the segment's value as a real literal. Repeated calls chain, so values
	 * from all matching segments are summed.
	 */
	private void aggregateSegmentValue(String segmentResultField,
			String outputFieldName, String outputFieldValue)
			throws ExecutionXMLException {
		// Branch to test the segment result
		Element exp = exec.createElement("Expression");
		// The Case children are read in order: the test, the value when the test holds, then the
		// value otherwise.
		Element caseStmt = exec.createElement("Case");
		Element testSegResult = exec.createElement("Call");
		testSegResult.setAttribute("name", "=");
		Element segResult = exec.createElement("Field");
		segResult.setAttribute("name", segmentResultField);
		testSegResult.appendChild(segResult);
		Element falseValue = exec.createElement("StringLiteral");
		falseValue.setAttribute("value", "F");
		testSegResult.appendChild(falseValue);
		caseStmt.appendChild(testSegResult);
		// Path when TRUE (repeat the same value)
		Element assignSameValue = exec.createElement("Field");
		assignSameValue.setAttribute("name", outputFieldName);
		caseStmt.appendChild(assignSameValue);
		// Path when FALSE (add to existing)
		Element aggregateValue = exec.createElement("Call");
		aggregateValue.setAttribute("name", "+");
		Element originalValue = exec.createElement("Field");
		originalValue.setAttribute("name", outputFieldName);
		aggregateValue.appendChild(originalValue);
		Element additionalValue = exec.createElement("RealLiteral");
		additionalValue.setAttribute("value", outputFieldValue);
		aggregateValue.appendChild(additionalValue);
		caseStmt.appendChild(aggregateValue);
		// Add to Expression
		exp.appendChild(caseStmt);
		/* Reassign the output value for the field */
		exec.reassignField(outputFieldName, exp);
	}

	/**
	 * Reassigns a text field: it is unchanged when the segment test is "F", set to the segment
	 * value when still empty, and otherwise extended with "|" and the value. For example, "A"
	 * followed by a match with "B" gives "A|B".
	 */
	private void appendSegmentValue(String segmentResultField,
			String outputFieldName, String outputFieldValue)
			throws ExecutionXMLException {
		// Branch to test the segment result
		Element exp = exec.createElement("Expression");
		Element caseStmt = exec.createElement("Case");
		Element testSegResult = exec.createElement("Call");
		testSegResult.setAttribute("name", "=");
		Element segResult = exec.createElement("Field");
		segResult.setAttribute("name", segmentResultField);
		testSegResult.appendChild(segResult);
		Element falseValue = exec.createElement("StringLiteral");
		falseValue.setAttribute("value", "F");
		testSegResult.appendChild(falseValue);
		caseStmt.appendChild(testSegResult);
		// Path when TRUE (repeat the same value)
		Element assignSameValue = exec.createElement("Field");
		assignSameValue.setAttribute("name", outputFieldName);
		caseStmt.appendChild(assignSameValue);
		// Path when FALSE (simple change or append to existing)
		Element testForAssignAppend = exec.createElement("Call");
		testForAssignAppend.setAttribute("name", "=");
		Element outputField = exec.createElement("Field");
		outputField.setAttribute("name", outputFieldName);
		testForAssignAppend.appendChild(outputField);
		// Comparing against the empty string works only because addOperation initialised text
		// fields to "" or to the remainder text.
		Element emptyValue = exec.createElement("StringLiteral");
		emptyValue.setAttribute("value", "");
		testForAssignAppend.appendChild(emptyValue);
		caseStmt.appendChild(testForAssignAppend);
		// Path when '=' is TRUE (changing simple)
		Element assignValue = exec.createElement("StringLiteral");
		assignValue.setAttribute("value", outputFieldValue);
		caseStmt.appendChild(assignValue);
		// Path when '=' is FALSE (append)
		Element appendValue = exec.createElement("Call");
		appendValue.setAttribute("name", "><");
		Element originalValue = exec.createElement("Field");
		originalValue.setAttribute("name", outputFieldName);
		appendValue.appendChild(originalValue);
		Element additionalValue = exec.createElement("StringLiteral");
		// The separator is part of the literal, so the first value is never prefixed and each
		// later one is.
		additionalValue.setAttribute("value", "|" + outputFieldValue);
		appendValue.appendChild(additionalValue);
		caseStmt.appendChild(appendValue);
		// Add the Case
		exp.appendChild(caseStmt);
		/* Reassign the output value for the field */
		exec.reassignField(outputFieldName, exp);
	}

	/**
	 * Builds a Case that gives the field the remainder value when the segment index field is still
	 * empty and otherwise keeps its current value; isRealValue selects a real rather than a string
	 * literal.
	 */
	private void assignRemainderValue(String segmentIndexField,
			String outputFieldName, String outputFieldValue, boolean isRealValue)
			throws ExecutionXMLException {
		Element exp = exec.createElement("Expression");
		Element caseStmt = exec.createElement("Case");
		Element testSegResult = exec.createElement("Call");
		testSegResult.setAttribute("name", "=");
		Element segResult = exec.createElement("Field");
		segResult.setAttribute("name", segmentIndexField);
		testSegResult.appendChild(segResult);
		Element emptyValue = exec.createElement("StringLiteral");
		emptyValue.setAttribute("value", "");
		testSegResult.appendChild(emptyValue);
		// Only the literal's element type depends on isRealValue; the value text is the same
		// either way.
		Element remainderValue = null;
		if (isRealValue) {
			remainderValue = exec.createElement("RealLiteral");
		} else {
			remainderValue = exec.createElement("StringLiteral");
		}
		remainderValue.setAttribute("value", outputFieldValue);
		Element assignSameValue = exec.createElement("Field");
		assignSameValue.setAttribute("name", outputFieldName);
		// Unlike the segment helpers, the remainder value comes before the field reference,
		// because here the true branch (no segment matched) is the one that changes the field.
		caseStmt.appendChild(testSegResult);
		caseStmt.appendChild(remainderValue);
		caseStmt.appendChild(assignSameValue);
		// Add the Case
		exp.appendChild(caseStmt);
		/* Reassign the output value for the field */
		exec.reassignField(outputFieldName, exp);
	}

}
