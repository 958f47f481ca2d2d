// Stand-in for the desktop client's factory of data models and columns.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.ExtendedStorage;
import com.qualara.psapi.data.ListStorage;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelOutputMetadata;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class HostDataModelFactory implements DataModelFactory {
    public DataModel createDataModel() {
        return new HostDataModel(new ArrayList<Column>());
    }

    public Column createColumn(String name, String label, StorageType storage, MeasureType measure, ModelingRole role) {
        return new HostColumn(name, label, storage, measure, role, null, null, null);
    }

    public Column createColumn(String name, String label, ExtendedStorage storage) {
        return new HostColumn(name, label, null, MeasureType.COLLECTION, ModelingRole.IN, null, storage, null);
    }

    public Column createFlagColumn(String name, String label, StorageType storage, Object falseValue,
            Object trueValue) {
        return new HostColumn(name, label, storage, MeasureType.FLAG, ModelingRole.IN,
                new Object[] {falseValue, trueValue}, null, null);
    }

    public Column createRangeColumn(String name, String label, StorageType storage, Object lowerBound,
            Object upperBound) {
        return new HostColumn(name, label, storage, MeasureType.RANGE, ModelingRole.IN,
                new Object[] {lowerBound, upperBound}, null, null);
    }

    public Column createSetColumn(String name, String label, StorageType storage, Object[] values) {
        return new HostColumn(name, label, storage, MeasureType.SET, ModelingRole.IN, values, null, null);
    }

    public DataModel toDataModel(Column[] columns) {
        return new HostDataModel(Arrays.asList(columns));
    }

    public ListStorage createListStorage(int depth, StorageType valueStorage) {
        return new ListStorage() {
            public int getDepth() {
                return depth;
            }

            public StorageType getValueStorage() {
                return valueStorage;
            }
        };
    }

    public ModelOutputMetadata createModelOutputMetadata(ModelFieldRole role, String targetField, Object value,
            Object arg1, Object arg2) {
        return new ModelOutputMetadata() {
            public ModelFieldRole getRole() {
                return role;
            }

            public String getTargetField() {
                return targetField;
            }

            public String getTargetColumn() {
                return targetField;
            }

            public Object getValue() {
                return value;
            }
        };
    }

    private static String name(String prefix, String baseName) {
        return prefix == null || prefix.isEmpty() ? baseName : prefix + "-" + baseName;
    }

    public Column createModelOutputColumn(String prefix, String baseName, Column source, ModelOutputMetadata metadata)
            throws DataModelException {
        if (source == null) {
            throw new DataModelException("No source column for " + name(prefix, baseName));
        }
        return new HostColumn(name(prefix, baseName), "", source.getStorageType(), source.getMeasureType(),
                ModelingRole.NONE, source.getSetValues(), source.getExtendedStorage(), metadata);
    }

    public Column createModelOutputColumn(String prefix, String baseName, StorageType storage, MeasureType measure,
            ModelOutputMetadata metadata) throws DataModelException {
        return createModelOutputColumn(prefix, baseName, storage, measure, null, metadata);
    }

    public Column createModelOutputColumn(String prefix, String baseName, StorageType storage, MeasureType measure,
            Object[] values, ModelOutputMetadata metadata) throws DataModelException {
        return new HostColumn(name(prefix, baseName), "", storage, measure, ModelingRole.NONE, values, null, metadata);
    }

    public DataModel extendDataModel(Column column, DataModel base) throws DataModelException {
        return extendDataModel(new HostDataModel(Arrays.asList(column)), base);
    }

    public DataModel extendDataModel(DataModel added, DataModel base) throws DataModelException {
        List<Column> list = new ArrayList<>(Arrays.asList(base.toArray()));
        for (Iterator<Column> it = added.columnIterator(); it.hasNext();) {
            Column c = it.next();
            int i = new HostDataModel(list).indexOf(c.getColumnName());
            if (i >= 0) {
                list.set(i, c);
            } else {
                list.add(c);
            }
        }
        return new HostDataModel(list);
    }

    public DataModel removeFromDataModel(String[] names, DataModel base) throws DataModelException {
        List<Column> list = new ArrayList<>(Arrays.asList(base.toArray()));
        for (String n : names) {
            if (!list.remove(base.getColumn(n))) {
                throw new DataModelException("No such column: " + n);
            }
        }
        return new HostDataModel(list);
    }
}
