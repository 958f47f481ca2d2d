// Stand-in for the client API's node types; the name is the type name the server knows the node by.
package com.qualara.psapi.transform;

public enum ProcessorType {
    AGGREGATE, APPEND, APPLY_APRIORI_ASSOCIATION, APPLY_AUTO_CLUSTER, APPLY_DECISION_LIST, AUTO_DATA_PREP,
    BINNING, BUILD_APRIORI, BUILD_AUTO_CLASSIFIER, BUILD_AUTO_CLUSTER, BUILD_AUTO_NUMERIC, BUILD_COLLECTION,
    BUILD_DATA_AUDIT, BUILD_DECISION_LIST, BUILD_EVALUATION, BUILD_GRAPH_BOARD, BUILD_HISTOGRAM, BUILD_TABLE,
    DERIVE, DISTINCT, EXPORT_DATABASE, EXPORT_DELIMITED, EXPORT_DIMENSIONS, EXPORT_EXCEL,
    EXPORT_SAS, EXPORT_SPSS, FIELD_REORDER, FILLER, FILTER, IMPORT_DATABASE,
    IMPORT_DELIMITED, IMPORT_DIMENSIONS, IMPORT_EV, IMPORT_EXCEL, IMPORT_SAS, IMPORT_SPSS,
    JOIN, PARTITION, RECLASSIFY, SAMPLE, SELECT, SORT,
    TYPE, USER_INPUT;

    public String getName() {
        return name().toLowerCase().replace("_", "");
    }

    /** The type of the given type name, or null. */
    public static ProcessorType getEnum(String typeName) {
        for (ProcessorType t : values()) {
            if (t.getName().equals(typeName)) {
                return t;
            }
        }
        return null;
    }
}
