// Stand-in for the client API's modelling roles of a field.
package com.qualara.psapi.data;

public enum ModelingRole {
    IN("input"), OUT("target"), BOTH("both"), NONE("none"), PARTITION("partition"), SPLIT("split"),
    FREQ_WEIGHT("frequency"), RECORD_ID("recordId");

    private final String name;

    ModelingRole(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The role of the given name (any case), or null. */
    public static ModelingRole getEnum(String name) {
        for (ModelingRole r : values()) {
            if (r.name.equalsIgnoreCase(name)) {
                return r;
            }
        }
        return null;
    }
}
