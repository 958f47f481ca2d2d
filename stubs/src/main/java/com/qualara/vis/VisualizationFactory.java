// Stand-in for the visualization engine's factory of charts.
package com.qualara.vis;

import com.qualara.vis.specification.VisualizationSpecification;

public final class VisualizationFactory {
    private static final VisualizationFactory INSTANCE = new VisualizationFactory();

    private VisualizationFactory() {
    }

    public static VisualizationFactory getInstance() {
        return INSTANCE;
    }

    public Visualization makeVisualization(VisualizationSpecification specification) {
        return new Visualization(specification);
    }
}
