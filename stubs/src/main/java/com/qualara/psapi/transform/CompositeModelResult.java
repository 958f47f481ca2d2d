// Stand-in for the client API's one model of a composite model, with its measures.
package com.qualara.psapi.transform;

public interface CompositeModelResult {
    String getModelName();

    ModelOutput getModelOutput();

    boolean isUsed();

    String[] getModelMeasures();

    String getModelMeasureLabel(String measure);

    String getModelMeasureType(String measure);

    int getModelMeasurePartitionCount();

    Object getModelMeasureValue(String measure, int partition);
}
