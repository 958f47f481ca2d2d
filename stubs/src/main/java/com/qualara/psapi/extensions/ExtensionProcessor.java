// Stand-in for the client API's node created from an extension: an extension object and a processor.
package com.qualara.psapi.extensions;

import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;

public interface ExtensionProcessor extends ExtensionObject, Processor {
    NodeContext getNodeContext();

    /** True for a node with no output (a model builder or an output node). */
    boolean isTerminal();

    DataModel getInputDataModel();

    DataModel getOutputDataModel();

    ProcessorStream getProcessorStream();

    Object getPropertyValue(String name) throws InvalidPropertyException;

    void setPropertyValue(String name, Object value) throws ObjectLockedException, InvalidPropertyException;

    StructuredPropertyDefinition getStructuredPropertyDefinition(String name);
}
