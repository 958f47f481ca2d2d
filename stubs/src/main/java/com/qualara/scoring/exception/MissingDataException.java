// Stand-in for the scoring engine's failure when a required input is missing.
package com.qualara.scoring.exception;

public class MissingDataException extends ScoringException {
    public MissingDataException(String scoringMessage) {
        super(scoringMessage);
    }
}
