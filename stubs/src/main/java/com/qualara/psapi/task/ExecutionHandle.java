// Stand-in for the client API's handle of work spawned on the modelling server.
package com.qualara.psapi.task;

import com.qualara.psapi.PredictiveServerException;

public interface ExecutionHandle {
    ExecutionState getExecutionState();

    Object getResult();

    void waitForCompletion() throws PredictiveServerException;

    String getErrorMessage();
}
