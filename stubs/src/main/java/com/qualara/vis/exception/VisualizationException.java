// Stand-in for the visualization engine's failure to read a template or draw a chart.
package com.qualara.vis.exception;

public class VisualizationException extends Exception {
    public VisualizationException(String message) {
        super(message);
    }

    public VisualizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
