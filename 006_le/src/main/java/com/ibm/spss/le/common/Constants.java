/*
 * Shared string keys and values for the linear engine extension. Because BaseAslGenerator and
 * ElementDelegate implement this interface, every delegate and generator can use these implicitly
 * public static final fields without qualification. Among the shown code, only DATAMODEL_PROP and
 * the three project placeholders are read, by applyDataModelChanges and replaceSpecialVars. The
 * other groups are container keys, camelCase parameter names, snake_case property names, option
 * values in two letter cases, output table ids and keys for the predictor importance, sort, sample
 * and derive steps. Several constants share a value, so changing one constant does not change the
 * others with the same text.
 */
package com.ibm.spss.le.common;

import com.qualara.psapi.Copyright;

/**
 * Common class for constants
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public interface Constants {

    /**
     * The container keys and names below are plain identifiers; PMML_CONTAINER,
     * PMML_CONTAINER_FILE, INPUT_PMML and PI_PMML all hold the same text but are separate
     * constants.
     */
    public static final String CONTAINER_NAME = "containerName";
    public static final String CONTAINER_TYPE = "containerType";
    public static final String CONTAINER_FORMAT = "containerFormat";
    public static final String CONTAINER_PATH = "containerPath";
    public static final String PMML_CONTAINER = "PMML";
    public static final String STAT_XML_CONTAINER = "StatXML";
    /**
     * Differs from STAT_XML_CONTAINER only in letter case, so exact comparisons treat the two as
     * different names.
     */
    public static final String STAT_XML_CONTAINER_FOR_OUTPUT = "STATXML";
    public static final String LE_STATS_JSON_CONTAINER = "leStatJson";
    public static final String PMML_CONTAINER_FILE = "PMML";
    public static final String STAT_XML_CONTAINER_FILE = "StatXML";
    public static final String ASL_FUNCTION_PROP = "asl_function";
    public static final String ASL_CONFIG_PROP = "asl_config";
    /**
     * Key of the property holding the column edit script read by
     * BaseNodeDelegate.applyDataModelChanges: one line per edit, either "+,name,type" or "-,name",
     * where "-,*" clears the model.
     */
    public static final String DATAMODEL_PROP = "datamodel";
    /**
     * The three placeholders use the ${...} form and are replaced as literal text, not as
     * patterns, by BaseAslGenerator.replaceSpecialVars. None of them is a substring of another, so
     * the order of replacement does not change the result.
     */
    public static final String PROJECT_ID_VAR = "${ProjectID}";
    public static final String PROJECT_DIR_VAR = "${ProjectDir}";
    public static final String PROJECT_TMP_DIR_VAR = "${ProjectTmpDir}";

    /**
     * The PARAM_ names below are camelCase keys; the spelling of each value, not the constant
     * name, is what any lookup matches on.
     */
    public static final String PARAM_TARGET_FIELD = "targetField";
    public static final String PARAM_USE_WEIGHT = "useWeight";
    public static final String PARAM_REGRESSION_WEIGHT_FIELD = "regressionWeightField";
    public static final String PARAM_USE_FREQUENCY = "useFrequency";
    public static final String PARAM_FREQUENCY_WEIGHT_FIELD = "frequencyWeightField";
    public static final String PARAM_RECROD_ID_FIELD_LIST = "recordIDFieldList";
    public static final String PARAM_INPUT_FIELD_LIST = "inputFieldList";
    public static final String PARAM_INTERCEPT = "intercept";
    public static final String PARAM_FACTOR_SORT_ORDER = "factorSortOrder";
    public static final String PARAM_DETECT_TWO_WAY_INTERACTION = "detectTwoWayInteraction";
    public static final String PARAM_VAR_SELECTION_METHOD = "varSelectionMethod";
    public static final String PARAM_CRITERIA_FOR_FORWARD_STEPWISE = "criteriaForForwardStepwise";
    public static final String PARAM_PIN = "PIn";
    public static final String PARAM_POUT = "POut";
    public static final String PARAM_USE_CUSTOM_MAX_EFFECTS = "useCustomMaxEffects";
    public static final String PARAM_MAX_EFFECTS = "maxEffects";
    public static final String PARAM_USE_CUSTOM_MAX_STEPS = "useCustomMaxSteps";
    public static final String PARAM_MAX_STEPS = "maxSteps";
    public static final String PARAM_FORWARD_STEPWISE_RULE = "forwardStepwiseRule";
    public static final String PARAM_CRITERIA_FOR_BEST_SUBSETS = "criteriaForBestSubsets";
    public static final String PARAM_NUM_OF_MODELS_TO_EXPORT = "numOfModelsToExport";
    /**
     * The same "randomSeed" text is also held by SAMPLE_RANDOM_SEED and DERIVE_RANDOM_SEED.
     */
    public static final String PARAM_RANDOM_SEED = "randomSeed";
    public static final String PARAM_CIN = "Cin";
    public static final String PARAM_EFFECT_SIZE_TYPE_FOR_MODEL_EFFECTS = "effectSizeTypeForModelEffects";
    public static final String PARAM_EFFECT_SIZE_TYPE_FOR_COEFFICIENTS = "effectSizeTypeForCoefficients";
    public static final String PARAM_DETECT_UNUSUAL_CATEGORY = "detectUnusualCategory";
    public static final String PARAM_DEFECT_INFLUENTIAL_OUTLIER = "detectInfluentialOutlier";
    public static final String PARAM_NUM_OF_EXPORTED_OUTLIER = "numOfExportedOutlier";
    public static final String PARAM_DIAGNOSTIC_PLOTS = "diagnositcPlots";
    public static final String PARAM_FACTORS_COMBINATIONS_THRESHOLD = "factorsCombinationsThreshold";

    public static final String IS_OUTPUT_INPUT_DATA = "isOutputInputData";
    public static final String IS_OUTPUT_ALL = "isOutputAll";
    public static final String IS_OUTPUT_CONTAINER = "isOutputContainer";
    
    public static final String INPUT_PMML = "PMML";

    /**
     * SCORING_FUNCTION, PI_FUNCTION and SAMPLE_FUNCTION contain a colon, SORT_FUNCTION and
     * DERIVE_FUNCTION do not, and LINEAR_ENGINE_FUNCTION uses a dot; these ids are kept exactly as
     * written.
     */
    public static final String SCORING_FUNCTION = "scoring:scoring";
    /**
     * The PROPERTY_ names below use snake_case and several differ from the matching PARAM_ key, so
     * the two sets cannot be swapped for each other.
     */
    public static final String PROPERTY_CUSTOM_FIELDS = "custom_fields";
    public static final String PROPERTY_TARGET_FIELD = "target";
    public static final String PROPERTY_USE_WEIGHT = "use_weight";
    public static final String PROPERTY_REGRESSION_WEIGHT_FIELD = "weight_field";
    public static final String PROPERTY_INPUT_FIELD_LIST = "inputs";
    public static final String PROPERTY_INTERCEPT = "intercept";
    public static final String PROPERTY_FACTOR_SORT_ORDER = "factor_order";
    public static final String PROPERTY_DETECT_TWO_WAY_INTERACTION = "consider_two_way_interactions";
    public static final String PROPERTY_VAR_SELECTION_METHOD = "model_selection";
    public static final String PROPERTY_CRITERIA_FOR_FORWARD_STEPWISE = "criteria_forward_stepwise";
    public static final String PROPERTY_PIN = "probability_entry";
    public static final String PROPERTY_POUT = "probability_removal";
    public static final String PROPERTY_USE_CUSTOM_MAX_EFFECTS = "use_max_effects";
    public static final String PROPERTY_MAX_EFFECTS = "max_effects";
    public static final String PROPERTY_USE_CUSTOM_MAX_STEPS = "use_max_steps";
    public static final String PROPERTY_MAX_STEPS = "max_steps";
    public static final String PROPERTY_CRITERIA_FOR_BEST_SUBSETS = "criteria_best_subsets";
    public static final String PROPERTY_CIN = "condifence_level";



    /**
     * Option values in the SCRIPT_ group and in the group below differ in letter case, for example
     * "ascending" here and "ASCENDING" below, so each must be compared with the form its own group
     * uses.
     */
    public static final String SCRIPT_FACTOR_SORT_ORDER_ASCENDING = "ascending";
    public static final String SCRIPT_FACTOR_SORT_ORDER_DESCENDING = "descending";
    public static final String SCRIPT_VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE = "ForwardStepwise";
    public static final String SCRIPT_VAR_SELECTION_METHOD_BEST_SUBSETS = "BestSubsets";
    public static final String SCRIPT_CRITERIA_FSTATISTICS = "Fstatistics";
    public static final String SCRIPT_CRITERIA_ADJUSTED_RSQUARE = "AdjustedRSquare";
   

    public static final String FACTOR_SORT_ORDER_ASCENDING = "ASCENDING";
    public static final String FACTOR_SORT_ORDER_DESCENDING = "DESCENDING";
    /**
     * Selection-method and criteria values in their exact case; CRITERIA_FSTATISTICS differs from
     * SCRIPT_CRITERIA_FSTATISTICS only by the capital S.
     */
    public static final String VAR_SELECTION_METHOD_NONE = "none";
    public static final String VAR_SELECTION_METHOD_BEST_SUBSETS = "bestSubsets";
    public static final String VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE = "forwardStepwise";
    public static final String CRITERIA_AICC = "AICC";
    public static final String CRITERIA_FSTATISTICS = "FStatistics";
    public static final String CRITERIA_ADJUSTED_RSQUARE = "adjustedRSquare";
    public static final String CRITERIA_STEPWISE_ASE = "ASE";
    

    /**
     * ARTIFACT_NAME and SORT_NAME hold the same text "name".
     */
    public static final String ARTIFACTS = "artifacts";
    public static final String ARTIFACT_NAME = "name";

    /**
     * Output table ids follow a "section.name" pattern with review and evaluation sections.
     */
    public static final String OUTPUT_REVIEW_MODEL_SPEC_TABLE = "review.modelSpecificationsTable";
    public static final String OUTPUT_REVIEW_CONTINUOUS_TABLE = "review.continuousFieldDescriptiveTable";
    public static final String OUTPUT_REVIEW_CATEGORICAL_TABLE = "review.categoricalFieldFrequenciesTable";
    
    public static final String OUTPUT_EVALUATION_MODEL_QUALITY_TABLE = "evaluation.modelQualityTable";
    public static final String OUTPUT_EVALUATION_TEST_MODEL_EFFECTS_TABLE = "evaluation.testsofModelEffectsTable";
    public static final String OUTPUT_EVALUATION_MODEL_BUILDING_SUMMARY_TABLE = "evaluation.modelBuildingSummaryTable";
    public static final String OUTPUT_EVALUATION_RESIDUALS_PP_PLOT_TABLE = "evaluation.residualsPPPlot";
    
    /**
     * PARA_LOCALE and APPLICATION_LOCALE are different keys with no shared text beyond "locale".
     */
    public static final String PARA_LOCALE = "locale";
    public static final String APPLICATION_LOCALE = "application.locale";

    // Predictor Importance:
    public static final String PI_FUNCTION = "predictorimportance:predictorimportance";
    public static final String PI_PMML_PATH = "piPMML";
    public static final String PI_PMML = "PMML";
    public static final String PI_INPUT_PMML = "InputPMML";

    // Sort:
    public static final String SORT_FUNCTION = "sort";
    /**
     * Keys for the sort step; SORT_DIRECTION_DESCENDING has the same text as
     * SCRIPT_FACTOR_SORT_ORDER_DESCENDING.
     */
    public static final String SORT_FIELDS = "sortFields";
    public static final String SORT_NAME = "name";
    public static final String SORT_DIRECTION = "direction";
    public static final String TEMP_PI_FIELD = "pi_sortField";
    public static final String SORT_DIRECTION_DESCENDING = "descending";

    // Sample:
    public static final String SAMPLE_FUNCTION = "countAndSample:director";
    /**
     * Keys for the count-and-sample step.
     */
    public static final String SAMPLE_RANDOM_SEED = "randomSeed";
    public static final String SAMPLE_COUNT = "samplingCount";
    public static final String SAMPLE_USE_RECORD_COUNTS = "useRecordCountsIfAvailable";

    // Derive:
    public static final String DERIVE_FUNCTION = "deriveField";
    /**
     * Derive step keys; DERIVE_RANDOM_EXPRESSION holds expression text rather than a field name.
     */
    public static final String DERIVE_RANDOM_EXPRESSION = "ctx.random";
    public static final String DERIVE_RANDOM_SEED = "randomSeed";

    // Linear Engine:
    public static final String LINEAR_ENGINE_FUNCTION = "spss.linearEngine";
    
    /**
     * Container name used for output.
     */
    public static final String OUTPUT_CONTAINER = "Output";
    
}
