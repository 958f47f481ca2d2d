package com.ibm.spss.ts.common;

/**
 * Role of a metric field in the metric definitions.
 */
public enum MetricRoleType {
    /**
     * Ordinals follow declaration order: TARGET is 0, CANDIDATE_INPUT 1, EVENT 2.
     */
    TARGET, CANDIDATE_INPUT, EVENT
}
