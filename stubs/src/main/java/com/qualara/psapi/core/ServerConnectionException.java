// Stand-in for the client API's failure to reach the modelling server.
package com.qualara.psapi.core;

import com.qualara.psapi.PredictiveServerException;

public class ServerConnectionException extends PredictiveServerException {
    public ServerConnectionException(String message) {
        super(message);
    }
}
