package com.ibm.spss.lsvm.common;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface Constants {

	 
	/**
	 * Property and container names below are lookup keys; changing a value breaks matching with
	 * whatever reads or writes that key.
	 */
	public static final String CUSTOM_FIELDS = "custom_fields";
	/** Name of the target field. */
	public static final String TARGET = "target";              
	/** Name of all the input field. */
	public static final String INPUTS = "inputs";                             
	/** Model includes intercept*/
	public static final String INTERCEPT = "intercept";
	/** Order of levels in the target field. */
	public static final String TARGET_ORDER = "target_order";
	/** order of levels in the target field. */
	public static final String ASCENDING = "ASCENDING";
	/** Order of levels in the target field. */
	public static final String DESCENDING = "DESCENDING";
	/** Precision. */			
	public static final String EPSILON = "precision";
	/** Exclude missing values. */
	 public static final String EXCLUDE_MISSING_VALUES = "exclude_missing_values";
	 /** Calculate Predictor Importance.*/
	 public static final String PREDICTOR_IMPORTANCE = "calculate_variable_importance";
	 /** Enable Raw Propensity.*/
	 public static final String ENABLE_RAW_PROPENSITY = "raw_propensity_available";
	 /** Calculate Raw Propensity.*/
	 public static final String CALCULATE_RAW_PROPENSITY = "calculate_raw_propensities";
	 /** Penalty function*/
	 public static final String PENALTYFUNCTION = "penalty_function";
	 /** lambda*/
	 public static final String LAMBDA = "lambda";
	 /** None*/
	 public static final String NONE = "NONE";
	 /** PMML model content container name*/
	public static final String PMML="PMML";
	/** statXml container name*/
	public static final String STATXML = "StatXML";
	/** Output JSON container name*/
	public static final String OUTPUT = "OutputJSON";
	/** builder function*/
	public static final String BUILD_FUNCTION= "svm:svm";
	
	//control flag
	public static final String IS_OUTPUT_ALL = "isOutputAll";
	/**
	 * Control flag keys share the naming style of IS_OUTPUT_ALL and are read as string property
	 * names.
	 */
	public static final String IS_OUTPUT_INPUTDATA = "isOutputInputData";
	public static final String IS_OUTPUT_CONTAINER = "isOutputContainer";
	public static final String IS_HANDLE_MISSING = "isHandleMissing";
	public static final String IS_RAW_PROPENSITY = "isRawPropensity";
	
	//pmml input content container name
	public static final String INPUTPMML="InputPMML";
	/**scoring function*/
	public static final String SCORE_FUNCTION= "scoring:scoring";
	

	/** Derive:random_seed function*/
	public static final String DERIVE_RANDOM_SEED= "randomSeed";
	/** Derive:random function*/
	public static final String DERIVE_RANDOM_EXPRESSION= "ctx.random";
	
	/** Derive function*/
	public static final String DERIVE_FUNCTION= "deriveField";
	
	/** Temp field name*/
	public static final String TEMP_PI_FIELD= "pi_sortField";
	
	/** Sort functions*/
	public static final String SORT_DIRECTION = "direction"; 
 	/**
 	 * Sort option keys and the value that selects descending order.
 	 */
 	public static final String SORT_DIRECTION_DESCENDING = "descending"; 
 	public static final String SORT_NAME = "name"; 
 	public static final String SORT_FIELDS = "sortFields"; 	
	public static final String SORT_FUNCTION= "sort";	
	
	/** Sample functions*/
	public static final String SAMPLE_FUNCTION= "countAndSample:director";
	/**
	 * Same string as DERIVE_RANDOM_SEED; the two are separate names for separate functions.
	 */
	public static final String SAMPLE_RANDOM_SEED = "randomSeed"; 
 	public static final String SAMPLE_COUNT = "samplingCount"; 
 	public static final String SAMPLE_USE_RECORD_COUNTS = "useRecordCountsIfAvailable"; 
 	
	 //pmml predictor content container name
	public static final String PI_INPUT_PMML="InputPMML";
	/**
	 * Path key for the predictor importance PMML; PI_INPUT_PMML deliberately equals INPUTPMML.
	 */
	public static final String PI_PMML_PATH="piPMML";
	
	
	/** Predictorimportance function*/
	public static final String PI_FUNCTION= "predictorimportance:predictorimportance";
			
	/**
	 * Threshold used by the builder's validation: a lambda below 0.001 with a penalty set gives a
	 * warning.
	 */
	public final static Double epsilon = 0.001;
	/**
	 * String forms of booleans for properties stored as text.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";
}
