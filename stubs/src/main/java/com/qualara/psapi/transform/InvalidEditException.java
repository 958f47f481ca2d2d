// Stand-in for the client API's failure of an edit that would break the stream.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;

public class InvalidEditException extends PredictiveServerException {
    public InvalidEditException(String message) {
        super(message);
    }
}
