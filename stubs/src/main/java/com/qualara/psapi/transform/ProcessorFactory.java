// Stand-in for the client API's factory of nodes in a stream.
package com.qualara.psapi.transform;

import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ObjectLockedException;

public interface ProcessorFactory {
    Processor createProcessor(ProcessorType type, String name) throws ObjectCreationException, ObjectLockedException;

    Processor createProcessor(String typeName, String name) throws ObjectCreationException, ObjectLockedException;

    ModelBuilder createModelBuilder(ProcessorType type, String name) throws ObjectCreationException;

    ModelApplier createModelApplier(ModelOutput model, String name) throws ObjectCreationException;

    CompositeProcessor createCompositeProcessor(CompositeProcessorType type, String name) throws ObjectCreationException;
}
