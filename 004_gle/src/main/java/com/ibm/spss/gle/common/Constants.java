/*
 * String keys and fixed values shared by the engine's classes, kept in an interface so that any
 * class implementing it, such as ElementDelegate, can use the names unqualified. The keys fall
 * into families: container names, camelCase PARAM_ keys, snake_case PROPERTY_ keys, function
 * identifiers with their argument names, and output flags. Many settings appear twice, once as a
 * PARAM_ key and once as a PROPERTY_ key with the same suffix. For example, PARAM_CI_LEVEL is
 * "CILevel" and PROPERTY_CI_LEVEL is "confidence_level". The file ends with the combined
 * distribution list and four enums for link function, distribution, variable selection method and
 * offset mode.
 */
package com.ibm.spss.gle.common;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n© Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface Constants {
	// container parameter names
	public static final String CONTAINER_NAME = "containerName";
	public static final String CONTAINER_TYPE = "containerType";
	public static final String CONTAINER_FORMAT = "containerFormat";
	public static final String CONTAINER_PATH = "containerPath";

	/**
	 * STAT_XML_CONTAINER and STAT_XML_CONTAINER_FOR_OUTPUT differ only in letter case.
	 * String.equals is case-sensitive, so "StatXML".equals("STATXML") is false and a comparison
	 * matches only the spelling it was written against.
	 */
	public static final String PMML_CONTAINER = "PMML";
	public static final String STAT_XML_CONTAINER = "StatXML";
	public static final String STAT_XML_CONTAINER_FOR_OUTPUT = "STATXML";
	public static final String LE_STATS_JSON_CONTAINER = "leStatJson";

	/**
	 * The _FILE constants hold the same text as PMML_CONTAINER and STAT_XML_CONTAINER, but they
	 * are separate fields, so changing one value leaves its twin as it was.
	 */
	public static final String PMML_CONTAINER_FILE = "PMML";
	public static final String STAT_XML_CONTAINER_FILE = "StatXML";

	public static final String ASL_FUNCTION_PROP = "asl_function";
	public static final String ASL_CONFIG_PROP = "asl_config";
	public static final String DATAMODEL_PROP = "datamodel";

	/**
	 * The dollar sign and braces are part of each value, so matching one of these tokens inside a
	 * string needs the full "${ProjectDir}" text, not the bare name.
	 */
	public static final String PROJECT_ID_VAR = "${ProjectID}";
	public static final String PROJECT_DIR_VAR = "${ProjectDir}";
	public static final String PROJECT_TMP_DIR_VAR = "${ProjectTmpDir}";

	/**
	 * In this block the values are camelCase keys, except "role_use", which is snake_case; its
	 * PROPERTY_ counterpart is "custom_target".
	 */
	public static final String PARAM_USE_PREDEFINED_TARGET = "role_use";
	public static final String PARAM_TARGET_FIELD = "targetField";
	public static final String PARAM_REGRESSION_WEIGHT_FIELD = "regressionWeightField";
	public static final String PARAM_FREQUENCY_WEIGHT_FIELD = "frequencyWeightField";
	public static final String PARAM_RECROD_ID_FIELD_LIST = "recordIdField";
	public static final String PARAM_INPUT_FIELD_LIST = "inputFieldList";
	public static final String PARAM_USE_TRIALS = "useTrials";
	public static final String PARAM_USE_TRIALS_FIELD_VALUE = "useTrialsFieldOrValue";
	public static final String PARAM_USE_TARGET_REF_VALUE = "useTargetRefValue";
	public static final String PARAM_TRIALS_FIELD = "trialsField";
	public static final String PARAM_TRIALS_VALUE = "trialsValue";
	/**
	 * The constant name has a double underscore, and its PROPERTY_ counterpart is named the same
	 * way, so both must be referenced exactly as written.
	 */
	public static final String PARAM_TARGET_REF__LEVEL_VALUE = "targetRefLevelValue";

	/**
	 * PARAM_TARGET_REF_LEVEL is a key, while PARAM_TARGET_REF_LEVEL_VALUE_CATEG holds an
	 * upper-case value, "VALUE_CATEG", not a key.
	 */
	public static final String PARAM_TARGET_REF_LEVEL = "targetRefLevel";
	public static final String PARAM_TARGET_REF_LEVEL_VALUE_CATEG = "VALUE_CATEG";

	/**
	 * "CUSTOM" is also the last entry of the distribution array, so a check against
	 * PARAM_DISTRIBUTION_CUSTOM matches that entry.
	 */
	public static final String PARAM_DISTRIBUTION = "distribution";
	public static final String PARAM_DISTRIBUTION_CUSTOM = "CUSTOM"; // to identify distribution for user
	/**
	 * "UNKNOWN" equals the constant name DistributionType.UNKNOWN and LinkFunctionType.UNKNOWN, so
	 * valueOf on this string returns those constants instead of throwing.
	 */
	public static final String PARAM_DISTRIBUTION_UNKNOWN = "UNKNOWN"; // to identify UNKNOWN distribution
	public static final String PARAM_LINK_FUNCTION = "linkFunction";
	public static final String PARAM_TWEEDIE_PARAM = "tweedieParam";
	public static final String PARAM_LINK_PARAM = "linkParam";

	public static final String PARAM_INTERCEPT = "intercept";

	public static final String PARAM_EFFECTS = "effects";
	public static final String PARAM_EFFECTS_FILEDS = "fields";
	public static final String PARAM_EFFECTS_NEST_LEVEL = "nestingLevels";

	public static final String PARAM_TARGET_SORT_ORDER = "targetSortOrder";
	public static final String PARAM_FACTOR_SORT_ORDER = "factorSortOrder";
	/**
	 * "CILevel" starts with two capitals, unlike its camelCase neighbours, and has to be matched
	 * exactly.
	 */
	public static final String PARAM_CI_LEVEL = "CILevel";
	public static final String PARAM_OFFSET_FIELD = "offsetField";
	public static final String PARAM_OFFSET_VALUE = "offsetValue";

	// Statistics class
	public static final String PARAM_ASYMP_COVAR_MATRIX = "asympCovarMatrix";
	public static final String PARAM_CONDUCT_OUTLIERS = "conductInflOutliers";
	public static final String PARAM_TREND_ANALYSIS = "conductTrendAnalysis";

	// Estimate class
	public static final String PARAM_HESSIAN_METHOD = "hessianMethod";
	/**
	 * HYBRID and FIXED are upper-case option values rather than keys, set among the camelCase
	 * estimation keys.
	 */
	public static final String PARAM_HESSIAN_METHOD_HYBRID = "HYBRID";
	public static final String PARAM_SCALE_PARAEST = "scaleParaEst";
	public static final String PARAM_FIXED = "FIXED";
	public static final String PARAM_NEG_BINOM_ANC_PARAEST = "negBinomAncParaEst";
	public static final String PARAM_NFISHER = "nFisherIter";
	public static final String PARAM_SCALE_PARA_FIXED_VALUE = "scaleParaFixedValue";
	public static final String PARAM_NEG_BINOM_ANC_FIXED_VALUE = "negBinomAncFixedVal";

	// Convergence class, general
	public static final String PARAM_USE_PARAM_CRIT = "useParamCriterion";
	public static final String PARAM_USE_OBJ_FUN_CRIT = "useObjFunCriterion";
	public static final String PARAM_USE_HESSIAN_CRIT = "useHessianCriterion";
	/**
	 * Each of the three criteria (parameter, objective function, Hessian) has three keys: a use
	 * flag, a _CONVER_CRIT key and an _ABS_CHANGE key. The PROPERTY_ counterparts of the
	 * _ABS_CHANGE keys end in _converge_type.
	 */
	public static final String PARAM_PARAM_CONVER_CRIT = "paramConverCrit";
	public static final String PARAM_OBJ_FUN_CONVER_CRIT = "objFunConverCrit";
	public static final String PARAM_HESSIAN_CONVER_CRIT = "hessianConverCrit";
	public static final String PARAM_PARAM_ABS_CHANGE = "paramAbsChange";
	public static final String PARAM_OBJ_FUN_ABS_CHANGE = "objFunAbsChange";
	public static final String PARAM_HESSIAN_ABS_CHANGE = "hessianAbsChange";

	// IntEff class, general
	public static final String PARAM_INTER_EFF_MAX_OUTLERITERS = "interEffMaxOuterIters";
	public static final String PARAM_TEST_SINGTOL = "testSingTol";

	// Select class, general
	public static final String PARAM_USE_VARIABLE_SELECTION = "useVariableSelection";
	public static final String PARAM_LARGE_PTHRESHOLD = "largePThreshold";
	public static final String PARAM_VARIABLE_SELECTION_METHOD = "variableSelectionMethod";
	public static final String PARAM_DETECT_TWO_WAY_INTERACTION = "detectTwoWayInteraction";
	public static final String PARAM_USE_SPEC_PENALTY_PARAMS = "userSpecPenaltyParams";

	// Select class, specific to method, LASSO, RIDGE, EN
	public static final String PARAM_PENALTY_PARAM_LAMBDA = "lambda";
	public static final String PARAM_PENALTY_PARAM_LAMBDA1 = "lambda1";
	public static final String PARAM_PENALTY_PARAM_LAMBDA2 = "lambda2";

	// Select , specific to method, forward stepwise
	public static final String PARAM_FSTATSCIT_IN = "FStatCritIn";
	public static final String PARAM_FSTATSCIT_OUT = "FStatCritOut";

	public static final String PARAM_VAR_SELECT_MAX_EFFECT = "varSelectMaxEffect";
	public static final String PARAM_VAR_SELECT_MAX_STEP = "varSelectMaxStep";

	// whether more target field's options is visible or not
	public static final String PARAM_VAR_MORE_TARGET_OPTIONS = "moreTargetFieldOptions";

	/**
	 * From here the PROPERTY_ values are snake_case. For most of them, the PARAM_ key with the
	 * same suffix is the camelCase form: PROPERTY_TRIALS_VALUE is "trials_value" and
	 * PARAM_TRIALS_VALUE is "trialsValue".
	 */
	public static final String PROPERTY_USE_PREDEFINED_TARGET = "custom_target";
	public static final String PROPERTY_TARGET_FIELD = "target_field";
	public static final String PROPERTY_REGRESSION_WEIGHT_FIELD = "regression_weight_field";
	public static final String PROPERTY_USE_TRIALS = "use_trials";
	public static final String PROPERTY_USE_TRIALS_FIELD_VALUE = "use_trials_field_or_value";
	public static final String PROPERTY_USE_TARGET_REF_VALUE = "use_custom_target_reference";

	public static final String PROPERTY_TRIALS_FIELD = "trials_field";
	public static final String PROPERTY_TRIALS_VALUE = "trials_value";
	public static final String PROPERTY_TARGET_REF__LEVEL_VALUE = "target_reference_value";

	// combined distribution and link function
	public static final String PROPERTY_DISTRIBUTION = "dist_link_combination";
	// only distribution of target
	public static final String PROPERTY_DISTRIBUTION_OF_TARGET = "target_distribution";
	public static final String PROPERTY_LINK_FUNCTIN = "link_function_type";
	public static final String PROPERTY_TWEEDIE_PARAM = "tweedie_param";
	public static final String PROPERTY_LINK_PARAM = "link_function_param";

	public static final String PROPERTY_TARGET_SORT_ORDER = "target_category_order";
	public static final String PROPERTY_FACTOR_SORT_ORDER = "inputs_category_order";
	public static final String PROPERTY_CI_LEVEL = "confidence_level";

	public static final String PROPERTY_OFFSET_FIELD = "offset_field";
	public static final String PROPERTY_OFFSET_VALUE = "offset_value";
	/**
	 * These three properties have no PARAM_ constant with the same suffix. The nearest parameter
	 * keys are "effects" and "intercept".
	 */
	public static final String PROPERTY_USE_PREDEFINED_INPUTS = "use_predefined_inputs";
	public static final String PROPERTY_FIXED_EFFECT_LIST = "model_effects_list";
	public static final String PROPERTY_USE_INTERCEPT = "use_intercept";
	// Statistics class
	public static final String PROPERTY_ASYMP_COVAR_MATRIX = "test_fixed_effects_coeffecients";
	public static final String PROPERTY_CONDUCT_OUTLIERS = "detect_outliers";
	public static final String PROPERTY_TREND_ANALYSIS = "conduct_trend_analysis";

	// Estimate class
	public static final String PROPERTY_HESSIAN_METHOD = "estimation_method";
	public static final String PROPERTY_SCALE_PARAEST = "scale_parameter_method";
	public static final String PROPERTY_NEG_BINOM_ANC_PARAEST = "negative_binomial_method";
	public static final String PROPERTY_NFISHER = "max_fisher_iterations";
	public static final String PROPERTY_SCALE_PARA_FIXED_VALUE = "scale_value";
	public static final String PROPERTY_NEG_BINOM_ANC_FIXED_VALUE = "negative_binomial_value";

	// Convergence class, general.
	public static final String PROPERTY_USE_PARAM_CRIT = "use_p_converge";
	public static final String PROPERTY_USE_OBJ_FUN_CRIT = "use_l_converge";
	public static final String PROPERTY_USE_HESSIAN_CRIT = "use_h_converge";
	public static final String PROPERTY_PARAM_CONVER_CRIT = "p_converge";
	public static final String PROPERTY_OBJ_FUN_CONVER_CRIT = "l_converge";
	public static final String PROPERTY_HESSIAN_CONVER_CRIT = "h_converge";
	/**
	 * Each _converge_type property pairs with the PARAM_ key ending in _ABS_CHANGE, not with one
	 * ending in _TYPE.
	 */
	public static final String PROPERTY_PARAM_ABS_CHANGE = "p_converge_type";
	public static final String PROPERTY_OBJ_FUN_ABS_CHANGE = "l_converge_type";
	public static final String PROPERTY_HESSIAN_ABS_CHANGE = "h_converge_type";

	// IntEff class, general
	public static final String PROPERTY_INTER_EFF_MAX_OUTLERITERS = "max_iterations";
	public static final String PROPERTY_TEST_SINGTOL = "sing_tolerance";

	// Select class, general
	public static final String PROPERTY_USE_VARIABLE_SELECTION = "use_model_selection";
	public static final String PROPERTY_LARGE_PTHRESHOLD = "parameter_threshold";
	/**
	 * The value is the bare word "method", with no prefix. No other constant here uses that
	 * string.
	 */
	public static final String PROPERTY_VARIABLE_SELECTION_METHOD = "method";
	public static final String PROPERTY_DETECT_TWO_WAY_INTERACTION = "detect_two_way_interactions";
	public static final String PROPERTY_USE_SPEC_PENALTY_PARAMS = "automatic_penalty_params";

	// Select class, specific to method, LASSO, RIDGE, EN
	public static final String PRAOPERTY_PENALTY_PARAM_LAMBDA = "lasso_penalty_param";
	public static final String PRAOPERTY_PENALTY_PARAM_LAMBDA1 = "elastic_net_penatly_param1";
	public static final String PRAOPERTY_PENALTY_PARAM_LAMBDA2 = "elastic_net_penatly_param2";

	// Select , specific to method, forward stepwise
	public static final String PROPERTY_FSTATSCIT_IN = "probability_entry";
	public static final String PROPERTY_FSTATSCIT_OUT = "probability_removal";

	/**
	 * These pair with the UI control names use_max_effects and use_max_steps, which hold the
	 * on/off choice for each limit.
	 */
	public static final String PROPERTY_VAR_SELECT_MAX_EFFECT = "max_effects";
	public static final String PROPERTY_VAR_SELECT_MAX_STEP = "max_steps";

	// whether to use the predictor importance function
	public static final String PROPERTY_USE_PI = "usePI";

	// control group name for more options for dependent field
	public static final String UI_CONTROL_USE_MORE = "more_target_field_options";

	// control name of use offset
	public static final String UI_CONTROL_OFFSET_MODE = "use_offset";

	// name of use maximum effects
	public static final String UI_CONTROL_USE_MAX_EFFECTS = "use_max_effects";
	// name of use maximum steps
	public static final String UI_CONTROL_USE_MAX_STEPS = "use_max_steps";

	// name of distribution of target
	public static final String UI_CONTROL_DISTRIBUTION_TARGET = "distributionOfTarget";

	public static final String IS_OUTPUT_INPUT_DATA = "isOutputInputData";
	public static final String IS_OUTPUT_ALL = "isOutputAll";
	public static final String IS_OUTPUT_CONTAINER = "isOutputContainer";

	// Constants used in functions

	public static final String INPUT_PMML = "PMML";
	/**
	 * SCORING_FUNCTION, PI_FUNCTION and SAMPLE_FUNCTION are two words joined by a colon, while
	 * SORT_FUNCTION and DERIVE_FUNCTION are single words. Each is used as the whole string.
	 */
	public static final String SCORING_FUNCTION = "scoring:scoring";

	/**
	 * PARA_LOCALE is "locale" and APPLICATION_LOCALE is the dotted "application.locale". These are
	 * distinct keys.
	 */
	public static final String PARA_LOCALE = "locale";
	public static final String APPLICATION_LOCALE = "application.locale";

	// related to predictor importance function
	public static final String PI_FUNCTION = "predictorimportance:predictorimportance";

	public static final String PI_PMML_PATH = "piPMML";
	public static final String PI_PMML = "PMML";
	public static final String PI_INPUT_PMML = "InputPMML";

	/**
	 * SORT_DIRECTION_DESCENDING is the only direction value defined in this file. TEMP_PI_FIELD
	 * holds the field name "pi_sortField".
	 */
	public static final String SORT_FUNCTION = "sort";
	public static final String SORT_FIELDS = "sortFields";
	public static final String SORT_NAME = "name";
	public static final String SORT_DIRECTION = "direction";
	public static final String TEMP_PI_FIELD = "pi_sortField";
	public static final String SORT_DIRECTION_DESCENDING = "descending";

	public static final String SAMPLE_FUNCTION = "countAndSample:director";
	/**
	 * SAMPLE_RANDOM_SEED and DERIVE_RANDOM_SEED both hold "randomSeed". The strings are identical
	 * even though the constants are named per function.
	 */
	public static final String SAMPLE_RANDOM_SEED = "randomSeed";
	public static final String SAMPLE_COUNT = "samplingCount";
	public static final String SAMPLE_USE_RECORD_COUNTS = "useRecordCountsIfAvailable";

	public static final String DERIVE_FUNCTION = "deriveField";
	/**
	 * "ctx.random" is an expression string, not a key.
	 */
	public static final String DERIVE_RANDOM_EXPRESSION = "ctx.random";
	public static final String DERIVE_RANDOM_SEED = "randomSeed";

	public static final String OUTPUT_GLE_NAME = "spss.generalizedLinearEngine";
	public static final String OUTPUT_CONTAINER = "Output";

	/**
	 * There are ten entries, each joining a distribution and a link into one word, such as
	 * "PoissonLog", with "CUSTOM" last. These are not enum constant names, so
	 * DistributionType.valueOf("PoissonLog") throws IllegalArgumentException. Turning an entry
	 * into enum values needs an explicit mapping.
	 */
	public static final String[] distribution = new String[] { "NormalIdentity", "NominalLogit", "GammaLog", "BinomialLogit", "PoissonLog", "BinomialProbit", "NegbinLog", "BinomialLogC", "TweedieLog", "CUSTOM" };

	/**
	 * There are seventeen link types, with UNKNOWN last. As an enum nested in an interface it is
	 * implicitly public and static. valueOf is case-sensitive and needs names such as
	 * "COMPL_LOG_LOG".
	 */
	enum LinkFunctionType {
		IDENTITY, LOG, LOGIT, PROBIT, POWER, COMPL_LOG_LOG, LOG_COMPL, NEG_LOG_LOG, NEG_BINOMIAL, ODDS_POWER, GEN_LOGIT, CUMUL_LOGIT, CUMUL_PROBIT, CUMUL_COMPL_LOG_LOG, CUMUL_NEG_LOG_LOG, CUMUL_CAUCHIT, UNKNOWN
	}

	/**
	 * There are nine distribution types, with UNKNOWN last, spelled differently from the combined
	 * names in the distribution array.
	 */
	enum DistributionType {
		NORMAL, INVERSE_GAUSS, GAMMA, POISSON, NEG_BINOMIAL, BINOMIAL, TWEEDIE, MULTINOMIAL, UNKNOWN
	}

	/**
	 * valueOf accepts only these four upper-case names, so "ELASTIC_NET" resolves and "EN" throws
	 * IllegalArgumentException.
	 */
	enum VariableMethod {
		LASSO, RIDGE, ELASTIC_NET, FORWARD_STEPWISE
	}

	/**
	 * These constants are lower case, so name() returns "none", "value" or "variable".
	 * valueOf("value") returns value, while valueOf("VALUE") throws IllegalArgumentException.
	 */
	enum OffsetMode {
		none, value, variable
	}

}
