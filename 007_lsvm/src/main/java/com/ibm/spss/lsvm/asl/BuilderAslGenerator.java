/*
 * Generates the ASL chain that trains an SVM model and, if requested, computes predictor
 * importance. generateASL asks the base class for the upstream function and then calls
 * prepareToGenerateASL, which resets and refills the field selections from either the node's
 * custom field properties or the columns' modeling roles. The SVM parameter JSON is then built
 * from those selections and from node properties with defaults, and the SVM step writes PMML and
 * StatXML outputs. getCalculateRawPropensity and getInputs return state left by the last
 * preparation, so they only make sense after generateASL.
 */
package com.ibm.spss.lsvm.asl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.lsvm.common.BaseAslGenerator;
import com.ibm.spss.lsvm.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.ae.aslhelpers.impl.AslExpressionOperator;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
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
import java.util.Random;

/**
 * AslGenerator for the LSVM extension.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class BuilderAslGenerator extends BaseAslGenerator implements
		ExecutionXMLGenerator {

	/**
	 * Field selections are filled by prepareToGenerateASL and keep their values between calls
	 * until the next run resets them.
	 */
	private String targetField = null;
	private List<String> inputFieldList = null;
	private String partitionField = null;
	private String frequencyField = null;
	/**
	 * Reset on each run; true when the OUT column seen in this run is a flag.
	 */
	private Boolean calculateRawPropensity = false;
	/**
	 * Holds the columns used as predictors in the last run, in data-model order, and is exposed
	 * through getInputs.
	 */
	private Column[] inputColumns = null;

	public BuilderAslGenerator(BaseNodeDelegate delegate,
			NodeContext nodeContext) {
		super(delegate, nodeContext);
	}

  /**
   * Fills the selection fields from the first input data model and reports diagnostics. It returns
   * false after reporting an error when a second partition column is found, and the caller then
   * generates nothing. Property lookup failures are rethrown as ExtensionException with the cause
   * attached.
   */
  private boolean prepareToGenerateASL(AslContext aslContext) throws ExtensionException {

    ExtensionProcessor nodeProcessor = nodeContext.getExtensionNode();
    Extension svmBuilderExtension = nodeProcessor.getExtension();
    Session session = nodeContext.getSession();

    try {
      // Reset the field selections from any previous run
      targetField = null;
      inputFieldList = null;
      partitionField = null;
      frequencyField = null;
      calculateRawPropensity = false;
      Boolean customModelingRole = (Boolean) nodeProcessor.getPropertyValue("custom_fields");
      // Only one input data model
      DataModel inputDataModel = (DataModel) aslContext.getInputDataModels().get(0);
      if (customModelingRole) {
        // Target and inputs are chosen by the user
        targetField = (String) nodeProcessor.getPropertyValue("target");
        // With custom fields the user's list is used as is; in the loop below the columns whose
        // name is in that list become input columns, whatever their role.
        inputFieldList = (List<String>) nodeProcessor.getPropertyValue("inputs");
      }
      // In role-based mode the list starts empty and is filled from IN columns below; in custom
      // mode with no saved inputs it also ends up empty.
      if (inputFieldList == null) {
        inputFieldList = new ArrayList<String>();
      }

      List<Column> inputColumnList = new ArrayList<Column>();
      for (Iterator<Column> iter = inputDataModel.columnIterator(); iter.hasNext();) {
        Column column = iter.next();
        ModelingRole modelingRole = column.getModelingRole();
        // In role-based mode each IN column is both named in the list and kept as a Column, while
        // an OUT column sets the target, so with several OUT columns the last one wins.
        if (!customModelingRole) {
          if (modelingRole == ModelingRole.IN) {
            inputFieldList.add(column.getColumnName());
            inputColumnList.add(column);
          }
          else if (modelingRole == ModelingRole.OUT) {
            targetField = column.getColumnName();
          }
        }
        else if (inputFieldList.contains(column.getColumnName())) {
          inputColumnList.add(column);
        }
        // Partition, frequency and split roles are read in both modes, even when the user picked
        // the target and inputs by hand.
        if (modelingRole == ModelingRole.PARTITION) {
          if (partitionField != null) {
            // Too many partition fields
            nodeContext.report(Diagnostic.error((String) svmBuilderExtension
                    .getResource("TooManyPartitionFields.MSG", session)));
            return false;
          }
          else {
            partitionField = column.getColumnName();
          }
        }
        else if (modelingRole == ModelingRole.FREQ_WEIGHT) {
          // Only one frequency field is kept: a later FREQ_WEIGHT column silently replaces an
          // earlier one.
          frequencyField = column.getColumnName();
        }
        else if(modelingRole == ModelingRole.SPLIT){
          // Split fields are not supported
          nodeContext.report(Diagnostic.warning(String.format(
                  (String) svmBuilderExtension.getResource(
                          "SplitModellingNotSupported.MSG", session),
                          column.getColumnName())));
        }

        // To determine if Calculate Raw Propensities should be enabled
        if (modelingRole.equals(ModelingRole.OUT)) {
          // If the target is a flag field, raw propensities can be calculated
          calculateRawPropensity = (column.getMeasureType() == MeasureType.FLAG);
        }

      }
      inputColumns = inputColumnList.toArray(new Column[inputColumnList.size()]);

      // Check user selected partition & frequency fields
      if (customModelingRole) {
        // In custom mode, a role-derived partition or frequency field that the user also chose as
        // target or input is dropped with a warning. The target check runs first, so each field
        // gets at most one warning.
        if (partitionField != null) {
          if (targetField.equals(partitionField)) {
            nodeContext.report(Diagnostic.warning(String
                    .format((String) svmBuilderExtension.getResource(
                            "PartitionFieldUsedAsTarget.MSG", session),
                            partitionField)));
            partitionField = null;
          }
          else if (inputFieldList.contains(partitionField)) {
            nodeContext.report(Diagnostic.warning(String
                    .format((String) svmBuilderExtension.getResource(
                            "PartitionFieldUsedAsInput.MSG", session),
                            partitionField)));
            partitionField = null;
          }
        }
        if (frequencyField != null) {
          if (targetField.equals(frequencyField)) {
            nodeContext.report(Diagnostic.warning(String
                    .format((String) svmBuilderExtension.getResource(
                                    "FrequencyWeightFieldUsedAsTarget.MSG",
                                    session), frequencyField)));
            frequencyField = null;
          } else if (inputFieldList.contains(frequencyField)) {
            nodeContext.report(Diagnostic.warning(String.format((String) svmBuilderExtension
                    .getResource("FrequencyWeightFieldUsedAsInput.MSG", session), frequencyField)));
            frequencyField = null;
          }
        }
      }
    }
    catch (InvalidPropertyException e) {
      // The property failure becomes the cause of a bare ExtensionException.
      ExtensionException ee = new ExtensionException();
      ee.initCause(e);
      throw ee;
    }

    return true;
  }

  @Override
  public AslFunction generateASL(AslContext aslContext) throws
                                                                             ExtensionException {
    // The base class supplies the upstream function the SVM step chains onto; it is obtained
    // before the field selections are prepared.
    AslFunction lastASLFunction = super.generateASL(aslContext);
    ExtensionProcessor nodeProcessor = nodeContext.getExtensionNode();
    try {
      // A false result means an error diagnostic has already been reported.
      if (!prepareToGenerateASL(aslContext)) {
        return null;
      }

      AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();

      // Build the SVM parameters
      JSONObject svmParamJSON = new JSONObject();

      svmParamJSON.put("targetField", targetField);
      JSONArray jsonInputFieldArray = new JSONArray();
      jsonInputFieldArray.addAll(inputFieldList);
      svmParamJSON.put("inputFieldList", jsonInputFieldArray);
      // The frequency weight is sent only when one survived preparation.
      if (frequencyField != null) {
        svmParamJSON.put("frequencyWeightField", frequencyField);
      }
      Object factorValue = nodeProcessor.getPropertyValue("target_order");
      // Anything other than exactly DESCENDING, null included, is sent as ASCENDING.
      if (factorValue == null || !factorValue.equals("DESCENDING")) {
        factorValue = "ASCENDING";
      }
      svmParamJSON.put("factorSortOrder", factorValue);
      Boolean intercept = (Boolean) nodeProcessor
              .getPropertyValue("intercept");
      // Unset properties fall back to defaults: intercept true, lambda 0.1, penalty L2.
      if (intercept == null) {
        intercept = true;
      }
      svmParamJSON.put("intercept", intercept);
      Double lambda = (Double) nodeProcessor.getPropertyValue("lambda");
      if (lambda == null) {
        lambda = Double.valueOf(0.1);
      }
      String penaltyFunction = (String) nodeProcessor
              .getPropertyValue("penalty_function");
      if (penaltyFunction == null) {
        penaltyFunction = "L2";
      }
      // A lambda below the inherited epsilon turns the penalty off. For example, lambda 0 with L2
      // becomes NONE, and then neither penaltyFunction nor lambda is written. A user value of none
      // in any letter case has the same effect.
      if (lambda < epsilon) {
        penaltyFunction = "NONE";
      }
      // Only output lambda and penaltyFunction if required.
      if (!penaltyFunction.equalsIgnoreCase("NONE")) {
        svmParamJSON.put("penaltyFunction", penaltyFunction);
        svmParamJSON.put("lambda", lambda);
      }
      // The precision property is sent under the key epsilon with a default of 0.1; it is not the
      // threshold used for lambda above.
      Double precision = (Double) nodeProcessor.getPropertyValue("precision");
      if (precision == null) {
        precision = Double.valueOf(0.1);
      }
      svmParamJSON.put("epsilon", precision);
      Boolean listwiseDelete = (Boolean) nodeProcessor
              .getPropertyValue("exclude_missing_values");
      // Missing values are not excluded unless the property says so.
      if (listwiseDelete == null) {
        listwiseDelete = false;
      }
      svmParamJSON.put("listwiseDelete", listwiseDelete);

      // Prepare ASL output containers

      List inputContainers = new ArrayList();
      // The SVM step takes no input containers, and its PMML and StatXML go to the node's own
      // output container paths.
      List outputContainers = new ArrayList();
      String pmmlOutputPath = aslContext.getOutputContainerPath("PMML");
      String statXmlOutputPath = aslContext
              .getOutputContainerPath("StatXML");

      outputContainers.add(aslProgram.createContainer("PMML", pmmlOutputPath, true));
      outputContainers.add(aslProgram.createContainer("StatXML", statXmlOutputPath, true));

      // Training chains after the base function.
      AslFunction lastSVMFunction = aslProgram.createAslFunction(
              "svm:svm", svmParamJSON, inputContainers, outputContainers,
              lastASLFunction);

      boolean doPredictorImportanceCalculation = (Boolean) nodeProcessor
              .getPropertyValue("calculate_variable_importance");
      // With importance turned off, the SVM function ends the chain and is returned.
      if (!doPredictorImportanceCalculation) {
        return lastSVMFunction;
      }
      // The importance chain starts from the base function rather than from the SVM function, so
      // it samples the same upstream records.
      lastASLFunction = generatePIASL(aslContext, lastASLFunction, aslProgram);
      // The predictor-importance chain reads the SVM step's PMML, so it depends on the SVM step.
      aslProgram.addDependency(lastASLFunction, lastSVMFunction);
      return lastASLFunction;
    }
    catch (Exception e) {
      ExtensionException ee = new ExtensionException();
      ee.initCause(e);
      throw ee;
    }
  }

  /**
   * Training needs no follow-up work once the ASL has run.
   */
  @Override
  public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {

    return false;
  }

	/**
	 * Execution XML is never produced: each call throws with the NotRunningInAS resource message.
	 */
	public String generateExecutionXML(ExecutionXMLContext executionXMLContext)
			throws ExtensionException {
		Extension svmExtension = getNodeContext().getExtensionNode()
				.getExtension();
		Session session = getNodeContext().getSession();
		throw new ExtensionException(1,
				(String) svmExtension.getResource("NotRunningInAS.MSG", session));
	}

	/**
	 * Builds a chain in which each step takes the previous one as input: count and sample, derive
	 * a random sort key, sort on it in descending order, keep the first samplingCount records, and
	 * then run predictor importance. The last step reads the PMML output path and writes to that
	 * same path.
	 */
	protected AslFunction generatePIASL(AslContext aslContext,
			AslFunction lastASLFunction, AslProgram aslProgram) {

		final int samplingCount = 20000;

		// A new seed on every call
		int randomSeed = new Random().nextInt();

		// Count and sample the input records.
		JSONObject directorParameters = new JSONObject();
		directorParameters.put("randomSeed", randomSeed);
		directorParameters.put("samplingCount", samplingCount);
		directorParameters.put("useRecordCountsIfAvailable", true);
		AslFunction aslFunctCountSampling = aslProgram.createAslFunction(
				"countAndSample:director", directorParameters, null, null,
				lastASLFunction);

		// Derive a random field used for sorting
		JSONObject parameters = new JSONObject();
		// The derive step uses a fixed seed, while the director gets the per-call seed above.
		parameters.put("randomSeed", 123);
		AslFunction aslFunctDeriveRandom = aslProgram.createAslFunction(
				"deriveField", parameters,
				aslProgram.createAslFieldDerive("pi_sortField",
						new AslExpressionOperator("ctx.random", false)),
				aslFunctCountSampling);

		// Sort the records on the random field.
		JSONObject samplingParameters = new JSONObject();
		JSONArray sortFields = new JSONArray();
		JSONObject sortField = new JSONObject();
		sortField.put("direction", "descending");
		sortField.put("name", "pi_sortField");
		sortFields.add(sortField);
		samplingParameters.put("sortFields", sortFields);
		AslFunction aslFunctSort_sampling = aslProgram.createAslFunction(
				"sort", samplingParameters, aslFunctDeriveRandom);

		// Sample the first 20k records.
		JSONObject samplingRecordParams = new JSONObject();
		// A ratio of 1.0 with step 1 takes consecutive records, so after the random sort the first
		// 20000 records form a random subset.
		samplingRecordParams.put("samplingRatio", 1.0);
		samplingRecordParams.put("samplingStep", 1);
		samplingRecordParams.put("samplingSize", samplingCount);
		samplingRecordParams.put("discard", false);
		AslFunction aslSampling = aslProgram.createAslFunction(
				"samplingComponent:sequentialSampling", samplingRecordParams,
				null, null, aslFunctSort_sampling);

		// Finally we are ready to call predictor importance
		List outputPiPortRoles = new ArrayList();
		List inputPiPortRoles = new ArrayList();

		// The input and output containers share the PMML output path, so importance reads the
		// trained model from the same place it writes to.
		inputPiPortRoles.add(aslProgram.createContainer("InputPMML",
				aslContext.getOutputContainerPath("PMML"), false));

		outputPiPortRoles.add(aslProgram.createContainer("PMML",
				aslContext.getOutputContainerPath("PMML"), true));

		AslFunction aslFunctPI = aslProgram.createAslFunction(
				"predictorimportance:predictorimportance",
				new JSONObject(), inputPiPortRoles, outputPiPortRoles,
				aslSampling);

		return aslFunctPI;
	}

	/**
	 * Returns false until a preparation has seen a flag-typed OUT column.
	 */
	public Boolean getCalculateRawPropensity() {
		return calculateRawPropensity;
	}

	/**
	 * Returns null before the first preparation; afterwards it returns the internal array itself.
	 */
	public Column[] getInputs() {
		return inputColumns;
	}

}
