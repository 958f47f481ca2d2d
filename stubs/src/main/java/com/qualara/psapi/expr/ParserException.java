// Stand-in for the client API's failure to parse an expression, with the place of the fault.
package com.qualara.psapi.expr;

import com.qualara.psapi.PredictiveServerException;

public class ParserException extends PredictiveServerException {
    private final int startPosition;
    private final int endPosition;

    public ParserException(String message) {
        this(message, -1, -1);
    }

    /** A fault between the two character positions of the expression. */
    public ParserException(String message, int startPosition, int endPosition) {
        super(message);
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }
}
