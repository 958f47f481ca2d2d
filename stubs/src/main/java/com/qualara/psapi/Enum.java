// Stand-in for the client API's name-registry enumeration base class.
package com.qualara.psapi;

import java.util.Map;

public abstract class Enum {
    private final String name;

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Enum(String name, Map registry) {
        this.name = name;
        registry.put(name, this);
    }

    public static Enum getEnum(String name, Map<?, ?> registry) {
        return (Enum) registry.get(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
