// Stand-in for the model-viewer library's measurement levels of a field.
package com.qualara.modelviewer.modeldata;

public enum MeasureType {
    AUTOMATIC, DISCRETE, FLAG, ORDERED_SET, RANGE, SET, TYPELESS
}
