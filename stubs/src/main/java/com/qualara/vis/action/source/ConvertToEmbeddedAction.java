// Stand-in for the visualization engine's action that copies user sources into the specification as data.
package com.qualara.vis.action.source;

import com.qualara.vis.Row;
import com.qualara.vis.Source;
import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.Specification;
import com.qualara.vis.specification.VisualizationSpecification;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ConvertToEmbeddedAction {
    private final List<Source> sources;

    public ConvertToEmbeddedAction(List<Source> sources) {
        this.sources = sources;
    }

    public void modifyWhole(VisualizationSpecification spec) throws VisualizationException {
        for (Source source : sources) {
            Specification data = new Specification("embeddedData") {
            };
            data.setAttribute("id", source.getID());
            String[] vars = source.getVariables();
            VariableType[] types = source.getType();
            for (Iterator<? extends Row> it = source.iterator(Arrays.asList(vars)); it.hasNext();) {
                Row row = it.next();
                Specification r = new Specification("row") {
                };
                for (int i = 0; i < vars.length; i++) {
                    r.setAttribute(vars[i], types[i] == VariableType.NUMBER
                            ? String.valueOf(row.getDouble(vars[i])) : row.getString(vars[i]));
                }
                data.addChild(r);
            }
            spec.addChild(data);
        }
    }
}
