// Stand-in for the client API's storage types of a stream parameter.
package com.qualara.psapi.core;

public enum ParameterStorage {
    STRING, INTEGER, REAL, DATE, TIMESTAMP;

    public String getName() {
        return name().toLowerCase();
    }
}
