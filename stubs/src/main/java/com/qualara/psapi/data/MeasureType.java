// Stand-in for the client API's measurement levels of a field.
package com.qualara.psapi.data;

public enum MeasureType {
    AUTOMATIC("Default"), TYPELESS("Typeless"), RANGE("Range"), DISCRETE("Discrete"), FLAG("Flag"),
    SET("Set"), ORDERED_SET("OrderedSet"), COLLECTION("Collection"), GEOSPATIAL("Geospatial");

    private final String name;

    MeasureType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the measure is not yet known (automatic, to be read from the data). */
    public boolean isUnknown() {
        return this == AUTOMATIC;
    }

    /** The measure of the given name or constant name (any case), or null. */
    public static MeasureType getEnum(String name) {
        for (MeasureType t : values()) {
            if (t.name.equalsIgnoreCase(name) || t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
