/*
 * Builds the ASL for a linear-regression node and chains predictor importance behind it.
 * generateASL first calls generateLEASL, which reads modeling roles from the first input data
 * model, checks the weight fields, maps node properties into the "linear:linear" payload and
 * stores the PMML and StatXML output paths in fields. generatePIASL then uses the stored PMML path
 * as its input container, so it must run after generateLEASL. It counts and samples the data,
 * shuffles it by a random sort key, takes up to 20000 records and runs predictor importance.
 * Execution-XML generation always throws.
 */
package com.ibm.spss.le.asl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.le.common.BaseAslGenerator;
import com.ibm.spss.le.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.ae.aslhelpers.impl.AslExpressionOperator;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExecutionXMLContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionXMLGenerator;
import com.qualara.psapi.session.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;

/*
 * Generates ASL for linear regression followed by predictor importance, which runs on
 * a counted, sampled, randomly sorted and sequentially sampled copy of the input.
 */
public class LEBuildModelAslGenerator extends BaseAslGenerator implements ExecutionXMLGenerator {


	/**
	 * Output path of the linear model's PMML. generateLEASL sets it and generatePIASL reads it as
	 * the predictor-importance input, so it is null until generateLEASL has run.
	 */
	private String pmmlContainerPath;
	/**
	 * Output path for the linear model's StatXML, set in generateLEASL.
	 */
	private String statxmlContainerPath;
	/**
	 * Output path for the predictor-importance PMML, set in generatePIASL.
	 */
	private String piOutputPath;
	
	public LEBuildModelAslGenerator(BaseNodeDelegate delegate, NodeContext nodeContext) {
		super(delegate, nodeContext);
	
	}
	
	@Override
	public AslFunction generateASL(AslContext context) throws ExtensionException {
		// The base class supplies the upstream function that both chains start from.
		AslFunction aslFunction =  super.generateASL(context);
		AslProgram asl = null;
		try {
			asl = context.getAslCompiler().getASLProgram();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AslFunction aslFunctionTemp = aslFunction;
		// Linear is built first because generatePIASL reads the pmmlContainerPath that this call
		// sets.
		aslFunctionTemp = generateLEASL(context, aslFunctionTemp, asl);
		if(aslFunctionTemp != null){
			AslFunction leFunction = aslFunctionTemp;
			// The predictor-importance chain starts from the same upstream function, not from the
			// linear one. The dependency added next makes it run after linear, so the linear PMML
			// exists when it is read. The returned function is the predictor-importance one, which
			// makes it the node's final output.
			aslFunctionTemp = generatePIASL(context, aslFunction, asl);
			asl.addDependency(aslFunctionTemp, leFunction);
		}
		return aslFunctionTemp;
	}
	
	
	protected AslFunction generatePIASL(AslContext context, AslFunction aslFunction, AslProgram asl){
		
		AslFunction aslFunctionTemp;
		// Upper bound on the records kept by count-and-sample; the sequential sample below uses
		// the same size of 20000.
		int samplingCount = 20000;
		Random random = new Random();
		// A fresh seed is drawn on each generation, so the count-and-sample subset can differ
		// between runs.
		int rand = random.nextInt();
		//Generate asl operator for count and sampling.
		JSONObject payload1 = new JSONObject();
		payload1.put("randomSeed", rand);
		payload1.put("samplingCount", samplingCount);
		payload1.put("useRecordCountsIfAvailable", true);
		aslFunctionTemp = asl.createAslFunction("countAndSample:director", payload1, null, null, aslFunction);
		
		//Derive a random sort field:
		JSONObject payload5=new JSONObject();
		// The random sort key uses a fixed seed of 123, separate from the sampling seed above.
		payload5.put("randomSeed", 123);  
		AslFunction aslFunction3 = asl.createAslFunction("deriveField", payload5,
				asl.createAslFieldDerive("pi_sortField", new AslExpressionOperator("ctx.random", false)), aslFunctionTemp);
		
		//Generate asl operator for sorter.
		JSONObject payload2 = new JSONObject();
		JSONArray sortFields = new JSONArray();
		JSONObject sortField = new JSONObject();
		// Sorting on a random value shuffles the records, so the sequential sample below takes an
		// unordered subset rather than the head of the input order.
		sortField.put("direction", "descending");
		sortField.put("name", "pi_sortField");
		sortFields.add(sortField);
		payload2.put("sortFields", sortFields);
		aslFunctionTemp =  asl.createAslFunction("sort", payload2, aslFunction3);
		
		//Generate asl operator for sampling.
		JSONObject payload3 = new JSONObject();
		// Ratio 1.0 with step 1 keeps each record in order until 20000 are taken; for example, a
		// shuffled input of 50000 records yields its first 20000.
		payload3.put("samplingRatio", 1.0);
		payload3.put("samplingStep", 1);
		payload3.put("samplingSize", 20000);
		payload3.put("discard", false);
		aslFunctionTemp = asl.createAslFunction("samplingComponent:sequentialSampling", payload3, null, null, aslFunctionTemp);
		
		//Generate asl operator for predictor.	
		List outputs = new ArrayList();
		List inputs = new ArrayList();
		//Input container.
		inputs.add(asl.createContainer("InputPMML",
				pmmlContainerPath, false));  
		
		//Output container.
		piOutputPath = context.getOutputContainerPath("PMML"); 
		outputs.add(asl.createContainer("PMML",
				piOutputPath, true));
		
		JSONObject payload4 = new JSONObject();
		// No settings are passed in the payload; the only inputs are the linear PMML container and
		// the sampled records.
		aslFunctionTemp = asl.createAslFunction("predictorimportance:predictorimportance", payload4, inputs, outputs, aslFunctionTemp);
		return aslFunctionTemp;		
	}
	
	/**
	 * Collects roles from the first input data model only; with no input models the payload holds
	 * just the property-driven settings. Returns the linear function, whose outputs are the PMML
	 * and StatXML containers.
	 */
	protected AslFunction generateLEASL(AslContext context, AslFunction aslFunction, AslProgram asl) throws ExtensionException{
		
		AslFunction aslFunctionTemp ;
		Extension ext = getNodeContext().getExtensionNode().getExtension();
		Session session = getNodeContext().getSession();
		
		try {
			JSONObject payload = new JSONObject();
			List<String> inputFieldList = null;
			String targetField = null;
			String regressionWeightField = null;
			String frequencyWeightField = null;
			List<String> recordIDList = null;
			JSONArray recordIDFieldList = new JSONArray();
			
			List<DataModel> inputModels = context.getInputDataModels();
			if(inputModels.size() > 0){
				DataModel inputModel = inputModels.get(0);
				//Identify the model role for each column
				for(Iterator<?> iter = inputModel.columnIterator(); iter.hasNext();) {
					Column column = (Column)iter.next();
					ModelingRole role = column.getModelingRole();
					// Only one target is kept: with several OUT columns, the last one in iteration
					// order wins. Frequency weight behaves the same way.
					if(role == ModelingRole.OUT){
						targetField = column.getColumnName();
					}
					else if(role == ModelingRole.IN){
						if(inputFieldList == null){
							inputFieldList = new ArrayList<String>();
						}
						inputFieldList.add(column.getColumnName());						
					}
					else if(role == ModelingRole.FREQ_WEIGHT){
						frequencyWeightField = column.getColumnName();
					}
					else if(role == ModelingRole.RECORD_ID){
						// Record IDs are kept twice, in the list used for validation and in the
						// JSON array used for the payload.
						if(recordIDList == null){
							recordIDList = new ArrayList<String>();
						}
						recordIDList.add(column.getColumnName());
						recordIDFieldList.add(column.getColumnName());
					}
					else if(role == ModelingRole.SPLIT){
						// quoteReplacement stops a '$' or '\' in a column name from being read as
						// a group reference by replaceFirst. Split fields only raise a warning and
						// are otherwise ignored.
						String warn = ((String)ext.getResource("SplitModellingNotSupported.MSG", session)).replaceFirst("%1", Matcher.quoteReplacement(column.getColumnName()));						
						getNodeContext().report(Diagnostic.warning( warn));
					}
					
				}
					
				//Read the regression weight setting.
				Boolean useRegressionWeight =  (Boolean)getPropertyValue("use_weight");
				// The weight field is read only when use_weight is set. If the flag is unset,
				// regressionWeightField stays null, which skips the payload entry and the
				// weight-specific checks.
				if(useRegressionWeight){
					regressionWeightField = (String)getPropertyValue("weight_field");
				}			
				
				// validation check for data fields
				fieldsValidation(targetField, inputFieldList, regressionWeightField, frequencyWeightField, recordIDList, ext, session);			
				
				// An empty weight field name is treated the same as no weight field.
				if(useRegressionWeight && (regressionWeightField != null) && (regressionWeightField.length() > 0)){
					addValueToJSON(payload, "regressionWeightField", regressionWeightField);	
				}
				
				JSONArray inputFieldListJA = new JSONArray();
				// If no column has the IN role, inputFieldList is still null and the array stays
				// empty.
				if(inputFieldList != null){
					inputFieldListJA.addAll(inputFieldList);
				}
				
				addValueToJSON(payload, "targetField", targetField);	
				addValueToJSON(payload, "inputFieldList", inputFieldListJA);	
				addValueToJSON(payload, "frequencyWeightField", frequencyWeightField);	
				// Record IDs are added only when at least one exists, while target, inputs and
				// frequency weight are passed without such a check.
				if(recordIDFieldList.size() > 0){
					addValueToJSON(payload, "recordIDFieldList", recordIDFieldList);	
				}
			
			}
			
			// Set feature construction 
			addPropertyToJSON(payload, "intercept", "intercept");
			String factorSortOrder = (String) getPropertyValue("factor_order");
			// Values other than ascending or descending add no factorSortOrder entry.
			if(factorSortOrder.equals("ascending")){
				addValueToJSON(payload, "factorSortOrder", "ASCENDING");
			}else if(factorSortOrder.equals("descending")){
				addValueToJSON(payload, "factorSortOrder", "DESCENDING");
			}
			
			addPropertyToJSON(payload, "detectTwoWayInteraction", "consider_two_way_interactions");
			
			// Set model selection
			String varSelectionMethod = (String) getPropertyValue("model_selection");		
			// The raw property value is written first. The ForwardStepwise and BestSubsets
			// branches write the same key again with a lower-camel value such as
			// "forwardStepwise".
			addValueToJSON(payload, "varSelectionMethod", varSelectionMethod);	
			
			if("ForwardStepwise".equals(varSelectionMethod)){					
				addValueToJSON(payload, "varSelectionMethod", "forwardStepwise");
			
				String criteriaForForwardStepwise = (String) getPropertyValue("criteria_forward_stepwise");	
				// Property spellings are mapped to payload spellings: "Fstatistics" becomes
				// "FStatistics" and "AdjustedRSquare" becomes "adjustedRSquare". Any other value
				// is passed through unchanged.
				if(criteriaForForwardStepwise.equals("Fstatistics")){
					addValueToJSON(payload, "criteriaForForwardStepwise", "FStatistics");
				}else if(criteriaForForwardStepwise.equals("AdjustedRSquare")){
					addValueToJSON(payload, "criteriaForForwardStepwise", "adjustedRSquare");
				}else{
					addValueToJSON(payload, "criteriaForForwardStepwise",criteriaForForwardStepwise);
				}
				
				// The entry and removal probabilities are sent only with the F-statistics
				// criterion.
				if("Fstatistics".equals(criteriaForForwardStepwise)){
				   	addPropertyToJSON(payload, "PIn", "probability_entry");
					addPropertyToJSON(payload, "POut", "probability_removal");
				}
				
				
				Boolean useMaxEffects = (Boolean) getPropertyValue("use_max_effects");
				if(useMaxEffects){
					addPropertyToJSON(payload, "maxEffects", "max_effects");
				}
				
				boolean useMaxSteps = (Boolean) getPropertyValue("use_max_steps");
				// useCustomMaxSteps is always written for forward stepwise, whether true or false,
				// while maxSteps is added only when it is true.
				addValueToJSON(payload, "useCustomMaxSteps", useMaxSteps);
				if(useMaxSteps){
					addPropertyToJSON(payload, "maxSteps", "max_steps");	
				}
			}else if("BestSubsets".equals(varSelectionMethod)){					
				addValueToJSON(payload, "varSelectionMethod", "bestSubsets");
				
				String criteriaForBestSubsets = (String) getPropertyValue("criteria_best_subsets");
				if(criteriaForBestSubsets.equals("AdjustedRSquare")){
					addValueToJSON(payload, "criteriaForBestSubsets", "adjustedRSquare");
				}else{
					addValueToJSON(payload, "criteriaForBestSubsets", criteriaForBestSubsets);
				}
			}else{
				addValueToJSON(payload, "varSelectionMethod", varSelectionMethod);
			}	
						
			Double condifenceLevle = (Double) getPropertyValue("condifence_level");
			double divisor = 100.0;
			// The property is a percentage: 95.0 is sent as a Cin of 0.95.
			addValueToJSON(payload, "Cin", condifenceLevle/divisor);
			
			//Generate asl operator.	
			List outputs = new ArrayList();		
			// Stored in fields because generatePIASL reads the PMML path after this method
			// returns.
			pmmlContainerPath = context.getOutputContainerPath("PMML");
			statxmlContainerPath = context.getOutputContainerPath("StatXML");	
			
			//Plus generate for output container.
			outputs.add(asl.createContainer("PMML",
					pmmlContainerPath, true));
			
			outputs.add(asl.createContainer("StatXML",
					statxmlContainerPath, true));
			
			aslFunctionTemp = asl.createAslFunction("linear:linear", payload, null, outputs, aslFunction);
			
		} catch (InvalidPropertyException e) {

			// A property read failure surfaces as an ExtensionException with no message.
			throw new ExtensionException();
		}
		return aslFunctionTemp;
	}
	
	/**
	 * Rejects a regression weight that is also the frequency weight or one of the record ID
	 * fields, reporting an error diagnostic before throwing. A null regression weight never fails
	 * the first check, since equals(null) returns false.
	 */
	protected void fieldsValidation(String targetField, List<String> inputFieldList,
			String regressionWeightField, String frequencyWeightField, List<String> recordIDList, Extension ext, Session session)throws ExtensionException {	
		
		
		if( (frequencyWeightField != null) && frequencyWeightField.equals(regressionWeightField)){
	    		
    		String error = String.format((String)ext.getResource("FrequencyWeightFieldUsedAsAnalysisWeight.MSG", session), regressionWeightField);
   			getNodeContext().report(Diagnostic.error(error));
   			throw new ExtensionException();
    		
		}
		if((recordIDList != null) && (recordIDList.size()>0) && recordIDList.contains(regressionWeightField)){

	    	String error = String.format((String)ext.getResource("RecordIDFieldUsedAsAnalysisWeight.MSG", session), regressionWeightField);
	   		getNodeContext().report(Diagnostic.error(error));
	   		throw new ExtensionException();
		
		}
	}

	@Override
	public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
		// No post-ASL step runs for this node.
		return false;
	}

	@Override
	public String generateExecutionXML(ExecutionXMLContext context)
			throws ExtensionException {
		Extension ext = getNodeContext().getExtensionNode().getExtension();
        Session session=getNodeContext().getSession();
		// Any execution-XML request fails with the localized NotRunningInAS message and code 1.
		String error = (String) ext.getResource("NotRunningInAS.MSG", session);
		throw new ExtensionException(1, error);
	}

}
