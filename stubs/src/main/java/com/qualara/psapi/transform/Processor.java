// Stand-in for the client API's node in a stream.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.data.DataModel;
import java.util.Map;

public interface Processor {
    String getID();

    DataModel getInputDataModel();

    DataModel getOutputDataModel();

    StructuredPropertyDefinition getStructuredPropertyDefinition(String name);

    ProcessorStream getProcessorStream();

    Object getPropertyValue(String name) throws InvalidPropertyException;

    void setPropertyValue(String name, Object value) throws ObjectLockedException, InvalidPropertyException;

    /** The value of a keyed property (a map) under the given key. */
    Object getKeyedPropertyValue(String name, String key) throws InvalidPropertyException;

    void setKeyedPropertyValue(String name, String key, Object value) throws ObjectLockedException, InvalidPropertyException;

    void setPropertyValues(Map<String, ?> values) throws PredictiveServerException;

    /** The node's own label, else its name. */
    String getLabel();

    void setLabel(String label) throws ObjectLockedException;

    String getName();

    String getTypeName();

    /** Null for a node type that is not one of the known types. */
    ProcessorType getProcessorType();

    ProcessorDiagram getProcessorDiagram();

    void setCacheEnabled(boolean enabled) throws ObjectLockedException;
}
