// Stand-in for the scoring engine's failure when a required input is missing.
package com.qualara.scoring.exception;

public class MissingDataException extends Exception {
    private final String scoringMessage;

    public MissingDataException(String scoringMessage) {
        super(scoringMessage);
        this.scoringMessage = scoringMessage;
    }

    public String getScoringMessage() {
        return scoringMessage;
    }
}
