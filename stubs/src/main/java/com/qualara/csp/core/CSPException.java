// Stand-in for the published-image runtime's failure.
package com.qualara.csp.core;

public class CSPException extends Exception {
    public CSPException(String message) {
        super(message);
    }
}
