// Stand-in for the client API's failure for an unknown or badly typed property.
package com.qualara.psapi.core;

public class InvalidPropertyException extends com.qualara.psapi.PredictiveServerException {
    private final String property;

    public InvalidPropertyException(String message, String property) {
        super(message);
        this.property = property;
    }

    public String getProperty() {
        return property;
    }
}
