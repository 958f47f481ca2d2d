/*
 * String keys shared by the generators and delegates. ScriptNames are node property names read
 * from the extension node, while PropertyNames and ASLFields are keys written into the ASL
 * settings JSON. PropertyValues and EnumValues hold values compared against properties, and the
 * remaining constants are ASL function and container names. Classes that implement this interface
 * use them unqualified.
 */
package com.ibm.spss.survival.common;

/**
 * Defines constants.
 *
 */
public interface Constants {
	// ASL fields are the dictionary names in the build node settings.
	static public class ASLFields extends PropertyNames {
		/**
		 * ASLFields inherits the PropertyNames fields, and fields with the same name here hide
		 * them. So ASLFields.ALGORITHM is "algorithm" while PropertyNames.ALGORITHM is
		 * "selectedAlgorithm", and ASLFields.DISTRIBUTION resolves to "distribution".
		 */
		static public final String BEGIN_TIME_FIELD = "beginField";
		static public final String END_TIME_FIELD = "endField";
		static public final String ALGORITHM = "algorithm";
	}

	static public class ScriptNames {
		/**
		 * The names in this class are passed to getPropertyValue on the extension node.
		 */
		public static final String ALGORITHM = "selected_algorithm";
		public static final String BEGIN_TIME_FIELD = "begin_time_field";
		public static final String END_TIME_FIELD = "end_time_field";
		public static final String SUBJECT_FIELD  = "subject_field";
		public static final String INTERVAL_FIELD = "interval_field";
		public static final String STATUS_FIELD   = "status_field";
		/**
		 * Holds a list of StructuredValue entries with attributes name, value type and values,
		 * which addStatus reads by position.
		 */
		public static final String DEFINED_STATUS = "defined_status";
		public static final String MODEL_ALGORITHM = "method";        
		public static final String DISTRIBUTION = "selected_distribution";

		//=================================================================
		// PRM properties
		//=================================================================
		public static final String INPUTS = "inputs";
		public static final String FRAILTY_DISTRIBUTION = "frailty_distribution";
	}

	static public class PropertyValues {
		/**
		 * Compared with the algorithm property's toString in NPDFBuilderAslGenerator.
		 */
		static public final String ALGORITHM_AUTO = "AUTO";
		static public final String ALGORITHM_RECURRENT = "RECURRENT";
	}

	static public class PropertyNames {
		/**
		 * Hidden by ASLFields.ALGORITHM, which is the key the NPDF builder writes.
		 */
		static public final String ALGORITHM = "selectedAlgorithm";
		static public final String BEGIN_TIME_FIELD = "beginTimeField";
		static public final String END_TIME_FIELD = "endTimeField";
		static public final String SUBJECT_FIELD = "subjectField";
		static public final String INTERVAL_FIELD = "intervalField";
		/**
		 * addStatus writes this key directly.
		 */
		static public final String STATUS_FIELD = "statusField";
		static public final String DEFINED_STATUS = "definedStatus";
		static public final String DEFINED_STATUS_ATTR_STATUS = "status";
		static public final String DEFINED_STATUS_ATTR_POINTS = "points";

		// Scoring properties
		static public final String INPUT_PMML = "InputPMML";
		/**
		 * The applier sets these three to true, true and false.
		 */
		static public final String IS_OUTPUT_ALL = "isOutputAll";
		static public final String IS_OUTPUT_CONTAINER = "isOutputContainer";
		static public final String IS_OUTPUT_INPUT_DATA = "isOutputInputData";

		//=================================================================
		// PRM build properties
		//=================================================================
		static public final String MODELING_METHOD = "modelAlgorithm";        
		static public final String DISTRIBUTION = "distribution";
		/**
		 * Reached through ASLFields.INPUTS, so the node property "inputs" is written as
		 * "predictorFields".
		 */
		static public final String INPUTS = "predictorFields";
		static public final String FRAILTY_DISTRIBUTION = "frailtyDistribution";
		
		/**
		 * The PRM builder always writes false under this key.
		 */
		static public final String FEATURE_SELECTION = "featureSelection";
	}

	static public class EnumValues {
		public final static String STATUSENUM_FAILURE = "failure";
		public final static String STATUSENUM_RIGHTCENSORED = "rightCensored";
		public final static String STATUSENUM_LEFTCENSORED = "leftCensored";
		public final static String STATUSENUM_INTERVALCENSORED = "intervalCensored";
		/**
		 * The only value type that isInvalidValue accepts.
		 */
		public final static String STATUSVALUEENUM_POINTS = "points";
		public final static String STATUSVALUEENUM_RANGE = "range"; //UNUSED
		public final static String DISTRIBUTIONENUM_WEIBULL = "Weibull";
		public final static String DISTRIBUTIONENUM_EXP = "Exponential";
		public final static String DISTRIBUTIONENUM_LOGNORM = "LogNormal";
		public final static String DISTRIBUTIONENUM_LOGLOG = "LogLogistic";
		public final static String DISTRIBUTIONENUM_AUTO = "Auto";
	}

	// ASL function names
	static public final String SCORING_FUNCTION = "scoring:scoring";
	/**
	 * Each builder subclass returns one of these as the function name passed to createAslFunction.
	 */
	static public final String BUILD_FUNCTION_PRM = "lta:prm";
	static public final String BUILD_FUNCTION_PDF = "lta:pdf";
	static public final String BUILD_FUNCTION_NPDF = "lta:npdf";

	// Container names
	static public class ContainerNames {
		/**
		 * Used both as the container name and as the key for looking up the output path.
		 */
		public static final String PMML = "PMML";
        public static final String STATXML = "StatXML";
	}
}
