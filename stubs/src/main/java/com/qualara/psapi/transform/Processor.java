// Stand-in for the client API's node in a stream.
package com.qualara.psapi.transform;

import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.data.DataModel;

public interface Processor {
    String getID();

    DataModel getInputDataModel();

    DataModel getOutputDataModel();

    StructuredPropertyDefinition getStructuredPropertyDefinition(String name);

    ProcessorStream getProcessorStream();

    Object getPropertyValue(String name) throws InvalidPropertyException;

    void setPropertyValue(String name, Object value) throws ObjectLockedException, InvalidPropertyException;
}
