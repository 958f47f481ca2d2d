// Stand-in for the client API's storage types of a field.
package com.qualara.psapi.data;

public enum StorageType {
    UNKNOWN("Unknown"), STRING("String"), INTEGER("Integer"), REAL("Real"), DATE("Date"),
    TIME("Time"), TIMESTAMP("Timestamp"), LIST("List");

    private final String name;

    StorageType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The type of the given name or constant name (any case), or null. */
    public static StorageType getEnum(String name) {
        for (StorageType t : values()) {
            if (t.name.equalsIgnoreCase(name) || t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
