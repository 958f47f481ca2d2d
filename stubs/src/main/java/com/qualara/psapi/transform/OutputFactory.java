// Stand-in for the client API's factory of outputs made from nodes.
package com.qualara.psapi.transform;

import com.qualara.psapi.core.ObjectCreationException;

public interface OutputFactory {
    ModelOutput createModelOutput(ModelApplier applier) throws ObjectCreationException;
}
