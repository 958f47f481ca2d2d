// Stand-in for the modelling server client API's base failure.
package com.qualara.psapi;

public class PredictiveServerException extends Exception {
    public PredictiveServerException(String message) {
        super(message);
    }

    public PredictiveServerException(Throwable cause) {
        super(cause);
    }

    public PredictiveServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
