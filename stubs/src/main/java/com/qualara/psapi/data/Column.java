// Stand-in for the client API's field of a data model.
package com.qualara.psapi.data;

public interface Column {
    String getColumnName();

    String getColumnLabel();

    StorageType getStorageType();

    MeasureType getMeasureType();

    ModelingRole getModelingRole();

    ExtendedStorage getExtendedStorage();

    ExtendedMeasure getExtendedMeasure();

    boolean isList();

    boolean isMeasureContinuous();

    boolean isMeasureDiscrete();

    Object[] getSetValues();

    Object getTrueFlag();

    Object getFalseFlag();

    Object getLowerBound();

    Object getUpperBound();

    /** Null unless the column is a model output. */
    ModelOutputMetadata getModelOutputMetadata();

    boolean isModelOutputColumn();

    /** Whether the storage is integer or real. */
    boolean isStorageNumeric();
}
