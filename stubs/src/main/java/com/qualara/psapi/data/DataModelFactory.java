// Stand-in for the client API's factory of data models and columns.
package com.qualara.psapi.data;

import com.qualara.psapi.core.ModelFieldRole;

public interface DataModelFactory {
    DataModel createDataModel();

    Column createColumn(String name, String label, StorageType storage, MeasureType measure, ModelingRole role);

    Column createColumn(String name, String label, ExtendedStorage storage);

    /** A flag input column with its false and true values. */
    Column createFlagColumn(String name, String label, StorageType storage, Object falseValue, Object trueValue);

    /** A range input column with its bounds. */
    Column createRangeColumn(String name, String label, StorageType storage, Object lowerBound, Object upperBound);

    Column createSetColumn(String name, String label, StorageType storage, Object[] values);

    /** A model of the columns, in order. */
    DataModel toDataModel(Column[] columns);

    ListStorage createListStorage(int depth, StorageType valueStorage);

    ModelOutputMetadata createModelOutputMetadata(ModelFieldRole role, String targetField, Object value,
            Object arg1, Object arg2);

    /** A model output column named {@code prefix-baseName} (just baseName when the prefix is empty) like the source column. */
    Column createModelOutputColumn(String prefix, String baseName, Column source, ModelOutputMetadata metadata)
            throws DataModelException;

    Column createModelOutputColumn(String prefix, String baseName, StorageType storage, MeasureType measure,
            ModelOutputMetadata metadata) throws DataModelException;

    Column createModelOutputColumn(String prefix, String baseName, StorageType storage, MeasureType measure,
            Object[] values, ModelOutputMetadata metadata) throws DataModelException;

    /** A new model: the base with the column appended (or replacing the column of the same name). */
    DataModel extendDataModel(Column column, DataModel base) throws DataModelException;

    DataModel extendDataModel(DataModel added, DataModel base) throws DataModelException;

    DataModel removeFromDataModel(String[] names, DataModel base) throws DataModelException;
}
