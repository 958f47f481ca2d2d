// Stand-in for the client API's one model of a composite model, with its measures.
package com.qualara.psapi.transform;

import com.qualara.psapi.data.StorageType;
import java.util.List;

public interface CompositeModelResult {
    String getModelName();

    ModelOutput getModelOutput();

    boolean isUsed();

    List<String> getModelMeasures();

    String getModelMeasureLabel(String measure);

    StorageType getModelMeasureType(String measure);

    int getModelMeasurePartitionCount();

    Object getModelMeasureValue(String measure, int partition);
}
