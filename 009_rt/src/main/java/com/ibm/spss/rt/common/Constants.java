/*
 * Shared string keys that the generator and delegate classes pick up by implementing this
 * interface, so names such as PMML and STATXML can be used without qualification. The groups below
 * cover weight and frequency settings, model-build options, content-container names, scoring
 * options and cost-matrix entries.
 */
package com.ibm.spss.rt.common;

import com.qualara.psapi.Copyright;

@Copyright(
		"\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n"
				+ "\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights "
				+ "- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with "
				+ "IBM Corp.\r\n\r\n")
public interface Constants {

	/**
	 * These keys use underscore spelling. The next block covers the same weight and frequency
	 * settings in camelCase, so a lookup must use the spelling its source expects.
	 */
	public static final String SYS_USE_FREQUENCY = "use_frequency";
	public static final String SYS_FREQUENCY_FIELD = "frequency_field";
	public static final String SYS_USE_WEIGHT = "use_weight";
	public static final String SYS_WEIGHT_FIELD = "weight_field";

	public static final String CUSTOM_FIELDS = "custom_fields";
	public static final String TARGET = "target";
	public static final String INPUTS = "inputs";
	public static final String USEWEIGHT = "useWeight";
	public static final String WEIGHTFIELD = "weightField";
	public static final String USEFREQUENCY = "useFrequency";
	public static final String FREQUENCYFIELD = "frequencyField";

	/**
	 * Model-build option keys. A constant name does not always match its string: USE_NUM_VAR holds
	 * "use_number_of_predictors", NUM_VAR_FOR_SPLIT holds "number_of_predictors", and NUM_TOPN
	 * holds "topN".
	 */
	public static final String NUMBER_OF_MODELS = "number_of_models";
	public static final String SAMPLESIZE = "sample_size";
	public static final String HANDLE_IMBALANCED_DATA = "handle_imbalanced_data";
	public static final String USE_WEIGHTED_SAMPLING = "use_weighted_sampling";
	public static final String MAX_NODE_NUMBER = "max_node_number";
	public static final String MAX_DEPTH = "max_depth";
	public static final String USE_NUM_VAR = "use_number_of_predictors";
	public static final String MAX_NUM_VAR = "max_num_predictors";
	public static final String NUM_VAR_FOR_SPLIT = "number_of_predictors";
	public static final String USE_STOP_RULE_FOR_ACURRACY = "use_stop_rule_for_accuracy";
	public static final String MIN_CHILD_NODE_SIZE = "min_child_node_size";
	public static final String MAX_PCT_MISSING = "max_pct_missing";
	public static final String EXCLUDE_SINGLE_CAT_PCT = "exclude_single_cat_pct";
	public static final String MAX_CATEGORY_NUMBER = "max_category_number";
	public static final String MIN_FIELD_VARIATION = "min_field_variation";
	public static final String NUM_BINS = "num_bins";
	public static final String NUM_TOPN = "topN";
	public static final String USE_COSTS = "use_costs";
	public static final String DEFAULT_COST_INCREASE = "default_cost_increase";
	public static final String COSTS = "costs";
	public static final String AUTO_MODEL_FIELD_SELECTION = "autoModelFieldSelection";
	/**
	 * Container names. The builder delegate reads the PMML and StatXML containers and stores the
	 * derived document under StatJSON. The field name StatJSON and its value are spelled the same.
	 */
	public static final String PMML = "PMML";
	public static final String STATXML = "StatXML";
	public static final String StatJSON = "StatJSON";
	/**
	 * Both function names below, for build and for scoring, use a colon-separated "a:b" form.
	 */
	public static final String BUILD_FUNCTION = "srf:srf";

	/**
	 * Scoring option keys. NUM_PREDICTOR holds "numberOfTopContributors", and
	 * IS_PREDICTOR_CONTRIBUTION holds "isTopContributions".
	 */
	public static final String IS_CONFIDENCE = "isConfidence";
	public static final String CALCULATE_CONFIDENCE = "calculate_conf";
	public static final String IS_OUTPUT_ALL = "isOutputAll";
	public static final String IS_OUTPUT_INPUTDATA = "isOutputInputData";
	public static final String IS_OUTPUT_CONTAINER = "isOutputContainer";
	public static final String IS_HANDLE_MISSING = "isHandleMissing";
	public static final String IS_PROBABILITY_CATEGORY = "isProbabilityCategory";
	public static final String NUM_PREDICTOR = "numberOfTopContributors";
	public static final String IS_PREDICTOR_CONTRIBUTION = "isTopContributions";
	public static final String INPUTPMML = "InputPMML";
	public static final String SCORE_FUNCTION = "scoring:scoring";

	/**
	 * Cost-matrix entry keys. COST holds "missingClassifingCost", a string unrelated to its short
	 * name.
	 */
	public static final String COST = "missingClassifingCost";
	public static final String OBSERVED = "observed";
	public static final String PREDICTED = "predicted";
	public static final String VALUE = "value";

}
