// Stand-in for the client API's failure when a locked object is changed.
package com.qualara.psapi.core;

public class ObjectLockedException extends com.qualara.psapi.PredictiveServerException {
    public ObjectLockedException(String message) {
        super(message);
    }
}
