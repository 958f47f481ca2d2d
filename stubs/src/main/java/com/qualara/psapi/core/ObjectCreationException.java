// Stand-in for the client API's failure to create a server object.
package com.qualara.psapi.core;

import com.qualara.psapi.PredictiveServerException;

public class ObjectCreationException extends PredictiveServerException {
    public ObjectCreationException(String message) {
        super(message);
    }

    public ObjectCreationException(Throwable cause) {
        super(cause);
    }
}
