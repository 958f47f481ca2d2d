// Stand-in for the client API's failure of a data-model provider, with the model it got so far.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.data.DataModel;

public class DataProviderException extends ExtensionException {
    private DataModel dataModel;

    public DataProviderException() {
    }

    public DataProviderException(int severity, String message, DataModel dataModel) {
        super(severity, message);
        this.dataModel = dataModel;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }
}
