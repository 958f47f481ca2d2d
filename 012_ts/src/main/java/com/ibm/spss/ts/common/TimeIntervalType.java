package com.ibm.spss.ts.common;

/**
 * Time intervals of the input and output series, declared from the coarsest to the finest: the
 * build rejects an output interval whose ordinal is higher than the input's, and each
 * *_NONPERIOD interval follows its base unit. The names are the upper-cased display values.
 */
public enum TimeIntervalType {
    /**
     * Reordering or inserting constants changes the comparison the build uses; for example DAY is
     * 6 and HOUR 7.
     */
    NONE("None"), //$NON-NLS-1$
    UNKNOWN("Unknown"), //$NON-NLS-1$
    YEAR("Year"), //$NON-NLS-1$
    QUARTER("Quarter"), //$NON-NLS-1$
    MONTH("Month"), //$NON-NLS-1$
    WEEK("Week"), //$NON-NLS-1$
    DAY("Day"), //$NON-NLS-1$
    HOUR("Hour"), //$NON-NLS-1$
    HOUR_NONPERIOD("Hour_nonperiod"), //$NON-NLS-1$
    MINUTE("Minute"), //$NON-NLS-1$
    MINUTE_NONPERIOD("Minute_nonperiod"), //$NON-NLS-1$
    SECOND("Second"), //$NON-NLS-1$
    SECOND_NONPERIOD("Second_nonperiod"); //$NON-NLS-1$

    private final String timeInterval;

    TimeIntervalType(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    /** The display value, as the interval properties hold it. */
    public String getTimeInterval() {
        return timeInterval;
    }
}
