// Stand-in for the client API's failure to reach a server resource (file system, database).
package com.qualara.psapi.resource;

import com.qualara.psapi.PredictiveServerException;

public class ServerResourceException extends PredictiveServerException {
    public ServerResourceException(String message) {
        super(message);
    }
}
