/*
 * Rewrites a member selection's stored definition into a selection decision rule, optionally
 * bounded by start and end timestamps. updateSelectionRule either builds a placeholder rule whose
 * one segment compares 1 with 1, or unmarshals the base selection's definition with JaxbHelper. It
 * then sets the selection usage, aggregation, output qualifier and a single flag output field,
 * appends the segments from createSegmentForTimestamp, and marshals the result back into the
 * selection's definition. createSegmentForTimestamp relies on getExpressionList to turn each
 * timestamp into six numeric value expressions, and JAXB failures are rethrown as RemoteException
 * carrying only the message.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.EnumUsageType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeTimestampDetails;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * Helper class for importing and exporting
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ImportExportHelper {

	/**
	 * Segment name given to the placeholder segment built when the selection has no base
	 * selection.
	 */
	public static final String IDENTICAL_EQUATION = "Identical_equation";

	public static final String NAME_OF_EXPRESSION_ONE_EQUALS_ONE = "name of expression 1=1";

	public static final String DATETIME_TIMESTAMP = "datetime_timestamp";

	public static final String EXPIRATION_START = "expirationStart";

	public static final String EXPIRATION_END = "expirationEnd";

	public static final String DATETIME_NOW = "datetime_now";

	/**
	 * <code>updateSelectionRule</code> should be used to merge selection rule and timestamps
	 *
	 * @param memberSelection containing base selection and start/end timestamps
	 * @return a merged new selection
	 * @throws RemoteException
	 */
	public TypeMemberSelection updateSelectionRule(TypeMemberSelection memberSelection) throws RemoteException {
		// A null selection is passed straight back as null, with no rule built.
		if (memberSelection == null)
			return null;

		// Wrapper that gets marshalled at the end; its package name also serves as the JAXB
		// context path.
		Rule rule = new Rule();
		TypeDecisionRule decisionRule = null;
		// With no base selection, a rule whose only segment tests constant 1 = 1 is built, so
		// timestamp segments appended later still have a rule to attach to.
		if (memberSelection.getBaseSelection() == null) {
			// create identical equation
			decisionRule = new TypeDecisionRule();
			TypeDecisionSegment segment = new TypeDecisionSegment();
			segment.setSegmentName(IDENTICAL_EQUATION);
			TypeExpression expression = new TypeExpression();
			expression.setFunctor("=");
			expression.setName(NAME_OF_EXPRESSION_ONE_EQUALS_ONE);

			TypeExpression exp1 = new TypeExpression();
			TypeValue vaule1 = new TypeValue();
			vaule1.setType("double");
			vaule1.setContent("1");
			exp1.setValue(vaule1);

			TypeExpression exp2 = new TypeExpression();
			TypeValue vaule2 = new TypeValue();
			vaule2.setType("double");
			vaule2.setContent("1");
			exp2.setValue(vaule2);

			List<TypeExpression> expressions = new ArrayList<TypeExpression>();
			expressions.add(exp1);
			expressions.add(exp2);
			expression.setExpression(expressions);
			segment.setExpression(expression);
			decisionRule.getSegment().add(segment);
		} else {
			try {
				// The cast assumes the unmarshalled root holds a TypeDecisionRule; any other rule
				// type raises ClassCastException, which is not converted to RemoteException.
				Rule ruletemp = (Rule) JaxbHelper.jaxbUnmarshal(new Rule().getClass().getPackage().getName(),
						memberSelection.getBaseSelection().getDefinition());
				decisionRule = (TypeDecisionRule) ruletemp.getRule();
			} catch (JAXBException e) {
				// Only the JAXB message is kept; the original exception is not attached as a
				// cause.
				throw new RemoteException(e.getMessage());
			}
		}

		// These overwrite whatever usage, aggregation and qualifier the base definition carried,
		// and the qualifier becomes the selection's own name.
		decisionRule.setUsageType(EnumUsageType.SELECTION);
		decisionRule.setAggregation(EnumAggregationType.SELECTION);
		decisionRule.setOutputQualifier(memberSelection.getName());

		// Any output from the base definition is replaced by one string field named Value with
		// measure type Flag.
		List<TypeField> output = new ArrayList<TypeField>();
		TypeField field = new TypeField();
		field.setMeasureType("Flag");
		field.setDataType("string");
		field.setFieldName("Value");
		output.add(field);

		decisionRule.setOutput(output);

		// Timestamp segments are appended after the existing segments, so the start segment comes
		// before the end segment when both exist.
		List<TypeDecisionSegment> segments = createSegmentForTimestamp(memberSelection);
		if (segments != null) {
			for (TypeDecisionSegment segment : segments)
				decisionRule.getSegment().add(segment);
		}

		rule.setRule(decisionRule);
		try {
			// The same object passed in is mutated and returned, with its definition replaced by
			// the marshalled XML.
			memberSelection.setDefinition(JaxbHelper.jaxbMarshal(rule.getClass().getPackage().getName(), rule));
		} catch (JAXBException e) {
			throw new RemoteException(e.getMessage());
		}
		return memberSelection;
	}

	/**
	 * <code>createSegmentForTimestamp</code> is used to create timestamp constraints
	 * @param memberSelection
	 * @return a list of {@link TypeDecisionSegment}'s
	 */
	private List<TypeDecisionSegment> createSegmentForTimestamp(TypeMemberSelection memberSelection) {
		// Stays null when neither timestamp is set; the caller checks for null before appending.
		List<TypeDecisionSegment> segments = null;

		if (memberSelection.getStartTimestamp() != null) {

			TypeTimestampDetails startTimestamp = memberSelection.getStartTimestamp();
			TypeDecisionSegment segment = new TypeDecisionSegment();
			segment.setSegmentName(EXPIRATION_START);
			// Excluded segment whose condition is datetime_now < start timestamp, with the
			// operands in that order.
			segment.setIsExcluded(true);

			TypeExpression expressStart = new TypeExpression();
			expressStart.setFunctor("<");

			List<TypeExpression> expressions = new ArrayList<TypeExpression>();
			TypeExpression expressionNow = new TypeExpression();
			expressionNow.setFunctor(DATETIME_NOW);

			TypeExpression expressionUserSpecific = new TypeExpression();
			expressionUserSpecific.setFunctor(DATETIME_TIMESTAMP);
			expressionUserSpecific.setExpression(getExpressionList(startTimestamp));

			expressions.add(expressionNow);
			expressions.add(expressionUserSpecific);

			expressStart.setExpression(expressions);

			segment.setExpression(expressStart);
			segments = new ArrayList<TypeDecisionSegment>();
			segments.add(segment);
		}
		if (memberSelection.getEndTimestamp() != null) {
			TypeTimestampDetails endTimestamp = memberSelection.getEndTimestamp();
			TypeDecisionSegment segment = new TypeDecisionSegment();
			segment.setSegmentName(EXPIRATION_END);
			segment.setIsExcluded(true);

			TypeExpression expressEnd = new TypeExpression();
			// Mirrors the start segment but with ">", giving the condition datetime_now > end
			// timestamp.
			expressEnd.setFunctor(">");

			List<TypeExpression> expressions = new ArrayList<TypeExpression>();
			TypeExpression expressionNow = new TypeExpression();
			expressionNow.setFunctor(DATETIME_NOW);

			TypeExpression expressionUserSpecific = new TypeExpression();
			expressionUserSpecific.setFunctor(DATETIME_TIMESTAMP);
			expressionUserSpecific.setExpression(getExpressionList(endTimestamp));

			expressions.add(expressionNow);
			expressions.add(expressionUserSpecific);

			expressEnd.setExpression(expressions);

			segment.setExpression(expressEnd);
			// The list is created here too, so a selection with only an end timestamp still yields
			// a one-element list.
			if (segments == null)
				segments = new ArrayList<TypeDecisionSegment>();
			segments.add(segment);
		}

		return segments;
	}

	/**
	 * <code>getExpressionList</code> is used to generate a list of nested expressions for a given timestamp
	 * @param timestamp
	 * @return a list of nested expressions for a given timestamp
	 */
	private List<TypeExpression> getExpressionList(TypeTimestampDetails timestamp) {
		List<TypeExpression> expressions = new ArrayList<TypeExpression>();
		TypeExpression expressYear = new TypeExpression();
		TypeValue yearValue = new TypeValue();
		yearValue.setType("double");
		// The year gets an offset of 1900 and the month gets one added, so a stored year 0 and
		// month 0 are written as "1900" and "1"; every value is typed double.
		yearValue.setContent(String.valueOf(timestamp.getYear() + 1900));
		expressYear.setValue(yearValue);

		TypeExpression expressMonth = new TypeExpression();
		TypeValue monthValue = new TypeValue();
		monthValue.setType("double");
		monthValue.setContent(String.valueOf(timestamp.getMonth() + 1)); // incrementing the month value by one
		expressMonth.setValue(monthValue);

		TypeExpression expressDay = new TypeExpression();
		TypeValue dayValue = new TypeValue();
		dayValue.setType("double");
		// Day, hour, minute and second are copied without any offset.
		dayValue.setContent(String.valueOf(timestamp.getDay()));
		expressDay.setValue(dayValue);

		TypeExpression expressHour = new TypeExpression();
		TypeValue hourValue = new TypeValue();
		hourValue.setType("double");
		hourValue.setContent(String.valueOf(timestamp.getHour()));
		expressHour.setValue(hourValue);

		TypeExpression expressMinute = new TypeExpression();
		TypeValue minuteValue = new TypeValue();
		minuteValue.setType("double");
		minuteValue.setContent(String.valueOf(timestamp.getMinute()));
		expressMinute.setValue(minuteValue);

		TypeExpression expressSecond = new TypeExpression();
		TypeValue secondValue = new TypeValue();
		secondValue.setType("double");
		secondValue.setContent(String.valueOf(timestamp.getSecond()));
		expressSecond.setValue(secondValue);

		// The six values are always added in the fixed order year, month, day, hour, minute,
		// second.
		expressions.add(expressYear);
		expressions.add(expressMonth);
		expressions.add(expressDay);
		expressions.add(expressHour);
		expressions.add(expressMinute);
		expressions.add(expressSecond);

		return expressions;
	}

}
