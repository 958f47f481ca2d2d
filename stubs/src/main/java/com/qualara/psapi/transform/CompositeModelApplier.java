// Stand-in for the client API's nugget made of several models.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;
import java.util.List;

public interface CompositeModelApplier extends ModelApplier, CompositeModelOwner {
    void setModelResultUsed(String id, boolean used) throws PredictiveServerException;

    void removeModelResults(List<String> ids) throws PredictiveServerException;
}
