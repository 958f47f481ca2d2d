// Stand-in for the client API's context of execution on the analytic server (ASL).
package com.qualara.psapi.extensions.common;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.data.DataModel;
import java.util.List;

public interface AslContext extends ExecutionContext {
    AslCompiler getAslCompiler();

    /** The functions whose output feeds this node, one per input. */
    List<AslFunction> getAslInputFunctions();

    List<DataModel> getInputDataModels();

    ContainerManager getContainerManager();

    /** The server path where the named output container of this node is written. */
    String getOutputContainerPath(String containerName);

    String newTemporaryRelativePath();
}
