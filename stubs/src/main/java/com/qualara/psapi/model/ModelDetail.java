// Stand-in for the client API's detail of a built model: its input and output fields.
package com.qualara.psapi.model;

import com.qualara.psapi.data.DataModel;

public interface ModelDetail {
    DataModel getInputDataModel();

    DataModel getOutputDataModel();

    PMMLModelType getPMMLModelType();

    boolean canUseMultipleModels();
}
