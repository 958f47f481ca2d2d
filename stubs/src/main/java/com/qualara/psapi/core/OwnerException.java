// Stand-in for the client API's failure when an object is used with a session or stream that does not own it.
package com.qualara.psapi.core;

import com.qualara.psapi.PredictiveServerException;

public class OwnerException extends PredictiveServerException {
    public OwnerException(String message) {
        super(message);
    }
}
