package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of Example Corp.\r\n" +
		"\r\n" +
		"Example Products: Decision Management\r\n" +
		"\r\n" +
		"\u00A9 Copyright Example Corp. 2010, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with Example Corp.\r\n" +
		"\r\n")
/**
 * Create the XML to implement decision management Selective Group rule.
 */
public class ExecutionSelectionXML {
	private ExecutionXML exec;
	private ExecutionSegmentXML segOp;
	private String includeFieldName;
	private String excludeFieldName;
	private Set<String> segmentNames;

	private boolean           useDeployDate;
	private long deployStartDate;
	private long deployEndDate;

	private final static String DEFAULT_SEGMENT_NAME = "Segment";
	
	public ExecutionSelectionXML(ExecutionXML exec) throws ExecutionXMLException {
		this.exec = exec;
		segOp = new ExecutionSegmentXML (exec);
		segmentNames = new HashSet<String>();
		initDeployDates();
	}
	
	/**
	 * Generate decision management selection operation expressions.
	 * A selection operation is a rule that selects records that meet the rule criteria.
	 * Do this in three ways:
	 *   1. Add an include flag field to all records selected with this operation.
	 *   2. Add an exclude flag field to all records not selected with this operation.
	 *   3. A pseudo field that is 'T' for records that are selected
	 *      and is 'F' for records that are not selected.
	 * The first two flag fields are defined in order to conveniently support
	 * existing nodes like 'Select' and 'Split' that will discard or split out the records
	 * that are not selected by the rule. The third pseudo field avoids having
	 * the term 'select' appear in the model and is also needed for any use of this model
	 * in subsequent rules which have NOT been implemented as if they were appended to the data
	 * in the same node that implements this model.
	 * The main complication with the selection operation is that it can reference previous models
	 * including segment and selection models which already have include and exclude flags.
	 * Rather than cascading the include and exclude fields down the model in case some subsequent
	 * operation needs them, we just freeze the include and exclude flags as they are presently defined
	 * by the earlier steps. If the subsequent rules override segment memberships or the selective group
	 * membership, that will not propagate to your selective group membership.
	 * Except for one additional complication. This selective group rule
	 * supports special include and exclude flags on an input segment that are used to qualify
	 * the build period and the scoring period. These flags are 'expirationStart' (include) and
	 * 'expirationEnd' (exclude). So if the first segment includes either of these flags, that affects
	 * the entire group.
	 * @param decisionRule The decision management rule of type decisionRule/selection
	 * @return Field name of the table field that will be added to input records indicating
	 *     if they are part of the selection group T or not F.
	 * @throws ExecutionXMLException
	 */
	public String addOperation(TypeDecisionRule decisionRule) throws ExecutionXMLException{
		List<TypeDecisionSegment> segmentList = decisionRule.getSegment();
		// A selection rule needs at least one segment and exactly one output field; otherwise
		// error 13 or 10 is thrown.
		if ((segmentList == null)||(segmentList.size() == 0)) {
			throw new ExecutionXMLException(ExecutionXMLException.ERR_NO_SEGMENTS, new Object[0]);
			}
        
        // The selection rule can have only one output field.
		if ((decisionRule.getOutput().size() != 1)) {
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INVALID_OUTPUT_OBJECT, new Object[0]);
			}
		TypeField valueField = decisionRule.getOutput().get(0);
		String valueFieldName = 
		   exec.getMeasureName(decisionRule.getOutputQualifier(), valueField);
		// These flag names are stored on the instance and reused by the tests built in
		// implementSelectionRuleSet, so they must be set before it runs.
		includeFieldName = exec.getMeasureName(decisionRule.getOutputQualifier(), "Include Segment");
		excludeFieldName = exec.getMeasureName(decisionRule.getOutputQualifier(), "Exclude Segment");

		// The Case receives the selection test first, then the "T" result, then the "F" fallback;
		// this child order is what the Case element expects.
		Element caseExp = exec.createElement("Case");
		implementSelectionRuleSet(caseExp, segmentList);

		Element trueVal = exec.createElement("StringLiteral");
		trueVal.setAttribute("value","T");
		caseExp.appendChild(trueVal);

		Element falseVal = exec.createElement("StringLiteral");
		falseVal.setAttribute("value","F");
		caseExp.appendChild(falseVal);
		
		Element exp = exec.createElement("Expression");
		exp.appendChild(caseExp);
		exec.assignField(valueFieldName, exp);
		return valueFieldName;
	}

	/**
	 * Get list of names of the included segments.
	 * @param decisionRule The decision management rule of type decisionRule/selection
	 * @return list of segment names or null if the rule is not a selection rule.
	 */
	public static List<String> getIncludeSegmentNames(TypeDecisionRule decisionRule) {
		return getSegmentNames(decisionRule, false);
	}

	/**
	 * Get list of names of the excluded segments.
	 * @param decisionRule The decision management rule of type decisionRule/selection
	 * @return list of segment names or null if the rule is not a selection rule.
	 */
	public static List<String> getExcludeSegmentNames(TypeDecisionRule decisionRule) {
		return getSegmentNames(decisionRule, true);
	}

	private static List<String> getSegmentNames(TypeDecisionRule decisionRule, boolean isExcluded) {
		if ((decisionRule == null) 
	      ||(!decisionRule.getAggregation().equals(EnumAggregationType.SELECTION)))  {
			return null;
		}
		List<TypeDecisionSegment> segmentList = decisionRule.getSegment();
		List<String> result = new ArrayList<String>(segmentList.size());
		for (TypeDecisionSegment seg : segmentList)	{
			if ((isExcluded == seg.isIsExcluded())) {
				String segmentName = seg.getSegmentName();
				if ((segmentName != null)&&(segmentName.length() > 0)) {
					result.add(segmentName);
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Implement a selection rule.
	 * This rule has three alternatives: 
	 *  1. there are only segments to 'include',
	 *  2. there are only segments to 'exclude',
	 *  3. or there are some segments of both types.
	 * In any case, we always build two list of segments and calculate the
	 * two flags that are common to all three alternatives. Then we use these
	 * flags to implement the three alternatives.
	 * @param outerElement
	 * @param segmentList
	 * @throws ExecutionXMLException
	 */
	private void implementSelectionRuleSet(Element outerElement, List<TypeDecisionSegment> segmentList)
	     throws ExecutionXMLException {
		
		// Names are unique per call only; the set is reset so names from a previous rule do not
		// force numbered suffixes here.
		segmentNames.clear();
		// Update all the empty or duplicate names of the segments.
		for (TypeDecisionSegment seg : segmentList) {
			checkSegmentName(seg);
		}
		
		// Schedule segments are moved to the front so they are evaluated first in the generated
		// segment Case and can take precedence over the other segments.
		segmentList = reorderSegementList(segmentList);

		
		List<TypeDecisionSegment> includeSegments = getIncludeSegments(segmentList);
		List<TypeDecisionSegment> excludeSegments = getExcludeSegments(segmentList);
		if (includeSegments.size() == 0 && excludeSegments.size() == 0) {
			throw new ExecutionXMLException(ExecutionXMLException.ERR_NO_SEGMENTS, new Object[0]);
		}
		
		// Must run before the exclude output field is built, because it rewrites the schedule
		// segment expressions that field is generated from. Only exclude segments are searched, so
		// schedule segments marked as includes are left unchanged.
		processDeployDates(excludeSegments);
		addSegmentOutputField(includeFieldName, includeSegments);
		addSegmentOutputField(excludeFieldName, excludeSegments);
		
		// With both lists present the record must be flagged by an include segment and not by any
		// exclude segment; with one list only its test is used. Both empty was rejected above.
		if (includeSegments.size() > 0 && excludeSegments.size() > 0) {
			Element callStmt = exec.createElement("Call");
			callStmt.setAttribute("name", "and");
			addIncludeTest(callStmt);
			addExcludeTest(callStmt);
			outerElement.appendChild(callStmt);
		} else if (includeSegments.size() > 0) {
			addIncludeTest(outerElement);
		} else {
			addExcludeTest(outerElement);
		}
	}

	private void processDeployDates(List<TypeDecisionSegment> segments) {
		if(useDeployDate) {
			TypeDecisionSegment scheduleBeginSegment = null;
			TypeDecisionSegment scheduleEndSegment = null;
			// Find the schedule begin and end segments.
			for (TypeDecisionSegment segment : segments) {
				if (isScheduleBeginSegment(segment)) {
					scheduleBeginSegment = segment;
				}
				if (isScheduleEndSegment(segment)) {
					scheduleEndSegment = segment;
				}
			}
	
			boolean scheduleOk = checkDeployDatesWithSchedule(scheduleBeginSegment, scheduleEndSegment);
		
			// Both schedule segments get the same verdict: when the deployment period misses the
			// schedule, each becomes an always-true exclusion test, otherwise an always-false one,
			// so the schedule no longer depends on record data.
			setSegmentExclusion(scheduleBeginSegment, !scheduleOk);
			setSegmentExclusion(scheduleEndSegment, !scheduleOk);
		}
	}

	private void setSegmentExclusion(TypeDecisionSegment segment, boolean exclude) {
		if (segment == null) return;
		TypeExpression expression = segment.getExpression();
		if (exclude) {
			// Compares the two literal "1" operands added below; "=" on them is always true and
			// "/=" always false, so the segment either excludes every record or none.
			expression.setFunctor("=");
			expression.setName("true");
		} else {
			expression.setFunctor("/=");
			expression.setName("false");
		}
		List<TypeExpression> expressions = new ArrayList<TypeExpression>();
		TypeExpression expression1 = new TypeExpression();
		TypeValue value1 = new TypeValue();
		value1.setType("string");
		value1.setContent("1");
		value1.setIsNil(Boolean.FALSE);
		expression1.setValue(value1);
		expressions.add(expression1);
		TypeExpression expression2 = new TypeExpression();
		TypeValue value2 = new TypeValue();
		value2.setType("string");
		value2.setContent("1");
		value2.setIsNil(Boolean.FALSE);
		expression2.setValue(value2);
		expressions.add(expression2);
		expression.setExpression(expressions);
	}

	private boolean checkDeployDatesWithSchedule(TypeDecisionSegment scheduleBeginSegment, 
			                                     TypeDecisionSegment scheduleEndSegment) {
		// Check whether the deployment period overlaps the schedule period.
		// Missing schedule dates default to Long.MIN_VALUE and Long.MAX_VALUE.
		// 1. check deployment start or end falls within the schedule period.
		// 2. check schedule period begin falls within the deployment period.
		long scheduleBeginTimestamp = getTimestampFromSegment(scheduleBeginSegment, Long.MIN_VALUE);
		long scheduleEndTimestamp = getTimestampFromSegment(scheduleEndSegment, Long.MAX_VALUE);
		// check if start or end falls within schedule period.
		if (scheduleBeginTimestamp <= deployStartDate && deployStartDate <= scheduleEndTimestamp) return true;
		if (scheduleBeginTimestamp <= deployEndDate && deployEndDate <= scheduleEndTimestamp) return true;	
		// check if scheduling period begin falls within deployment period.
		if (deployStartDate <= scheduleBeginTimestamp && scheduleBeginTimestamp <= deployEndDate) return true;	
		
		return false;
	}
	
	private long getTimestampFromSegment(TypeDecisionSegment segment, long defaultValue) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(defaultValue);

		if (segment != null && segment.getExpression() != null && segment.getExpression().getExpression() != null) {
			// Only a two-operand comparison whose second operand is a datetime_timestamp call with
			// year, month, day, hour, minute and second is read; any other shape keeps the
			// default, Long.MIN_VALUE for a begin or Long.MAX_VALUE for an end, so a missing bound
			// never limits the period.
			if (segment.getExpression().getExpression().size() == 2) {
				TypeExpression datetimeExpression = segment.getExpression().getExpression().get(1);
				if (datetimeExpression.getFunctor() != null && datetimeExpression.getFunctor().equals("datetime_timestamp")) {
					List<TypeExpression> datetimeExpressions = datetimeExpression.getExpression();
					// A non-numeric operand throws NumberFormatException, and fewer than six
					// operands throws IndexOutOfBoundsException.
					int year = Integer.parseInt(datetimeExpressions.get(0).getValue().getContent());
					int month = Integer.parseInt(datetimeExpressions.get(1).getValue().getContent()) - 1;
					int date = Integer.parseInt(datetimeExpressions.get(2).getValue().getContent());
					int hourOfDay = Integer.parseInt(datetimeExpressions.get(3).getValue().getContent());
					int minute = Integer.parseInt(datetimeExpressions.get(4).getValue().getContent());
					int second = Integer.parseInt(datetimeExpressions.get(5).getValue().getContent());
					
					// Clears the default instant and all fields so milliseconds are zero and only
					// the parsed parts are set. The month is zero based in Calendar, hence the
					// minus one above; fields are read in GMT.
					cal.clear();
					cal.set(year, month, date, hourOfDay, minute, second);
				}
			}
		}
		return cal.getTimeInMillis();
	}
	
	private boolean isScheduleBeginSegment(TypeDecisionSegment segment) {
		// Segments that use shared object references are never treated as schedule segments, even
		// when named expirationStart.
		if (!segment.isSharedObjectReferences() && segment.getSegmentName() != null) {
			if (segment.getSegmentName().equals("expirationStart")) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isScheduleEndSegment(TypeDecisionSegment segment) {
		if (segment != null && !segment.isSharedObjectReferences()) {
			String segmentName = segment.getSegmentName();
			if (segmentName != null && segmentName.equals("expirationEnd")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Add expression fragment that selects an included record.
	 * The basic pattern is:
	 * include-expression = include-flag IS NOT BLANK
	 * 
	 * @param outerElement
	 */
	private void addIncludeTest(Element outerElement){
		testSegmentSelected (outerElement, includeFieldName, "/=", "");				
	}
	
	/**
	 * Add expression fragment that selects an excluded record.
	 * The basic pattern is:
	 * exclude-expression = exclude-flag IS BLANK
	 * This should only be added if there are some excluded segments.
	 * @param outerElement
	 */
	private void addExcludeTest(Element outerElement){
		testSegmentSelected (outerElement, excludeFieldName, "=",  "");			
	}
	
	
	private void testSegmentSelected(Element outerElement, String fieldName, String operator, String testValue) {
		Element expr = exec.createElement("Call");
		Element fieldExpr = exec.createElement("Field");
		fieldExpr.setAttribute("name", fieldName);

		// A non-empty test value gives a plain comparison. For an empty value, "=" becomes a
		// null-or-empty test and "/=" becomes length greater than zero, so a blank flag counts as
		// not set.
		if (testValue.length() > 0) {
			Element valueExpr = exec.createElement("StringLiteral");
			valueExpr.setAttribute("value", testValue);
		    expr.setAttribute("name", operator);
			expr.appendChild(fieldExpr);
			expr.appendChild(valueExpr);
			
		} else if (operator.equals("=")) {
			Element nullTest = exec.createElement("Call");
			nullTest.setAttribute("name", "@NULL");
			nullTest.appendChild(fieldExpr);
			
			// A new Field element is created because a DOM node can have only one parent and the
			// first one is already under the null test.
			fieldExpr = exec.createElement("Field");
			fieldExpr.setAttribute("name", fieldName);
			Element emptyExpr = exec.createElement("StringLiteral");
			emptyExpr.setAttribute("value", "");
			
			Element emptyTest = exec.createElement("Call");
			emptyTest.setAttribute("name", "=");
			emptyTest.appendChild(fieldExpr);
			emptyTest.appendChild(emptyExpr);
						
		    expr.setAttribute("name", "or");
			expr.appendChild(nullTest);
			expr.appendChild(emptyTest);
		} else if (operator.equals("/=")) {
			Element lengthExpr = exec.createElement("Call");
			lengthExpr.setAttribute("name", "length");
			lengthExpr.appendChild(fieldExpr);
			
			Element zeroExpr = exec.createElement("IntegerLiteral");
			zeroExpr.setAttribute("value", "0");
			
		    expr.setAttribute("name", ">");
			expr.appendChild(lengthExpr);
			expr.appendChild(zeroExpr);	
			
		} else {
			Logger.getLogger(this.getClass()).error("testSegmentSelected: invalid operator: " + operator);
			throw new IllegalArgumentException("operator = " + operator);
		}
		outerElement.appendChild(expr);
	}
	
    
	

	/**
	 * Add a field with a Case expression specifying the operations for whether a segment
	 * uses its expression to include or exclude cases or nested calls to See or Select.
	 * @param fieldName
	 * @param segmentList
	 * @throws ExecutionXMLException
	 */
	private void addSegmentOutputField(String fieldName, List<TypeDecisionSegment> segmentList) 
	    throws ExecutionXMLException {

		// With no segments the flag field is assigned an empty string, so the blank test on it
		// always treats records as not flagged.
		if (segmentList.size() == 0) {
			exec.assignField(fieldName, "");
		} else {

			Element exp = exec.createElement("Expression");

			// The flags are frozen here as computed now; later rules that change segment
			// membership do not update this selection.
			segOp.implementSegmentRuleSet(exp, 2, segmentList);
			exec.assignField(fieldName, exp);
		}
	}


	/**
	 * Get those child segments that include records.
	 * @param segmentList
	 * @return the included segments
	 */
	private List<TypeDecisionSegment> getIncludeSegments(List<TypeDecisionSegment> segmentList)
        throws ExecutionXMLException {
		List<TypeDecisionSegment> segmentsFound = new ArrayList<TypeDecisionSegment>();
		getSelectionSegments (segmentList, segmentsFound, false);	
		return segmentsFound;
	}
	
	/**
	 * Get those child segments that exclude records.
	 * @param segmentList
	 * @return the excluded segments
	 */
	private List<TypeDecisionSegment> getExcludeSegments(List<TypeDecisionSegment> segmentList)
    throws ExecutionXMLException {
		List<TypeDecisionSegment> segmentsFound = new ArrayList<TypeDecisionSegment>();
        getSelectionSegments (segmentList, segmentsFound, true);
		return segmentsFound;
	}
	

	
	/**
	 * Get the child list of case expressions for either included or excluded segments.
	 * First check each child to see if its expression does the selection.
	 * The only other choice is that the child segment is a decision management rule that
	 * is either a selection rule or a segment rule. A selection rule is flattened and
	 * substituted in. A segment rule contributes all of its segments.
	 * @param segmentList
	 * @param segmentsFound
	 * @param exclude
	 * @throws ExecutionXMLException
	 */
	private void getSelectionSegments(List<TypeDecisionSegment> segmentList, List<TypeDecisionSegment> segmentsFound, boolean exclude)
         throws ExecutionXMLException {
		
		for (TypeDecisionSegment seg : segmentList) {
			TypeExpression exp = seg.getExpression();
			// A segment with its own expression selects directly. Without one it must reference a
			// segment or selection rule, otherwise error 14 is thrown.
			if (exp != null) {
				if (exclude == seg.isIsExcluded()) {
					segmentsFound.add(seg);
				}
				continue;
			}

			TypeDecisionRule dRule = compatibleSelectionRule(
				exec.getRuleObject(seg.getObjectReference()));
			if (dRule == null) {
				throw new ExecutionXMLException(ExecutionXMLException.ERR_INCOMPATIBLE_RULE, new Object[0]);
				}
			EnumAggregationType aggrType = dRule.getAggregation();
			// A referenced segment rule contributes all its segments only when this reference's
			// include or exclude side matches, regardless of each nested segment's own flag.
			if (aggrType.equals(EnumAggregationType.SEGMENT)) {
				if (exclude == seg.isIsExcluded()) {
				    segmentsFound.addAll(dRule.getSegment());
				}
			    continue;
			} 

			// If we get here the referenced object must be a selection rule. 
			// Flatten the nested selection rule and use this in place
			// of the reference and include or exclude the rules segments.
			getSelectionSegments(dRule.getSegment(), segmentsFound, exclude);
		}
	}
	
	/**
	 * Sort segment list so Expiration Segments get implemented before any other segments
	 * @param segmentList List of segments that will be implemented
	 * @return List of segments that has all Expiration segments at the front of the List.
	 */
	private List<TypeDecisionSegment> reorderSegementList(List<TypeDecisionSegment> segmentList) {
		List<TypeDecisionSegment> finalSegments = new ArrayList<TypeDecisionSegment>();
		List<TypeDecisionSegment> expirationSegments = new ArrayList<TypeDecisionSegment>();
		List<TypeDecisionSegment> ruleSegments = new ArrayList<TypeDecisionSegment>();	
		if (segmentList != null && !segmentList.isEmpty()) {
			for (TypeDecisionSegment segment : segmentList) {
				if (isScheduleBeginSegment(segment) || isScheduleEndSegment(segment)) {
					expirationSegments.add(segment);
				} else {
					ruleSegments.add(segment);
				}
			}
			finalSegments.addAll(expirationSegments);
			finalSegments.addAll(ruleSegments);
		}
		return finalSegments;
	}
	
    /**
     * Verify that a rule has either segments or selections.
     * @param aRule
     * @return the rule as a decision rule, or null if it is not compatible
     */
	public static TypeDecisionRule compatibleSelectionRule(TypeRule aRule) {
		
		// Only decision rules aggregated as segment or selection are accepted; anything else,
		// including null, gives null.
		if (aRule != null) {
			if (aRule instanceof TypeDecisionRule) {
				TypeDecisionRule dRule = (TypeDecisionRule) aRule;
		
				EnumAggregationType aggrType = dRule.getAggregation();
				if (aggrType.equals(EnumAggregationType.SEGMENT) ||
				    aggrType.equals(EnumAggregationType.SELECTION)) {
					return dRule;
				}
			}
		}
		return null;
	}
	
    private void checkSegmentName(TypeDecisionSegment seg) {
    	String originalSegmentName = seg.getSegmentName();
    	if ((originalSegmentName == null)||(originalSegmentName.length() == 0))
    	{
    		originalSegmentName = DEFAULT_SEGMENT_NAME;
    	}
    	String segmentName = originalSegmentName;
    	int i = 0;
		// Duplicate or empty names get a numeric suffix starting at 0, e.g. a second "Segment"
		// becomes "Segment0" and a third "Segment1". The segment object itself is renamed.
		while (segmentNames.contains(segmentName)) {
			segmentName = originalSegmentName + String.valueOf(i++);
		}
		seg.setSegmentName(segmentName);
		segmentNames.add(segmentName);
	}
    
    private void initDeployDates() {
    	if (exec.getStream() != null)
    	{
    		Object   parameterValue = exec.getStream().getParameterValue("DEPLOY_USE_DATES");
    		
    		if (parameterValue == null)
    		{
    			useDeployDate = false;
    		}
            else
            {
                // Date use is on only for a text value of true. A missing or non-Date start date
                // turns it off again; a missing end date makes the period a single instant at the
                // start.
                useDeployDate = Boolean.parseBoolean(parameterValue.toString());
            }

    		parameterValue = exec.getStream().getParameterValue("DEPLOY_START_DATE");
    		if ((parameterValue == null)||(!(parameterValue instanceof Date)))
    		{
        		useDeployDate = false;
    		}
    		else
    		{
    			deployStartDate = ((Date) parameterValue).getTime();
    		}

    		parameterValue = exec.getStream().getParameterValue("DEPLOY_END_DATE");
    		if ((parameterValue == null)||(!(parameterValue instanceof Date)))
    		{
    			deployEndDate = deployStartDate;
    		}
    		else
    		{
    			deployEndDate = ((Date) parameterValue).getTime();
    		}
    	}
    	else
    	{
    		useDeployDate = false;
    	}
    }
}
