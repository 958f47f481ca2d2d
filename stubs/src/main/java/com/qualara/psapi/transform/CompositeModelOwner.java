// Stand-in for the client API's owner of the models of a composite model.
package com.qualara.psapi.transform;

import com.qualara.psapi.model.CompositeModelDetail;
import java.util.List;

public interface CompositeModelOwner {
    CompositeModelDetail getCompositeModelDetail();

    List<String> getModelResultIDs();

    CompositeModelResult getModelResult(String id);
}
