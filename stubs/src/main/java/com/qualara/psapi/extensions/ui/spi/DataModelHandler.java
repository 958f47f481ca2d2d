// Stand-in for the client API's callback of a changed input data model.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.data.DataModel;

public interface DataModelHandler {
    void updateDataModel(DataModel model);
}
