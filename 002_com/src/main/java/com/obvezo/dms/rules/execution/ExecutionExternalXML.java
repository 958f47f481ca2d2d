package com.obvezo.dms.rules.execution;

import com.obvezo.dms.DecisionManagementException;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.externalRule.utils.ExternalRuleComponentHelper;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeRepositoryObjectOutput;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * <p>
 * Implementation of the IBM SPSS Decision Management External Rule
 * 
 */
@Copyright("\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM\r\n" + 
		"\r\n" + 
		"IBM SPSS Products: Decision Management\r\n" + 
		"\r\n" + 
		"\u00a9 Copyright IBM Corp. 2010, 2011\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		"Schedule Contract with IBM Corp.\r\n" + 
		"\r\n")
class ExecutionExternalXML 
{
	// Component and module ID and version of the external rule operation
	private static final String COMPONENT_ID = "externalrule";
	/**
	 * Module ID and version are passed to createOperation together with COMPONENT_ID; all three
	 * together identify the external rule operation.
	 */
	private static final String MODULE_ID = "pasw.externalrule";
	private static final String MODULE_VERSION = "1.0";
	

	/**
	 * Internal reference to the execution node.
	 */
	private final ExecutionXML	exec;
	
	
	ExecutionExternalXML(ExecutionXML exec)
	{
		this.exec = exec;
	}
	
	/**
	 * <p>
	 * Generate the XML necessary to execute the specified external rule.
	 *
	 * @param extRule		The reference to a deployed external rule
	 *
	 * @param objectOutput	The input and output mappings of the rule
	 * 
	 * @return A map describing the mapping from an output field by name to a field in this context 
	 * @throws ExecutionXMLException
	 */
	Map<String,String> addOperation(ExternalRuleReference extRule, 
									TypeRepositoryObjectOutput objectOutput) throws ExecutionXMLException
	{
		// Create the helper for this component
		ExternalRuleComponentHelper helper = null;		
		// A DecisionManagementException keeps its own message ID; any other failure while building
		// the helper is reported under the generic ID 26.
		try {
			// acquire the helper
			// pass in the active fields for deciphering the inputs.
			helper = new ExternalRuleComponentHelper(extRule, exec.getActiveFieldNames());
		}
		catch (DecisionManagementException dme)
		{
			Logger.getLogger(getClass()).error(String.format("addOperation: exception reading external rule: %s", dme.getMessage()), dme);
			throw new ExecutionXMLException(dme.getID());
		}
		catch (Exception e)
		{
			Logger.getLogger(getClass()).error("addOperation: exception reading external rule", e);
			throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_EXTERNAL_RULE);
		}

		// Read the component inputs
		Iterator<TypeField> inputIterator = helper.getComponentInputs();
		// Read the component outputs
		Iterator<TypeField> outputIterator = helper.getComponentOutputs();

		// Read the component parameters
		Map<String,String> parameters = null;
		// Parameters are read before any XML is created, so a failure here leaves the execution
		// document unchanged.
		try {
			parameters = helper.getParameters();
		}
		catch (DecisionManagementException dme) {
			Logger.getLogger(getClass()).error(String.format("addOperation: exception getting external rule parameters: %s", dme.getMessage()), dme);
			throw new ExecutionXMLException(dme.getID());
		}
		catch (Exception e)
		{
			Logger.getLogger(getClass()).error("addOperation: exception getting external rule parameters", e);
			throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_EXTERNAL_RULE);
		}
		
		// ensure input fields are not dropped by previous operations
		TypeDataSetMapping inputMapping = objectOutput.getInputMapping();
		// The returned map goes from an original input name to its temporary name; it is used
		// later to restore dropped inputs and to register inputs under their current names.
		Map<String, String> renamed = exec.applyModelInputMapping(inputMapping);

		// Create the DPL XML for the External Rule, and add an output DataModel
		// to capture the outputs.
		Element outputDataModel = exec.createElement("OutputDataModel");
		// With mode "extend", the output data model adds the rule's outputs to the existing fields
		// instead of replacing them.
		outputDataModel.setAttribute("mode", "extend");
		List<TypeField> outputFields = new ArrayList<TypeField>();
		while (outputIterator.hasNext())
		{
			TypeField field = outputIterator.next();
			
			// The outputs are stored in a list because the iterator is used up here, and the same
			// fields are needed again for renaming after the operation is created.
			outputFields.add(field);
			String fieldName = field.getFieldName();
			
			// protect field names from automatic restore initially
			exec.protectField(fieldName);

			Element addField = exec.createElement("AddField");
			addField.setAttribute("name", fieldName);
			String dataType = field.getDataType();
			// NB the storage name has to be lower case in order for the DPL to find
			// the storage type.
			String storage = DataType.toStorageType(dataType).getName().toLowerCase();
			addField.setAttribute("storage", storage);
			outputDataModel.appendChild(addField);		
		}
		
		Element paramList = exec.createElement("Parameters");
		for (Map.Entry<String, String> entry: parameters.entrySet())
		{
			Element param = exec.createElement("Parameter");
			param.setAttribute("name", entry.getKey());
			param.setAttribute("value", entry.getValue());
			paramList.appendChild(param);
		}
		// This must come after the parameters and output model are built, because both are passed
		// in here. The renames below work on the fields this operation adds.
		exec.createOperation(COMPONENT_ID, MODULE_ID, MODULE_VERSION, paramList, null, outputDataModel, true);
		Map<String, String> outputFieldMap = new HashMap<String, String>();
		
		// Each output is moved to a temporary name so that later nodes cannot collide with it. The
		// returned map goes from the rule's output name to that temporary name.
		for(TypeField f: outputFields){
			String fieldName = f.getFieldName();
			String newFieldName = exec.getTemporaryName(fieldName);
			exec.renameField(fieldName, newFieldName);
			//mapping for output dataset mapping usage
			outputFieldMap.put(fieldName, newFieldName);			
			
		}
		/*outputMapping includes the mapping between the storage and model perspective 
		 * of the field. Union between mapping and fieldMap gives mapping from
		 *  model fields (as used in subsequent nodes) to the temporary storage names
		 *  assigned in this node.
		 */
		
		TypeDataSetMapping outputMapping = objectOutput.getOutputMapping();
		// A null output mapping is allowed; in that case only the rule's own output names are
		// returned.
		if(outputMapping!=null){
			List<TypeAttributeMapping> mappingList = outputMapping.getAttributeMapping();
			
			for(TypeAttributeMapping m:mappingList){
				String fromName = m.getFromName();
				String toName = m.getToName();
				// A model name inherits the temporary name of its storage field. If fromName is
				// not a rule output, toName is mapped to null. Example: an output "score" renamed
				// to "t1", plus a mapping score->risk, gives risk->t1.
				outputFieldMap.put(toName, outputFieldMap.get(fromName));			
			}
		}
		
		// Restore the dropped inputs
		exec.restoreFields(exec.dropFields(renamed));	
		
		//Allows name of new output after node to overwrite name of unused old field
		exec.restoreProtectedFields();

		// Register component inputs
		while (inputIterator.hasNext())
		{
			// Inputs are registered last, after fields are restored, so a renamed input is
			// referenced by the temporary name that is actually present.
			TypeField field = inputIterator.next();
			String name = field.getFieldName();
			// use the temporary name if the field has been renamed
			if(renamed.containsKey(name)){
				name = renamed.get(name);
				field = ExecutionXML.createField(name, field.getDataType(), field.getMeasureType());
			}
			exec.addFieldReference(field);
			exec.addInputField(field);
			
		}
		
		return outputFieldMap;
	}
}
