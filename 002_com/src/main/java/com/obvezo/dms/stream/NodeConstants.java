package com.obvezo.dms.stream;

/**
 * Property names shared by the node and stream builders.
 */
public interface NodeConstants {

    /**
     * The automatic data preparation node's target handling options. Each is switched off so
     * that the node prepares the inputs and passes the target through unchanged.
     */
    String[] ADP_TARGET_PROPERTIES = {"rescale_continuous_target", "transform_target"};
}
