package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeObjectOutput;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeThresholdAllocation;
import com.obvezo.dms.rules.TypeThresholdRule;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.rules.TypeValueOutput;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Rules;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.MeasureType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

@Copyright (
	"\r\n\r\n" +
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"IBM SPSS Products: Decision Management\r\n\r\n" +
	"\u00A9 Copyright IBM Corp. 2010, 2013\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
	"Schedule Contract with IBM Corp.\r\n\r\n"
)
/**
 * An implementation helper for <code>ExecutionXML</code>.
 * Generates the necessary code for Thresholding.
 */
public class ExecutionThresholdXML 
{
	/** A pointer back to the <code>ExecutionXML</code> being used */
	private ExecutionXML exec;
	/** For converting Expression objects to XML */
	private ExecutionValueXML valOp;
	
	// Set by addOperation; the fields below are valid only during that call.
	private TypeThresholdRule thresholdRule;
	private String qualifier;
	/** The field to the be populated with the "Value" output */
	private String valueFieldName;
	/** The field to the be populated with the test value */
	private String thresholdTestValueField;
	/** The field to the be populated with the index threshold chosen */
	private String thresholdSelectedField;
	
	public ExecutionThresholdXML(ExecutionXML exec) throws ExecutionXMLException
	{
		this.exec = exec;
		valOp = new ExecutionValueXML(exec);
	}
	
	/**
	 * Collects repository object references for Threshold Rules.
	 */
	static void extractRepositoryObjects(TypeThresholdRule thresholdRule, Collection<TypeRepositoryObject> refs)
	{
		// An inner rule is searched recursively; an object reference is recorded directly. Both
		// may be collected.
		TypeObjectOutput referencedValue = thresholdRule.getReferencedValue();
		TypeRule ruleObj = referencedValue.getRuleObject();
		if (ruleObj != null)
			ExecutionXML.extractRepositoryObjects(ruleObj, refs);
		TypeRepositoryObject ref = referencedValue.getObjectReference();
		if (ref != null)
			refs.add(ref);
	}
	
	/**
	 * Extracts segment names for Threshold Rules.
	 */
	static void extractSegmentNames(TypeThresholdRule thresholdRule, Set<String> segmentNames)
	{
		TypeObjectOutput referencedValue = thresholdRule.getReferencedValue();
		TypeRule ruleObj = referencedValue.getRuleObject();
		if (ruleObj != null)
			ExecutionXML.extractSegmentNames(ruleObj, segmentNames);
	}

	// Generates all threshold fields for the rule and returns the name of the field holding the
	// "Value" output. Instance state is overwritten on each call, so one instance handles one rule
	// at a time.
	public String addOperation(TypeThresholdRule theRule) throws ExecutionXMLException 
	{
		this.thresholdRule = theRule;
		qualifier = thresholdRule.getOutputQualifier();
		
		// Must run before testThresholdIndexAssignValues, which iterates the output list that
		// checkRule extends.
		checkRule();
		// Initialize field names
		valueFieldName = exec.getMeasureName(qualifier, "Value");
		thresholdSelectedField = exec.getMeasureName(qualifier, "Threshold Segment");

		// Execute the rule
		generateTestValue();
		
		// Assign result of tests to output segment
		implementThresholdTest();
		// Assign values to fields
		testThresholdIndexAssignValues();
		// Runs after generateTestValue, which sets thresholdTestValueField.
		outputValueTested();
		return valueFieldName;
	}

	/**
	 * Generates the operation that produces the value to be tested, either from an inner
	 * rule or from a referenced object.
	 * @throws ExecutionXMLException 
	 */
	private void generateTestValue() throws ExecutionXMLException 
	{
		TypeObjectOutput referencedValue = thresholdRule.getReferencedValue();
		TypeRule ruleObj = referencedValue.getRuleObject();
		TypeRepositoryObject objRef = referencedValue.getObjectReference();
		if (ruleObj != null)
		{
			thresholdTestValueField = exec.addOperation(ruleObj);
		}
		else if (objRef != null)
		{
			// The referenced object's output names which result is used as the test value.
			thresholdTestValueField = exec.addOperation(ExecutionXML.convertFrom(referencedValue), referencedValue.getOutput());
		}
		else
		{
			// Neither an inner rule nor an object reference is present, so there is nothing to
			// test.
			throw new ExecutionXMLException(ExecutionXMLException.ERR_REFERENCED_OBJECT_NOT_FOUND, new Object[0]);
		}
	}

    /** 
     * Assigns the segment ordinal of the chosen threshold to
     * <code>thresholdSelectedField</code>.
     * @throws ExecutionXMLException 
     */
	private void implementThresholdTest() throws ExecutionXMLException 
	{
		boolean isNumeric = thresholdRule.isNumericThreshold();
		// Numeric thresholds are lower bounds and are compared as doubles; any other type needs an
		// exact match.
		String comparitor = isNumeric ? ">=" : "=";
		String thresholdType = isNumeric ? "double" : thresholdRule.getThresholdType();
		Element exp = exec.createElement("Expression");
		implementThresholdSelection(exp, comparitor, thresholdType, thresholdRule.getThreshold());
		exec.assignField(thresholdSelectedField, exp);
	}
	
	/**
     * Builds a case statement that yields the 1-based index of the first threshold met by
     * the test value, or 0 if none is met.
	 * @throws ExecutionXMLException 
	 */
	private void implementThresholdSelection(Element outerElement, String comparitor, String thresholdType, 
											 List<TypeThresholdAllocation> thresholds) throws ExecutionXMLException
	{
		Element parent = outerElement;
		int nThresholds = thresholds.size();
		if (nThresholds > 0)
		{
			Element caseStmt = exec.createElement("Case");
			parent.appendChild(caseStmt);
			// Cases are tested in list order, so the first threshold met wins. With ">=" and
			// thresholds 10, 5, 0, a test value of 7 yields 2, not 3; numeric thresholds are
			// therefore expected in descending order.
			for (int iThreshold = 0; iThreshold < nThresholds; iThreshold++)
			{
				TypeThresholdAllocation threshold = thresholds.get(iThreshold);
				// Test expression
				TypeExpression attrExp = new TypeExpression();
				TypeAttribute attrVal = new TypeAttribute();
				attrVal.setContent(thresholdTestValueField);
				attrExp.setAttribute(attrVal);
				TypeExpression valExp = new TypeExpression();
				TypeValue thresholdVal = new TypeValue();
				thresholdVal.setType(thresholdType);
				thresholdVal.setContent(threshold.getThresholdValue());
				valExp.setValue(thresholdVal);
				TypeExpression exp = new TypeExpression();
				exp.setFunctor(comparitor);
				List<TypeExpression> parmList = new ArrayList<TypeExpression>();
				parmList.add(attrExp);
				parmList.add(valExp);
				exp.setExpression(parmList);
				// Process expression
				valOp.implementExpression(caseStmt, exp);
				
				// Return the threshold index
				Element trueVal = exec.createElement("IntegerLiteral");
				// The index is 1-based so that 0 can mean no threshold was met.
				trueVal.setAttribute("value", String.valueOf(iThreshold + 1));
				caseStmt.appendChild(trueVal);
			}
			// With no thresholds the default literal is appended directly to the expression, so
			// the field is always 0.
			parent = caseStmt;
		}
		// Default: no threshold met
		Element defaultVal = exec.createElement("IntegerLiteral");
		defaultVal.setAttribute("value", "0");
		parent.appendChild(defaultVal);
	}
	
	/**
     * Creates fields for threshold values and adds code to the Execution Section to assign values
     * to each field corresponding to the threshold branch selected. 
	 * @throws ExecutionXMLException 
	 */
	private void testThresholdIndexAssignValues() throws ExecutionXMLException 
	{
		// Without a remainder rule the default comes from an empty list, whatever
		// getOutputFieldValue returns for it.
		List<TypeOutputFieldValue> remainderOutputs = Collections.emptyList();
		if (thresholdRule.getRemainder() != null)
		{
			remainderOutputs = Rules.getOutputFieldValue(thresholdRule.getRemainder());
		}

		List<String> values = new ArrayList<String>();
		List<TypeThresholdAllocation> allocationList = thresholdRule.getThreshold();
		
		List<TypeField> outputFields = thresholdRule.getOutput();
		for (int iField = 0; iField < outputFields.size(); iField++)
		{
			TypeField field = outputFields.get(iField);
			// The list is reused per field; each pass holds one value per allocation, in
			// allocation order.
			values.clear();
			for (TypeThresholdAllocation allocation : allocationList)
			{
				values.add(ExecutionXML.getOutputFieldValue(allocation, iField));
			}
			String measureName;
			String fieldName = field.getFieldName();
			// The "Value" output reuses the field name that addOperation returns to the caller.
			if (fieldName.equals("Value"))
			{
				measureName = valueFieldName;
			}
			else
			{
				measureName = exec.getMeasureName(qualifier, field.getFieldName());
			}
			
			String defaultValue = ExecutionXML.getOutputFieldValue(remainderOutputs, iField);
			addThresholdValueField(measureName, values, defaultValue);
		}
	}
	
	private void addThresholdValueField(String fieldName, List<String> allocationValues, String defaultValue)
	{
		Element exp = exec.createElement("Expression");
		implementThresholdIndexTest(exp, allocationValues, defaultValue);
		exec.assignField(fieldName, exp);
	}
	
	/**
	 * Builds a case statement that assigns a constant to a field according to the index 
	 * of the selected threshold.
	 */
	private void implementThresholdIndexTest(Element outerElement, List<String> allocationValues, String remainderValue) 
	{
		Element parent = outerElement;
		int nValues = allocationValues.size();
		if (nValues > 0)
		{
			Element caseStmt = exec.createElement("Case");
			parent.appendChild(caseStmt);
			for (int i = 0; i < nValues; i++)
			{
				String value = allocationValues.get(i);
				
				Element callStmt = exec.createElement("Call");
				callStmt.setAttribute("name", "=");
		
				Element segIdxField = exec.createElement("Field");
				segIdxField.setAttribute("name", thresholdSelectedField);
				callStmt.appendChild(segIdxField);
		
				Element segIdxValue = exec.createElement("IntegerLiteral");
				// Must stay in step with the 1-based indices written by
				// implementThresholdSelection: allocation i maps to selected index i+1.
				segIdxValue.setAttribute("value", String.valueOf(i+1));
				callStmt.appendChild(segIdxValue);
				
				caseStmt.appendChild(callStmt);
				
				Element trueValue = exec.createElement("StringLiteral");
				trueValue.setAttribute("value", value);
				caseStmt.appendChild(trueValue);
			}
			// With no allocations the expression is only the remainder literal.
			parent = caseStmt;
		}
		// Default: remainder value
		Element defaultVal = exec.createElement("StringLiteral");
		defaultVal.setAttribute("value", remainderValue);
		parent.appendChild(defaultVal);
	}

    private void checkRule() 
    {
	    // Each allocation must have the same number of value outputs as there is an output field
        // Therefore, add a "Threshold" output field and a matching value output to every allocation.
        TypeField thresholdValueField = new TypeField();
        thresholdValueField.setFieldName("Threshold");
        thresholdValueField.setDataType(PevDataType.STRING.toString());
        thresholdValueField.setMeasureType(MeasureType.DISCRETE.toString());
        // The added "Threshold" field goes last, so its index in the output list matches the value
        // output appended to each allocation below; getOutputFieldValue(allocation, iField)
        // depends on that alignment.
        thresholdRule.getOutput().add(thresholdValueField);
        
        for (TypeThresholdAllocation alloc : thresholdRule.getThreshold())
        {
            TypeValueOutput thresholdValue = new TypeValueOutput();
            thresholdValue.setField("Threshold");
            thresholdValue.setValue(alloc.getThresholdValue());
            alloc.getValueOutput().add(thresholdValue);
        }
    }

    /**
	 * Adds the incoming value to the output
	 */
	private void outputValueTested()
	{
		// The test value is converted to a string so it can be reported whatever its type.
		String testValueFieldName = exec.getMeasureName(qualifier, "Threshold Test Value");
		Element exp = exec.createElement("Expression");
		//   <Call Name="to_string"><Field Name="$RC-x3"/></Call>
		Element callStmt = exec.createElement("Call");
		callStmt.setAttribute("name", "to_string");
		Element testValueField = exec.createElement("Field");
		testValueField.setAttribute("name", thresholdTestValueField);
		callStmt.appendChild(testValueField);
		exp.appendChild(callStmt);
		exec.assignField(testValueFieldName, exp);
    }
}
