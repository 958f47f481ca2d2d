/*
 * Collects the string keys and fixed option values that the time-series code uses to read stream
 * properties, pass parameters to named functions, name data containers and match script settings,
 * plus one numeric default. Many settings appear in more than one spelling: a camelCase property
 * key, a snake_case parameter or script key, and sometimes an upper-case option value. Code that
 * moves a setting from one layer to another therefore reads it under one constant and writes it
 * under another. Because the type is an interface, every field is implicitly public static final,
 * and an implementing class can use the names unqualified. The String fields are compile-time
 * constants that javac copies into each class that uses them, so a changed value reaches callers
 * only once they are recompiled.
 */
package com.ibm.spss.ts.common;

import com.qualara.psapi.Copyright;

/**
 * Attaches a fixed licence notice to the type through an annotation; the CR LF escapes are part of
 * the literal text.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface Constants {

	/** Constants define types **/
	public static final String CONTAINER_NAME = "containerName";
	/**
	 * With CONTAINER_NAME these keys describe one container by name, type, format and path. Keys
	 * compare case-sensitively, so a HashMap lookup with "containertype" returns null rather than
	 * the stored value.
	 */
	public static final String CONTAINER_TYPE = "containerType";
	public static final String CONTAINER_FORMAT = "containerFormat";
	public static final String CONTAINER_PATH = "containerPath";
	public static final String DATA_DESTINATION = "dataDestination";
	public static final String DATA_MODEL_DESTINATION = "dataModelDestination";
	public static final String TYPE = "type";
	/**
	 * Container-type tokens: PMML_CONTAINER and PMML_CONTAINER_FILE both hold "PMML", and
	 * STAT_XML_CONTAINER equals STAT_XML_CONTAINER_FILE, so either name of a pair matches the same
	 * text with equals.
	 */
	public static final String JSON_CONTAINER = "JSON";
	public static final String PMML_CONTAINER = "PMML";
    public static final String STAT_XML_CONTAINER = "StatXML";
	/**
	 * Differs from STAT_XML_CONTAINER only by letter case ("STATXML" against "StatXML"), so
	 * String.equals between the two is false and only equalsIgnoreCase treats them alike.
	 */
	public static final String STAT_XML_CONTAINER_FOR_OUTPUT = "STATXML";
    public static final String LE_STATS_JSON_CONTAINER = "leStatJson";
	public static final String PMML_CONTAINER_FILE = "PMML";
    public static final String STAT_XML_CONTAINER_FILE = "StatXML";
    /**
     * Property names in lower case, two of them with underscores, unlike the camelCase container
     * keys above.
     */
    public static final String ASL_FUNCTION_PROP = "asl_function";
    public static final String ASL_CONFIG_PROP = "asl_config";
	public static final String DATAMODEL_PROP = "datamodel";

	/**
	 * Each value is a literal token that includes the dollar sign and braces, for example
	 * "${ProjectDir}". String.replace matches it verbatim, while replaceAll reads $, { and } as
	 * regex syntax and needs the token passed through Pattern.quote first.
	 */
	public static final String PROJECT_ID_VAR="${ProjectID}";
	public static final String PROJECT_DIR_VAR="${ProjectDir}";
	public static final String PROJECT_TMP_DIR_VAR = "${ProjectTmpDir}";
	
	/** constant properties used in the stream properties **/


    public static final String PROPERTY_EXTEND_METRICVALUES = "extendMetricVals";

    /**
     * PROPERTY_ keys in this block are camelCase stream property names, and several have
     * snake_case twins further down. For example, "inputInterval" here corresponds in meaning to
     * PARAM_INPUT_INTERVAL and SCRIPT_INPUT_INTERVAL, which both hold "input_interval".
     */
    public static final String PROPERTY_INPUT_TIME_INTERVAL = "inputInterval";
    public static final String PROPERTY_OUTPUT_TIME_INTERVAL = "outputInterval";
    /**
     * The stored key text is "timeStampIncreament", and PROPERTY_PERIOD_INCREAMENT holds
     * "cyclicPeriodIncreament"; a lookup under any other spelling reads a different property.
     */
    public static final String PROPERTY_TS_INCREAMENT = "timeStampIncreament";
    public static final String PROPERTY_USE_PERIOD = "usePeriod";
    public static final String PROPERTY_DATA_TIME_FIELD = "dateTimeField";
    public static final String PROPERTY_PERIOD_FIELD = "periodField";
    public static final String PROPERTY_PERIOD_INCREAMENT = "cyclicPeriodIncreament";
    public static final String PROPERTY_PERIOD_START_VALUE = "periodStartValue";

    /**
     * Holds the snake_case "cyclic_periods", the same text as PARAM_CYCLIC_PERIODS and
     * SCRIPT_CYCLIC_PERIODS, so all three constants address one key.
     */
    public static final String PROPERTY_CYCLIC_PERIODS = "cyclic_periods";
    /**
     * This key's text is "isSameInterval". The String array named isSameInterval further down is a
     * different member with the same identifier, not a value of this key.
     */
    public static final String PROPERTY_IS_SAME_INTERVAL = "isSameInterval";
    public static final String PROPERTY_NUM_DAYS_PER_WEEK = "numOfDaysPerWeek";
    public static final String PROPERTY_START_DAY_OF_WEEK = "startDayOfWeek";
    public static final String PROPERTY_NUM_HOUR_PER_DAY = "numOfHoursPerDay";
    public static final String PROPERTY_START_HOUR_OF_DAY = "startHourOfDay";
       
	/**
	 * Field-list keys. PROPERTY_ENCODE_SERIES_ID holds "encodeSeriesID", the same text as
	 * PARAM_ENCODE_SERIES_ID, so one string serves as both property and parameter name.
	 */
	public static final String PROPERTY_METRIC_FIELD_LIST = "metricFieldList";
	public static final String PROPERTY_SPLIT_FIELD_LIST = "splitFieldList";
	public static final String PROPERTY_ENCODE_SERIES_ID = "encodeSeriesID";
	public static final String PROPERTY_CYCLIC_FIELDLIST = "cyclicFieldList"; 
	
	 
	/**
	 * Short camelCase keys for the cyclic period, offset and aggregation-level lists.
	 */
	public static final String PROPERTY_CYCLIC_PERIODLIST = "cycPeriodList";
	public static final String PROPERTY_CYCLIC_OFFSETLIST = "cycOffsetList";	
	public static final String PROPERTY_CYCLIC_AGGLEVEL = "aggreLevel";
	public static final String PROPERTY_INCREATMENT  = "increments";
	
	/**
	 * Upper-case "CYCLIC_PERIOD", unlike the camelCase keys around it; comparisons with equals
	 * must use this exact case.
	 */
	public static final String PROPERTY_CYCLIC_PERIOD  = "CYCLIC_PERIOD";
	
	/**
	 * The parameter form of this key, PARAM_MISSING_IMPUT_TYPE, is "missing_imput". Because the
	 * two texts differ, a value stored under the property key is not found under the parameter
	 * key.
	 */
	public static final String PROPERTY_MISSING_IMPUT_TYPE  = "missingImputType";
	public static final String PROPERTY_KMEAN  = "kMeanParam";
	public static final String PROPERTY_KMEDIAN  = "kMedianParam";
	public static final String PROPERTY_MISSING_VALUE_HANDLING_THRESHOLD = "lowQualityScoreThreshold";	
	
	/**
	 * Group, aggregation and distribution settings. PARAM_DEFAULT_GROUP, PARAM_DEFAULT_AGG and
	 * PARAM_DEFAULT_DIST below use different, snake_case texts.
	 */
	public static final String PROPERTY_GROUP_TYPE = "groupType";
	public static final String PROPERTY_AGGREGATION_TYPE = "aggregationType";
	public static final String PROPERTY_DISTRIBUTION_TYPE = "distributionType";	
	public static final String PROPERTY_CROSS_HOUR = "oneDayForHoursCrossDay";

	public static final String PROPERTY_INPUT_AND_TARGET_FIELDS = "inputAndTargetFields";
	public static final String PROPERTY_AGG_DIST_SETTING = "aggAndDistSetting";
	public static final String PROPERTY_CONTINUE_ESTIMATION= "continueEstimation"; 
	
	/**
	 * Estimation-period keys are snake_case. The two option values that follow are capitalised
	 * instead.
	 */
	public static final String SPECIFY_ESTIMATION_PERIOD = "use_estimation_period";
	public static final String ESTIMATION_PERIOD = "estimation_period";
	/**
	 * "Times" and "Observations" are capitalised option values; equals is case-sensitive, so
	 * "times" or "TIMES" would not match either.
	 */
	public static final String ESTIMATION_PERIOD_TIMES = "Times";
	public static final String ESTIMATION_PERIOD_OBSERVATIONS = "Observations";
	public static final String DATE_ESTIMATION = "date_estimation";
	public static final String PERIOD_ESTIMATION = "period_estimation";	
	public static final String OBSERVATIONS_TYPE = "observations_type";
	public static final String OBSERVATIONS_NUMBER = "observations_num";
	/**
	 * Boxed Integer rather than int, so it is not a constant expression and cannot serve as a case
	 * label. Using == between two Integer objects holding 100000 compares references, because the
	 * value lies outside the -128 to 127 range that Integer.valueOf must cache.
	 */
	public static final Integer DEFAULT_OUTPUT_TIME_POINT_LIMIT = 100000; 
	/**
	 * Key under which a time-point limit is looked up; DEFAULT_OUTPUT_TIME_POINT_LIMIT holds the
	 * numeric default of 100000 beside it.
	 */
	public static final String OUTPUT_TIME_POINT_LIMIT = "outputTimePointsLimit"; 
	public static final String OBSERVATIONS_EXCLUDE = "observations_exclude";
 
	/**
	 * Strategy key with two option values. PROPERTY_VALUES_SEL_STRATEGY_NONE holds "NONE", the
	 * same text as PARA_TYPE_NONE, so equals cannot tell the two apart.
	 */
	public static final String PROPERTYA_VALUES_SEL_STRATEGY = "valuesSelStrategy";
	public static final String PROPERTY_VALUES_SEL_STRATEGY_NONE = "NONE";
	public static final String PROPERTY_VALUES_SEL_STRATEGY_TIME = "TIME";
	/**
	 * The "std" keys and the "nonStd" keys form two separate start/end pairs under different
	 * texts. Reading the end of one pair with the start of the other mixes two properties.
	 */
	public static final String PROPERTY_START_TIME = "stdStartTime";
	public static final String PROPERTYA_END_TIME = "stdEndTime";
	public static final String PROPERTY_PERIOD_START_TIME = "nonStdStartTime";
	public static final String PROPERTY_PERIOD_END_TIME = "nonStdEndTime";
	public static final String PROPERTY_NUM_OF_KEPT_VALUES = "numOfKeptValues";
    public static final String PROPERTY_OFFSET = "offset";
    /**
     * "Latest" and "Earliest" are capitalised words. They share no text with PARA_TYPE_NEWEST
     * ("NEWEST") or PARA_TYPE_OLDEST ("OLDEST"), so each side needs an explicit mapping to the
     * other.
     */
    public static final String PROPERTY_TYPE_LATEST = "Latest";
    public static final String PROPERTY_TYPE_EARLIEST = "Earliest";
	
	public static final String PARA_TYPE_NEWEST = "NEWEST";
	public static final String PARA_TYPE_OLDEST = "OLDEST";
	public static final String PARA_TYPE_NONE = "NONE";

	/**
	 * Snake_case keys for the date and time format settings.
	 */
	public static final String DATE_FORMAT = "date_format";
	public static final String TIME_FORMAT = "time_format";

	public static final String CONST_VALUE_THRESHOLD = "constValueHandlingThreshold";
	
	/** ------------------------------------------------------------------ **/
	public static final String PROPERTY_CALC_CONF = "calculate_conf";
	/**
	 * PROPERTY_CALC_CONF is "calculate_conf" and this is "calculate_residuals". Their script
	 * twins, SCRIPT_CALC_CONF "conf_limits" and SCRIPT_CALC_RESIDUALS "noise_res", use unrelated
	 * texts.
	 */
	public static final String PROPERTY_CALC_RESIDUALS = "calculate_residuals";

	/** Keys of an observation set definition. */

	public static final String OBSERVATION_NAME = "name";
	/**
	 * Holds "type", the same text as TYPE, just as OBSERVATION_NAME "name" equals ARTIFACT_NAME
	 * and SORT_NAME. These keys only stay distinct when they sit in different maps.
	 */
	public static final String OBSERVATION_TYPE = "type";
	public static final String OBSERVATION_LENGTH = "length";
	public static final String OBSERVATION_START = "start";
	public static final String OBSERVATION_END = "end";
	public static final String OBSERVATION_VALUE = "value";
	public static final String OBSERVATION_VALUES = "values";
	/**
	 * The two date/time and period keys hold camelCase values, while the keys above them are
	 * single lower-case words.
	 */
	public static final String OBSERVATION_DATE_TIME_VALUE = "dateTimeValue";	
	public static final String OBSERVATION_PERIOD_VALUES = "periodValues";
	public static final String OBSERVATION_PERIOD_INCREMENT = "periodIncrement";	
	
	
	/**
	 * Each metric-definition setting comes as a pair: a snake_case SCRIPT_ text and a camelCase
	 * PROPERTY_ text. Code copying between script and property form takes one constant from each
	 * side.
	 */
	public static final String SCRIPT_METRIC_DEFINITIONS = "metric_definitions";
	public static final String PROPERTY_METRIC_DEFINITIONS = "metricDefinitions";

	public static final String PROPERTY_METRIC_DEFINITIONS_FOR_SCORE = "metricDefinitionsForScore";
	public static final String SCRIPT_METRIC_DEFINITIONS_FOR_SCORE = "metric_definitions_for_score";

	public static final String PROPERTY_VALID_METRIC_DEFINITIONS_FOR_SCORE = "validMetricDefinitionsForScore";
	public static final String SCRIPT__VALID_METRIC_DEFINITIONS_FOR_SCORE = "valid_metric_definitions_for_score";

	/**
	 * Three different texts name the dimension fields: "dimFieldList" here, "dimensionlist" in
	 * SCRIPT_DIMENSION_FIELDS and "dimension_fields" in DIMENSION_FIELDS. None of them match one
	 * another.
	 */
	public static final String PROPERTY_DIMENSION_FIELDS = "dimFieldList";
	public static final String SCRIPT_DIMENSION_FIELDS = "dimensionlist";
	public static final String COLLECT_VALS_FOR_DIM = "collectValsForDim";
	public static final String FIELD_FOR_MULTIPLE_PURPOSE = "field_for_multiple_purposes"; 
	/**
	 * Field-role keys. PERIOD_FIELD equals PARAM_PERIOD_FIELD and SCRIPT_PERIOD_FIELD
	 * ("period_field"), but DATETIME_FIELD "datetime_field" differs from PARAM_DATA_TIME_FIELD
	 * "date_time_field".
	 */
	public static final String METRIC_FIELDS = "metric_fields";
	public static final String DATETIME_FIELD = "datetime_field";
	public static final String PERIOD_FIELD ="period_field";
	public static final String CYCLIC_FIELDS ="cyclic_fields";
	public static final String SPLIT_FIELDS ="split_fields";	
	public static final String PARTITION_FIELD ="partition_field"; 
	public static final String DIMENSION_FIELDS = "dimension_fields"; 
	
	/**
	 * Camel-case and mixed-case identifiers, each held as a plain string. TOO_FEW_PARTITIONS also
	 * contains an underscore, so it must be matched exactly as written.
	 */
	public static final String OUTPUT_GREATER_THAN_INPUT = "outputTimeIntervalGreaterThanInput";
	public static final String SPLIT_ONLY_SET = "splitOnlySupportSetFields";
	public static final String PARTITION_ONLY_SET = "partitionOnlySupportSetFields";
	public static final String TOO_FEW_PARTITIONS = "PartitionFieldTooFewValues_field";
    public static final String NO_OUTPUT_FIELD = "noOutputField";
    public static final String TARGETSCHANGEDINCONTINUEMODE = "TargetsChangedInContinueEstimate";
	/**
	 * Element 0 is "false" and element 1 is "true", so indexing with a 0 or 1 flag gives its text;
	 * for example, flag 1 gives "true". The field is final but the array is shared by every user
	 * and its elements can still be assigned.
	 */
	public static final String[] isSameInterval = { "false", "true" };
	
	
	/**
	 * Function identifiers, most in colon-separated "a:b" form such as "tsc:arima"; FUNC_UPDATE_DM
	 * has no colon. FUNC_TSC_SCORE holds the same text as SCORING_FUNCTION.
	 */
	public static final String FUNC_UPDATE_DM = "updateDataModel";
	public static final String FUNC_TSDP = "tsdp:tsdp";
	public static final String FUNC_TSC_SCORE = "tsc:score";
	public static final String FUNC_RTSDP = "rtsdp:rtsdp";
	public static final String FUNC_TSC_EXPERT = "tsc:expert";
	public static final String FUNC_TSC_ES = "tsc:es";
	public static final String FUNC_TSC_ARIMA = "tsc:arima";
	public static final String FUNC_TSC_REESTIMATE = "tsc:reestimate";

	/**
	 * Holds "extendMetricVals", the same text as PROPERTY_EXTEND_METRICVALUES, so property and
	 * parameter share one key here.
	 */
	public static final String PARAM_EXTEND_METRICVALUES= "extendMetricVals";
	public static final String PARAM_EXTEND_METRICNAME= "metricName";
	public static final String PARAM_EXTEND_RECORDTYPE= "extendRecordType";
	public static final String PARAM_EXTEND_VALUES= "extendValues";	
	/**
	 * The snake_case parameter texts from here on differ from their camelCase PROPERTY_ twins. For
	 * example, "timestamp_increments" here pairs in meaning with "timeStampIncreament".
	 */
	public static final String PARAM_TS_INCREAMENT = "timestamp_increments";

	public static final String PARAM_USE_PERIOD = "use_period"; 
	public static final String PARAM_PERIOD_FIELD = "period_field";
	public static final String PARAM_PERIOD_INCREAMENT = "cyclic_increments"; 
	public static final String PARAM_PERIOD_START_VALUE = "period_start_value"; 
 
	/**
	 * PARAM_CYCLIC_PERIODS and PARAM_ENCODE_SERIES_ID keep the same text as their PROPERTY_ twins,
	 * unlike most parameters in this block.
	 */
	public static final String PARAM_CYCLIC_PERIODS = "cyclic_periods"; 
	public static final String PARAM_DATA_TIME_FIELD = "date_time_field";
	public static final String PARAM_ENCODE_SERIES_ID = "encodeSeriesID";
	
	public static final String PARAM_INPUT_INTERVAL = "input_interval";
	public static final String PARAM_OUTPUT_INTERVAL = "output_interval";
	

	/**
	 * TSDP_OUTPUT_CONTAINER holds "JSON", identical to JSON_CONTAINER, so both names select the
	 * same container text.
	 */
	public static final String TSDP_DATA_QUALITY = "TSDP_DataQuality";
	
	public static final String TSDP_OUTPUT_CONTAINER = "JSON";

	public static final String TSDP_CONTAINER_SETTING = "CONTAINER";
	public static final String PARAM_SETTING_SOURCE = "settingSource";
	
	/**
	 * The day and hour parameters are snake_case. PROPERTY_NUM__VALID_POINT_PER_DAY, placed inside
	 * this group, is a camelCase property key instead.
	 */
	public static final String PARAM_NUM_DAYS_PER_WEEK = "num_days_per_week";
	public static final String PARAM_START_DAY_OF_WEEK = "start_day_of_week";
	public static final String PARAM_NUM_HOUR_PER_DAY = "num_hours_per_day";
	public static final String PROPERTY_NUM__VALID_POINT_PER_DAY = "numOfValidPointsPerDay";
	public static final String PARAM_START_HOUR_OF_DAY = "start_hour_of_day";
	public static final String PARAM_IS_SAME_INTERVAL = "is_same_interval";
	
	/**
	 * Parameter texts for missing-value handling. PARAM_KMEAN is "k_span_points", which shares no
	 * text with PROPERTY_KMEAN "kMeanParam".
	 */
	public static final String PARAM_MISSING_IMPUT_TYPE = "missing_imput";
	public static final String PARAM_KMEAN = "k_span_points"; 
	public static final String PARAM_MISSING_VALUE_HANDLING_THRESHOLD = "missing_value_threshold"; 

	/**
	 * Snake_case parameter names for aggregation and distribution; the three default keys cover
	 * the aggregate, distribute and group settings separately.
	 */
	public static final String PARAM_AGG_DIST_SETTINGS = "aggregate_and_distribute";	
	public static final String PARAM_DEFAULT_AGG = "aggregate_default";
	public static final String PARAM_DEFAULT_DIST = "distribute_default";
	public static final String PARAM_DEFAULT_GROUP = "group_default";
	public static final String PARAM_CROSS_HOUR = "cross_hour";
	
	/**
	 * Lower-case option words "single" and "multiple".
	 */
	public static final String SIGNLE_DIMENSION = "single"; 
	public static final String MULTIPLE_DIMENSION = "multiple";
	
	/**
	 * Upper-case option tokens with underscores.
	 */
	public static final String MISSING_IMPUT_TYPE_K_MEAN = "K_MEAN";
	public static final String MISSING_IMPUT_TYPE_K_MEDIAN = "K_MEDIAN";
	
	
	//using for Script
	public static final String SCRIPT_DATA_STRUCTURE = "data_structure";
	/**
	 * Snake_case script keys, plus short "column_" keys for the column split, value and field.
	 */
	public static final String SCRIPT_BUILT_IN_CUSTOM_FIELDS = "custom_fields";
	public static final String COLUMN_SPLIT_FIELD = "column_split";
	public static final String COLUMN_VALUE_FIELD = "column_val";
	public static final String COLUMN_FIELD = "column_field";
	
    /**
     * Written as "final static" rather than "static final"; the modifier order has no effect in
     * Java.
     */
    public final static String SCRIPT_EXTEND_FUTUREVALUETYPE =  "futureValue_type_method";
    public final static String SCRIPT_EXTEND_METRICVALUES  =  "extend_metric_values";
	public static final String SCRIPT_INPUT_FIELD_LIST = "candidate_inputs";
	public static final String SCRIPT_TARGET_FIELDS = "targets";
	public static final String SCRIPT_INPUT_INTERVAL = "input_interval";
	public static final String SCRIPT_USE_PERIOD = "use_period"; 
	public static final String SCRIPT_DATE_TIME_FIELD = "date_time_field";
	public static final String SCRIPT_PERIOD_FIELD = "period_field";
	public static final String SCRIPT_CYCLIC_PERIODS = "cyclic_periods"; 
	/**
	 * Script texts for the confidence and residual flags, "conf_limits" and "noise_res". They
	 * differ from the PROPERTY_CALC_ keys, so each form needs its own constant.
	 */
	public static final String SCRIPT_CALC_CONF = "conf_limits";
	public static final String SCRIPT_CALC_RESIDUALS = "noise_res";
	
	/** ------------------------------------------------------------------ **/
	/** 
	 * regression properties definitions **/
	
	public static final String PARAM_CONFIDENCE_LEVEL = "confidenceLevel"; 
	/**
	 * Regression parameters are camelCase, like the PROPERTY_ keys earlier, even though they carry
	 * the PARAM_ prefix.
	 */
	public static final String PARAM_MAX_NUM_LAGS = "maxNumLags"; 
	public static final String PARAM_BUILDING_SCORE_MODEL_ONLY = "isBuildScoringModelOnly"; 
	public static final String PARAM_OUTPUT_PREDICTOR_LAGGED_DATA = "isOutputPredictorLaggedData"; 

    /**
     * camelCase list parameters for targets, predictors, their include and exclude lists, and the
     * order lists.
     */
    public static final String PARAM_TARGET_LIST = "targetList"; 		
	public static final String PARAM_PREDICTOR_EXCLUDE_LIST = "predictorExcludeList";
	public static final String PARAM_TARGET_EXCLUDE_LIST = "targetExcludeList";
    public static final String PARAM_PREDICTOR_SERIES_LIST = "predictorSeriesList"; 	
	public static final String PARAM_PREDICTOR_LIST = "predictorList";
	public static final String PARAM_PREDICTOR_INCLUDE_LIST = "predictorIncludeList";
	public static final String PARAM_TARGET_PREDICTOR_LIST = "targetPredictorList";	
	public static final String PARAM_TARGET_ORDER_LIST = "targetOrderList";
	/**
	 * Capitalised "TFOrderList", unlike the lower-case first letter of the neighbouring list keys.
	 */
	public static final String PARAM_TF_ORDER_LIST = "TFOrderList";
	
	public static final String PARAM_NO_SEASONAL = "noSeasonal";
	public static final String PARAM_SEASONAL = "seasonal";
	public static final String PARAM_SECOND_SEASONAL = "secondSeasonal"; 
	public static final String PARAM_TRANSFORMATION_TYPE = "transformationType"; 
	public static final String PARAM_DELAY = "delay";
	
	/**
	 * Parameter keys for exponential-smoothing model type, trend, season and outlier detection.
	 */
	public static final String PARAM_ES_MODEL_TYPE = "esModelType"; 
	public static final String PARAM_TREND_TYPE = "trendType"; 
	public static final String PARAM_SEASON_TYPE = "seasonType"; 
	public static final String PARAM_SECOND_SEASON_TYPE = "secondSeasonType"; 
	public static final String PARAM_OUTLIER_DETECT_METHOD = "outlierDetectMethod"; 
	
    public static final String PARAM_IS_INCLUDE_CONST = "isIncludeConst";
    public static final String PARAM_OUTLIER_TYPE_LIST = "outlierTypeList";
    public static final String PARAM_CAL_PI = "isComputePI";
    public static final String PARAM_PREDICTOR_EVENT_LIST = "predictorEventList";
    public static final String PARAM_EXPERT_MODEL_TYPE_LIST  = "expertModelTypeList";
    /**
     * Model-type tokens "ES" and "Arima". PARAM_EXPERT_MODEL_ARIMA equals SCRIPT_METHOD_ARIMA and
     * EXPERT_ARIMA, but "ES" differs from the "Exsmooth" used by SCRIPT_METHOD_ES and
     * EXPERT_EXSMOOTH.
     */
    public static final String PARAM_EXPERT_MODEL_ES  = "ES";   
    public static final String PARAM_EXPERT_MODEL_ARIMA  = "Arima";   
	public static final String PARAM_IS_CONSIDER_SEASON = "isConsiderSeason"; 
	public static final String PARAM_IS_CONSIDER_NEWESMODELS = "isConsiderNewESModels"; 
	public static final String PARAM_EXPERT_ESMODELS = "expertEsModelList"; 
	
	/**
	 * Same texts as PMML_CONTAINER and STAT_XML_CONTAINER, so either constant selects the same
	 * container.
	 */
	public static final String CONTAINER_PMML = "PMML";
	public static final String CONTAINER_STATS_XML = "StatXML";

	/**
	 * "fit", "doFit", "fitInterval" and "fitResidual" appear again as FIT, DO_FIT, FIT_INTERVAL
	 * and FIT_RESIDUAL below; both sets compare equal.
	 */
	public static final String PARAM_FIT = "fit";
	public static final String PARAM_DO_FIT = "doFit"; 
	public static final String PARAM_FIT_INTERVAL = "fitInterval"; 
	public static final String PARAM_FIT_RESIDUAL = "fitResidual"; 
	public static final String PARAM_EXPORT_FUTURE_FLAG = "exportFutureFlag";
	public static final String PARAM_DATAQUALITY_FORMULA = "dataQualityScoreFormula";
	public static final String PARAM_MISSINGVALUE_THRESHOLD = "missingValueHandlingThreshold";
	
	/**
	 * Target-setting and forecast keys. Several of these texts recur under the TARGET_SETTING,
	 * DO_FORECAST, FORECAST_SPAN, FORECAST_INTERVAL and IS_OUTPUT_INPUT_DATA names.
	 */
	public static final String PARAM_TAEGET_MODEL_INCLUDE_LIST = "targetModelIncludedList";
	public static final String PARAM_TAEGET_SETTING = "targetSetting";
	public static final String PARAM_DO_FORECAST = "doForecast";
	public static final String PARAM_FORECAST_SPAN = "forecastSpan";
	public static final String PARAM_FORCAST_INTERVAL = "forecastInterval";
	public static final String PARAM_FORECAST = "forecast";
	public static final String PARAM_OUTPUT_INPUT = "isOutputInputData"; 
	public static final String PARAM_IS_OUTPUT_PREDICTOR_FORECAST = "isOutputPredictorForecastedValues"; 
	
	/** to call the scoring component; for scoring component output**/
	public static final String SCORE_OUTPUT_CONTAINER = "ScoreOutput";
	 
	/**
	 * Holds "targetField", the same text as PROPERTY_TARGET_FIELDS; PARAM_INPUT_FIELD_LIST
	 * likewise equals PROPERTY_INPUT_FIELD_LIST.
	 */
	public static final String PARAM_TARGET_FIELD = "targetField";
    public static final String PARAM_USE_WEIGHT = "useWeight";
    public static final String PARAM_REGRESSION_WEIGHT_FIELD = "regressionWeightField";
	public static final String PARAM_USE_FREQUENCY = "useFrequency";
	public static final String PARAM_FREQUENCY_WEIGHT_FIELD = "frequencyWeightField";	 
	public static final String PARAM_RECROD_ID_FIELD_LIST = "recordIDFieldList";
	public static final String PARAM_INPUT_FIELD_LIST = "inputFieldList";

	/**
	 * PARAM_INTERCEPT and PROPERTY_INTERCEPT both hold "intercept", while the sort-order and
	 * selection keys differ between parameter and property forms.
	 */
	public static final String PARAM_INTERCEPT = "intercept";
	public static final String PARAM_FACTOR_SORT_ORDER = "factorSortOrder";
	public static final String PARAM_DETECT_TWO_WAY_INTERACTION = "detectTwoWayInteraction";
	public static final String PARAM_VAR_SELECTION_METHOD = "varSelectionMethod";
	public static final String PARAM_CRITERIA_FOR_FORWARD_STEPWISE = "criteriaForForwardStepwise";
	
	/**
	 * Capitalised keys "Pin" and "Pout". Their property forms are PROPERTY_PIN "probability_entry"
	 * and PROPERTY_POUT "probability_removal".
	 */
	public static final String PARAM_PIN = "Pin";
	public static final String PARAM_POUT = "Pout";
	public static final String PARAM_USE_CUSTOM_MAX_EFFECTS = "useCustomMaxEffects";
	public static final String PARAM_MAX_EFFECTS = "maxEffects";
	
    public static final String PARAM_USE_CUSTOM_MAX_STEPS = "useCustomMaxSteps";
    public static final String PARAM_MAX_STEPS = "maxSteps";
    public static final String PARAM_FORWARD_STEPWISE_RULE = "forwardStepwiseRule";
    public static final String PARAM_CRITERIA_FOR_BEST_SUBSETS = "criteriaForBestSubsets";
    public static final String PARAM_NUM_OF_MODELS_TO_EXPORT = "numOfModelsToExport";	
	/**
	 * "randomSeed" is also the text of DERIVE_RANDOM_SEED, so the regression parameter and the
	 * derive setting use the same key.
	 */
	public static final String PARAM_RANDOM_SEED = "randomSeed";
	
	/**
	 * Capitalised "Cin". Its property form, PROPERTY_CIN, holds "condifence_level".
	 */
	public static final String PARAM_CIN = "Cin";
	public static final String PARAM_EFFECT_SIZE_TYPE_FOR_MODEL_EFFECTS = "effectSizeTypeForModelEffects";
	public static final String PARAM_EFFECT_SIZE_TYPE_FOR_COEFFICIENTS = "effectSizeTypeForCoefficients";	
	public static final String PARAM_DETECT_UNUSUAL_CATEGORY = "detectUnusualCategory";
	public static final String PARAM_DEFECT_INFLUENTIAL_OUTLIER = "detectInfluentialOutlier";
	public static final String PARAM_NUM_OF_EXPORTED_OUTLIER = "numOfExportedOutlier";
	public static final String PARAM_DIAGNOSTIC_PLOTS = "diagnositcPlots";
	public static final String PARAM_FACTORS_COMBINATIONS_THRESHOLD = "factorsCombinationsThreshold";
	
	
	/////////////////////////////////////////////////////////////////////////////////////
	public static final String FIT = "fit";
	/**
	 * Values equal those of PARAM_FIT, PARAM_DO_FIT, PARAM_FIT_INTERVAL and PARAM_FIT_RESIDUAL, so
	 * code may use either name of each pair.
	 */
	public static final String DO_FIT = "doFit"; 
	public static final String FIT_INTERVAL = "fitInterval"; 
	public static final String FIT_RESIDUAL = "fitResidual"; 
	 
	public static final String TARGET_SETTING = "targetSetting";
	public static final String TARGET_INCLUDE_LIST = "targetIncludedList ";

	public static final String FORECAST = "forecast";
	/**
	 * DO_FORECAST, FORECAST_SPAN and FORECAST_INTERVAL match the PARAM_ forecast keys. The
	 * PARAM_FORCAST_INTERVAL spelling in the name does not change its "forecastInterval" text.
	 */
	public static final String DO_FORECAST = "doForecast";
	public static final String FORECAST_SPAN = "forecastSpan";
	public static final String FORECAST_INTERVAL = "forecastInterval";
	public static final String OUTPUT_MINING_MODELS_RESULT = "outputMiningModelsResult";
	public static final String IS_OUTPUT_INPUT_DATA = "isOutputInputData";
	public static final String IS_OUTPUT_OTHERS = "isOutputOthers";
   
    /**
     * Same text as FUNC_TSC_SCORE.
     */
    public static final String SCORING_FUNCTION = "tsc:score"; 
 	//from property
	public static final String PROPERTY_DATA_STRUCTURE = "dataStructure";
	/**
	 * Unlike the first PROPERTY_ block, most of these property texts are snake_case, so the prefix
	 * alone does not tell which naming style a key uses.
	 */
	public static final String PROPERTY_TARGET_FIELDS = "targetField";
	public static final String PROPERTY_USE_WEIGHT = "use_weight";
	public static final String PROPERTY_REGRESSION_WEIGHT_FIELD = "weight_field";
	public static final String PROPERTY_INPUT_FIELD_LIST = "inputFieldList";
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
	
	/**
	 * Two keys exist for building only the scoring model: "scoring_model_only" and
	 * "buildScoreModelOnly". A value written under one is not found under the other.
	 */
	public static final String PROPERTY_BUILDING_SCORE_MODEL_ONLY = "scoring_model_only";	
	public static final String PROPERTY_BUILD_SCORE_MODE_ONLY = "buildScoreModelOnly";
	public static final String PROPERTY_CRITERIA_FOR_BEST_SUBSETS = "criteria_best_subsets";	
	
	public static final String PROPERTY_CIN = "condifence_level";
	
 	
	/**
	 * camelCase property keys for ARIMA orders. Their script forms are SCRIPT_ARIMA_SEASON_ORDER
	 * "arima" and SCRIPT_ARIMA_TF_ORDERS "tf_arima".
	 */
	public static final String PROPERTY_ARIMA_SEASON_ORDER = "arimaSeasonOrder";
	public static final String PROPERTY_ARIMA_TF_ORDERS = "arimaTfOrders";
	
	//script
	public static final String SCRIPT_MAX_MODELS_OUTPUT = "max_models_output";
	/**
	 * These script keys are camelCase, unlike most SCRIPT_ keys, which are snake_case.
	 */
	public static final String SCRIPT_CANDIDATE_TARGETS = "candidateTargets";
    public static final String SCRIPT_CANDIDATE_INPUTS = "candidateInputs";
	public static final String SCRIPT_INCLUDE_TARGETS = "includeTargets";
	
    public static final String SCRIPT_SPLIT_FIELDS = "splitFields";
    public static final String SCRIPT_EVENT_FIELDS = "eventFields";
    
    
    // factor sort order
	public static final String SCRIPT_FACTOR_SORT_ORDER_ASCENDING = "ascending";
	/**
	 * Lower-case "ascending" and "descending"; FACTOR_SORT_ORDER_ASCENDING and _DESCENDING below
	 * are upper-case, so equals between the two sets is false.
	 */
	public static final String SCRIPT_FACTOR_SORT_ORDER_DESCENDING = "descending";
	
    // variable selection method
	public static final String SCRIPT_VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE = "ForwardStepwise";
	/**
	 * "BestSubsets" and "ForwardStepwise" start with capitals. VAR_SELECTION_METHOD_BEST_SUBSETS
	 * and _FORWARD_STEPWISE hold the same words starting lower-case, so equals fails between them.
	 */
	public static final String SCRIPT_VAR_SELECTION_METHOD_BEST_SUBSETS = "BestSubsets";

	// criteria
	public static final String SCRIPT_CRITERIA_FSTATISTICS = "Fstatistics";
	/**
	 * "Fstatistics" and "AdjustedRSquare" differ in case from CRITERIA_FSTATISTICS "FStatistics"
	 * and CRITERIA_ADJUSTED_RSQUARE "adjustedRSquare".
	 */
	public static final String SCRIPT_CRITERIA_ADJUSTED_RSQUARE = "AdjustedRSquare";

	// ES & ARIMA
	public static final String SCRIPT_METHOD = "method";
	/**
	 * Method values for the "method" key. SCRIPT_METHOD_ES and SCRIPT_METHOD_ARIMA equal
	 * EXPERT_EXSMOOTH and EXPERT_ARIMA.
	 */
	public static final String SCRIPT_METHOD_EXPORT = "ExpertModeler";
	public static final String SCRIPT_METHOD_ES = "Exsmooth";
	public static final String SCRIPT_METHOD_ARIMA = "Arima";
	/**
	 * Holds "detect_outliers", the same text as EXPERT_DETECT_OUTLIERS.
	 */
	public static final String SCRIPT_EXPERT_OUTLIER_DETECT_METHOD= "detect_outliers";


	public static final String SCRIPT_ES_MODEL_TYPE = "exsmooth_model_type";
	public static final String SCRIPT_ES_TRANSFORMATION_TYPE = "exsmooth_transformation_type";
	/**
	 * Capitalised transformation values "None", "SquareRoot" and "NaturalLog" for the
	 * transformation-type keys of both methods.
	 */
	public static final String SCRIPT_TRANSFORMATOIN_TYPE_NONE = "None";
	public static final String SCRIPT_TRANSFORMATOIN_TYPE_SQUARE_ROOT = "SquareRoot";	
	public static final String SCRIPT_TRANSFORMATOIN_TYPE_NATURAL_LOG = "NaturalLog";	
	public static final String SCRIPT_ES_DETECT_OUTLIERS_AUTOMATICALLY = "exsmooth_detect_outliers";
	
	public static final String SCRIPT_ARIMA_SEASON_ORDER = "arima";
	public static final String SCRIPT_ARIMA_TRANSFORMATION_TYPE = "arima_transformation_type";
	public static final String SCRIPT_ARIMA_INCLUDE_CONST = "arima_include_constant";
	public static final String SCRIPT_ARIMA_TF_ORDERS = "tf_arima";
	public static final String SCRIPT_ARIMA_DETECT_OUTLIERS_AUTOMATICALLY = "arima_detect_outliers";	
    /**
     * Seven ARIMA outlier keys, one per outlier kind. The EXPERT_OUTLIER_ keys below list the same
     * seven kinds with an "expert_" prefix instead of "arima_".
     */
    public final static String SCRIPT_ARIMA_OUTLIER_ADDITIVE  =  "arima_outlier_additive";
    public final static String SCRIPT_ARIMA_OUTLIER_LEVEL_SHIFT  =  "arima_outlier_level_shift";
    public final static String SCRIPT_ARIMA_OUTLIER_INNOVATIONAL  =  "arima_outlier_innovational";
    public final static String SCRIPT_ARIMA_OUTLIER_TRANSIENT  =  "arima_outlier_transient";
    public final static String SCRIPT_ARIMA_OUTLIER_SEASONAL_ADDITIVE  =  "arima_outlier_seasonal_additive";
    public final static String SCRIPT_ARIMA_OUTLIER_LOCAL_TREND  =  "arima_outlier_local_trend";
    public final static String SCRIPT_ARIMA_OUTLIER_ADDITIVE_PATCH  =  "arima_outlier_additive_patch";
    
    // common
    public static final String SCRIPT_CAL_PI = "cal_PI";
    /**
     * Script texts for shared settings, snake_case except for "cal_PI" and the single-word
     * "continue" and "forecastperiods".
     */
    public static final String SCRIPT_CONFIDENCE_LEVEL = "conf_limit_pct";
	public static final String SCRIPT_MAX_NUM_LAGS = "max_lags";
    public static final String SCRIPT_CONTINUE_ESTIMATION = "continue";	
    public static final String SCRIPT_DO_FORECAST = "extend_records_into_future";
    public static final String SCRIPT_FORECAST_SPAN = "forecastperiods";
	public static final String SCRIPT_COMPUTE_FUTURE_VALUES_INPUT = "compute_future_values_input";

	/////////////////////////////////////////////////////////////////////////////////////
	public static final String FACTOR_SORT_ORDER_ASCENDING = "ASCENDING";
	/**
	 * Upper-case sort-order values. The script values above are the same words in lower case.
	 */
	public static final String FACTOR_SORT_ORDER_DESCENDING = "DESCENDING";
	
	
	/**
	 * Lower-case "none", which differs from the upper-case "NONE" held by PARA_TYPE_NONE.
	 */
	public static final String VAR_SELECTION_METHOD_NONE = "none";
	public static final String VAR_SELECTION_METHOD_BEST_SUBSETS = "bestSubsets";
	public static final String VAR_SELECTION_METHOD_STEPWISE_FORWARD_STEPWISE = "forwardStepwise";

	/**
	 * Criterion tokens. "AICC" and "ASE" are upper-case, "FStatistics" starts with a capital and
	 * "adjustedRSquare" with a lower-case letter.
	 */
	public static final String CRITERIA_AICC = "AICC";
	public static final String CRITERIA_FSTATISTICS = "FStatistics";
	public static final String CRITERIA_ADJUSTED_RSQUARE = "adjustedRSquare";
	public static final String CRITERIA_STEPWISE_ASE = "ASE";

	public static final String EXPERT_DETECT_OUTLIERS = "detect_outliers";
	
	
	
	/** ARIMA & ES properties **/
	public static final String SCRIPT_BUILT_INEVENT_FIELDS = "events";
	/**
	 * Snake_case keys for the seasonal and new-smoothing-model options.
	 */
	public static final String CONSIDER_SEASONAL= "consider_seasonal";
	public static final String CONSIDER_NEWESMODELS= "consider_newesmodels";
	
	
	/**
	 * Seven expert outlier keys paralleling the SCRIPT_ARIMA_OUTLIER_ keys, differing only in the
	 * "expert_" prefix.
	 */
	public final static String EXPERT_OUTLIER_ADDITIVE  =  "expert_outlier_additive";
	public final static String EXPERT_OUTLIER_LEVEL_SHIFT  =  "expert_outlier_level_shift";
	public final static String EXPERT_OUTLIER_INNOVATIONAL  =  "expert_outlier_innovational";
	public final static String EXPERT_OUTLIER_TRANSIENT  =  "expert_outlier_transient";
	public final static String EXPERT_OUTLIER_SEASONAL_ADDITIVE  =  "expert_outlier_seasonal_additive";
	public final static String EXPERT_OUTLIER_LOCAL_TREND  =  "expert_outlier_local_trend";
	public final static String EXPERT_OUTLIER_ADDITIVE_PATCH  =  "expert_outlier_additive_patch";
	
	
	/**
	 * EXPERT_EXSMOOTH and EXPERT_ARIMA are the same texts as SCRIPT_METHOD_ES and
	 * SCRIPT_METHOD_ARIMA.
	 */
	public final static String EXPERT_MODELER_METHOD  =  "expert_modeler_method";
	public final static String EXPERT_EXSMOOTH  =  "Exsmooth";
	public final static String EXPERT_ARIMA  =  "Arima";

	
	// output of the reestimate
	public final static String ARTIFACTS  =  "artifacts";
	/**
	 * "name" is also the text of OBSERVATION_NAME and SORT_NAME.
	 */
	public final static String ARTIFACT_NAME  =  "name";	

	/** for output review **/
	public final static String OUTPUT_REVIEW_MODEL_SPEC_TABLE  =  "review.modelSpecificationsTable";
	/**
	 * Dotted keys, with the first segment ("review" or "evaluation") grouping the tables.
	 */
	public final static String OUTPUT_REVIEW_CONTINUOUS_TABLE  =  "review.continuousFieldDescriptiveTable";
	public final static String OUTPUT_REVIEW_CATEGORICAL_TABLE  =  "review.categoricalFieldFrequenciesTable";
	/** for output evaluation **/
	public final static String OUTPUT_EVALUATION_MODEL_QUALITY_TABLE  =  "evaluation.modelQualityTable";
	/**
	 * Evaluation keys follow the same dotted "evaluation." pattern; the last one names a plot
	 * rather than a table.
	 */
	public final static String OUTPUT_EVALUATION_TEST_MODEL_EFFECTS_TABLE  =  "evaluation.testsofModelEffectsTable";
	public final static String OUTPUT_EVALUATION_MODEL_BUILDING_SUMMARY_TABLE  =  "evaluation.modelBuildingSummaryTable";
	public final static String OUTPUT_EVALUATION_RESIDUALS_PP_PLOT_TABLE  =  "evaluation.residualsPPPlot";		


	/** Constants for output **/
	public static final String PARA_LOCALE = "locale";
	/**
	 * A dotted key, distinct from the plain "locale" in PARA_LOCALE.
	 */
	public static final String APPLICATION_LOCALE = "application.locale";

	
	/**
	 * Colon-separated function identifier, with PMML keys for its input. PI_PMML holds "PMML", the
	 * same text as PMML_CONTAINER.
	 */
	public static final String PI_FUNCTION = "predictorimportance:predictorimportance";
	public static final String PI_PMML_PATH = "piPMML";
	public static final String PI_PMML = "PMML";
	public static final String PI_INPUT_PMML = "InputPMML";
	
	/**
	 * Sort function settings. SORT_DIRECTION_DESCENDING "descending" equals
	 * SCRIPT_FACTOR_SORT_ORDER_DESCENDING.
	 */
	public static final String SORT_FUNCTION = "sort";
	public static final String SORT_FIELDS = "sortFields";
	public static final String SORT_NAME = "name";
	public static final String SORT_DIRECTION = "direction";
	public static final String TEMP_PI_FIELD = "pi_sortField";
	public static final String SORT_DIRECTION_DESCENDING = "descending";



	
	/**
	 * Colon-separated sampling function identifier followed by its setting keys.
	 */
	public static final String SAMPLE_FUNCTION = "samplingComponent:sequentialSampling";
	public static final String SAMPLE_DISCARD = "discard";
	public static final String SAMPLE_SIZE = "samplingSize";
	public static final String SAMPLE_STEP = "samplingStep";
	public static final String SAMPLE_RATIO = "samplingRatio";
	
	/**
	 * DERIVE_RANDOM_EXPRESSION holds the expression text "ctx.random". DERIVE_RANDOM_SEED equals
	 * PARAM_RANDOM_SEED.
	 */
	public static final String DERIVE_FUNCTION = "deriveField";
	public static final String DERIVE_RANDOM_EXPRESSION = "ctx.random";
	public static final String DERIVE_RANDOM_SEED = "randomSeed";
	 
	/**
	 * A dotted function identifier, unlike the colon-separated ones above.
	 */
	public static final String LINEAR_ENGINE_FUNCTION = "spss.linearEngine";
	
	/**
	 * "Output" is distinct from SCORE_OUTPUT_CONTAINER "ScoreOutput" and from the REGISTER_ texts
	 * below.
	 */
	public static final String OUTPUT_CONTAINER = "Output";
	
	/**
	 * Upper-case registration names with underscores. These differ from the container-type texts,
	 * such as "JSON_CONTAINER" against "JSON".
	 */
	public static final String REGISTER_JSON_CONTAINER = "JSON_CONTAINER";
	public static final String REGISTER_SCORE_OUTPUT_CONTAINER = "SCORE_OUPUT_CONTAINER";
	public static final String REGISTER_DATA_QUALITY_CONTAINER = "DATA_QUALITY_CONTAINER";
	public static final String REGISTER_UPLOADED_PMML_CONTAINER = "UPLOADED_PMML_CONTAINER";
	
	/**
	 * The property key text "autoModelFieldSelection" shares no words with the constant's name, so
	 * code must refer to this constant rather than rebuild the text.
	 */
	public static final String PROPERTY_BUILT_IN_USE_PREDEFINED_ROLE = "autoModelFieldSelection";
	
	
	/**
	 * A single declaration with several declarators, so every name in it is public static final
	 * String. Four names hold upper-case tokens, while TSDP_EXTEND_FUTUREDATATYPE_SPECIFY is the
	 * lower-case "specify" and does not equal USER_SPECIFY.
	 */
	public static final String TSDP_EXTENDRECORDTYPE_BLANK = "BLANK",
	TSDP_EXTENDRECORDTYPE_RECENT_POINTS_MEAN = "RECENT_POINTS_MEAN",
	TSDP_EXTENDRECORDTYPE_MOST_RECENT_VALUE = "MOST_RECENT_VALUE",
	TSDP_EXTENDRECORDTYPE_USER_SPECIFY = "USER_SPECIFY",
	TSDP_EXTEND_FUTUREDATATYPE_SPECIFY = "specify"
	;
	
}
