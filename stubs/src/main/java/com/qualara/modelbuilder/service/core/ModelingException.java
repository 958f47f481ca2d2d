// Stand-in for the modelling service's failure (unknown model or job, missing content).
package com.qualara.modelbuilder.service.core;

public class ModelingException extends Exception {
    public ModelingException(String message) {
        super(message);
    }

    public ModelingException(String message, Throwable cause) {
        super(message, cause);
    }
}
