/*
 * Holds the string keys and literal values that the time-series code uses to name functions,
 * containers, configuration properties and script variables, as fields of a constants-only
 * interface. Every field is implicitly public, static and final. All but two are String
 * compile-time constants, which the compiler copies into each class that reads them, so a changed
 * value only reaches a caller once that caller is recompiled. Many settings appear under two or
 * three names, typically a camelCase property key and a snake_case script variable, and several
 * distinct constants hold identical strings. The interface holds no mutable state of its own and
 * needs no call order.
 */
package com.ibm.spss.ts.common;

import com.qualara.psapi.Copyright;

/*
 * This class is for TS constants
 *
 * Constants list:
 *
 * 1. ASPI function property names
 * 2. configuration property names
 * 3. datamodel property names
 * 4. non-configuration property name defined by other function
 * 5. corresponding script variable names
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n"
        + "IBM SPSS Products: Modeler Common\r\n\r\n"
        + "\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with IBM Corp.\r\n\r\n")
public interface Constants
{
    // aspi function property names
    public final static String CONTAINER_NAME = "containerName";
    public final static String CONTAINER_TYPE = "containerType";
    public final static String CONTAINER_FORMAT = "containerFormat";
    public final static String CONTAINER_PATH = "containerPath";
    public final static String DATA_DESTINATION = "dataDestination";
    public final static String DATA_MODEL_DESTINATION = "dataModelDestination";
    /**
     * Holds the same text as OBSERVATION_TYPE, so a map or lookup keyed only by the string cannot
     * tell the two apart.
     */
    public final static String TYPE = "type";

    // container property names for aspi applications
    static public final String JSON_CONTAINER = "JSON";
    /**
     * The text PMML is also held by PMML_CONTAINER_FILE, CONTAINER_PMML and PI_PMML; at run time
     * they are interchangeable, and editing one alone would make them diverge.
     */
    static public final String PMML_CONTAINER = "PMML";
    static public final String STAT_XML_CONTAINER = "StatXML";
    /**
     * Differs from STAT_XML_CONTAINER only in letter case, so String.equals treats them as
     * different while equalsIgnoreCase treats them as the same.
     */
    static public final String STAT_XML_CONTAINER_FOR_OUTPUT = "STATXML";
    static public final String LE_STATS_JSON_CONTAINER = "leStatJson";
    static public final String PMML_CONTAINER_FILE = "PMML";
    /**
     * Equal to STAT_XML_CONTAINER and CONTAINER_STATS_XML, so a switch on a String cannot list two
     * of them as separate case labels; the compiler rejects duplicate constant labels.
     */
    static public final String STAT_XML_CONTAINER_FILE = "StatXML";

    // configuration property names
    // function
    public final static String ASL_FUNCTION_PROP = "asl_function";
    public static final String ASL_CONFIG_PROP = "asl_config";
    // datamodel
    public final static String DATAMODEL_PROP = "datamodel";

    // define variable for project dir
    public static final String PROJECT_ID_VAR = "${ProjectID}";
    /**
     * These values, together with PROJECT_ID_VAR, are literal ${Name} tokens that nothing in this
     * interface expands. In regex or replaceAll arguments the dollar sign and braces are special,
     * so Pattern.quote and Matcher.quoteReplacement are needed to match or insert them literally.
     */
    public static final String PROJECT_DIR_VAR = "${ProjectDir}";
    public static final String PROJECT_TMP_DIR_VAR = "${ProjectTmpDir}";

    // common property names
    public final static String PROPERTY_INPUT_TIME_INTERVAL = "inputInterval";
    /**
     * The property keys in this block are camelCase; the tsdp group below holds snake_case keys
     * for several of the same settings, such as PARAM_OUTPUT_INTERVAL with output_interval.
     */
    public final static String PROPERTY_OUTPUT_TIME_INTERVAL = "outputInterval";
    /**
     * The tsdp group holds a differently spelled key with the same stem, PARAM_TS_INCREAMENT with
     * timestamp_increments, so the two strings never compare equal.
     */
    public final static String PROPERTY_TS_INCREAMENT = "timeStampIncreament";
    public final static String PROPERTY_USE_PERIOD = "usePeriod";
    public final static String PROPERTY_DATA_TIME_FIELD = "dateTimeField";
    public final static String PROPERTY_PERIOD_FIELD = "periodField";
    public final static String PROPERTY_PERIOD_INCREAMENT = "cyclicPeriodIncreament";
    public final static String PROPERTY_PERIOD_START_VALUE = "periodStartValue";
    /**
     * Unlike its camelCase neighbours this key is snake_case, and its text equals
     * PARAM_CYCLIC_PERIODS and SCRIPT_CYCLIC_PERIODS, giving three names for one string.
     */
    public final static String PROPERTY_CYCLIC_PERIODS = "cyclic_periods";
    /**
     * The isSameInterval array further down holds the two string values false and true.
     */
    public final static String PROPERTY_IS_SAME_INTERVAL = "isSameInterval";
    public final static String PROPERTY_NUM_DAYS_PER_WEEK = "numOfDaysPerWeek";
    public final static String PROPERTY_START_DAY_OF_WEEK = "startDayOfWeek";
    public final static String PROPERTY_NUM_HOUR_PER_DAY = "numOfHoursPerDay";
    public final static String PROPERTY_START_HOUR_OF_DAY = "startHourOfDay";
    public final static String PROPERTY_METRIC_FIELD_LIST = "metricFieldList";
    public final static String PROPERTY_SPLIT_FIELD_LIST = "splitFieldList";
    /**
     * Shares its text with PARAM_ENCODE_SERIES_ID, one of the few places where a property key and
     * a tsdp script variable are the same string.
     */
    public final static String PROPERTY_ENCODE_SERIES_ID = "encodeSeriesID";
    public final static String PROPERTY_CYCLIC_FIELDLIST = "cyclicFieldList";
    public final static String PROPERTY_CYCLIC_PERIODLIST = "cycPeriodList";
    public final static String PROPERTY_CYCLIC_OFFSETLIST = "cycOffsetList";
    public final static String PROPERTY_CYCLIC_AGGLEVEL = "aggreLevel";
    public final static String PROPERTY_INCREATMENT = "increments";
    /**
     * Differs from PROPERTY_CYCLIC_PERIODS in both letter case and the trailing s, so neither
     * equals nor equalsIgnoreCase treats the two keys as the same.
     */
    public final static String PROPERTY_CYCLIC_PERIOD = "CYCLIC_PERIOD";
    // AIX Specific
    public final static String PROPERTY_MISSING_IMPUT_TYPE = "missingImputType";
    /**
     * The tsdp group holds PARAM_KMEAN with the different text k_span_points.
     */
    public final static String PROPERTY_KMEAN = "kMeanParam";
    public final static String PROPERTY_KMEDIAN = "kMedianParam";
    /**
     * The key text is lowQualityScoreThreshold; a lookup by that text reaches this constant, whose
     * name describes it differently. The tsdp group's related key is missing_value_threshold.
     */
    public final static String PROPERTY_MISSING_VALUE_HANDLING_THRESHOLD =
            "lowQualityScoreThreshold";
    public final static String PROPERTY_GROUP_TYPE = "groupType";
    public final static String PROPERTY_AGGREGATION_TYPE = "aggregationType";
    public final static String PROPERTY_DISTRIBUTION_TYPE = "distributionType";
    /**
     * The tsdp key with the same stem is PARAM_CROSS_HOUR with cross_hour.
     */
    public final static String PROPERTY_CROSS_HOUR = "oneDayForHoursCrossDay";
    public final static String PROPERTY_INPUT_AND_TARGET_FIELDS =
            "inputAndTargetFields";
    /**
     * The tsdp key with the same stem is PARAM_AGG_DIST_SETTINGS with aggregate_and_distribute;
     * the names differ by a trailing S and the texts share nothing.
     */
    public final static String PROPERTY_AGG_DIST_SETTING = "aggAndDistSetting";
    public final static String PROPERTY_CONTINUE_ESTIMATION = "continueEstimation";

    /**
     * This estimation block uses snake_case keys, matching the script-variable style rather than
     * the camelCase property keys above it.
     */
    public final static String SPECIFY_ESTIMATION_PERIOD = "use_estimation_period"; // Check
                                                                                    // box
    public final static String ESTIMATION_PERIOD = "estimation_period"; // Combobox
    /**
     * Both values of the estimation_period choice are capitalized, so a case-sensitive comparison
     * with times or observations fails.
     */
    public final static String ESTIMATION_PERIOD_TIMES = "Times";
    public final static String ESTIMATION_PERIOD_OBSERVATIONS = "Observations"; // Combobox
                                                                                // values
    public final static String DATE_ESTIMATION = "date_estimation";
    /**
     * DATE_ESTIMATION and PERIOD_ESTIMATION share the _estimation suffix; only the prefix tells
     * them apart.
     */
    public final static String PERIOD_ESTIMATION = "period_estimation";
    public final static String OBSERVATIONS_TYPE = "observations_type"; // Combobox
                                                                        // values
    public final static String OBSERVATIONS_NUMBER = "observations_num"; // Combobox
                                                                         // values
    public final static Integer DEFAULT_OUTPUT_TIME_POINT_LIMIT = 100 * 1000;
    /**
     * Key under which the limit above would be stored; the default value is held separately, as an
     * Integer.
     */
    public final static String OUTPUT_TIME_POINT_LIMIT = "outputTimePointsLimit";
    public final static String OBSERVATIONS_EXCLUDE = "observations_exclude"; // Combobox
                                                                              // values

    // values selection strategy
    public final static String PROPERTYA_VALUES_SEL_STRATEGY = "valuesSelStrategy";
    public final static String PROPERTY_VALUES_SEL_STRATEGY_NONE = "NONE";
    public final static String PROPERTY_VALUES_SEL_STRATEGY_TIME = "TIME";
    /**
     * The four start and end keys differ by an std or nonStd prefix; the constants named with
     * PERIOD hold the nonStd texts.
     */
    public final static String PROPERTY_START_TIME = "stdStartTime";
    public final static String PROPERTYA_END_TIME = "stdEndTime";
    public final static String PROPERTY_PERIOD_START_TIME = "nonStdStartTime";
    public final static String PROPERTY_PERIOD_END_TIME = "nonStdEndTime";
    /**
     * numOfKeptValues and offset are plain camelCase keys like the rest of this block.
     */
    public final static String PROPERTY_NUM_OF_KEPT_VALUES = "numOfKeptValues";
    public final static String PROPERTY_OFFSET = "offset";
    /**
     * Latest and Earliest are mixed case and use different words from PARA_TYPE_NEWEST and
     * PARA_TYPE_OLDEST, so string equality never maps one set onto the other.
     */
    public final static String PROPERTY_TYPE_LATEST = "Latest";
    public final static String PROPERTY_TYPE_EARLIEST = "Earliest";

    public final static String PARA_TYPE_NEWEST = "NEWEST";
    public final static String PARA_TYPE_OLDEST = "OLDEST";
    public final static String PARA_TYPE_NONE = "NONE";

    // date and time formats
    public final static String DATE_FORMAT = "date_format";
    public final static String TIME_FORMAT = "time_format";

    /**
     * CONST_VALUE_THRESHOLD keeps the camelCase property style despite lacking the PROPERTY_
     * prefix.
     */
    public final static String CONST_VALUE_THRESHOLD = "constValueHandlingThreshold";

    /**
     * The forecasting script keys for these two settings are SCRIPT_CALC_CONF with conf_limits and
     * SCRIPT_CALC_RESIDUALS with noise_res, which share no text with these.
     */
    public final static String PROPERTY_CALC_CONF = "calculate_conf";
    public final static String PROPERTY_CALC_RESIDUALS = "calculate_residuals";

    // other property names
    public static final String OBSERVATION_NAME = "name";
    public static final String OBSERVATION_TYPE = "type";
    public static final String OBSERVATION_LENGTH = "length";
    public static final String OBSERVATION_START = "start";
    public static final String OBSERVATION_END = "end";
    public static final String OBSERVATION_VALUE = "value";
    public static final String OBSERVATION_VALUES = "values";
    /**
     * dateTimeValue, periodValues and periodIncrement share the camelCase style but not the
     * OBSERVATION_ wording of their constant names.
     */
    public final static String OBSERVATION_DATE_TIME_VALUE = "dateTimeValue";
    public final static String OBSERVATION_PERIOD_VALUES = "periodValues";
    public final static String OBSERVATION_PERIOD_INCREMENT = "periodIncrement";
    /**
     * The SCRIPT_ constants here are snake_case and the PROPERTY_ ones camelCase; each pair names
     * the same idea with unequal strings.
     */
    public final static String SCRIPT_METRIC_DEFINITIONS = "metric_definitions";
    public static final String PROPERTY_METRIC_DEFINITIONS = "metricDefinitions";
    public static final String PROPERTY_METRIC_DEFINITIONS_FOR_SCORE =
            "metricDefinitionsForScore";
    public static final String SCRIPT_METRIC_DEFINITIONS_FOR_SCORE =
            "metric_definitions_for_score";
    public static final String PROPERTY_VALID_METRIC_DEFINITIONS_FOR_SCORE =
            "validMetricDefinitionsForScore";
    /**
     * The constant name has a double underscore after SCRIPT; it is used as it stands.
     */
    public static final String SCRIPT__VALID_METRIC_DEFINITIONS_FOR_SCORE =
            "valid_metric_definitions_for_score";
    /**
     * dimFieldList, the script form dimensionlist and the built-in field type dimension_fields are
     * three different strings for dimension fields.
     */
    public static final String PROPERTY_DIMENSION_FIELDS = "dimFieldList";
    public static final String SCRIPT_DIMENSION_FIELDS = "dimensionlist";
    public static final String COLLECT_VALS_FOR_DIM = "collectValsForDim";
    // built in field type
    public static final String FIELD_FOR_MULTIPLE_PURPOSE = "field_for_multiple_purposes";
    public static final String METRIC_FIELDS = "metric_fields";
    public static final String DATETIME_FIELD = "datetime_field";
    public static final String PERIOD_FIELD = "period_field";
    public static final String CYCLIC_FIELDS = "cyclic_fields";
    public static final String SPLIT_FIELDS = "split_fields";
    public static final String PARTITION_FIELD = "partition_field";
    public static final String DIMENSION_FIELDS = "dimension_fields";

    // for error warning
    public static final String OUTPUT_GREATER_THAN_INPUT =
            "outputTimeIntervalGreaterThanInput";
    /**
     * These hold camelCase identifiers, not display sentences, under the error and warning heading
     * above.
     */
    public static final String SPLIT_ONLY_SET = "splitOnlySupportSetFields";
    public static final String PARTITION_ONLY_SET = "partitionOnlySupportSetFields";
    /**
     * The value ends in _field while its neighbours have no such suffix.
     */
    public static final String TOO_FEW_PARTITIONS = "PartitionFieldTooFewValues_field";
    public final static String NO_OUTPUT_FIELD = "noOutputField";


    /**
     * Only the array reference is final; its elements can still be reassigned, and every user
     * shares the one array, so callers must not write into it. Index 0 holds false and index 1
     * holds true, so isSameInterval[1] is true.
     */
    public final static String[] isSameInterval = { "false", "true" };

    // other function names
    static public final String FUNC_UPDATE_DM = "updateDataModel";
    /**
     * The function names in this block use a prefix:name form, except FUNC_UPDATE_DM, which has no
     * colon.
     */
    static public final String FUNC_TSDP = "tsdp:tsdp";
    /**
     * Equal to SCORING_FUNCTION further down, so either constant names the same function string.
     */
    public static final String FUNC_TSC_SCORE = "tsc:score";
    public static final String FUNC_RTSDP = "rtsdp:rtsdp";
    public static final String FUNC_TSC_EXPERT = "tsc:expert";
    public static final String FUNC_TSC_ES = "tsc:es";
    public static final String FUNC_TSC_ARIMA = "tsc:arima";
    public static final String FUNC_TSC_REESTIMATE = "tsc:reestimate";

    // script variable names defined in tsdp
    public static final String PARAM_TS_INCREAMENT = "timestamp_increments";
    /**
     * The tsdp script variables are snake_case. PARAM_USE_PERIOD, PARAM_PERIOD_FIELD and
     * PARAM_CYCLIC_PERIODS hold the same text as the matching SCRIPT_ constants in the forecasting
     * group.
     */
    public static final String PARAM_USE_PERIOD = "use_period";
    public static final String PARAM_PERIOD_FIELD = "period_field";
    public static final String PARAM_PERIOD_INCREAMENT = "cyclic_increments";
    public static final String PARAM_PERIOD_START_VALUE = "period_start_value";
    public static final String PARAM_CYCLIC_PERIODS = "cyclic_periods";
    public static final String PARAM_DATA_TIME_FIELD = "date_time_field";
    /**
     * The only camelCase value in this run of tsdp variables, and equal to
     * PROPERTY_ENCODE_SERIES_ID.
     */
    public static final String PARAM_ENCODE_SERIES_ID = "encodeSeriesID";
    /**
     * Equal to SCRIPT_INPUT_INTERVAL, so the tsdp and forecasting script groups share this
     * variable name.
     */
    public static final String PARAM_INPUT_INTERVAL = "input_interval";
    public static final String PARAM_OUTPUT_INTERVAL = "output_interval";
    public static final String TSDP_DATA_QUALITY = "TSDP_DataQuality";
    /**
     * Same text as JSON_CONTAINER, while TSDP_CONTAINER_SETTING holds the different key CONTAINER.
     */
    public static final String TSDP_OUTPUT_CONTAINER = "JSON";
    public static final String TSDP_CONTAINER_SETTING = "CONTAINER";

    // for tsdp
    public static final String PARAM_SETTING_SOURCE = "settingSource";
    /**
     * Snake_case counterparts of the camelCase PROPERTY_NUM_DAYS_PER_WEEK,
     * PROPERTY_START_DAY_OF_WEEK and related keys; no pair shares a string.
     */
    public static final String PARAM_NUM_DAYS_PER_WEEK = "num_days_per_week";
    public static final String PARAM_START_DAY_OF_WEEK = "start_day_of_week";
    public static final String PARAM_NUM_HOUR_PER_DAY = "num_hours_per_day";
    /**
     * A camelCase property key placed inside the tsdp block, unlike the snake_case PARAM_ keys
     * around it.
     */
    public static final String PROPERTY_NUM__VALID_POINT_PER_DAY =
            "numOfValidPointsPerDay";

    public static final String PARAM_START_HOUR_OF_DAY = "start_hour_of_day";
    public static final String PARAM_IS_SAME_INTERVAL = "is_same_interval";
    public static final String PARAM_MISSING_IMPUT_TYPE = "missing_imput";
    /**
     * The tsdp counterpart of PROPERTY_KMEAN, with text that shares nothing with kMeanParam.
     */
    public static final String PARAM_KMEAN = "k_span_points";
    public static final String PARAM_MISSING_VALUE_HANDLING_THRESHOLD =
            "missing_value_threshold";
    public static final String PARAM_AGG_DIST_SETTINGS = "aggregate_and_distribute";
    /**
     * The three defaults share a snake_case _default suffix, and the key before them is
     * aggregate_and_distribute.
     */
    public static final String PARAM_DEFAULT_AGG = "aggregate_default";
    public static final String PARAM_DEFAULT_DIST = "distribute_default";
    public static final String PARAM_DEFAULT_GROUP = "group_default";
    public static final String PARAM_CROSS_HOUR = "cross_hour";

    // for tsdp
    public static final String SIGNLE_DIMENSION = "single";
    /**
     * single and multiple are lowercase values, while the missing-imputation values on the next
     * lines are uppercase with an underscore.
     */
    public static final String MULTIPLE_DIMENSION = "multiple";
    /**
     * Values for missing-imputation type. They are upper case, so they differ from the snake_case
     * key PARAM_MISSING_IMPUT_TYPE and its camelCase property key.
     */
    public static final String MISSING_IMPUT_TYPE_K_MEAN = "K_MEAN";
    public static final String MISSING_IMPUT_TYPE_K_MEDIAN = "K_MEDIAN";
    // End for tsdp

    // script variable for forecasting
    public static final String SCRIPT_DATA_STRUCTURE = "data_structure";
    public static final String SCRIPT_BUILT_IN_CUSTOM_FIELDS = "custom_fields";
    /**
     * candidate_inputs differs from SCRIPT_CANDIDATE_INPUTS, which holds candidateInputs, only in
     * case style and underscore, so the two never compare equal.
     */
    public static final String SCRIPT_INPUT_FIELD_LIST = "candidate_inputs";
    public static final String SCRIPT_TARGET_FIELDS = "targets";
    public static final String SCRIPT_INPUT_INTERVAL = "input_interval";
    public static final String SCRIPT_USE_PERIOD = "use_period";
    /**
     * SCRIPT_INPUT_INTERVAL through SCRIPT_CYCLIC_PERIODS repeat the texts of the tsdp PARAM_
     * constants with the same stems.
     */
    public static final String SCRIPT_DATE_TIME_FIELD = "date_time_field";
    public static final String SCRIPT_PERIOD_FIELD = "period_field";
    public static final String SCRIPT_CYCLIC_PERIODS = "cyclic_periods";
    public static final String SCRIPT_CALC_CONF = "conf_limits";
    public static final String SCRIPT_CALC_RESIDUALS = "noise_res";

    // for script
    public static final String PARAM_CONFIDENCE_LEVEL = "confidenceLevel";
    /**
     * Unlike the tsdp group, these PARAM_ keys are camelCase, so the PARAM_ prefix does not fix
     * the case style.
     */
    public static final String PARAM_MAX_NUM_LAGS = "maxNumLags";
    public static final String PARAM_BUILDING_SCORE_MODEL_ONLY =
            "isBuildScoringModelOnly";
    public static final String PARAM_OUTPUT_PREDICTOR_LAGGED_DATA =
            "isOutputPredictorLaggedData";
    public static final String PARAM_TARGET_LIST = "targetList";
    public static final String PARAM_PREDICTOR_EXCLUDE_LIST =
            "predictorExcludeList";
    public static final String PARAM_TARGET_EXCLUDE_LIST = "targetExcludeList";
    public static final String PARAM_PREDICTOR_SERIES_LIST = "predictorSeriesList";
    public static final String PARAM_PREDICTOR_LIST = "predictorList";
    public static final String PARAM_PREDICTOR_INCLUDE_LIST =
            "predictorIncludeList";
    public static final String PARAM_TARGET_PREDICTOR_LIST = "targetPredictorList";
    public static final String PARAM_TARGET_ORDER_LIST = "targetOrderList";
    /**
     * Starts with capitals, TFOrderList, unlike the lower-camel keys beside it.
     */
    public static final String PARAM_TF_ORDER_LIST = "TFOrderList";
    public static final String PARAM_NO_SEASONAL = "noSeasonal";
    public static final String PARAM_SEASONAL = "seasonal";
    public static final String PARAM_SECOND_SEASONAL = "secondSeasonal";
    public static final String PARAM_TRANSFORMATION_TYPE = "transformationType";
    public static final String PARAM_DELAY = "delay";
    public static final String PARAM_ES_MODEL_TYPE = "esModelType";
    public static final String PARAM_TREND_TYPE = "trendType";
    public static final String PARAM_SEASON_TYPE = "seasonType";
    public static final String PARAM_SECOND_SEASON_TYPE = "secondSeasonType";
    public static final String PARAM_OUTLIER_DETECT_METHOD = "outlierDetectMethod";
    public static final String PARAM_IS_INCLUDE_CONST = "isIncludeConst";
    public static final String PARAM_OUTLIER_TYPE_LIST = "outlierTypeList";
    public static final String PARAM_CAL_PI = "isComputePI";
    public static final String PARAM_PREDICTOR_EVENT_LIST = "predictorEventList";
    public static final String PARAM_EXPERT_MODEL_TYPE_LIST =
            "expertModelTypeList";
    /**
     * ES here differs from SCRIPT_METHOD_ES and EXPERT_EXSMOOTH, which both hold Exsmooth. Arima
     * on the next line equals SCRIPT_METHOD_ARIMA and EXPERT_ARIMA.
     */
    public static final String PARAM_EXPERT_MODEL_ES = "ES";
    public static final String PARAM_EXPERT_MODEL_ARIMA = "Arima";
    public static final String PARAM_IS_CONSIDER_SEASON = "isConsiderSeason";
    // End for script

    // Scoring script variable names
    public static final String CONTAINER_PMML = "PMML";
    /**
     * Duplicates STAT_XML_CONTAINER and STAT_XML_CONTAINER_FILE.
     */
    public static final String CONTAINER_STATS_XML = "StatXML";
    /**
     * PARAM_FIT through PARAM_FIT_RESIDUAL hold the same texts as FIT, DO_FIT, FIT_INTERVAL and
     * FIT_RESIDUAL further down, so either set can be used with the same effect.
     */
    public static final String PARAM_FIT = "fit";
    public static final String PARAM_DO_FIT = "doFit";
    public static final String PARAM_FIT_INTERVAL = "fitInterval";
    public static final String PARAM_FIT_RESIDUAL = "fitResidual";
    public static final String PARAM_EXPORT_FUTURE_FLAG = "exportFutureFlag";
    public static final String PARAM_TAEGET_MODEL_INCLUDE_LIST =
            "targetModelIncludedList";
    // End for script
    public static final String PARAM_TAEGET_SETTING = "targetSetting";
    /**
     * PARAM_DO_FORECAST, PARAM_FORECAST_SPAN, PARAM_FORCAST_INTERVAL, PARAM_FORECAST and
     * PARAM_OUTPUT_INPUT equal DO_FORECAST, FORECAST_SPAN, FORECAST_INTERVAL, FORECAST and
     * IS_OUTPUT_INPUT_DATA. SCRIPT_DO_FORECAST and SCRIPT_FORECAST_SPAN hold different texts.
     */
    public static final String PARAM_DO_FORECAST = "doForecast";
    public static final String PARAM_FORECAST_SPAN = "forecastSpan";
    public static final String PARAM_FORCAST_INTERVAL = "forecastInterval";
    public static final String PARAM_FORECAST = "forecast";
    public static final String PARAM_OUTPUT_INPUT = "isOutputInputData";
    public static final String PARAM_IS_OUTPUT_PREDICTOR_FORECAST =
            "isOutputPredictorForecastedValues";

    /**
     * ScoreOutput differs from REGISTER_SCORE_OUTPUT_CONTAINER, whose text is an upper-case
     * identifier of its own.
     */
    public static final String SCORE_OUTPUT_CONTAINER = "ScoreOutput";

    // Statistics PASR script variable names
    public static final String PARAM_TARGET_FIELD = "targetField";
    /**
     * In this statistics group the PARAM_ keys are camelCase and the matching user PROPERTY_ keys
     * further down are snake_case, the reverse of the tsdp pairing.
     */
    public static final String PARAM_USE_WEIGHT = "useWeight";
    public static final String PARAM_REGRESSION_WEIGHT_FIELD =
            "regressionWeightField";
    public static final String PARAM_USE_FREQUENCY = "useFrequency";
    public static final String PARAM_FREQUENCY_WEIGHT_FIELD =
            "frequencyWeightField";
    public static final String PARAM_RECROD_ID_FIELD_LIST = "recordIDFieldList";
    public static final String PARAM_INPUT_FIELD_LIST = "inputFieldList";
    public static final String PARAM_INTERCEPT = "intercept";
    public static final String PARAM_FACTOR_SORT_ORDER = "factorSortOrder";
    public static final String PARAM_DETECT_TWO_WAY_INTERACTION =
            "detectTwoWayInteraction";
    public static final String PARAM_VAR_SELECTION_METHOD = "varSelectionMethod";
    public static final String PARAM_CRITERIA_FOR_FORWARD_STEPWISE =
            "criteriaForForwardStepwise";
    /**
     * Pin, Pout and Cin are capitalized short keys; their user-facing forms are probability_entry,
     * probability_removal and the PROPERTY_CIN text.
     */
    public static final String PARAM_PIN = "Pin";
    public static final String PARAM_POUT = "Pout";
    public static final String PARAM_USE_CUSTOM_MAX_EFFECTS =
            "useCustomMaxEffects";
    public static final String PARAM_MAX_EFFECTS = "maxEffects";
    public static final String PARAM_USE_CUSTOM_MAX_STEPS = "useCustomMaxSteps";
    public static final String PARAM_MAX_STEPS = "maxSteps";
    public static final String PARAM_FORWARD_STEPWISE_RULE = "forwardStepwiseRule";
    public static final String PARAM_CRITERIA_FOR_BEST_SUBSETS =
            "criteriaForBestSubsets";
    public static final String PARAM_NUM_OF_MODELS_TO_EXPORT =
            "numOfModelsToExport";
    /**
     * Equal to DERIVE_RANDOM_SEED, so both constants name the same randomSeed string.
     */
    public static final String PARAM_RANDOM_SEED = "randomSeed";
    public static final String PARAM_CIN = "Cin";
    public static final String PARAM_EFFECT_SIZE_TYPE_FOR_MODEL_EFFECTS =
            "effectSizeTypeForModelEffects";
    public static final String PARAM_EFFECT_SIZE_TYPE_FOR_COEFFICIENTS =
            "effectSizeTypeForCoefficients";
    public static final String PARAM_DETECT_UNUSUAL_CATEGORY =
            "detectUnusualCategory";
    public static final String PARAM_DEFECT_INFLUENTIAL_OUTLIER =
            "detectInfluentialOutlier";
    public static final String PARAM_NUM_OF_EXPORTED_OUTLIER =
            "numOfExportedOutlier";
    public static final String PARAM_DIAGNOSTIC_PLOTS = "diagnositcPlots";
    public static final String PARAM_FACTORS_COMBINATIONS_THRESHOLD =
            "factorsCombinationsThreshold";
    // End statistics

    // Script variable names of property property
    public static final String FIT = "fit";
    /**
     * Duplicates the PARAM_FIT group above string for string, apart from TARGET_INCLUDE_LIST,
     * which does not equal PARAM_TAEGET_MODEL_INCLUDE_LIST.
     */
    public static final String DO_FIT = "doFit";
    public static final String FIT_INTERVAL = "fitInterval";
    public static final String FIT_RESIDUAL = "fitResidual";
    public static final String TARGET_SETTING = "targetSetting";
    public static final String TARGET_INCLUDE_LIST = "targetIncludedList ";
    public static final String FORECAST = "forecast";
    public static final String DO_FORECAST = "doForecast";
    public static final String FORECAST_SPAN = "forecastSpan";
    public static final String FORECAST_INTERVAL = "forecastInterval";
    public static final String OUTPUT_MINING_MODELS_RESULT =
            "outputMiningModelsResult";
    public static final String IS_OUTPUT_INPUT_DATA = "isOutputInputData";
    public static final String IS_OUTPUT_OTHERS = "isOutputOthers";

    // Properties for users
    public static final String SCORING_FUNCTION = "tsc:score";
    public static final String PROPERTY_DATA_STRUCTURE = "dataStructure";
    /**
     * Holds targetField, the same text as PARAM_TARGET_FIELD, although the constant name is
     * plural.
     */
    public static final String PROPERTY_TARGET_FIELDS = "targetField";
    public static final String PROPERTY_USE_WEIGHT = "use_weight";
    public static final String PROPERTY_REGRESSION_WEIGHT_FIELD = "weight_field";

    /**
     * PROPERTY_INPUT_FIELD_LIST and PROPERTY_INTERCEPT equal PARAM_INPUT_FIELD_LIST and
     * PARAM_INTERCEPT, unlike the other user properties here, which use snake_case text.
     */
    public static final String PROPERTY_INPUT_FIELD_LIST = "inputFieldList";
    public static final String PROPERTY_INTERCEPT = "intercept";
    public static final String PROPERTY_FACTOR_SORT_ORDER = "factor_order";// for
                                                                           // statistical
                                                                           // linear
                                                                           // model
    public static final String PROPERTY_DETECT_TWO_WAY_INTERACTION =
            "consider_two_way_interactions";
    public static final String PROPERTY_VAR_SELECTION_METHOD = "model_selection";
    public static final String PROPERTY_CRITERIA_FOR_FORWARD_STEPWISE =
            "criteria_forward_stepwise";
    public static final String PROPERTY_PIN = "probability_entry";
    public static final String PROPERTY_POUT = "probability_removal";
    public static final String PROPERTY_USE_CUSTOM_MAX_EFFECTS = "use_max_effects";
    public static final String PROPERTY_MAX_EFFECTS = "max_effects";
    public static final String PROPERTY_USE_CUSTOM_MAX_STEPS = "use_max_steps";
    public static final String PROPERTY_MAX_STEPS = "max_steps";
    /**
     * Three keys exist for this setting with unequal texts: scoring_model_only here,
     * buildScoreModelOnly below and isBuildScoringModelOnly in PARAM_BUILDING_SCORE_MODEL_ONLY.
     */
    public static final String PROPERTY_BUILDING_SCORE_MODEL_ONLY =
            "scoring_model_only";
    public static final String PROPERTY_BUILD_SCORE_MODE_ONLY =
            "buildScoreModelOnly";
    public static final String PROPERTY_CRITERIA_FOR_BEST_SUBSETS =
            "criteria_best_subsets";
    // End Properties for users

    public static final String PROPERTY_CIN = "condifence_level";// user's
                                                                 // configuration
                                                                 // property
    public static final String PROPERTY_ARIMA_SEASON_ORDER = "arimaSeasonOrder";
    public static final String PROPERTY_ARIMA_TF_ORDERS = "arimaTfOrders";

    // Script variable names of build-in-custom field
    public static final String SCRIPT_CANDIDATE_TARGETS = "candidateTargets";
    /**
     * camelCase script names, in contrast to SCRIPT_INPUT_FIELD_LIST with candidate_inputs.
     */
    public static final String SCRIPT_CANDIDATE_INPUTS = "candidateInputs";
    public static final String SCRIPT_INCLUDE_TARGETS = "includeTargets";

    public static final String SCRIPT_SPLIT_FIELDS = "splitFields";
    /**
     * eventFields differs from SCRIPT_BUILT_INEVENT_FIELDS, which holds events.
     */
    public static final String SCRIPT_EVENT_FIELDS = "eventFields";
    // End build-in-custom field

    // script variables names for linear models
    public static final String SCRIPT_FACTOR_SORT_ORDER_ASCENDING = "ascending";
    /**
     * The script values here and the property values near FACTOR_SORT_ORDER_ASCENDING differ only
     * in letter case, for example descending against DESCENDING and Fstatistics against
     * FStatistics. equals fails between each pair while equalsIgnoreCase matches them.
     */
    public static final String SCRIPT_FACTOR_SORT_ORDER_DESCENDING =
            "descending";
    public static final String SCRIPT_VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE =
            "ForwardStepwise";
    /**
     * BestSubsets against the property form bestSubsets, and ForwardStepwise against
     * forwardStepwise, differ only in the first letter's case.
     */
    public static final String SCRIPT_VAR_SELECTION_METHOD_BEST_SUBSETS =
            "BestSubsets";
    public static final String SCRIPT_CRITERIA_FSTATISTICS = "Fstatistics";
    public static final String SCRIPT_CRITERIA_ADJUSTED_RSQUARE =
            "AdjustedRSquare";
    // end linear model scripts varables

    public static final String SCRIPT_METHOD = "method";
    /**
     * Exsmooth and Arima below are also held by EXPERT_EXSMOOTH and EXPERT_ARIMA, so those pairs
     * cannot be separate case labels in one String switch.
     */
    public static final String SCRIPT_METHOD_EXPORT = "ExpertModeler";
    public static final String SCRIPT_METHOD_ES = "Exsmooth";
    public static final String SCRIPT_METHOD_ARIMA = "Arima";

    // Script variable names for expert modeler
    public static final String SCRIPT_EXPERT_OUTLIER_DETECT_METHOD =
            "detect_outliers";
    /**
     * Expert-modeler script keys use an exsmooth_ or arima_ prefix to keep the two model families'
     * settings apart.
     */
    public static final String SCRIPT_ES_MODEL_TYPE = "exsmooth_model_type";
    public static final String SCRIPT_ES_TRANSFORMATION_TYPE =
            "exsmooth_transformation_type";
    /**
     * None here differs in case from PARA_TYPE_NONE and VAR_SELECTION_METHOD_NONE, which hold NONE
     * and none.
     */
    public static final String SCRIPT_TRANSFORMATOIN_TYPE_NONE = "None";
    public static final String SCRIPT_TRANSFORMATOIN_TYPE_SQUARE_ROOT =
            "SquareRoot";
    public static final String SCRIPT_TRANSFORMATOIN_TYPE_NATURAL_LOG =
            "NaturalLog";
    public static final String SCRIPT_ES_DETECT_OUTLIERS_AUTOMATICALLY =
            "exsmooth_detect_outliers";
    /**
     * Lowercase arima, so it does not equal the Arima held by SCRIPT_METHOD_ARIMA.
     */
    public static final String SCRIPT_ARIMA_SEASON_ORDER = "arima";
    public static final String SCRIPT_ARIMA_TRANSFORMATION_TYPE =
            "arima_transformation_type";
    public static final String SCRIPT_ARIMA_INCLUDE_CONST =
            "arima_include_constant";
    public static final String SCRIPT_ARIMA_TF_ORDERS = "tf_arima";
    public static final String SCRIPT_ARIMA_DETECT_OUTLIERS_AUTOMATICALLY =
            "arima_detect_outliers";
    /**
     * The arima_outlier_ flags have the same suffixes as the EXPERT_OUTLIER_ flags further down;
     * only the arima_ or expert_ prefix differs.
     */
    public static final String SCRIPT_ARIMA_OUTLIER_ADDITIVE =
            "arima_outlier_additive";
    public static final String SCRIPT_ARIMA_OUTLIER_LEVEL_SHIFT =
            "arima_outlier_level_shift";
    public static final String SCRIPT_ARIMA_OUTLIER_INNOVATIONAL =
            "arima_outlier_innovational";
    public static final String SCRIPT_ARIMA_OUTLIER_TRANSIENT =
            "arima_outlier_transient";
    public static final String SCRIPT_ARIMA_OUTLIER_SEASONAL_ADDITIVE =
            "arima_outlier_seasonal_additive";
    public static final String SCRIPT_ARIMA_OUTLIER_LOCAL_TREND =
            "arima_outlier_local_trend";
    public static final String SCRIPT_ARIMA_OUTLIER_ADDITIVE_PATCH =
            "arima_outlier_additive_patch";
    /**
     * The script texts cal_PI and conf_limit_pct share nothing with PARAM_CAL_PI and
     * PARAM_CONFIDENCE_LEVEL.
     */
    public static final String SCRIPT_CAL_PI = "cal_PI";
    public static final String SCRIPT_CONFIDENCE_LEVEL = "conf_limit_pct";
    public static final String SCRIPT_MAX_NUM_LAGS = "max_lags";
    /**
     * The text continue is a Java keyword, but as a string value it needs no special handling.
     */
    public static final String SCRIPT_CONTINUE_ESTIMATION = "continue";
    public static final String SCRIPT_DO_FORECAST = "extend_records_into_future";
    /**
     * forecastperiods is all lowercase, while FORECAST_SPAN and PARAM_FORECAST_SPAN hold
     * forecastSpan.
     */
    public static final String SCRIPT_FORECAST_SPAN = "forecastperiods";
    public static final String SCRIPT_COMPUTE_FUTURE_VALUES_INPUT =
            "compute_future_values_input";

    // end expert modeler script variables

    // property names for linear model
    public static final String FACTOR_SORT_ORDER_ASCENDING = "ASCENDING";
    public static final String FACTOR_SORT_ORDER_DESCENDING = "DESCENDING";
    public static final String VAR_SELECTION_METHOD_NONE = "none";
    public static final String VAR_SELECTION_METHOD_BEST_SUBSETS = "bestSubsets";
    public static final String VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE =
            "forwardStepwise";
    /**
     * AICC and ASE are upper-case abbreviations, while the other criteria here are camelCase.
     */
    public static final String CRITERIA_AICC = "AICC";
    public static final String CRITERIA_FSTATISTICS = "FStatistics";
    public static final String CRITERIA_ADJUSTED_RSQUARE = "adjustedRSquare";
    public static final String CRITERIA_STEPWISE_ASE = "ASE";
    // end linear model properties

    // Property names for Expert Modeler
    public static final String EXPERT_DETECT_OUTLIERS = "detect_outliers";
    /**
     * Holds events, not the eventFields of SCRIPT_EVENT_FIELDS.
     */
    public static final String SCRIPT_BUILT_INEVENT_FIELDS = "events";
    /**
     * consider_seasonal is the snake_case text; the script parameter PARAM_IS_CONSIDER_SEASON
     * holds isConsiderSeason.
     */
    public static final String CONSIDER_SEASONAL = "consider_seasonal";
    /**
     * These seven flags mirror the SCRIPT_ARIMA_OUTLIER_ ones with an expert_ prefix;
     * EXPERT_DETECT_OUTLIERS above equals SCRIPT_EXPERT_OUTLIER_DETECT_METHOD.
     */
    public static final String EXPERT_OUTLIER_ADDITIVE = "expert_outlier_additive";
    public static final String EXPERT_OUTLIER_LEVEL_SHIFT =
            "expert_outlier_level_shift";
    public static final String EXPERT_OUTLIER_INNOVATIONAL =
            "expert_outlier_innovational";
    public static final String EXPERT_OUTLIER_TRANSIENT = "expert_outlier_transient";
    public static final String EXPERT_OUTLIER_SEASONAL_ADDITIVE =
            "expert_outlier_seasonal_additive";
    public static final String EXPERT_OUTLIER_LOCAL_TREND =
            "expert_outlier_local_trend";
    public static final String EXPERT_OUTLIER_ADDITIVE_PATCH =
            "expert_outlier_additive_patch";
    /**
     * EXPERT_EXSMOOTH and EXPERT_ARIMA on the next lines equal SCRIPT_METHOD_ES and
     * SCRIPT_METHOD_ARIMA.
     */
    public static final String EXPERT_MODELER_METHOD = "expert_modeler_method";
    public static final String EXPERT_EXSMOOTH = "Exsmooth";
    public static final String EXPERT_ARIMA = "Arima";
    // End Property names for Expert Modeler

    // outputs
    public static final String ARTIFACTS = "artifacts";
    /**
     * Same text, name, as OBSERVATION_NAME and SORT_NAME.
     */
    public static final String ARTIFACT_NAME = "name";
    // review
    public static final String OUTPUT_REVIEW_MODEL_SPEC_TABLE =
            "review.modelSpecificationsTable";
    /**
     * Output names are a section and an item joined by a dot. For example,
     * review.continuousFieldDescriptiveTable splits into review and
     * continuousFieldDescriptiveTable. String.split takes a regex, so the dot must be written as
     * \\. to split on it.
     */
    public static final String OUTPUT_REVIEW_CONTINUOUS_TABLE =
            "review.continuousFieldDescriptiveTable";
    public static final String OUTPUT_REVIEW_CATEGORICAL_TABLE =
            "review.categoricalFieldFrequenciesTable";
    // evaluation
    public static final String OUTPUT_EVALUATION_MODEL_QUALITY_TABLE =
            "evaluation.modelQualityTable";
    /**
     * Same section-dot-item form as the review names, with evaluation as the section.
     */
    public static final String OUTPUT_EVALUATION_TEST_MODEL_EFFECTS_TABLE =
            "evaluation.testsofModelEffectsTable";
    public static final String OUTPUT_EVALUATION_MODEL_BUILDING_SUMMARY_TABLE =
            "evaluation.modelBuildingSummaryTable";
    public static final String OUTPUT_EVALUATION_RESIDUALS_PP_PLOT_TABLE =
            "evaluation.residualsPPPlot";

    // parameters
    public static final String PARA_LOCALE = "locale";
    /**
     * Also contains a dot, unlike PARA_LOCALE, which holds the bare locale.
     */
    public static final String APPLICATION_LOCALE = "application.locale";


    // for PI
    public static final String PI_FUNCTION =
            "predictorimportance:predictorimportance";

    /**
     * piPMML and InputPMML are distinct keys, while PI_PMML on the next line repeats the shared
     * PMML text.
     */
    public static final String PI_PMML_PATH = "piPMML";
    public static final String PI_PMML = "PMML";
    public static final String PI_INPUT_PMML = "InputPMML";


    // for Sort function
    public static final String SORT_FUNCTION = "sort";
    /**
     * SORT_NAME and SORT_DIRECTION are the per-field keys, and SORT_DIRECTION_DESCENDING equals
     * SCRIPT_FACTOR_SORT_ORDER_DESCENDING.
     */
    public static final String SORT_FIELDS = "sortFields";
    public static final String SORT_NAME = "name";
    public static final String SORT_DIRECTION = "direction";
    /**
     * A field-name value, pi_sortField, rather than a key like the other sort constants.
     */
    public static final String TEMP_PI_FIELD = "pi_sortField";

    public static final String SORT_DIRECTION_DESCENDING = "descending";


    // for sampling
    public static final String SAMPLE_FUNCTION =
            "samplingComponent:sequentialSampling";
    /**
     * discard and the three sampling keys are camelCase, with samplingSize, samplingStep and
     * samplingRatio sharing a sampling prefix.
     */
    public static final String SAMPLE_DISCARD = "discard";
    public static final String SAMPLE_SIZE = "samplingSize";
    public static final String SAMPLE_STEP = "samplingStep";
    public static final String SAMPLE_RATIO = "samplingRatio";

    // derive
    public static final String DERIVE_FUNCTION = "deriveField";
    /**
     * An expression text containing a dot, not a key; it is stored verbatim here.
     */
    public static final String DERIVE_RANDOM_EXPRESSION = "ctx.random";
    public static final String DERIVE_RANDOM_SEED = "randomSeed";

    // linear Engine
    public static final String LINEAR_ENGINE_FUNCTION = "spss.linearEngine";
    /**
     * Output differs from SCORE_OUTPUT_CONTAINER and from any REGISTER_ text.
     */
    public static final String OUTPUT_CONTAINER = "Output";

    // for register
    public static final String REGISTER_JSON_CONTAINER = "JSON_CONTAINER";
    /**
     * The REGISTER_ values are upper-case identifiers. REGISTER_JSON_CONTAINER holds
     * JSON_CONTAINER, which is the name of another constant in this interface, not that constant's
     * value.
     */
    public static final String REGISTER_SCORE_OUTPUT_CONTAINER =
            "SCORE_OUPUT_CONTAINER";
    public static final String REGISTER_DATA_QUALITY_CONTAINER =
            "DATA_QUALITY_CONTAINER";
    /**
     * Follows the same upper-case underscore pattern as the other REGISTER_ values.
     */
    public static final String REGISTER_UPLOADED_PMML_CONTAINER =
            "UPLOADED_PMML_CONTAINER";

    // for dcs
    public static final String PROPERTY_BUILT_IN_USE_PREDEFINED_ROLE =
            "autoModelFieldSelection";
}
