/*
 * Holds the shared names used by the ASL generators and the node delegate base: node property
 * keys, container names and ASL function identifiers.
 */
package com.ibm.spss.ebts.common;

/**
 * Constants used in Sequential Pattern Mining Extension code
 */
public interface Constants {

    /**
     * Camel-case spelling of the event time property, the same string the builder uses as the ASL
     * property key; the top-level constant of the same name is the node property key.
     */
    static class PropertyNames {
    	public static final String EVENT_TIME_FIELD = "eventTimeField";
    }

    final public static String ENTITY_ID_FIELD = "entity_id_field";
    final public static String EVENT_TYPE_FIELD = "event_type_field";
    final public static String EVENT_VALUE_FIELD = "event_value_field";
    final public static String EVENT_TIME_FIELD = "event_time_field";
    final public static String TIME_INTERVAL_TRANSFORMATION = "time_interval_transformation";
    final public static String MIN_VERTICAL_SUPPORT = "min_vertical_support";
    final public static String COMPARE_METHOD = "compare_method";
    final public static String COMPARE_METHOD_CONF = "CONFIDENCE";
    final public static String COMPARE_METHOD_VSUP = "VERTICALSUPPORT";
    final public static String TOP_N_PATTERNS = "top_n_patterns";

    /**
     * Names both the node content containers and the ASL containers that the build function writes
     * and the score function reads.
     */
    final public static String PATTERN_XML = "PatternXML";
    final public static String STAT_XML = "StatXML";
    final public static String STAT_JSON = "StatJSON";

    final public static String BUILD_FUNCTION = "ebtspe:ebtspe";
    final public static String SCORE_FUNCTION = "ebtspe:score";

    final public static String DATE_FORMAT = "date_format";
    final public static String TIME_FORMAT = "time_format";
    final public static String USE_ESTIMATION_PERIOD = "use_estimation_period";
    final public static String DATE_ESTIMATION = "date_estimation";

}
