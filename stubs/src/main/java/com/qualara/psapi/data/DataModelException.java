// Stand-in for the client API's data-model failure (unknown column, clash of names).
package com.qualara.psapi.data;

public class DataModelException extends com.qualara.psapi.PredictiveServerException {
    public DataModelException(String message) {
        super(message);
    }
}
