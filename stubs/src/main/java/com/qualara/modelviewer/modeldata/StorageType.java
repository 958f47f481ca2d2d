// Stand-in for the model-viewer library's storage types of a field.
package com.qualara.modelviewer.modeldata;

public enum StorageType {
    DATE, INTEGER, REAL, STRING, TIME, TIMESTAMP, UNKNOWN
}
