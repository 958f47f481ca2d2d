// Stand-in for the modelling server's source node (and a feature plug-in's import node).
package com.qualara.psapi.host;

import com.qualara.psapi.transform.CFProcessor;
import com.qualara.psapi.transform.InitialProcessor;

public class LocalSourceNode extends LocalNode implements InitialProcessor, CFProcessor {
    private static final long serialVersionUID = 1L;

    LocalSourceNode(LocalStream stream, String id, String typeName, String name) {
        super(stream, id, typeName, name);
    }

    /** The plug-in's feature object: the node itself here. */
    public Object getFeature() {
        return this;
    }
}
