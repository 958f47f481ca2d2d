// Stand-in for the client API's built model (the output of a model builder).
package com.qualara.psapi.transform;

import com.qualara.psapi.model.ModelDetail;

public interface ModelOutput extends Output {
    String getBuilderProcessorID();

    String getLocalizedAlgorithmName();

    ProcessorType getModelApplierType();

    ModelDetail getModelDetail();
}
