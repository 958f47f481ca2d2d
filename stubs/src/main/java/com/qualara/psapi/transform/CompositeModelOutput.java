// Stand-in for the client API's built composite model.
package com.qualara.psapi.transform;

import com.qualara.psapi.model.CompositeModelDetail;

public interface CompositeModelOutput extends ModelOutput {
    CompositeModelDetail getModelDetail();

    CompositeModelResult getModelResult(String id);
}
