package com.obvezo.dms.shared;

import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRemainder;
import com.obvezo.dms.rules.TypeThresholdAllocation;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.rules.TypeValueOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines static methods related to operations on rule attribute classes.
 */
@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind Labs" + "\r\n\r\n"  + "Northwind Labs SPSS Products: Decision Management"
      + "\r\n\r\n"  + "\u00a9 Copyright Northwind Labs 2010, 2011"
      + "\r\n\r\n"  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
      + "\r\n" + "Schedule Contract with Northwind Labs." + "\r\n\r\n")
public final class Rules
{
   //---------------------
   // Constructors
   //---------------------

   /**
    * Prevents instantiation.
    */
   private Rules()
   {
   } // end constructor()

	/**
	 * Utility function that returns a TypeOutputFieldValue List given the TypeDecisionSegment. The
	 * preferred output type is used, so if the new type exists it is returned. Otherwise, the old
	 * type is returned as a list created from the ValueOutput.
	 * 
	 * @preconditions $segment is non-null
	 * @postconditions $results != null
	 * @param segment
	 *           for which output is to be mapped
	 * @return an equivalent set of TypeOutputFieldValues
	 */
	public static List<TypeOutputFieldValue> getOutputFieldValue(TypeDecisionSegment segment)
	{
		// The returned list is the segment's own list when it has entries, but a new detached list
		// when built from the legacy outputs. Adding to the result changes the segment only in the
		// first case.
		List<TypeOutputFieldValue> result = segment.getOutputFieldValue();

		if (result.isEmpty())
		{
			// Every legacy value output becomes one field with a single value; an empty legacy
			// list gives an empty result.
			result = createOutputFieldValues(segment.getValueOutput());
		}
		return result;
	} // end getOutputFieldValue(TypeDecisionSegment)

	/**
	 * Utility function that returns a TypeOutputFieldValue List given the TypeThresholdAllocation.
	 * The preferred output type is used, so if the new type exists it is returned. Otherwise, the
	 * old type is returned as a list created from the ValueOutput.
	 * 
	 * @preconditions $allocation is non-null
	 * @postconditions $results != null
	 * @param allocation
	 *           for which output is to be mapped
	 * @return an equivalent set of TypeOutputFieldValues
	 */
	public static List<TypeOutputFieldValue> getOutputFieldValue(TypeThresholdAllocation allocation)
	{
		// As with segments, callers may get the allocation's own list or a new copy, depending on
		// which representation is populated.
		List<TypeOutputFieldValue> result = allocation.getOutputFieldValue();

		if (result.isEmpty())
		{
			result = createOutputFieldValues(allocation.getValueOutput());
		}
		return result;
	} // end getOutputFieldValue(TypeThresholdAllocation)

	/**
	 * Utility function that returns a TypeOutputFieldValue List given the TypeChoice. The preferred
	 * output type is used, so if the new type exists it is returned. Otherwise, the old type is
	 * returned as a list created from the OutputValue.
	 * 
	 * @preconditions $choice is non-null
	 * @postconditions $results != null
	 * @param choice
	 *           for which output is to be mapped
	 * @return an equivalent set of TypeOutputFieldValues
	 */
	public static List<TypeOutputFieldValue> getOutputFieldValue(TypeChoice choice)
	{
		List<TypeOutputFieldValue> result = choice.getOutputFieldValue();

		// using deprecated types? Prepare return value
		if (result.isEmpty())
		{
			// A choice takes its legacy entries from getOutputValue rather than getValueOutput.
			result = createOutputFieldValues(choice.getOutputValue());
		} // end if
		return result;
	} // end getOutputFieldValue(TypeChoice)

	/**
	 * Utility function that returns a TypeOutputFieldValue List given the TypeRemainder. The
	 * preferred output type is used, so if the new type exists it is returned. Otherwise, the old
	 * type is returned as a list created from the ValueOutput.
	 * 
	 * @preconditions $remainder is non-null
	 * @postconditions $results != null
	 * @param remainder
	 *           for which output is to be mapped
	 * @return an equivalent set of TypeOutputFieldValues
	 */
	public static List<TypeOutputFieldValue> getOutputFieldValue(TypeRemainder remainder)
	{
		// The result is the remainder's own list when it has entries, otherwise a new detached
		// list built from the legacy value outputs.
		List<TypeOutputFieldValue> result = remainder.getOutputFieldValue();

		// using deprecated types? Prepare return value
		if (result.isEmpty())
		{
			result = createOutputFieldValues(remainder.getValueOutput());
		} // end if
		return result;
	} // end getOutputFieldValue(TypeRemainder)

	/**
	 * Creates a List of TypeOutputFieldValue objects given a List of TypeValueOutput.
	 * 
	 * @preconditions $oldOutputs is non-null
	 * @postconditions $output is non-null
	 * @param oldOutputs
	 *           list of outputs
	 * @return equivalent list (names and values transferred)
	 */
	public static List<TypeOutputFieldValue> createOutputFieldValues(List<TypeValueOutput> oldOutputs)
	{
		// Order is kept, and each legacy entry maps to exactly one new entry.
		List<TypeOutputFieldValue> output = new ArrayList<TypeOutputFieldValue>(oldOutputs.size());

		for (TypeValueOutput oldOutput : oldOutputs)
		{
			TypeOutputFieldValue fieldValue = createOutputFieldValue(oldOutput);
			output.add(fieldValue);
		} // end for

		return output;
	} // end method createOutputFieldValues(List)

	/**
	 * Method that accepts a value output and returns an equivalent TypeOutputFieldValue.
	 * 
	 * @preconditions $oldOutput is non-null
	 * @postconditions $output contains a single value
	 * @param oldOutput
	 *           value output
	 * @return equivalent TypeOutputFieldValue
	 */
	public static TypeOutputFieldValue createOutputFieldValue(TypeValueOutput oldOutput)
	{
		TypeOutputFieldValue output = createOutputFieldValue(oldOutput.getField(), oldOutput
				.getValue());
		return output;
	} // end method createOutputFieldValue(TypeValueOutput)

	/**
	 * Creates a new output using a given name and single value.
	 * 
	 * @param fieldName
	 *           the name of the field
	 * @param fieldValue
	 *           the value of the field
	 * @return a TypeOutputFieldValue with the data provided
	 */
	public static TypeOutputFieldValue createOutputFieldValue(String fieldName, String fieldValue)
	{
		TypeOutputFieldValue output = new TypeOutputFieldValue();
		output.setFieldName(fieldName);
		// The value list is replaced with a new one, so one value always ends up in it, even when
		// fieldValue is null.
		output.setFieldValue(new ArrayList<TypeValue>(1));
		TypeValue v = new TypeValue();
		v.setContent(fieldValue);
		output.getFieldValue().add(v);

		return output;
	} // end method createOutputFieldValue(String,String)

	/**
	 * Creates a new output field using a given name and List of values.
	 * 
	 * @param fieldName
	 *           the name of the field
	 * @param fieldValues
	 *           the values for the field (must be non-null)
	 * @return a TypeOutputFieldValue with the data provided
	 */
	public static TypeOutputFieldValue createOutputFieldValue(String fieldName,
			List<String> fieldValues)
	{
		TypeOutputFieldValue output = new TypeOutputFieldValue();
		output.setFieldName(fieldName);
		// A null list of values throws NullPointerException. Null elements are copied as values
		// with null content, and the input order is kept.
		output.setFieldValue(new ArrayList<TypeValue>(fieldValues.size()));

		for (String fieldValue : fieldValues)
		{
			TypeValue v = new TypeValue();
			v.setContent(fieldValue);
			output.getFieldValue().add(v);
		} // end for

		return output;
	} // end method createOutputFieldValue(String,List)

} // end Rules
