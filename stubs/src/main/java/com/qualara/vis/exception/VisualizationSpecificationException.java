// Stand-in for the visualization engine's error about a graph specification it cannot draw.
package com.qualara.vis.exception;

public class VisualizationSpecificationException extends Exception {
    public VisualizationSpecificationException(String message) {
        super(message);
    }
}
