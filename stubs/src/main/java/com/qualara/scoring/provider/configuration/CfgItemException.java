// Stand-in for the scoring engine's failure to read a scoring configuration item.
package com.qualara.scoring.provider.configuration;

public class CfgItemException extends Exception {
    public CfgItemException(String message) {
        super(message);
    }
}
