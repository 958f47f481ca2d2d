package com.ibm.spss.ts.common;

import com.qualara.psapi.core.StructuredValue;

/**
 * Start and end of the estimation period on one cyclic or period field, within the field's
 * bounds. In a period_estimation value, attribute 0 is the field name, 1 the start and 2 the end.
 */
public class Periods {

    /** Marks an unset start or end. */
    public static final Integer DEFAULT_VALUE = -1;

    private String name;
    private int minValue;
    private int maxValue;
    /**
     * Both start at -1, so hasStart and hasEnd are false until set.
     */
    private Integer start = DEFAULT_VALUE;
    private Integer end = DEFAULT_VALUE;

    public Periods(String name, int minValue, int maxValue) {
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** A saved value, whose field bounds are not known. */
    public Periods(StructuredValue value) {
        // Bounds 0 to Integer.MAX_VALUE, so the checks reject only negatives other than -1, and a
        // start after the end.
        this(value.getAttributeValue(0).toString(), 0, Integer.MAX_VALUE);
        update(value);
    }

    public String getName() {
        return name;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public boolean hasStart() {
        // Compared by int value, not by Integer reference.
        return start.intValue() != DEFAULT_VALUE.intValue();
    }

    public boolean hasEnd() {
        return end.intValue() != DEFAULT_VALUE.intValue();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** A start is valid when unset, or within the bounds and not after the end. */
    public boolean isStartValid(Integer value) {
        // With bounds 1 to 12 and end 6: 7 and 0 are invalid, 6 and -1 are valid.
        return value.intValue() == DEFAULT_VALUE.intValue()
                || (inBounds(value) && (!hasEnd() || value <= end));
    }

    /** An end is valid when unset, or within the bounds and not before the start. */
    public boolean isEndValid(Integer value) {
        // With bounds 1 to 12 and start 4: 3 is invalid, 4 and -1 are valid.
        return value.intValue() == DEFAULT_VALUE.intValue()
                || (inBounds(value) && (!hasStart() || value >= start));
    }

    private boolean inBounds(Integer value) {
        // Both bounds are inclusive.
        return value >= minValue && value <= maxValue;
    }

    /** Takes the start and end of a saved value. */
    public void update(StructuredValue value) {
        // Parsed from their text; non-numeric text throws NumberFormatException.
        start = Integer.valueOf(value.getAttributeValue(1).toString());
        end = Integer.valueOf(value.getAttributeValue(2).toString());
    }

    /** Fills the given default value with this field's name, start and end. */
    public StructuredValue BuildStructuredValue(StructuredValue value) {
        // Same attribute order as update; an unset bound is written as -1.
        return value.changeAttributeValue(0, name).changeAttributeValue(1, start).changeAttributeValue(2, end);
    }
}
