// Stand-in for the visualization engine's kinds of source variables.
package com.qualara.vis.model.data.source;

public enum VariableType {
    NUMBER, SET
}
