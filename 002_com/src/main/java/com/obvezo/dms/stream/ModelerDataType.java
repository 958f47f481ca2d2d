package com.obvezo.dms.stream;

/** The measurement levels of a field as the modelling server names them. */
public enum ModelerDataType {
    RANGE, FLAG, DISCRETE, SET, ORDERED_SET, TYPELESS;

    /** The level for a workspace mining type (any case, "orderedset" or "ordered_set"), or null. */
    public static ModelerDataType valueOfIgnoreCase(String miningType) {
        if (miningType == null) {
            return null;
        }
        // Underscores are dropped on both sides, so "orderedset", "ORDERED_SET" and "Ordered_Set"
        // all give ORDERED_SET.
        String n = miningType.replace("_", "");
        for (ModelerDataType t : values()) {
            if (t.name().replace("_", "").equalsIgnoreCase(n)) {
                return t;
            }
        }
        return null;
    }
}
