// Stand-in for the client API's model container, a content container that holds a model.
package com.qualara.psapi.core;

import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;

public interface ModelContainer extends ContentContainer {
    DataModel getOutputDataModel();

    void setInputs(Column[] inputs);
}
