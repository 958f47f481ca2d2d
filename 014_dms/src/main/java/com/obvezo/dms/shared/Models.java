package com.obvezo.dms.shared;

import com.obvezo.dms.workspace.TypeRuleModelInputMapping;
import com.obvezo.dms.workspace.TypeRuleModelOutput;
import com.obvezo.dms.workspace.TypeRuleModelReference;

import java.util.List;

/**
 * Defines static methods related to operations on model references.
 */
@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind Labs" + "\r\n\r\n"  + "Northwind Labs SPSS Products: Decision Management"
      + "\r\n\r\n"  + "\u00a9 Copyright Northwind Labs 2010, 2011"
      + "\r\n\r\n"  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
      + "\r\n" + "Schedule Contract with Northwind Labs." + "\r\n\r\n")
public final class Models
{
   //---------------------
   // Constructors
   //---------------------

   /**
    * Prevents instantiation
    */
   private Models()
   {
   } // end constructor()

	/**
	 * Method that returns a model's input data source. If none is specified for the input mapping,
	 * returns null.
	 * 
	 * @param model
	 *           of interest
	 * @return name of the input data source, or null if no information provided
	 */
	public static String getInputSource(TypeRuleModelReference model)
	{
		// Check if specified on the model itself
		TypeRuleModelInputMapping mapping = (model == null) ? null : model.getInputMapping();
		// Both a null model and a model without an input mapping yield null rather than an
		// exception.
		return (mapping == null) ? null : mapping.getInputSource();
	} // end getInputSource(TypeRuleModelReference)

	/**
	 * Returns the List of TypeRuleModelOutput associated with the specified TypeRuleModelReference,
	 * first adding an entry built from the model's single output field if the list is empty.
	 * 
	 * @param model
	 *           identifies model whose output(s) is requested
	 * @return the List of defined TypeRuleModelOutput of the model
	 */
	public static List<TypeRuleModelOutput> getOutput(final TypeRuleModelReference model)
	{
		// The live list from the model is used, so the fallback entry added below is stored on the
		// model permanently. Later calls return it without adding another.
		List<TypeRuleModelOutput> outputs = model.getOutput();

		// Single-output models are upgraded to the list form only when the list is empty and an
		// output field is set. Otherwise an empty list is returned.
		if (outputs.isEmpty() && model.getOutputField() != null)
		{
			TypeRuleModelOutput output = new TypeRuleModelOutput();
			output.setName(model.getOutputField());
			output.setDataType(model.getOutputDataType());
			output.setRole(model.getOutputRole());
			outputs.add(output);
		}
		return outputs;
	} // end getOutput(TypeRuleModelReference)

	/**
	 * Retrieves the first output for a TypeRuleModelReference
	 * 
	 * @param model
	 *           whose first output is requested
	 * @return the first output
	 * @throws IllegalArgumentException
	 *            if the model has no outputs
	 */
	public static TypeRuleModelOutput getFirstOutput(final TypeRuleModelReference model)
	{
		List<TypeRuleModelOutput> outputs = getOutput(model);

		// Reached when the model has neither listed outputs nor an output field. The name, type
		// and role getters below throw through here.
		if (outputs.isEmpty())
		{
			throw new IllegalArgumentException("getFirstOutput: no outputs");
		}
		return outputs.get(0);
	} // end getFirstOutput(TypeRuleModelReference)

	/**
	 * Retrieves the first output name for the model.
	 * 
	 * @param model
	 *           whose first output name is requested
	 * @return the name of the first output
	 */
	public static String getOutputName(final TypeRuleModelReference model)
	{
		return getFirstOutput(model).getName();
	} // end getOutputName(TypeRuleModelReference)

	/**
	 * Retrieves the first output type for the model.
	 * 
	 * @param model
	 *           whose first output type is requested
	 * @return the data type of the first output
	 */
	public static String getOutputType(final TypeRuleModelReference model)
	{
		return getFirstOutput(model).getDataType();
	} // end getOutputType(TypeRuleModelReference)

	/**
	 * Returns the role of the first output, which may be null if the role was not set.
	 * 
	 * @param model
	 *           whose first output role is requested
	 * @return first role indicated, or null if not set
	 */
	public static String getOutputRole(final TypeRuleModelReference model)
	{
		return getFirstOutput(model).getRole();
	} // end getOutputRole(TypeRuleModelReference)

	/**
	 * Returns a label for the model, which is based on the model target field and model name. This
	 * method is equivalent to getDisplayLabel(null, model) and invocations will return a string
	 * conforming to getDisplayLabel(String, TypeRuleModelReference)
	 * 
	 * @preconditions $model is not null
	 * @postconditions $none
	 * @param model
	 *           whose name is to be formatted for display
	 * @return a name for display
	 */
	public static String getDisplayLabel(final TypeRuleModelReference model)
	{
		return getDisplayLabel(null, model);
	} // end getDisplayLabel(TypeRuleModelReference)

	/**
	 * Returns a label for the model, which is based on one of the target fields and the model name.
	 * If no target field is selected, all output fields are displayed following the model name.
	 * Otherwise, the selected target field is displayed following the model name, together with
	 * its role if it is an output of the model.
	 * <p>
	 * 
	 * Example displays are: NeuralNet(scoring), Stepwise(score,confidence). This method enables the
	 * name to be differentiated based on a selected output.
	 * 
	 * @preconditions $model is not null
	 * @postconditions $none
	 * @param name
	 *           name of attribute
	 * @param model
	 *           reference
	 * @return display name for use in disambiguation when multiple models are available
	 */
	public static String getDisplayLabel(final String name, final TypeRuleModelReference model)
	{
		StringBuilder result = new StringBuilder(model.getName());
		// Only the last extension is removed, so churn.v2.str becomes churn.v2. A leading dot at
		// index 0 is kept, so the name is not emptied.
		int posn = result.lastIndexOf(".");

		// remove extension from the model name
		if (posn > 0)
		{
			result.setLength(posn);
		} // end if

		List<TypeRuleModelOutput> outList = getOutput(model);
		int numOuts = outList.size();

		// append the output names
		if (numOuts > 0)
		{
			// The parentheses appear only when the model has outputs, so a model without outputs
			// shows just its bare name.
			result.append("(");

			if (name != null)
			{
				boolean foundProvided = false;

				for (int i = 0; i < numOuts; ++i)
				{
					TypeRuleModelOutput out = outList.get(i);

					// On a match the role is appended as " - role"; for example, name score with
					// role target gives Stepwise(score - target).
					if (name != null && name.equals(out.getName()))
					{
						result.append(out.getName());
						String role = out.getRole();

						if (role != null && role.length() > 0)
						{
							result.append(" - ").append(role);
						} // end if -- role

						foundProvided = true;
						break;
					} // end if -- name matched
				} // end for

				// didn't find a match, include attribute name at least
				if (!foundProvided)
				{
					// An unmatched name is still shown in the parentheses, so the label stays
					// distinct per attribute even when the name is not a model output.
					result.append(name);
				} // end if
			} // end if
			else
			// no field name provided, mention all fields
			{
				// With no name, all outputs are listed in order, separated by commas with no
				// spaces, for example Stepwise(score,confidence).
				for (int i = 0; i < numOuts; ++i)
				{
					if (i > 0)
					{
						result.append(",");
					} // end if -- emit delimiter

					TypeRuleModelOutput out = outList.get(i);
					result.append(out.getName());
					String role = out.getRole();

					if (role != null && role.length() > 0)
					{
						result.append(" - ").append(role);
					} // end if -- role
				} // end for
			} // end else

			result.append(")");
		} // end if -- model has outputs

		return result.toString();
	} // end getDisplayLabel(String, TypeRuleModelReference)
	
	/**
	 * Adds a TypeRuleModelOutput descriptor to the model supplied.
	 * 
	 * @param model
	 *           whose outputs collection is modified
	 * @param modelField
	 *           name of field used by the model
	 * @param dataType
	 *           name of its data type
	 * @param role
	 *           for usage
	 */
	public static void addOutput(final TypeRuleModelReference model, final String modelField,
			final String dataType, final String role)
	{
		TypeRuleModelOutput modelOut = new TypeRuleModelOutput();
		modelOut.setName(modelField);
		modelOut.setDataType(dataType);
		modelOut.setRole(role);
		// Going through getOutput means a legacy single output field is migrated into the list
		// first. The legacy output is therefore not lost when a second output is added.
		List<TypeRuleModelOutput> outputs = getOutput(model);
		outputs.add(modelOut);
	} // end addOutput(TypeRuleModelReference, String, String, String)

	/**
	 * Convenience method that defers to the four-argument overload, supplying a null role.
	 * 
	 * @param model
	 *           whose outputs collection is modified
	 * @param modelField
	 *           name of field used by the model
	 * @param dataType
	 *           name of its data type
	 */
	public static void addOutput(final TypeRuleModelReference model, final String modelField,
			final String dataType)
	{
		addOutput(model, modelField, dataType, null);
	} // end addOutput(TypeRuleModelReference, String, String)

	/**
	 * Returns the first TypeRuleModelReference in the supplied list that models the output field
	 * given.
	 * 
	 * @param name
	 *           name of output field (not qualified)
	 * @param models
	 *           list of TypeRuleModelReference models
	 * @return null if no model has the desired output field; otherwise, first given model that has
	 *         the desired output field
	 */
	public static TypeRuleModelReference getModelByOutputName(final String name,
			final List<TypeRuleModelReference> models)
	{
		// iterate over the list of model references
		for (TypeRuleModelReference model : models)
		{
			// getOutput can add an entry to each model scanned, so this lookup can modify the
			// models it searches.
			List<TypeRuleModelOutput> outputList = getOutput(model);

			// check the models output field list
			for (TypeRuleModelOutput out : outputList)
			{
				// test its name; short circuit on match
				if (name.equals(out.getName()))
				{
					return model;
				} // end if
			} // end for
		} // end for

		return null;
	} // end getModelByOutputName(String, List)

	/**
	 * Predicate that checks whether a model is using a secondary source instead of the primary
	 * source.
	 * 
	 * @preconditions $model is not null
	 * @postconditions $none
	 * @param model
	 *           reference whose input source is within question
	 * @param primarySource
	 *           primary (attribute) data source
	 * @return <code>true</code> when model is using a secondary source, <code>false</code>
	 *         otherwise
	 */
	public static boolean isUsingSecondarySource(TypeRuleModelReference model, String primarySource)
	{
		// A model with no input mapping counts as using the primary source, as in getInputSource. A
		// null input source counts as the primary source, and a null primarySource with a non-null
		// source returns true.
		String source = getInputSource(model);
		boolean result = (source != null) && !source.equals(primarySource);
		return result;
	} // end isUsingSecondarySource(TypeRuleModelReference,String)

} // end Models
