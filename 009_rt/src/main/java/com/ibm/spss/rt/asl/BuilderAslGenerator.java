/*
 * Builds the analytic-server function "srf:srf", which trains a model from the upstream data and
 * writes PMML and StatXML output containers. generateASL first calls prepareToGenerateASL, which
 * resets the field state and refills it from node properties or from the modeling roles of the
 * first input data model. It then assembles a JSON parameter object from node properties,
 * including an optional misclassification cost list. Because hasPostASLActions returns true,
 * runPostASLActions runs afterwards and copies frequency and weight settings into node properties.
 * That step reads the useFrequency and frequencyField values left by the last generateASL call on
 * this instance, so the calls must happen in that order. generateExecutionXML unconditionally
 * throws.
 */
package com.ibm.spss.rt.asl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.rt.common.BaseAslGenerator;
import com.ibm.spss.rt.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionProcessor;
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

/**
 * runtime generator for the model builder node
 *
 */
@Copyright(
        "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015" +
        "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n\r\n")
public class BuilderAslGenerator extends BaseAslGenerator implements ExecutionXMLGenerator{

    //extracted out from node properties or the input data model
    private String targetField;

    /**
     * Input field names. In custom mode they come from the "inputs" property; otherwise they are
     * the IN-role columns. When nothing supplies a list, it is replaced by an empty list so that
     * later add and contains calls have a list to work on.
     */
    private List<String> inputFieldList;

    /**
     * Name of the last PARTITION-role column in the input data model. In custom mode it is reset
     * to null when it clashes with the target, an input or the analysis weight field.
     */
    private String partitionField;
    
    /**
     * Set from "weight_field" only when "use_weight" is true, otherwise null. It is sent as
     * "regressionWeightField" only when it is non-empty.
     */
    private String analysisWeightField;
    
    //copied to node properties after ASL execution
    private Boolean useFrequency;
    
    //copied to node properties after ASL execution
    private String  frequencyField;

    private void setUseFrequency(Boolean value){
        useFrequency = value;
    }

    private void setFrequencyField(String value){
        frequencyField = value;
    }

    /**
     * Starts with no fields, useFrequency false and frequencyField "". prepareToGenerateASL resets
     * the same state again on every generation, so the constructor values matter only if
     * runPostASLActions runs before any generateASL.
     */
    public BuilderAslGenerator(BaseNodeDelegate delegate, NodeContext context) {
        super(delegate, context);
        targetField = null;
        inputFieldList = null;
        partitionField = null;
        frequencyField = null;
        analysisWeightField = null;
        useFrequency = false;
        frequencyField = "";
    }


    /**
     * Null and "" both count as "no field". This decides whether the optional weight keys are
     * written to the JSON parameters.
     */
    private boolean isValidFieldName(String fieldName){
    	if (fieldName == null || fieldName.isEmpty()){
    		return false;
    	}
    	return true;
    }

    /**
     * Uses only the first input data model. Returns true whenever it completes; a property lookup
     * failure is rethrown as an ExtensionException with the original exception as cause.
     */
    private boolean prepareToGenerateASL(AslContext aslContext) throws ExtensionException{
        ExtensionProcessor node = nodeContext.getExtensionNode();
        Extension extension = node.getExtension();
        Session session = nodeContext.getSession();
        try{
        	// Clearing all state first keeps fields found during an earlier generation from
        	// carrying into this one.
        	targetField = null;
        	inputFieldList = null;
        	partitionField = null;
        	frequencyField = null;
        	analysisWeightField = null;
        	setUseFrequency(false);
        	setFrequencyField("");
        	
            Boolean is_custom_fields = (Boolean) node.getPropertyValue("custom_fields");
            DataModel dm = (DataModel) aslContext.getInputDataModels().get(0);

            // Custom mode takes target and inputs from node properties. Otherwise both are
            // collected from column roles in the loop below, where targetField stays null unless
            // an OUT column exists.
            if (is_custom_fields){
                targetField = (String) node.getPropertyValue("target");
                inputFieldList = (List) node.getPropertyValue("inputs");
            }

            if (inputFieldList == null){
                inputFieldList = new ArrayList<String>();
            }
            
            Boolean useWeightField = (Boolean) node.getPropertyValue("use_weight");
            if(useWeightField) {
            	analysisWeightField = (String) node.getPropertyValue("weight_field");
            } else {
            	analysisWeightField = null;	
            }
            
            // Walks every column. Outside custom mode, IN columns are appended to the inputs and
            // each OUT column overwrites the target, so the last OUT column wins. PARTITION and
            // FREQ_WEIGHT columns are picked up in both modes, again last one wins. SPLIT columns
            // only produce a localized warning naming the column.
            for(Iterator iterator = dm.columnIterator(); iterator.hasNext();){
                Column column = (Column)iterator.next();
                ModelingRole role = column.getModelingRole();
                if (!is_custom_fields){
                    if (role == ModelingRole.IN){
                        inputFieldList.add(column.getColumnName());
                    }
                    else if(role == ModelingRole.OUT){
                        targetField = column.getColumnName();
                    }
                }
                
                if(role == ModelingRole.PARTITION){
                    partitionField = column.getColumnName();
                }
                else if (role == ModelingRole.FREQ_WEIGHT) {
                	// The validation below may later set frequencyField to null while useFrequency
                	// stays true. copySystemSlot2ClefSlot_frequency also checks the field name, so
                	// it then writes false and "".
                	frequencyField = column.getColumnName();
                	setUseFrequency(true);
            		setFrequencyField(frequencyField);
            	}
                else if(role == ModelingRole.SPLIT){
                	nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("SplitModellingNotSupported.MSG", session), column.getColumnName())));
                }
            }
           
            //validate partition value
        	if ((is_custom_fields == true) && (partitionField != null)) {
            	if (targetField.equals(partitionField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("PartitionFieldUsedAsTarget.MSG", session), partitionField)));
            		partitionField = null;
            	}
            	else if (inputFieldList.contains(partitionField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("PartitionFieldUsedAsInput.MSG", session), partitionField)));
            		partitionField = null;
            	}
            	else if (isValidFieldName(analysisWeightField) && analysisWeightField.equals(partitionField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("PartitionFieldUsedAsAnalysisWeight.MSG", session), partitionField)));
            		partitionField = null;
            	}
            }
            
        	//validate frequencyField value
        	if ((is_custom_fields == true) && (frequencyField != null)) {
            	if (targetField.equals(frequencyField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("FrequencyWeightFieldUsedAsTarget.MSG", session), frequencyField)));
            		frequencyField = null;
            	}
            	else if (inputFieldList.contains(frequencyField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("FrequencyWeightFieldUsedAsInput.MSG", session), frequencyField)));
            		frequencyField = null;
            	}
            	else if (isValidFieldName(analysisWeightField) && analysisWeightField.equals(frequencyField)) {
            		nodeContext.report(Diagnostic.warning(String.format((String)extension.getResource("FrequencyWeightFieldUsedAsAnalysisWeight.MSG", session), frequencyField)));
            		frequencyField = null;
            	}
            }
            
            return true;
        }catch (InvalidPropertyException e)
        {
            ExtensionException e2 = new ExtensionException();
            e2.initCause(e);
            throw e2;
        }
    }

    @Override
    public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
        // The upstream function comes from the base class's generateASL and becomes the input that
        // the srf function is chained to.
        AslFunction upstreamAf = super.generateASL(aslContext);
        ExtensionProcessor node = nodeContext.getExtensionNode();

        try{
            if (!prepareToGenerateASL(aslContext)){
                return null;
            }

            //prepare input parameter
            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();
            JSONObject jsonContent = new JSONObject();
            jsonContent.put("targetField", targetField);
            JSONArray inputFields = new JSONArray();
            inputFields.addAll(inputFieldList);
            jsonContent.put("inputFieldList", inputFields);
            // Optional weight keys are written only for non-empty names, so the function receives
            // no key at all rather than a null or empty value.
            if (isValidFieldName(frequencyField)) {
            	jsonContent.put("frequencyWeightField", frequencyField);
            }
            if (isValidFieldName(analysisWeightField)) {
            	jsonContent.put("regressionWeightField", analysisWeightField);
            }

            //options from widget
            //a. base model
            jsonContent.put("numberOfBaseModels", (Integer) node.getPropertyValue("number_of_models"));
            jsonContent.put("sizeOfSample", (Double) node.getPropertyValue("sample_size"));
            Boolean handleImbalanced = (Boolean) node.getPropertyValue("handle_imbalanced_data");
            // A null Boolean property is sent as false for this option and for the two Boolean
            // options that follow the same pattern.
            jsonContent.put("handleImbalanceData", handleImbalanced==null?false:handleImbalanced.booleanValue());
            Boolean useWeightedSampling = (Boolean) node.getPropertyValue("use_weighted_sampling");
            jsonContent.put("selectVariablesByWeightedSampling", useWeightedSampling==null?false:useWeightedSampling.booleanValue());

            //b.tree grow
            jsonContent.put("maxNodesNumber", (Integer) node.getPropertyValue("max_node_number"));
            jsonContent.put("maxTreeDepth", (Integer) node.getPropertyValue("max_depth"));
            jsonContent.put("minChildNodeSize", (Integer) node.getPropertyValue("min_child_node_size"));

            Boolean useNumberOfPredictors = (Boolean) node.getPropertyValue("use_number_of_predictors");
            Integer numberOfPredictors = (Integer) node.getPropertyValue("number_of_predictors");
            // "numberOfVariables" is included only when "use_number_of_predictors" is set. The
            // Boolean is unboxed directly, unlike the null-guarded options above.
            if (useNumberOfPredictors){
                jsonContent.put("numberOfVariables", numberOfPredictors);
            }

            //c.tree evaluate
            Boolean useStopRuleForAccuracry = (Boolean) node.getPropertyValue("use_stop_rule_for_accuracy");
            jsonContent.put("useStopRuleForAccuracry", useStopRuleForAccuracry==null?false:useStopRuleForAccuracry.booleanValue());

            //d.screen
            jsonContent.put("missingValueThreshold", Double.valueOf(node.getPropertyValue("max_pct_missing").toString())/100);
            jsonContent.put("categoryMajorityThreshold", Double.valueOf(node.getPropertyValue("exclude_single_cat_pct").toString())/100);
            jsonContent.put("categoryCountThreshold", (Integer) node.getPropertyValue("max_category_number"));
            jsonContent.put("coefficientThreshold", (Double) node.getPropertyValue("min_field_variation"));

            //e. advanced
            jsonContent.put("numberOfBins", Integer.parseInt((String) node.getPropertyValue("num_bins")));
            jsonContent.put("numberOfTopInterestingRules", (Integer) node.getPropertyValue("topN"));

            //f. misclassify
            DataModel dm = (DataModel) aslContext.getInputDataModels().get(0);
            // The cost list is built only when "use_costs" is set, and it needs the target
            // column's categories. targetField must name a column in the first input data model.
            if((Boolean)node.getPropertyValue("use_costs")){
                Column targetColumn = dm.getColumn(targetField);
                Object[] targetCategories = targetColumn.getSetValues();
                // A flag target with no set values uses its two flag values as categories, in the
                // order true value then false value.
                if ( null == targetCategories && targetColumn.getTrueFlag() != null && targetColumn.getFalseFlag() != null){
                	// targetCategories is not defined, assigned with flags value.
                    targetCategories = new Object[2];
                    targetCategories[0] = targetColumn.getTrueFlag();
                    targetCategories[1] = targetColumn.getFalseFlag();
                }

            	if (targetCategories != null) {
                	List<Object> cost = (List<Object>)node.getPropertyValue("costs");
                	JSONArray issueArr = new JSONArray();

                    // A cost list of exactly n*n entries is read as a row-major matrix: entry
                    // i*n+j holds observed category i and predicted category j. The diagonal is
                    // skipped. An entry is used only if its first two attributes equal the
                    // category strings at i and j. With three categories, observed index 1 and
                    // predicted index 2 read entry 5.
                    if (cost.size() == targetCategories.length * targetCategories.length ){
                    	for (int i = 0; i < targetCategories.length; i++){
                    		for (int j = 0; j < targetCategories.length; j++){
		                		if (i == j){
		                			continue;
		                		}
		                		StructuredValue costItem = (StructuredValue) cost.get(i*targetCategories.length + j );
		                		String observedCategory = (String) costItem.getAttributeValue(0);
		                		String predictedCategory = (String) costItem.getAttributeValue(1);
		                		if ( observedCategory.equals(targetCategories[i].toString()) &&
		                	         predictedCategory.equals(targetCategories[j].toString()) ){
		                		    	//matched
		                			    Double costValue = (Double) costItem.getAttributeValue(2);
		                			    JSONObject issue  = new JSONObject();
		                			    issue.put("observed",observedCategory);
		                			    issue.put("predicted",predictedCategory);
		                			    issue.put("value",costValue);

		                			    issueArr.add(issue);
		                		    }
		                	}
                    	}

                    } else if (cost.size() > 0 ){
                    	//partially specified: only pairs found in the cost list are used
                    	for (int i = 0; i < targetCategories.length; i++){
                    		for (int j = 0; j < targetCategories.length; j++){
		                		if (i == j){
		                			continue;
		                		}
		                		// For a partial list, every off-diagonal pair searches the whole
		                		// list. The first matching entry is used and the break ignores
		                		// later duplicates; a pair with no entry is left out.
		                		for (int k = 0; k < cost.size(); k++){
			                		StructuredValue costItem = (StructuredValue) cost.get(k);
			                		String observedCategory = (String) costItem.getAttributeValue(0);
			                		String predictedCategory = (String) costItem.getAttributeValue(1);
			                		if ( observedCategory.equals(targetCategories[i].toString()) &&
			                	         predictedCategory.equals(targetCategories[j].toString()) ){
			                		    	//matched
			                			    Double costValue = (Double) costItem.getAttributeValue(2);
			                			    JSONObject issue  = new JSONObject();
			                			    issue.put("observed",observedCategory);
			                			    issue.put("predicted",predictedCategory);
			                			    issue.put("value",costValue);

			                			    issueArr.add(issue);
			                			    //found the matched pair
			                			    break;
			                		    }
		                		}
                    		}
                    	}

                    } else {
                    	// not exist
                        //penalty is the distance between the category indexes

                        for (int i = 0; i < targetCategories.length; i++) {
                        	for (int j = 0; j < targetCategories.length; j++){
                        		if (i== j){
                        			continue;
                        		} else{
	                        		//no cost matrix specified, this the default case
	                        		JSONObject issue = new JSONObject();
	                        		// With an empty cost list, the cost is the distance between
	                        		// category positions. For categories A, B, C, A→B costs 1.0
	                        		// and A→C costs 2.0. Here observed and predicted hold the raw
	                        		// category objects, not their strings.
	                        		Double v = new Double(Math.abs(i-j));
		                            issue.put("observed",targetCategories[i]);
		                            issue.put("predicted",targetCategories[j]);
		                            issue.put("value",v);
		                            issueArr.add(issue);
                        		}
                        	}
                        }
                    }

                    // The key is written only when at least one pair matched, so a cost list whose
                    // entries match no categories adds nothing.
                    if (issueArr.size() > 0){
                        jsonContent.put("missingClassifingCost", issueArr);
                    }
            	}
            }

            //input container
            List inputContainers = new ArrayList<>();

            //output containers
            List outputContainers = new ArrayList<>();
            // Output paths are obtained from the context by container name. Both containers are
            // declared with the third argument true; the applier declares its input with false.
            String pmmlRelativePath = aslContext.getOutputContainerPath("PMML");
            String statXMLRelativePath = aslContext.getOutputContainerPath("StatXML");
            outputContainers.add(aslProgram.createContainer("PMML", pmmlRelativePath, true));
            outputContainers.add(aslProgram.createContainer("StatXML", statXMLRelativePath, true));

            //create ASL function from upstreamAf as input
            return aslProgram.createAslFunction("srf:srf", jsonContent, inputContainers, outputContainers, upstreamAf);

        }catch(Exception e){
            // Any failure while reading properties or building the function is rethrown as an
            // ExtensionException carrying the original as cause.
            ExtensionException e2 = new ExtensionException();
            e2.initCause(e);
            throw e2;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.spss.rt.common.BaseAslGenerator#hasPostASLActions(com.qualara.psapi.extensions.common.AslContext)
     */
    @Override
    public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {   
    	// Returning true makes the caller invoke runPostASLActions after execution.
    	return true;
    }
    
    @Override
	public void runPostASLActions(AslContext aslContext, boolean handlersAdded) throws ExtensionException {
        ExtensionProcessor node = nodeContext.getExtensionNode();
        // Frequency settings come from instance state set by the last prepareToGenerateASL and are
        // written to the "useFrequency" and "frequencyField" properties.
        copySystemSlot2ClefSlot_frequency(node, useFrequency, frequencyField, "useFrequency", "frequencyField"); 
        // Weight settings are read again from the node's "use_weight" and "weight_field"
        // properties rather than from analysisWeightField.
        copySystemSlot2ClefSlot_weight(node, "use_weight", "weight_field", "useWeight", "weightField"); 
	}
    
    /**
     * Selects the comparison that propertyNeedChange applies to a current and a new value.
     */
    private enum PropertyType {
    	STRINGTYPE,
    	BOOLEANTYPE
    }
    
    //update frequency flag and field
    private void copySystemSlot2ClefSlot_frequency(ExtensionProcessor node,boolean useWeight, String weightField, String clefFlagSlot, String clefFieldSlot) throws ExtensionException{
    	// The flag becomes true only when useWeight is true and the field name is non-empty;
    	// otherwise false and "" are written. For example, useWeight true with a null field writes
    	// false and "".
    	boolean flagValue = false;
    	String fieldValue = ""; 	
    	if (useWeight == true && weightField != null && weightField.length() != 0) {
    		flagValue = true;
    		fieldValue = weightField;
    	} 
    	//update clef UI
    	updatePropertyValue(node, clefFlagSlot, flagValue, PropertyType.BOOLEANTYPE);
    	updatePropertyValue(node, clefFieldSlot, fieldValue, PropertyType.STRINGTYPE);
    }
    
    private void copySystemSlot2ClefSlot_weight(ExtensionProcessor node, String checkWeightFlagFromSystemSlot, String checkWeightFieldFromSystemSlot, String clefFlagSlot, String clefFieldSlot) throws ExtensionException {
    	try {
	    	final Object checkWeight = node.getPropertyValue(checkWeightFlagFromSystemSlot);
            boolean flagValue = false;
            String fieldValue = "";
			// Follows the same rule as the frequency copy: true and the field name only when the
			// flag property is true and the field property is a non-empty string. A missing flag
			// counts as false.
			if (checkWeight != null && ((Boolean) checkWeight).booleanValue()) {
            	Object weightField = node.getPropertyValue(checkWeightFieldFromSystemSlot);
            	if (weightField != null && ((String)weightField).length() != 0) {
            		flagValue = true;
            		fieldValue = (String)weightField;
            	}
            	//otherwise stick with the initializing value which is false, empty string
            }// else stick with the initializing value which is false, empty string
			
			updatePropertyValue(node, clefFlagSlot, flagValue, PropertyType.BOOLEANTYPE);
			updatePropertyValue(node, clefFieldSlot, fieldValue, PropertyType.STRINGTYPE);
			
      } catch (InvalidPropertyException e) {
          throw new ExtensionException();
      }
	}
		
	/**
	 * Returns false when both values are null or when they match: strings are compared with
	 * equals, booleans with ==. Any other combination, including exactly one null, means a write
	 * is needed.
	 */
	private boolean propertyNeedChange(ExtensionProcessor node, String name, Object value, PropertyType type) throws InvalidPropertyException {
    	Object currentValue = node.getPropertyValue(name);
        if ((currentValue == null)&&(value == null)) {
       	 return false;
        }
        else if ((currentValue == null)&&(value != null)) {
       	 return true;
        }
        else if ((currentValue != null)&&(value == null)) {
       	 return true;
        }
        else {
       	 switch (type){
       	 case STRINGTYPE: 
       		 if (((String)currentValue).equals((String)value)) {
       			 return false;
       		 }
       		 break;
       	 case BOOLEANTYPE: 
       		 if (currentValue == value) {
       			 return false;
       		 }
       		 break;
       	 }
       	 return true;
        }
	}
    
    /**
     * Writes only when propertyNeedChange reports a difference, which avoids needless property
     * sets. Lock and invalid-property errors become an ExtensionException without the cause.
     */
    private void updatePropertyValue(ExtensionProcessor node, String name, Object value, PropertyType type) throws ExtensionException {
        try {
        	if (propertyNeedChange(node, name, value, type)) {
        		node.setPropertyValue(name, value);
        	}
        } catch (ObjectLockedException e) {
            throw new ExtensionException();
        } catch (InvalidPropertyException e) {
            throw new ExtensionException();
        }
    }
	
	/**
	 * Never returns. It reports code 1 with the localized NotRunningInAS.MSG text because this
	 * node runs only through the generated function.
	 */
	public String generateExecutionXML( ExecutionXMLContext context ) throws ExtensionException {
		
		Extension extension = getNodeContext().getExtensionNode().getExtension();
		Session session = getNodeContext().getSession();
		
		//this node cannot be run this way, so report that it is not running in Analytic Server
		throw new ExtensionException(1, 
				(String)extension.getResource("NotRunningInAS.MSG", session));
	}
}
