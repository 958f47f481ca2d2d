/*
 * Shared string constants: data partition labels, field overview view names and stream property
 * keys.
 */
package com.obvezo.dms.shared;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n" +
        "© Copyright Example Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class Constants
{

/**
 * Four partition labels, one meaning no partition and three naming the training, testing and
 * validation partitions.
 */
public static final String PARTITION_LABEL_NONE = "None";
public static final String PARTITION_LABEL_TRAINING = "Training";
public static final String PARTITION_LABEL_TESTING = "Testing";
public static final String PARTITION_LABEL_VALIDATION = "Validation";

// field overview
public static final String FILED_OVERVIEW_DATA_ALL = "All_data";
/**
 * Field overview view values, either tabular data or a graph.
 */
public static final String FIELD_OVERVIEW_DATA = "tabular";
public static final String FIELD_OVERVIEW_GRAPH = "graph";

// stream properties
public static final String STREAM_PROPERTY_USE_MAX_SET_SIZE = "use_max_set_size";
/**
 * Stream property keys, kept as lower snake case strings: a use flag key and the size key that
 * goes with it.
 */
public static final String STREAM_PROPERTY_MAX_SET_SIZE = "max_set_size";
}
