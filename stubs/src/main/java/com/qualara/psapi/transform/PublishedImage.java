// Stand-in for the client API's published stream image (.pim) with its parameters (.par).
package com.qualara.psapi.transform;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;

public interface PublishedImage {
    ContentContainer getImageContent();

    ContentContainer getParameterContent();

    ContentContainer getMetadataContent();

    DataModel getOutputDataModel();

    String getErrorMessage();
}
