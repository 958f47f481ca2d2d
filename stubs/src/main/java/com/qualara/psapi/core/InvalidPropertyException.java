// Stand-in for the client API's failure for an unknown or badly typed property.
package com.qualara.psapi.core;

public class InvalidPropertyException extends com.qualara.psapi.PredictiveServerException {
    private final String property;
    private final Object value;

    public InvalidPropertyException(String message, String property) {
        this(message, property, null);
    }

    public InvalidPropertyException(String message, String property, Object value) {
        super(message);
        this.property = property;
        this.value = value;
    }

    /** The value that was rejected, or null. */
    public Object getValue() {
        return value;
    }

    public String getProperty() {
        return property;
    }
}
