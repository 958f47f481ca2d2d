// Stand-in for the client API's storage types of a field.
package com.qualara.psapi.data;

public enum StorageType {
    UNKNOWN("unknown"), STRING("string"), INTEGER("integer"), REAL("real"), DATE("date"),
    TIME("time"), TIMESTAMP("timestamp"), LIST("list");

    private final String name;

    StorageType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The type of the given name (any case), or null. */
    public static StorageType getEnum(String name) {
        for (StorageType t : values()) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
