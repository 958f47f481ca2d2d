// Stand-in for the client API's failure to export an object in a format it does not support.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;

public class ExportFormatException extends PredictiveServerException {
    public ExportFormatException(String message) {
        super(message);
    }
}
