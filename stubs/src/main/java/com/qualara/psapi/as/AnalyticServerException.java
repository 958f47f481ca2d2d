// Stand-in for the analytic server's failure, thrown when a container upload fails.
package com.qualara.psapi.as;

public class AnalyticServerException extends Exception {
    public AnalyticServerException(String message) {
        super(message);
    }
}
