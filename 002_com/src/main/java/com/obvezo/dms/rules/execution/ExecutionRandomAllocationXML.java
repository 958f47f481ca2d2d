package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeRandomRule;
import com.obvezo.dms.rules.TypeValueOutput;
import com.obvezo.dms.shared.Copyright;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.MeasureType;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Random generation of discrete values based on relative abundance.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ExecutionRandomAllocationXML {
	/**
	 * Reference to the execution object
	 */
	private ExecutionXML exec = null;

	public ExecutionRandomAllocationXML(ExecutionXML exec) throws ExecutionXMLException {
		this.exec = exec;
	}

	/**
	 * Set up the required XML to evaluate this rule.
	 * 
	 * @param randomRule
	 *            the random rule definition.
	 * @return a new field reference representing this random rule
	 * @throws ExecutionXMLException
	 */
	public String addOperation(TypeRandomRule randomRule) throws ExecutionXMLException {
		// Error 4 is raised for a null or empty choice list, and error 10 for a rule with no
		// outputs.
		List<TypeChoice> choiceList = randomRule.getChoice();
		if (choiceList == null || choiceList.size() == 0)
			throw new ExecutionXMLException(ExecutionXMLException.ERR_NO_CHOICES_FOR_RANDOM_ALLOCATION_RULE);

		if (randomRule.getOutput().size() == 0) {
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INVALID_OUTPUT_OBJECT);
		}

		// create the random field
		String randomValueFieldName = "";
		// With a single choice every record gets that choice, so no random field is created and
		// the name stays empty. The one-element recursion never refers to it.
		if (choiceList.size() > 1)
		// Do we need a random number generator?
		{
			double relativeAbundanceTotal = getRelativeAbundanceTotal(choiceList);
			randomValueFieldName = createRandomAllocationField(relativeAbundanceTotal);
		}

		// This must run before the outputs are implemented, because it appends a "Segment Name"
		// output and gives every choice a value for it. The rule object itself is modified, so
		// calling this twice adds the output again.
		addSpecialOutputs(randomRule);
		
		// implement the output from the first attribute
		String valueFieldName = implementRandomAllocation(randomRule,
						randomValueFieldName, 0);

		// implement the output from the remaining attributes, if required
		for (int iOutput = 1; iOutput < randomRule.getOutput().size(); ++iOutput) {
			implementRandomAllocation(randomRule, randomValueFieldName, iOutput);
		}

		return valueFieldName;
	}

	private String createRandomAllocationField(double relativeAbundanceTotal) throws ExecutionXMLException {
		// get a field name to hold the random number
		String fieldName = exec.getRandomMeasureName();

		// implement the generation of a uniform random number between 0 and
		// the relative abundance total
		Element exp = exec.createElement("Expression");
		Element call = exec.createElement("Call");
		// random0 is given the abundance total. For abundances 1, 2, 1 the total is 4.
		call.setAttribute("name", "random0");
		Element literal = exec.createElement("RealLiteral");
		literal.setAttribute("value", String.valueOf(relativeAbundanceTotal));
		call.appendChild(literal);
		exp.appendChild(call);
		exec.assignField(fieldName, exp);
		return fieldName;
	}

	private String implementRandomAllocation(TypeRandomRule randomRule, String randomValueFieldName, int iOutput) {
		List<TypeChoice> choiceList = randomRule.getChoice();
		String outputFieldName = exec.getMeasureName(randomRule.getOutputQualifier(), randomRule.getOutput().get(iOutput));
		Element exp = exec.createElement("Expression");
		implementRandomAllocation(exp, randomValueFieldName, 0, choiceList.size() - 1, choiceList, iOutput);
		exec.assignField(outputFieldName, exp);
		return outputFieldName;
	}

	private void implementRandomAllocation(Element outerElement,
			String randomValueFieldName, int leftIndex, int rightIndex, List<TypeChoice> choiceList, int iOutput) {
		if (leftIndex > rightIndex)
			// empty set - no result to return
			return;

		if (leftIndex == rightIndex) {
			// only one possible value - return it
			Element literal = exec.createElement("StringLiteral");
			String literalValue = ExecutionXML.getOutputFieldValue(choiceList.get(leftIndex), iOutput);
			literal.setAttribute("value", literalValue);
			outerElement.appendChild(literal);
			return;
		}

		// multiple possibilities - test the value of the random variable
		// and take one path or another
		// construct the case statement to determine the outcome by
		// interval testing

		// partition the index for an interval, and test
		// produce for the less than outcome
		int testIndex = leftIndex + (rightIndex - leftIndex) / 2;
		Element caseStmt = exec.createElement("Case");
		outerElement.appendChild(caseStmt);

		Element call = exec.createElement("Call");
		call.setAttribute("name", "<");
		Element fn = exec.createElement("Field");
		fn.setAttribute("name", randomValueFieldName);
		call.appendChild(fn);
		Element fv = exec.createElement("RealLiteral");
		fv.setAttribute("value", String
				.valueOf(getRelativeAbundanceTestValue(choiceList, testIndex)));
		call.appendChild(fv);
		caseStmt.appendChild(call);

		// implement the < for the lower half only
		implementRandomAllocation(caseStmt, randomValueFieldName, leftIndex,
				testIndex, choiceList, iOutput);
		// implement >= for the upper half
		implementRandomAllocation(caseStmt, randomValueFieldName,
				testIndex + 1, rightIndex, choiceList, iOutput);
	}

	/**
	 * The total uses a double sum, so fractional abundances are allowed.
	 */
	private double getRelativeAbundanceTotal(List<TypeChoice> choiceList) {
		double totalValue = 0;
		for (TypeChoice aChoice : choiceList)
			totalValue += aChoice.getRelativeAbundance();
		return totalValue;
	}

	/**
	 * Inclusive prefix sum up to index. For abundances 1, 2, 1 and index 1 this gives 3.
	 */
	private double getRelativeAbundanceTestValue(List<TypeChoice> choiceList, int index) {
		double testValue = 0;
		for (int i = 0; i <= index; i++) {
			TypeChoice aChoice = choiceList.get(i);
			testValue += aChoice.getRelativeAbundance();
		}
		return testValue;
	}
	
	private void addSpecialOutputs(TypeRandomRule randomRule){ 
		randomRule.getOutput().add(ExecutionXML.createField("Segment Name", PevDataType.STRING.toString(), MeasureType.DISCRETE.toString()));
		for (TypeChoice choice: randomRule.getChoice()) {
			TypeValueOutput ra = new TypeValueOutput();
			ra.setField("Segment Name");
			ra.setValue(Double.toString(choice.getRelativeAbundance()));
			choice.getOutputValue().add(ra);
		}
	}
}
