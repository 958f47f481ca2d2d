// Stand-in for the client API's stream of nodes, with its own properties, parameters and content.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentProvider;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.core.ParameterDefinition;
import com.qualara.psapi.core.ParameterStorage;
import com.qualara.psapi.core.ParameterType;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public interface ProcessorStream extends ProcessorDiagram {
    String getID();

    Object getPropertyValue(String name) throws InvalidPropertyException;

    void setPropertyValue(String name, Object value) throws PredictiveServerException;

    Object getKeyedPropertyValue(String name, String key) throws InvalidPropertyException;

    void setKeyedPropertyValue(String name, String key, Object value) throws PredictiveServerException;

    /** The type of a stream property, or null when the stream has no such property. */
    Class<?> getPropertyType(String name);

    ProcessorFactory getProcessorFactory();

    ContentProvider getContentProvider();

    Processor findProcessorForID(String id);

    /** The nodes of the given label. */
    Collection<Processor> findProcessorLabel(String label);

    /** The nodes of the type. */
    Collection<Processor> findProcessorType(ProcessorType type);

    /** The nodes of the type and label (any label when null). */
    Collection<Processor> findAll(ProcessorType type, String label);

    /** Links the node to each of the nodes. */
    void link(Processor from, List<?> to) throws PredictiveServerException;

    void unlink(Processor from, List<?> to) throws PredictiveServerException;

    Iterator<Processor> iterator();

    Iterator<Processor> processorIterator();

    int size();

    int getProcessorCount();

    void delete(Processor node) throws PredictiveServerException;

    void deleteAll(List<Processor> nodes) throws OwnerException, ObjectLockedException;

    /** Removes every link of the node. */
    void disconnect(Processor node) throws OwnerException, ObjectLockedException;

    /** Puts the new node in the place of the old one; the old one is deleted unless kept. */
    void replace(Processor oldNode, Processor newNode, boolean keepOld) throws PredictiveServerException;

    void setEnabled(Processor node, boolean enabled) throws OwnerException;

    ParameterDefinition getParameterDefinition(String name);

    /** The parameter's value, or null when the stream has no such parameter. */
    Object getParameterValue(String name);

    void setParameterValue(String name, Object value) throws ObjectLockedException;

    void setParameterLabel(String name, String label) throws ObjectLockedException;

    void setParameterStorage(String name, ParameterStorage storage) throws ObjectLockedException;

    void setParameterType(String name, ParameterType type) throws ObjectLockedException;

    boolean isClosed();

    void close();
}
