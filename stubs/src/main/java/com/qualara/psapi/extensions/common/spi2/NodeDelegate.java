// Stand-in for the client API's node delegate, created by the client from the Node's delegate class.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;

public interface NodeDelegate extends ElementDelegate {
    void initNodeDelegate(NodeContext context) throws ExtensionException;

    void disposeNodeDelegate(NodeContext context) throws ExtensionException;

    DataModel getOutputDataModel(DataModel input, Properties properties, NodeContext context)
            throws ExtensionException;

    ExecutionHandler getExecutionHandler(NodeContext context, ExecutionContext executionContext)
            throws ExtensionException;
}
