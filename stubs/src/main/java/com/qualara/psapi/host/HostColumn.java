// Stand-in for the desktop client's field of a data model (API column and client-internal field in one).
package com.qualara.psapi.host;

import com.qualara.clementine.component.Field;
import com.qualara.clementine.component.FieldType;
import com.qualara.clementine.component.Model;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.ExtendedMeasure;
import com.qualara.psapi.data.ExtendedStorage;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelOutputMetadata;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import java.util.Arrays;
import java.util.List;

public class HostColumn implements Column, Field, Model.Output {
    private final String name;
    private final String label;
    private final StorageType storage;
    private final MeasureType measure;
    private final ModelingRole role;
    private final Object[] values;
    private final ExtendedStorage extendedStorage;
    private final ModelOutputMetadata metadata;

    public HostColumn(String name, String label, StorageType storage, MeasureType measure, ModelingRole role,
            Object[] values, ExtendedStorage extendedStorage, ModelOutputMetadata metadata) {
        this.name = name;
        this.label = label;
        this.storage = storage;
        this.measure = measure;
        this.role = role;
        this.values = values;
        this.extendedStorage = extendedStorage;
        this.metadata = metadata;
    }

    /**
     * A column from its spec {@code name:storage[:measure[:role[:v1|v2|...]]]}, e.g. {@code age:integer:range:input}
     * or {@code sex:string:flag:in:F|M}; names of storages, measures and roles as the enum names or their getName().
     */
    public static HostColumn parse(String spec) {
        String[] p = spec.split(":", 5);
        StorageType storage = p.length > 1 ? StorageType.getEnum(p[1]) : StorageType.STRING;
        MeasureType measure = p.length > 2 ? find(MeasureType.class, MeasureType.getEnum(p[2]), p[2]) : MeasureType.AUTOMATIC;
        ModelingRole role = p.length > 3 ? find(ModelingRole.class, ModelingRole.getEnum(p[3]), p[3]) : ModelingRole.IN;
        if (storage == null) {
            throw new IllegalArgumentException("unknown storage in " + spec);
        }
        Object[] values = p.length > 4 ? p[4].split("\\|") : null;
        return new HostColumn(p[0], "", storage, measure, role, values, null, null);
    }

    private static <E extends java.lang.Enum<E>> E find(Class<E> type, E byName, String text) {
        return byName != null ? byName : java.lang.Enum.valueOf(type, text.toUpperCase());
    }

    public String getColumnName() {
        return name;
    }

    public String getColumnLabel() {
        return label;
    }

    public StorageType getStorageType() {
        return storage;
    }

    public MeasureType getMeasureType() {
        return measure;
    }

    public ModelingRole getModelingRole() {
        return role;
    }

    public ExtendedStorage getExtendedStorage() {
        return extendedStorage;
    }

    public ExtendedMeasure getExtendedMeasure() {
        return null;
    }

    public boolean isList() {
        return extendedStorage != null;
    }

    public boolean isMeasureContinuous() {
        return measure == MeasureType.RANGE;
    }

    public boolean isMeasureDiscrete() {
        return measure == MeasureType.DISCRETE || measure == MeasureType.FLAG || measure == MeasureType.SET
                || measure == MeasureType.ORDERED_SET;
    }

    public Object[] getSetValues() {
        return values;
    }

    public Object getTrueFlag() {
        return measure == MeasureType.FLAG && values != null && values.length > 1 ? values[1] : null;
    }

    public Object getFalseFlag() {
        return measure == MeasureType.FLAG && values != null && values.length > 0 ? values[0] : null;
    }

    public Object getLowerBound() {
        return measure == MeasureType.RANGE && values != null && values.length > 0 ? values[0] : null;
    }

    public Object getUpperBound() {
        return measure == MeasureType.RANGE && values != null && values.length > 1 ? values[1] : null;
    }

    public ModelOutputMetadata getModelOutputMetadata() {
        return metadata;
    }

    public boolean isModelOutputColumn() {
        return metadata != null;
    }

    public boolean isStorageNumeric() {
        return storage == StorageType.INTEGER || storage == StorageType.REAL;
    }

    public FieldType getType() {
        return () -> values == null ? null : Arrays.<Object>asList(values);
    }

    public String getBaseName() {
        return metadata != null && metadata.getTargetField() != null ? metadata.getTargetField() : name;
    }

    @Override
    public String toString() {
        List<Object> v = values == null ? null : Arrays.asList(values);
        return name + " " + (storage == null ? "list" : storage.getName()) + " " + measure.getName() + " "
                + role.getName() + (v == null ? "" : " " + v) + (metadata == null ? ""
                        : " <" + metadata.getRole() + (metadata.getTargetField() == null ? "" : " of " + metadata.getTargetField()) + ">");
    }
}
