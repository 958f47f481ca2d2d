// Stand-in for the visualization engine's row of a data source.
package com.qualara.vis;

import com.qualara.vis.exception.VisualizationException;

public interface Row {
    double getDouble(String variable) throws VisualizationException;

    String getString(String variable) throws VisualizationException;
}
