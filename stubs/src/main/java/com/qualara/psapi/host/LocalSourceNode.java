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

    /**
     * A delimited file's source node that reads its field names from the file's first line has the file's
     * columns as a type scan finds them, with the measures its "type" map sets (and its "direction" map's roles).
     */
    @Override
    public com.qualara.psapi.data.DataModel getOutputDataModel() {
        java.util.List<com.qualara.psapi.data.Column> scanned = getPropertyValue("fields") == null ? LocalRecords.scan(this) : null;
        return scanned == null ? super.getOutputDataModel() : typed(new HostDataModel(scanned));
    }
}
