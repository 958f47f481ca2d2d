// Stand-in for the client API's failure of a session.
package com.qualara.psapi.session;

import com.qualara.psapi.PredictiveServerException;

public class SessionException extends PredictiveServerException {
    public SessionException(String message) {
        super(message);
    }
}
