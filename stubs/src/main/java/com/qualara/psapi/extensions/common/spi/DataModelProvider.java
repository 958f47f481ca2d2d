// Stand-in for the client API's provider of a node's output data model (first SPI generation).
package com.qualara.psapi.extensions.common.spi;

import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.DataProviderException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.session.SystemSession;

public interface DataModelProvider {
    DataModel getOutputDataModel(DataModel input, Properties properties, ExtensionObject object,
            SystemSession session) throws DataProviderException;
}
