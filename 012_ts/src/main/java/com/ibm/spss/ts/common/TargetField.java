/*
 * Describes one field read from a model's datamodel.xml: its name, label, measure and storage,
 * whether it is a dimension, and, for a dimension, its values. SimpleTargetPaser skips dimension
 * fields when it collects targets.
 */
package com.ibm.spss.ts.common;

import java.util.ArrayList;

/**
 * A field of a built model's datamodel.xml: a metric, or a dimension with its values.
 */
public class TargetField implements Cloneable {

    private String name;
    private String label;
    private String measure;
    private String storage;
    private boolean diemsion;
    /**
     * Starts empty rather than null, so values can be added without calling the setter first.
     */
    private ArrayList<String> fieldValues = new ArrayList<String>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public boolean isDiemsion() {
        return diemsion;
    }

    public void setDiemsion(boolean diemsion) {
        this.diemsion = diemsion;
    }

    public ArrayList<String> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(ArrayList<String> fieldValues) {
        this.fieldValues = fieldValues;
    }

    /** A copy with its own list of values. */
    @Override
    public TargetField clone() {
        try {
            TargetField copy = (TargetField) super.clone();
            // super.clone copies only the list reference, so the copy is given its own list; the
            // strings and the flag can be shared as they are.
            copy.fieldValues = new ArrayList<String>(fieldValues);
            return copy;
        } catch (CloneNotSupportedException e) {
            // This can't happen, since the class implements Cloneable; the checked exception is
            // just rewrapped.
            throw new IllegalStateException(e);
        }
    }
}
