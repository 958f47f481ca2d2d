// Stand-in for the scoring engine's failure, carrying the engine's message.
package com.qualara.scoring.exception;

public class ScoringException extends Exception {
    private final String scoringMessage;

    public ScoringException(String scoringMessage) {
        super(scoringMessage);
        this.scoringMessage = scoringMessage;
    }

    public String getScoringMessage() {
        return scoringMessage;
    }
}
