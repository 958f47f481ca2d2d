/*
 * Declares only public static final String constants and a serial version id, with no methods and
 * no instance state, so the class is used only for its constant values. Most values are tokens
 * written as "<#:" plus a name plus ">", while COLON, TAB and DASH hold plain separator text.
 * Several names share the same token text, so code that compares by value cannot tell those names
 * apart.
 */
package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class TestTerminology implements Serializable {

	/**
	 * Fixed at 1 for serialized instances; the static strings are never part of the serialized
	 * form.
	 */
	private static final long serialVersionUID = 1L;

	// Common words and phrases
    public static final String SELECTIONS = "<#:Selections>"; //$NON-NLS-1$
    /**
     * These are compile-time constants, so Java copies each value into the classes that use it;
     * after a value changes here, those callers must be recompiled to see it.
     */
    public static final String PROPERTIES = "<#:Properties>"; //$NON-NLS-1$
    public static final String TOTAL_POINTS = "<#:Total_points>";  //$NON-NLS-1$
    public static final String THRESHOLD = "<#:Threshold>";  //$NON-NLS-1$
    public static final String THRESHOLD_VALUE = "<#:Threshold_value>"; //$NON-NLS-1$
    public static final String THRESHOLD_ALLOCATION = "<#:Threshold_Allocation>"; //$NON-NLS-1$
    /**
     * RULE, RULES_ALLOCATION_SOURCE and SEGMENT_RULE_SUMMARY_COLUMN all hold "<#:Rule>", so a
     * match on that text cannot say which of the three was meant.
     */
    public static final String RULE = "<#:Rule>";  //$NON-NLS-1$
    public static final String RULE_NAME = "<#:Rule_Name>";  //$NON-NLS-1$
    public static final String RULE_POINTS = "<#:Rule_Points>";  //$NON-NLS-1$
    public static final String INDEX = "<#:Index>"; //$NON-NLS-1$
    public static final String RANDOM_ALLOCATION = "<#:Random_Allocation>"; //$NON-NLS-1$
    /**
     * Unlike the other tokens, the name part here is the symbol "%" rather than a word.
     */
    public static final String PERCENT = "<#:%>"; //$NON-NLS-1$

    public static final String EXCLUSIONS = "<#:Exclusions>";  //$NON-NLS-1$
    public static final String INCLUSIONS = "<#:Inclusions>";  //$NON-NLS-1$

    /**
     * This token and SUCCESSFUL_ALLOCATIONS use a lowercase "test_" name, unlike the capitalised
     * names elsewhere.
     */
    public static final String INTERACTION_POINT = "<#:test_interaction_point>";  //$NON-NLS-1$

    public static final String DEFINE = "<#:Define>";  //$NON-NLS-1$
    public static final String SELECTION = "<#:Selection>";  //$NON-NLS-1$
    public static final String SCHEDULE = "<#:Schedule>";  //$NON-NLS-1$

    public static final String GLOBAL_SELECTIONS = "<#:Global_Selections>";  //$NON-NLS-1$

    /**
     * Equal to MODEL, so the two are interchangeable by value.
     */
    public static final String MODEL_ALLOCATION_SOURCE = "<#:Model>";  //$NON-NLS-1$
    public static final String RULES_ALLOCATION_SOURCE = "<#:Rule>";  //$NON-NLS-1$
    public static final String DECISION_LIST_ALLOCATION_SOURCE = "<#:Allocation>";  //$NON-NLS-1$

    // Decision Ranking words and phrases
    public static final String DECISION_RANKING = "<#:Decision_Ranking>";  //$NON-NLS-1$
    public static final String DECISION_PRIORITY = "<#:Decision_Priority>";  //$NON-NLS-1$
    public static final String OBJECTIVE_VALUE = "<#:Objective_Value>";  //$NON-NLS-1$

    // Global Scoring words and phrases
    public static final String COMBINE = "<#:Combine>";  //$NON-NLS-1$
    public static final String PRIORITIZE = "<#:Prioritize>";  //$NON-NLS-1$
    public static final String MODEL = "<#:Model>";  //$NON-NLS-1$
    public static final String MODEL_NAME = "<#:Model_Name>";  //$NON-NLS-1$
    public static final String MODEL_MEASURE_VALUE = "<#:Model_Measure_Value>";  //$NON-NLS-1$
    public static final String VALUES = "<#:Values>"; //$NON-NLS-1$

    /**
     * Plain separators, not tokens; COLON keeps its trailing space, so "A" + COLON + "B" gives "A:
     * B".
     */
    public static final String COLON = ": "; //$NON-NLS-1$
    public static final String TAB = "\t"; //$NON-NLS-1$
    public static final String DASH = "-"; //$NON-NLS-1$

    // for selection rule summary table
    public static final String SELECTION_RULE_SUMMARY_COLUMN = "<#:Include_Exclude>";  //$NON-NLS-1$
    public static final String SELECTION_RULE_SUMMARY_INCLUDED = "<#:Included>";  //$NON-NLS-1$
    public static final String SELECTION_RULE_SUMMARY_EXCLUDED = "<#:Excluded>";  //$NON-NLS-1$

    // for aggregation rule summary table
    public static final String AGGREGATION_RULE_SUMMARY_COLUMN = "<#:Risk_Points>";  //$NON-NLS-1$

    // for segment rule summary table
    public static final String SEGMENT_RULE_SUMMARY_COLUMN = "<#:Rule>";  //$NON-NLS-1$

    public static final String SIMULATION_COUNT = "<#:Simulation_Count>";  //$NON-NLS-1$
    public static final String SIMULATION_PERCENT = "<#:Simulation_Percent>";  //$NON-NLS-1$
    public static final String WHATIF_COUNT = "<#:Whatif_Count>";  //$NON-NLS-1$

    public static final String SUCCESSFUL_ALLOCATIONS = "<#:test_successful_allocations>"; //$NON-NLS-1$

    /**
     * The token name is "Matrix", not "Combine_Matrix", and it differs from COMBINE's
     * "<#:Combine>".
     */
    public static final String COMBINE_MATRIX = "<#:Matrix>";  //$NON-NLS-1$
    
}
