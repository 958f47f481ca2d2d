// Stand-in for the client API's failure to parse an expression, with the place of the fault.
package com.qualara.psapi.expr;

import com.qualara.psapi.PredictiveServerException;

public class ParserException extends PredictiveServerException {
    public ParserException(String message) {
        super(message);
    }
}
