// Stand-in for the client API's published stream image (.pim) with its parameters (.par).
package com.qualara.psapi.transform;

import com.qualara.psapi.data.DataModel;

public interface PublishedImage {
    byte[] getImageContent();

    byte[] getParameterContent();

    byte[] getMetadataContent();

    DataModel getOutputDataModel();

    String getErrorMessage();
}
