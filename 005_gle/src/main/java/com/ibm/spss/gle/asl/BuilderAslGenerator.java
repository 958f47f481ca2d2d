/*
 * Turns a generalized linear model node's settings into a chain of ASL functions on top of the
 * base function from the superclass. generateASL calls generateGLEASL, which reads the node
 * properties and validates them. Each failed check reports a diagnostic and throws
 * ExtensionException. It then fills a JSON parameter object and creates the model function, which
 * writes PMML and StatXML containers. When usePI is true, generatePIASL appends a sampling chain
 * and a predictor importance function that reads the model's PMML. It can only do so because
 * generateGLEASL has already stored that container path in a field, so the two calls must run in
 * that order. runPostASLActions copies the resolved target onto the node, and generateExecutionXML
 * always throws.
 */
package com.ibm.spss.gle.asl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.gle.common.BaseAslGenerator;
import com.ibm.spss.gle.common.BaseNodeDelegate;
import com.ibm.spss.gle.common.Constants;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.ae.aslhelpers.impl.AslExpressionOperator;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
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

import javax.swing.JButton;

import org.apache.log4j.Logger;

/**
 * The three private fields at the end carry container paths from one generation step to the next,
 * so an instance holds state between generateGLEASL and generatePIASL.
 */
public class BuilderAslGenerator extends BaseAslGenerator implements ExecutionXMLGenerator {

    /**
     * Passes the delegate and context to the base generator unchanged; every later
     * getPropertyValue and getNodeContext call goes through that base state.
     */
    public BuilderAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {

        super(nodeDelegate, nodeContext);

    }

    /**
     * Generate the base asl, call generateGLEASL to generate the GLE asl on top of it and,
     * when predictor importance is requested, append the predictor importance asl
     */
    @Override
    public AslFunction generateASL(AslContext _aslContext) throws ExtensionException {
        // The base function is the upstream input that the model function, and through it the
        // predictor importance chain, are attached to.
        AslFunction aslFunction = super.generateASL(_aslContext);
        AslFunction gleAsl = null;
        try {
            // The model chain and the predictor importance chain must be built in the same
            // program, because the dependency added below links functions of one program.
            AslProgram aslProgram = _aslContext.getAslCompiler().getASLProgram();
            // Must run before generatePIASL, since it sets pmmlContainerPath, which the predictor
            // importance function reads as its input container.
            gleAsl = generateGLEASL (_aslContext, aslFunction, aslProgram);

            // usePI is unboxed directly, so a null property value throws and ends in the catch
            // below, which reports it.
            if (!((Boolean)getPropertyValue("usePI"))) {
                return gleAsl;
            }

            //  setup pi
            AslFunction piAsl = generatePIASL(_aslContext, aslFunction, aslProgram);
            // Makes the predictor importance function depend on the model function; the former
            // reads the PMML container that the latter writes.
            aslProgram.addDependency(piAsl, gleAsl);

            // With predictor importance on, the tail of the chain returned to the caller is the
            // importance function rather than the model function.
            return piAsl;

        } catch (ExtensionException e) {
            // A failed validation has reported its diagnostic and reaches the caller.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a property of the wrong type or a null unboxing, is
            // logged with its stack trace. Its toString text is reported as an error diagnostic,
            // and it reaches the caller as a plain ExtensionException.
            Logger.getLogger(this.getClass()).error("Failed to generate the generalizedLinear ASL", e);
            getNodeContext().report(Diagnostic.error(String.valueOf(e)));
            throw new ExtensionException();
        }
    }

    /**
     * Builds a five-step chain from the base function: a count-and-sample director, a derived
     * random field, a descending sort on that field, a sequential sample of up to 20000 records,
     * and the predictor importance function. Records are shuffled by sorting on a random value and
     * then taken from the front. Precondition: pmmlContainerPath must already hold the model's
     * PMML path.
     */
    protected AslFunction generatePIASL(AslContext _aslContext, AslFunction _aslFunction, AslProgram _aslProgram) {
        // generate director asl and connect it to basegenerator aslfunction
        int sampleSize = 20000;
        // A fresh seed on each call, so the director's sample can differ from one generation to
        // the next; the derive step below uses the fixed seed 123 instead.
        int random = new Random().nextInt();

        JSONObject params = new JSONObject();
        params.put("randomSeed", random);
        params.put("samplingCount", sampleSize);
        params.put("useRecordCountsIfAvailable", true);

        // The two nulls stand for source and target container lists; this step only passes records
        // on from the base function.
        AslFunction directorAsl = _aslProgram.createAslFunction("countAndSample:director", params, null, null, _aslFunction);

        // add a derive field

        params = new JSONObject();
        params.put("randomSeed", 123);

        Object randomFunc = null;
        // pi_sortField takes its value from the ctx.random expression for each record; the sort
        // below uses it only as a shuffle key.
        AslFunction deriveFieldAsl = _aslProgram.createAslFunction("deriveField", params, _aslProgram.createAslFieldDerive("pi_sortField",
                new AslExpressionOperator("ctx.random", false)), directorAsl);


        // add a sort node (on random)

        params = new JSONObject();
        // A single sort key; descending order on a random value gives an arbitrary record order.
        JSONArray sortFields = new JSONArray();
        JSONObject sortField = new JSONObject();
        sortField.put("direction", "descending");
        sortField.put("name", "pi_sortField");
        sortFields.add(sortField);
        params.put("sortFields", sortFields);

        AslFunction sortAsl = _aslProgram.createAslFunction("sort", params, deriveFieldAsl);


        // add a sampling node

        params = new JSONObject();
        // A ratio of 1.0 with a step of 1 takes records in sequence from the start of the shuffled
        // stream, capped at 20000, the same as the director's samplingCount.
        params.put("samplingRatio", 1.0);
        params.put("samplingStep", 1);
        params.put("samplingSize", 20000);
        params.put("discard", false);

        AslFunction samplingAsl = _aslProgram.createAslFunction("samplingComponent:sequentialSampling", params, null, null, sortAsl);

        // add a pi node

        // input container for pmml - this is the output from the gle node
        List _sourceDataContainerList = new ArrayList();
        List _targetDataContainerList = new ArrayList();

        // The importance function reads the model's PMML as InputPMML; the false flag differs from
        // the true passed for output containers in this class.
        _sourceDataContainerList.add(_aslProgram.createContainer("InputPMML", pmmlContainerPath, false));

        // The output path is kept in piOutputPath so the PMML with importance values has its own
        // container.
        piOutputPath = _aslContext.getOutputContainerPath("PMML");
        _targetDataContainerList.add(_aslProgram.createContainer("PMML", piOutputPath, true));

        // The importance function gets an empty parameter object; its inputs are the PMML
        // container and the sampled records from samplingAsl.
        AslFunction predictorImportanceAsl = _aslProgram.createAslFunction("predictorimportance:predictorimportance", new JSONObject(), _sourceDataContainerList, _targetDataContainerList, samplingAsl);

        return predictorImportanceAsl;
    }

    /**
     * Runs in a fixed order: resolve the target and role-based fields, check each property group,
     * cross-check field roles in fieldsValidation, then write parameters and create the output
     * containers. The first check that fails stops the method, so at most one error diagnostic
     * comes from validation. Split-role warnings and the two-way interaction warning come earlier
     * and do not stop it.
     */
    protected AslFunction generateGLEASL(AslContext _aslContext, AslFunction _aslFunction, AslProgram _aslProgram) throws ExtensionException {

        // Fills the generalizedLinear parameter object from node properties and returns the model
        // function, which writes PMML and StatXML containers. Each failed validation reports a
        // diagnostic before throwing.
        Extension extension = getNodeContext().getExtensionNode().getExtension();
        // The session is needed for each localized message lookup through extension.getResource.
        Session nodeSession = getNodeContext().getSession();

        try {
            JSONObject params = new JSONObject();

            String target = null;
            List inpFields = null;
            String trialsField = null;
            String regWeightField = null;
            String recordIdField = null;
            String freqWeightField = null;
            String offsetField = null;
            String regressionWeightField = null;

            // Two models are used: the context's input models supply the default target and column
            // metadata, while the node's own input model supplies the field roles.
            List<DataModel> dm = _aslContext.getInputDataModels();
            DataModel inputDataModel = this.getNodeContext().getExtensionNode().getInputDataModel();

            // Only the first OUT column becomes the target; the null check keeps later OUT columns
            // from replacing it. Example: columns a(OUT), b(OUT) give target a.
            if (dm.size() > 0) {
                Iterator colItr = dm.get(0).columnIterator();
                while (colItr.hasNext()) {
                    Column col = (Column) colItr.next();
                    if (col.getModelingRole() == ModelingRole.OUT && target == null) {
                        target = col.getColumnName();
                    }
                }
            }

            // Sorts columns by role. IN columns are appended in model order. For FREQ_WEIGHT and
            // RECORD_ID the last matching column wins. Each SPLIT column adds a warning but does
            // not stop generation.
            Iterator colItr = inputDataModel.columnIterator();
            while (colItr.hasNext()) {
                Column col = (Column) colItr.next();
                ModelingRole colModRole = col.getModelingRole();
                if (colModRole == ModelingRole.IN) {
                    if (inpFields == null) {
                        // The list is created only when an IN column exists, so it stays null for
                        // a model with no inputs; that case is handled before the effects are
                        // built.
                        inpFields = new ArrayList();
                    }
                    inpFields.add(col.getColumnName());
                    continue;
                }
                if (colModRole == ModelingRole.FREQ_WEIGHT) {
                    freqWeightField = col.getColumnName();
                    continue;
                }
                if (colModRole == ModelingRole.RECORD_ID) {
                    recordIdField = col.getColumnName();
                    continue;
                }
                if (colModRole == ModelingRole.SPLIT) {
                    String msg = (String) extension.getResource("SplitModellingNotSupported.MSG", nodeSession);
                    // quoteReplacement makes a $ or backslash in the column name appear literally
                    // when it replaces the %1 placeholder.
                    msg = msg.replaceFirst("%1", Matcher.quoteReplacement(col.getColumnName()));
                    getNodeContext().report(Diagnostic.warning(msg));
                }
            }

            // A custom target replaces the one found in metadata, even when the property is empty;
            // the check below catches that case.
            if ((Boolean) getPropertyValue("custom_target") == true) {
                target = (String) getPropertyValue("target_field");
            }

            Boolean custom = (Boolean) getPropertyValue("custom_target");
            String checkTarget = (String) getPropertyValue("target_field");

            // Example: custom_target true with target_field "" reports the SETTING_TARGET_FIELD
            // message and stops.
            if (custom && (checkTarget == null || checkTarget.isEmpty())) {
                getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_TARGET_FIELD.MSG", nodeSession)));
                throw new ExtensionException();
            }

            // With trials on, use_trials_field_or_value false means a trials field must be named,
            // and true means a fixed count of at least 1. Example: trials_value 0 is rejected.
            if (((Boolean) getPropertyValue("use_trials")) == true) {
                if (((Boolean) getPropertyValue("use_trials_field_or_value")) == false) {
                    trialsField = (String) getPropertyValue("trials_field");
                    if (trialsField == null || trialsField.isEmpty()) {
                        getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_TRIALS_FIELD.MSG", nodeSession)));
                        throw new ExtensionException();
                    }
                } else {
                    Integer trialsValueProp = (Integer) getPropertyValue("trials_value");
                    if (trialsValueProp == null || trialsValueProp.intValue() < 1) {
                        getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_TRIALS_VALUE.MSG", nodeSession)));
                        throw new ExtensionException();
                    }
                }
            }

            // Read here only for the role cross-check; it is passed to fieldsValidation in the
            // parameter named freqVar.
            regressionWeightField = (String) getPropertyValue("regression_weight_field");

            // Only the variable offset mode needs an offset field; in any other mode, offsetField
            // stays null and is left out of the cross-checks.
            if (Constants.OffsetMode.variable.toString().equals((String) getPropertyValue("use_offset"))) {
                offsetField = (String) getPropertyValue("offset_field");
                if (offsetField == null || offsetField.isEmpty()) {
                    getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_OFFSET_FIELD.MSG", nodeSession)));
                    throw new ExtensionException();
                }
            }

            // Union of the fields named in all custom effects, without duplicates, used only to
            // check that the target, trials, weight and offset fields are not used as effects.
            List combinedEffectList = new ArrayList();
            Boolean multilevelEffects = false;

            if ((Boolean) this.getPropertyValue("use_predefined_inputs") == false) {

                List<StructuredValue> propertiesList = (List<StructuredValue>) this.getPropertyValue("model_effects_list");
                Iterator<StructuredValue> iteratorForPropertiesList = propertiesList.iterator();

                while (iteratorForPropertiesList.hasNext()) {
                    StructuredValue structPvalue = iteratorForPropertiesList.next();
                    // Attribute 0 of each effect entry is its list of field names and attribute 1
                    // its list of nesting levels, the same layout read again when the effects JSON
                    // is built.
                    List listSubpar = (List) structPvalue.getAttributeValue(0);
                    for (String entry : (List<String>) listSubpar) {
                        if (!combinedEffectList.contains(entry)) {
                            combinedEffectList.add(entry);
                        }
                    }
                    // An effect counts as multi-level when it has more than one field and more
                    // than one nesting level entry. Example: fields [a, b] with levels [0, 1] sets
                    // the flag.
                    if (multilevelEffects == false && listSubpar.size() > 1 && ((List) structPvalue.getAttributeValue(1)).size() > 1) {
                        multilevelEffects = true;
                    }

                }
            }
            // Warn when two-way interaction detection is requested for a model with multi-level effects
            if (multilevelEffects != false && (this.getPropertyValue("use_model_selection") != null && (Boolean) this.getPropertyValue("use_model_selection") == true)) {
                // Only LASSO, ELASTIC_NET and FORWARD_STEPWISE trigger the warning, and only with
                // detect_two_way_interactions true; generation continues either way.
                String element = (String) this.getPropertyValue("method");
                if ((element.equals(Constants.VariableMethod.LASSO.toString()) || element.equals(Constants.VariableMethod.ELASTIC_NET.toString()) || element.equals(Constants.VariableMethod.FORWARD_STEPWISE.toString())) && this.getPropertyValue("detect_two_way_interactions") != null && (Boolean) this.getPropertyValue("detect_two_way_interactions") == true) {
                    getNodeContext().report(Diagnostic.warning((String) extension.getResource("SETTING_TWO_WAY_INTERACTIONS_EFFECTIVE.MSG", nodeSession)));
                }
            }

            fieldsValidation(target, inpFields, trialsField, regressionWeightField, offsetField, combinedEffectList, extension, nodeSession);

            // Looks the target up by name in the first context model; dm.get(0) needs at least one
            // input model here, whereas the loop above accepted an empty list.
            Column targetTemp = (dm.get(0)).getColumn(target);

            // A reference level is required only for discrete targets; for other measures an empty
            // value passes here.
            if (((Boolean) this.getPropertyValue("use_custom_target_reference")) == true) {

                String targetRefLevel = (String) this.getPropertyValue("target_reference_value");

                if (targetTemp.isMeasureDiscrete()) {
                    if (targetRefLevel == null || targetRefLevel.isEmpty()) {
                        getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_TARGET_REF_LEVEL_VALUE.MSG", nodeSession)));
                        throw new ExtensionException();
                    }
                }

            }

            // All three tolerances are unboxed and range-checked even when their criterion is off,
            // so each property must hold a non-null value strictly between 0 and 1. Example: 1e-6
            // passes, while 0 or 1.0 is rejected.
            double paramconv = (Double) this.getPropertyValue("p_converge");
            double logLike = (Double) this.getPropertyValue("l_converge");
            double hessconv = (Double) this.getPropertyValue("h_converge");


            // At least one of the parameter, log-likelihood and Hessian criteria must be enabled.
            if ((!(Boolean) this.getPropertyValue("use_p_converge") && !(Boolean) this.getPropertyValue("use_l_converge")) && !(Boolean) this.getPropertyValue("use_h_converge")) {
                getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_CRITERION_UNAVAIABLE.MSG", nodeSession)));
                throw new ExtensionException();
            }

            if (paramconv >= 1 || paramconv <= 0 || logLike >= 1 || logLike <= 0 || hessconv >= 1 || hessconv <= 0) {
                getNodeContext().report(Diagnostic.error((String) extension.getResource("SETTING_CRITERION_VALUE_UNAVAIABLE.MSG", nodeSession)));
                throw new ExtensionException();
            }

            //  Store input and target for post ASL fields
            addValueToJSON(params, "targetField", target);

            // The regression weight is added only when non-empty; a missing key means no weight
            // field.
            String regrWeightField = (String) this.getPropertyValue("regression_weight_field");
            if (regrWeightField != null && regrWeightField.length() > 0) {
                addValueToJSON(params, "regressionWeightField", regrWeightField);
            }

            if (recordIdField != null && recordIdField.length() > 0) {
                addValueToJSON(params, "recordIdField", recordIdField);
            }

            if (freqWeightField != null && freqWeightField.length() > 0) {
                addValueToJSON(params, "frequencyWeightField", freqWeightField);
            }


            // Trials and reference level settings reach the parameters only when
            // more_target_field_options is true, even though they were validated above regardless
            // of that flag.
            if ((Boolean) this.getPropertyValue("more_target_field_options") == true) {

                Boolean useTrials = (Boolean) this.getPropertyValue("use_trials");
                Boolean useCustReference = (Boolean) this.getPropertyValue("use_custom_target_reference");

                addValueToJSON(params, "useTrials", useTrials);

                if (useTrials.booleanValue() == true) {
                    // True means a fixed trials count and false means a trials field, matching the
                    // validation above.
                    if ((Boolean) this.getPropertyValue("use_trials_field_or_value") == true) {
                        addValueToJSON(params, "trialsValue", (Integer) this.getPropertyValue("trials_value"));
                    } else {
                        trialsField = (String) this.getPropertyValue("trials_field");
                        if (trialsField != null && trialsField.length() > 0) {
                            addValueToJSON(params, "trialsField", trialsField);
                        }
                    }
                }

                if (useCustReference.booleanValue() == true) {
                    String trgRefValue = (String) this.getPropertyValue("target_reference_value");
                    if (trgRefValue != null && trgRefValue.length() > 0) {
                        // VALUE_CATEG is paired with the user's reference value; when no value is
                        // given, neither key is written.
                        addValueToJSON(params, "targetRefLevel", "VALUE_CATEG");
                        addValueToJSON(params, "targetRefLevelValue", trgRefValue);
                    }
                }
            }

            // Adds the distribution and link function keys from the target column and the
            // dist_link properties.
            handleDistributionAndLinkFunctions(params, targetTemp);

            // Trials, regression weight and target fields are dropped from the inputs;
            // remove(Object) removes only the first occurrence, which is enough because column
            // names come from one model.
            if (inpFields != null) {
                if (inpFields.contains(trialsField)) {
                    inpFields.remove(trialsField);
                }
                if (inpFields.contains(regrWeightField)) {
                    inpFields.remove(regrWeightField);
                }
                if (inpFields.contains(target)) {
                    inpFields.remove(target);
                }
            } else {
                inpFields = new ArrayList();
            }

            Boolean useIntercept = (Boolean) this.getPropertyValue("use_intercept");
            addValueToJSON(params, "intercept", useIntercept);

            JSONArray jsonEffectArray = new JSONArray();

            // Predefined inputs: each remaining input whose storage and measure types are in the
            // listed sets becomes a one-field main effect at nesting level 0; any other input is
            // skipped without a diagnostic. Example: age with REAL storage and RANGE measure gives
            // {"fields":["age"],"nestingLevels":[0]}.
            if ((Boolean) this.getPropertyValue("use_predefined_inputs") == true) {

                DataModel inputDm = (DataModel) dm.get(0);
                for (String inpField : (List<String>) inpFields) {
                    Column inputCol = inputDm.getColumn(inpField);
                    StorageType storageType = inputCol.getStorageType();
                    MeasureType measureType = inputCol.getMeasureType();

                    if ((storageType == StorageType.REAL || storageType == StorageType.INTEGER || storageType == StorageType.DATE || storageType == StorageType.TIME || storageType == StorageType.TIMESTAMP || storageType == StorageType.STRING || storageType == StorageType.UNKNOWN)
                            && (measureType == MeasureType.SET || measureType == MeasureType.ORDERED_SET || measureType == MeasureType.DISCRETE || measureType == MeasureType.FLAG || measureType == MeasureType.RANGE)) {
                        JSONObject jsonEffect = new JSONObject();
                        JSONArray jsonArrayFields = new JSONArray();
                        jsonArrayFields.add(inpField);
                        JSONArray jsonArrayNesList = new JSONArray();
                        jsonArrayNesList.add(0);

                        jsonEffect.put("fields", jsonArrayFields);
                        jsonEffect.put("nestingLevels", jsonArrayNesList);

                        jsonEffectArray.add(jsonEffect);
                    }
                }

            } else {
                // With custom effects, the input list is rebuilt from the fields the effects name,
                // in order of first appearance, so an IN-role field not used in any effect is left
                // out.
                List<StructuredValue> propertiesList = (List<StructuredValue>) this.getPropertyValue("model_effects_list");

                if (inpFields != null) {
                    inpFields.clear();
                } else {
                    inpFields = new ArrayList();
                }

                Iterator<StructuredValue> iteratorForPropertiesList = propertiesList.iterator();

                while (iteratorForPropertiesList.hasNext()) {
                    StructuredValue structPvalue = iteratorForPropertiesList.next();

                    List listSubpar = (List) structPvalue.getAttributeValue(0);
                    List<Integer> listSubNestel = (List<Integer>) structPvalue.getAttributeValue(1);

                    JSONArray jsonArrayFields = new JSONArray();
                    JSONArray jsonArrayNesList = new JSONArray();

                    for (String entry : (List<String>) listSubpar) {
                        jsonArrayFields.add(entry);
                        if (!inpFields.contains(entry)) {
                            inpFields.add(entry);
                        }
                    }

                    // Nesting levels are copied as given, with no check that their count matches
                    // the field count.
                    for (Integer entry : listSubNestel)
                        jsonArrayNesList.add(entry);

                    JSONObject jsonEffect = new JSONObject();
                    jsonEffect.put("fields", jsonArrayFields);
                    jsonEffect.put("nestingLevels", jsonArrayNesList);
                    jsonEffectArray.add(jsonEffect);
                }

                // A model needs at least one effect or an intercept; with neither, generation
                // stops.
                if (jsonEffectArray.isEmpty() && !useIntercept) {
                    getNodeContext().report(Diagnostic.error("Effects or input field list cannot be null"));
                    throw new ExtensionException();
                }

            }

            addValueToJSON(params, "effects", jsonEffectArray);

            addValueToJSON(params, "inputFieldList", inpFields);

            // offset mode
            String offMode = (String) this.getPropertyValue("use_offset");
            // Only the value and variable offset modes add a key; any other mode sends no offset.
            if (offMode.equals(Constants.OffsetMode.value.toString())) {
                addPropertyToJSON(params, "offsetValue", "offset_value");
            } else if (offMode.equals(Constants.OffsetMode.variable.toString())) {
                addPropertyToJSON(params, "offsetField", "offset_field");
            }

            // EMMEANS is always sent as an empty array.
            JSONArray jsonArrayEMMEANS = new JSONArray();
            addValueToJSON(params, "EMMEANS", jsonArrayEMMEANS);

            // In each addPropertyToJSON call, the first string is the parameter key and the second
            // the node property it is taken from.
            addPropertyToJSON(params, "targetSortOrder", "target_category_order");
            addPropertyToJSON(params, "factorSortOrder", "inputs_category_order");
            addPropertyToJSON(params, "CILevel", "confidence_level");
            addPropertyToJSON(params, "asympCovarMatrix", "test_fixed_effects_coeffecients");
            addPropertyToJSON(params, "conductInflOutliers", "detect_outliers");
            addPropertyToJSON(params, "conductTrendAnalysis", "conduct_trend_analysis");

            // nFisherIter is sent only with the HYBRID Hessian method.
            String hessmethod = (String) getPropertyValue("estimation_method");
            addValueToJSON(params, "hessianMethod", hessmethod);
            if (hessmethod.equals("HYBRID")) {
                addPropertyToJSON(params, "nFisherIter", "max_fisher_iterations");
            }

            // A fixed scale parameter brings its value along; other estimation methods send only
            // the method name.
            String scaleParaEst = (String) getPropertyValue("scale_parameter_method");
            addValueToJSON(params, "scaleParaEst", scaleParaEst);
            if (scaleParaEst.equals("FIXED")) {
                addPropertyToJSON(params, "scaleParaFixedValue", "scale_value");
            }

            String negBinomAncParaEst = (String) getPropertyValue("negative_binomial_method");
            addValueToJSON(params, "negBinomAncParaEst", negBinomAncParaEst);
            if (negBinomAncParaEst.equals("FIXED")) {
                addPropertyToJSON(params, "negBinomAncFixedVal", "negative_binomial_value");
            }

            // Each convergence criterion sends its tolerance and absolute-change flag only when
            // enabled. The type string goes through Boolean.parseBoolean, so only "true" in any
            // letter case gives true; any other text, or null, gives false.
            Boolean useParamCriterion = (Boolean) getPropertyValue("use_p_converge");
            addValueToJSON(params, "useParamCriterion", useParamCriterion);

            if (useParamCriterion == true) {
                addPropertyToJSON(params, "paramConverCrit", "p_converge");
                Boolean pconvAbs = Boolean.parseBoolean((String) getPropertyValue("p_converge_type"));
                addValueToJSON(params, "paramAbsChange", pconvAbs);
            }

            Boolean useObjFunCriterion = (Boolean) getPropertyValue("use_l_converge");
            addValueToJSON(params, "useObjFunCriterion", useObjFunCriterion);

            if (useObjFunCriterion == true) {
                addPropertyToJSON(params, "objFunConverCrit", "l_converge");
                Boolean objConAbs = Boolean.parseBoolean((String) getPropertyValue("l_converge_type"));
                addValueToJSON(params, "objFunAbsChange", objConAbs);
            }

            Boolean useHessianCriterion = (Boolean) getPropertyValue("use_h_converge");
            addValueToJSON(params, "useHessianCriterion", useHessianCriterion);

            if (useHessianCriterion == true) {
                addPropertyToJSON(params, "hessianConverCrit", "h_converge");
                Boolean hessianCon = Boolean.parseBoolean((String) getPropertyValue("h_converge_type"));
                addValueToJSON(params, "hessianAbsChange", hessianCon);
            }

            addPropertyToJSON(params, "interEffMaxOuterIters", "max_iterations");
            addPropertyToJSON(params, "testSingTol", "sing_tolerance");

            // With variable selection on, the threshold and method are always sent, and the other
            // keys depend on the method. LASSO and ELASTIC_NET send two-way detection and the
            // penalty choice; RIDGE sends the penalty choice only; FORWARD_STEPWISE sends entry
            // and removal probabilities and the optional limits. Any other method adds nothing
            // more.
            Boolean useVariableSelection = (Boolean) getPropertyValue("use_model_selection");
            addValueToJSON(params, "useVariableSelection", useVariableSelection);

            if (useVariableSelection == true) {
                addPropertyToJSON(params, "largePThreshold", "parameter_threshold");
                String variableSelectionMethod = (String) getPropertyValue("method");
                addValueToJSON(params, "variableSelectionMethod", variableSelectionMethod);
                if (variableSelectionMethod.equals(Constants.VariableMethod.LASSO.toString())) {
                    Boolean detectTwoWayInteraction = (Boolean) getPropertyValue("detect_two_way_interactions");
                    addValueToJSON(params, "detectTwoWayInteraction", detectTwoWayInteraction);

                    Boolean autoPen = (Boolean) getPropertyValue("automatic_penalty_params");
                    // The parameter holds the opposite of automatic_penalty_params: automatic
                    // penalties mean the user gives none.
                    addValueToJSON(params, "userSpecPenaltyParams", !autoPen);
                    if (autoPen == false) {
                        addPropertyToJSON(params, "lambda", "lasso_penalty_param");
                    }
                } else if (variableSelectionMethod.equals(Constants.VariableMethod.RIDGE.toString())) {
                    Boolean autoPen = (Boolean) getPropertyValue("automatic_penalty_params");
                    addValueToJSON(params, "userSpecPenaltyParams", !autoPen);
                    if (autoPen == false) {
                        // RIDGE reads its lambda from the same lasso_penalty_param property as
                        // LASSO.
                        addPropertyToJSON(params, "lambda", "lasso_penalty_param");
                    }
                } else if (variableSelectionMethod.equals(Constants.VariableMethod.ELASTIC_NET.toString())) {
                    Boolean detectTwoWayInteraction = (Boolean) getPropertyValue("detect_two_way_interactions");
                    addValueToJSON(params, "detectTwoWayInteraction", detectTwoWayInteraction);

                    Boolean autoPen = (Boolean) getPropertyValue("automatic_penalty_params");
                    addValueToJSON(params, "userSpecPenaltyParams", !autoPen);
                    if (autoPen == false) {
                        addPropertyToJSON(params, "lambda1", "elastic_net_penatly_param1");
                        addPropertyToJSON(params, "lambda2", "elastic_net_penatly_param2");
                    }
                } else if (variableSelectionMethod.equals(Constants.VariableMethod.FORWARD_STEPWISE.toString())) {
                    Boolean detectTwoWayInteraction = (Boolean) getPropertyValue("detect_two_way_interactions");
                    addValueToJSON(params, "detectTwoWayInteraction", detectTwoWayInteraction);

                    addPropertyToJSON(params, "FStatCritIn", "probability_entry");
                    addPropertyToJSON(params, "FStatCritOut", "probability_removal");

                    // Each stepwise limit is sent only when its use_ flag is true.
                    if ((Boolean) getPropertyValue("use_max_effects")) {
                        addPropertyToJSON(params, "varSelectMaxEffect", "max_effects");
                    }

                    if ((Boolean) getPropertyValue("use_max_steps")) {
                        addPropertyToJSON(params, "varSelectMaxStep", "max_steps");
                    }
                }
            }

            List _targetDataContainerList = new ArrayList();

            // The paths are stored in fields so generatePIASL can read the PMML this function
            // writes.
            pmmlContainerPath = _aslContext.getOutputContainerPath("PMML");
            statxmlContainerPath = _aslContext.getOutputContainerPath("StatXML");
            _targetDataContainerList.add(_aslProgram.createContainer("PMML", pmmlContainerPath, true));
            _targetDataContainerList.add(_aslProgram.createContainer("StatXML", statxmlContainerPath, true));

            // The model function has no source containers; it takes records from the base function
            // and writes the PMML and StatXML containers.
            AslFunction glenodeAsl = _aslProgram.createAslFunction("generalizedLinear:generalizedLinear", params, null, _targetDataContainerList, _aslFunction);

            return glenodeAsl;
        } catch (ExtensionException e) {
            // Validation failures have already reported their diagnostic, so they pass through
            // unchanged and are not reported a second time below.
            throw e;
        } catch (Exception e) {
            Logger.getLogger(this.getClass()).error("Failed to generate generalizedLinear parameters", e);
            getNodeContext().report(Diagnostic.error(String.valueOf(e)));
            throw new ExtensionException();
        }
    }

    /**
     * Sets the distribution and linkFunction keys. A named target reads dist_link_combination:
     * CUSTOM takes both from properties, adding linkParam for POWER and tweedieParam for TWEEDIE,
     * and each preset maps to a fixed pair. An unknown preset leaves both UNKNOWN. An
     * InvalidPropertyException ends the method with the keys not yet added.
     */
    public void handleDistributionAndLinkFunctions(JSONObject params, Column target) {
        // set distribution and link function depending in target

        String targetDistLink = "CUSTOM";

        String distribution = Constants.DistributionType.UNKNOWN.name();
        String linkFunction = Constants.LinkFunctionType.UNKNOWN.name();
        try {
            String targetName = target.getColumnName();
            // The ten buttons act only as enabled flags over the positions of the distribution
            // array. Since targetDistLink stays CUSTOM on this path, the properties read below set
            // the final values.
            if (targetName == null || targetName.length() <= 0) {
                Boolean useTrials = (Boolean) getPropertyValue("use_trials");
                Boolean discrete = target.isMeasureDiscrete();
                Boolean discreteSet = target.getMeasureType() == MeasureType.SET;
                Boolean discreteOrdSet = target.getMeasureType() == MeasureType.ORDERED_SET;
                Boolean continScale = false;
                if (target.getMeasureType() == MeasureType.RANGE) {
                    continScale = true;
                }
                Boolean flag = false;
                if (target.getMeasureType() == MeasureType.FLAG) {
                    flag = true;
                }

                // Declare array of buttons 
                final int sizeForButton = 10;
                // A new JButton starts enabled in Swing, and the loop below never sets the enabled
                // state of the last one, so the scan for the first enabled button always finds
                // one.
                JButton[] buttons = new JButton[sizeForButton];
                for (int i = 0; i < sizeForButton; i++) {
                    buttons[i] = new JButton("i");
                }

                // Enable at least one radio button 
                buttons[0].setSelected(true);

                // For all buttons, except the last one 
                int selectedButton = 0;
                // Positions 0, 2 and 8 need a range target without trials. Positions 3, 5 and 7
                // need trials or a flag, set or ordered set target, and position 1 a set target
                // without trials. Positions 4 and 6 need a range target with INTEGER storage and
                // no trials. Example: a flag target without trials leaves 3 as the first enabled
                // position.
                for (int j = 0; j < sizeForButton - 1; j++) {

                    if (buttons[j].isSelected())
                        selectedButton = j;

                    // Enable/disable radio buttons as appropriate given target                 
                    switch (j) {
                        case 0:
                        case 2:
                        case sizeForButton - 2:
                            buttons[j].setEnabled(continScale == true && useTrials == false);
                            break;
                        case 3:
                        case 5:
                        case 7:
                            buttons[j].setEnabled(useTrials || flag == true || discreteSet == true || discreteOrdSet == true);
                            break;
                        case 1:
                            buttons[j].setEnabled(discreteSet == true && useTrials == false);
                            break;
                        case 4:
                        case 6:
                            if (continScale == true) {
                                // integer storage counts as discrete scale
                                if (target.getStorageType().equals(StorageType.INTEGER)) {
                                    buttons[j].setEnabled(useTrials == false);
                                } else {
                                    buttons[j].setEnabled(false);
                                }
                            } else {
                                buttons[j].setEnabled(false);
                            }
                            break;
                    }
                }

                // setting first buton to true which can be enabled 
                for (int i = 0; i < sizeForButton; i++) {
                    // Picks the lowest enabled position and takes the distribution name at the
                    // same index.
                    if (buttons[i].isEnabled()) {
                        buttons[i].setSelected(true);
                        distribution = this.distribution[i];
                        break;
                    }
                }

            } else {
                targetDistLink = (String) getPropertyValue("dist_link_combination");
            }
            if (distribution != null) {
                // determine what to set link and distribution to
                if (targetDistLink.equals("CUSTOM")) // custom
                {
                    distribution = (String) getPropertyValue("target_distribution");
                    linkFunction = (String) getPropertyValue("link_function_type");
                    if (linkFunction != null && linkFunction.equals(Constants.LinkFunctionType.POWER.toString())) {
                        addPropertyToJSON(params, "linkParam", "link_function_param");
                    }
                    if (distribution.equals(Constants.DistributionType.TWEEDIE.toString())) {
                        addPropertyToJSON(params, "tweedieParam", "tweedie_param");
                    }

                } else if (targetDistLink.equals("NormalIdentity")) {
                    distribution = Constants.DistributionType.NORMAL.name();
                    linkFunction = Constants.LinkFunctionType.IDENTITY.name();
                } else if (targetDistLink.equals("NominalLogit")) {
                    distribution = Constants.DistributionType.MULTINOMIAL.name();

                    // NominalLogit uses GEN_LOGIT for a set target and CUMUL_LOGIT for an ordered
                    // set; any other measure keeps the UNKNOWN link.
                    if (target != null) {
                        if (target.getMeasureType().equals(MeasureType.SET)) {
                            linkFunction = Constants.LinkFunctionType.GEN_LOGIT.name();
                        } else if (target.getMeasureType().equals(MeasureType.ORDERED_SET)) {
                            linkFunction = Constants.LinkFunctionType.CUMUL_LOGIT.name();
                        }
                    }
                } else if (targetDistLink.equals("GammaLog")) {
                    distribution = Constants.DistributionType.GAMMA.name();
                    linkFunction = Constants.LinkFunctionType.LOG.name();
                } else if (targetDistLink.equals("BinomialLogit")) {
                    distribution = Constants.DistributionType.BINOMIAL.name();
                    linkFunction = Constants.LinkFunctionType.LOGIT.name();
                } else if (targetDistLink.equals("PoissonLog")) {
                    distribution = Constants.DistributionType.POISSON.name();
                    linkFunction = Constants.LinkFunctionType.LOG.name();
                } else if (targetDistLink.equals("BinomialProbit")) {
                    distribution = Constants.DistributionType.BINOMIAL.name();
                    linkFunction = Constants.LinkFunctionType.PROBIT.name();
                } else if (targetDistLink.equals("NegbinLog")) {
                    distribution = Constants.DistributionType.NEG_BINOMIAL.name();
                    linkFunction = Constants.LinkFunctionType.LOG.name();
                } else if (targetDistLink.equals("TweedieLog")) {
                    distribution = Constants.DistributionType.TWEEDIE.name();
                    linkFunction = Constants.LinkFunctionType.LOG.name();
                } else if (targetDistLink.equals("BinomialLogC")) {
                    distribution = Constants.DistributionType.BINOMIAL.name();
                    linkFunction = Constants.LinkFunctionType.COMPL_LOG_LOG.name();
                }

                // Both keys are written for every branch, including UNKNOWN values when no preset
                // matched.
                addValueToJSON(params, "distribution", distribution);
                addValueToJSON(params, "linkFunction", linkFunction);
            }
        } catch (InvalidPropertyException e) {

        }


    }

    /**
     * Always true, so the framework calls runPostASLActions after generation.
     */
    @Override
    public boolean hasPostASLActions(AslContext _aslContext) throws ExtensionException {
        return true;
    }

    /**
     * Resolves the target the same way as generateGLEASL, from the custom property or the first
     * OUT column of the first input model, and stores it in the node's targetField property. A
     * read or lock failure is logged and not rethrown.
     */
    @Override
    public void runPostASLActions(AslContext _aslContext, boolean _isGenerate) throws ExtensionException {
        // get target from metadata

        String targ = null;
        try {
            if ((Boolean) this.getPropertyValue("custom_target")) {
                targ = (String) getPropertyValue("target_field");
            } else {


                List<DataModel> dm = _aslContext.getInputDataModels();

                if (dm.size() > 0) {
                    Iterator colItr = dm.get(0).columnIterator();
                    while (colItr.hasNext()) {
                        Column col = (Column) colItr.next();
                        if (col.getModelingRole() == ModelingRole.OUT && targ == null) {
                            targ = col.getColumnName();
                        }
                    }
                }
            }

            // targ stays null when no custom target is set and no OUT column exists, and that null
            // is written as is.
            this.getNodeContext().getExtensionNode().setPropertyValue("targetField", targ);
        } catch (InvalidPropertyException e) {
            Logger logger = Logger.getLogger(this.getClass());
            logger.error("Failed to get value of property: targetField", e);
        } catch (ObjectLockedException e2) {
            Logger logger = Logger.getLogger(this.getClass());
            logger.error("Failed to set value to property in apply node: targetField", e2);
        }
    }

    /**
     * Always throws with code 1 and the localized NotRunningInAS message, so this node never
     * produces execution XML.
     */
    @SuppressWarnings("unchecked")
    public String generateExecutionXML(ExecutionXMLContext executionContext) throws ExtensionException {

        Extension extension = getNodeContext().getExtensionNode().getExtension();
        Session nodeSession = getNodeContext().getSession();
        throw new ExtensionException(1, (String) extension.getResource("NotRunningInAS.MSG", nodeSession));
    }

    /**
     * Ten pairwise checks over the target, trials, regression weight (passed as freqVar), offset
     * and effect fields; the first conflict reports its message and throws. A null argument skips
     * every check that uses it. Example: trials "n" and offset "n" give TrialsSpecifiedAsOffset.
     */
    private void fieldsValidation(String target, List<String> predicators, String numTrials, String freqVar, String offsetVar, List<String> combinedEffectList, Extension extension, Session nodeSession) throws ExtensionException {

        if (numTrials != null && numTrials.equals(target)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TargetSpecifiedAsTrial.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (offsetVar != null && offsetVar.equals(target)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TargetSpecifiedAsOffset.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (freqVar != null && freqVar.equals(target)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TargetSpecifiedAsRegWeight.MSG", nodeSession)));
            throw new ExtensionException();
        }

        // With a null target, contains matches only if the effect list itself holds a null entry.
        if (combinedEffectList != null && combinedEffectList.contains(target)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TargetSpecifiedAsEffect.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (offsetVar != null && numTrials != null && numTrials.equals(offsetVar)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TrialsSpecifiedAsOffset.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (freqVar != null && numTrials != null && numTrials.equals(freqVar)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TrialsSpecifiedAsRegWeight.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (combinedEffectList != null && numTrials != null && combinedEffectList.contains(numTrials)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("TrialsSpecifiedAsEffect.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (offsetVar != null && freqVar != null && freqVar.equals(offsetVar)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("RegWeightSpecifiedAsOffset.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (combinedEffectList != null && freqVar != null && combinedEffectList.contains(freqVar)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("RegWeightSpecifiedAsEffect.MSG", nodeSession)));
            throw new ExtensionException();
        }

        if (combinedEffectList != null && offsetVar != null && combinedEffectList.contains(offsetVar)) {
            getNodeContext().report(Diagnostic.error((String) extension.getResource("OffsetSpecifiedAsEffect.MSG", nodeSession)));
            throw new ExtensionException();
        }
    }

    /**
     * Set by generateGLEASL and read by generatePIASL as the predictor importance input; it is
     * null until generateGLEASL has run.
     */
    private String pmmlContainerPath;

    /**
     * Set alongside the PMML path when the model function is created; nothing else in this class
     * reads it.
     */
    private String statxmlContainerPath;

    /**
     * Set by generatePIASL to the output path of the importance PMML.
     */
    private String piOutputPath;

}
