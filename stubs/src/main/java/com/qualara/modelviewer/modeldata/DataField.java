// Stand-in for the model-viewer library's field of a data dictionary.
package com.qualara.modelviewer.modeldata;

public class DataField {
    private String name;
    private StorageType storageType;
    private MeasureType measureType;
    private ModelingRole modelingRole;
    private Object[] values;
    private Object minValue;
    private Object maxValue;
    private Object trueValue;
    private Object falseValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public ModelingRole getModelingRole() {
        return modelingRole;
    }

    public void setModelingRole(ModelingRole modelingRole) {
        this.modelingRole = modelingRole;
    }

    /** The values of a set field; a flag field gives its false and true values. */
    public Object[] getValues() {
        if (values == null && (falseValue != null || trueValue != null)) {
            return new Object[] {falseValue, trueValue};
        }
        return values;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }

    public Object getMinValue() {
        return minValue;
    }

    public void setMinValue(Object minValue) {
        this.minValue = minValue;
    }

    public Object getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Object maxValue) {
        this.maxValue = maxValue;
    }

    public Object getTrueValue() {
        return trueValue;
    }

    public void setTrueValue(Object trueValue) {
        this.trueValue = trueValue;
    }

    public Object getFalseValue() {
        return falseValue;
    }

    public void setFalseValue(Object falseValue) {
        this.falseValue = falseValue;
    }
}
