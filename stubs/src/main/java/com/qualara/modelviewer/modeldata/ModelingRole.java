// Stand-in for the model-viewer library's modelling roles of a field.
package com.qualara.modelviewer.modeldata;

public enum ModelingRole {
    BOTH, IN, NONE, OUT, PARTITION
}
