// Stand-in for the modelling service's states of a job.
package com.qualara.modelbuilder.service.core;

public enum JobState {
    EXECUTING, CANCELING, SUCCESS, ERROR, CANCELED
}
