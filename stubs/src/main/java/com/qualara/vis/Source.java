// Stand-in for the visualization engine's data source that a caller hands to a chart.
package com.qualara.vis;

import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.format.FormatSpecification;
import java.util.Collection;
import java.util.Iterator;

public interface Source {
    String getID();

    String getName();

    String[] getVariables();

    VariableType[] getType();

    String[] getVariableLabels();

    int size() throws VisualizationException;

    void freeContents();

    String[] getColumnLabels();

    String[] getDateInputFormats();

    String[][] getMultipleResponseComponents();

    FormatSpecification[] getOutputFormats();

    Iterator<? extends Row> iterator(Collection<String> variables) throws VisualizationException;
}
