// Stand-in for the client API's model nugget that scores records.
package com.qualara.psapi.transform;

import com.qualara.psapi.model.ModelDetail;

public interface ModelApplier extends Processor {
    String getBuilderProcessorID();

    ModelDetail getModelDetail();
}
