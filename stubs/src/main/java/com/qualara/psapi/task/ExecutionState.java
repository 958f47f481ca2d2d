// Stand-in for the client API's states of a running task.
package com.qualara.psapi.task;

public enum ExecutionState {
    WAITING, EXECUTING, SUCCESS, ERROR, CANCELLED
}
