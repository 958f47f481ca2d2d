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

    /** A delimited file's source node with no typed fields names its columns from the file's first line. */
    @Override
    public com.qualara.psapi.data.DataModel getOutputDataModel() {
        com.qualara.psapi.data.DataModel model = super.getOutputDataModel();
        Object file = getPropertyValue("full_filename");
        if (model.getColumnCount() > 0 || !Boolean.TRUE.equals(getPropertyValue("read_field_names"))
                || !(file instanceof String) || !new java.io.File((String) file).isFile()) {
            return model;
        }
        java.util.List<com.qualara.psapi.data.Column> cols = new java.util.ArrayList<>();
        try (java.io.BufferedReader in = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get((String) file))) {
            String header = in.readLine();
            for (String name : header == null ? new String[0] : header.split(",")) {
                cols.add(new HostColumn(name.trim(), "", com.qualara.psapi.data.StorageType.STRING,
                        com.qualara.psapi.data.MeasureType.TYPELESS, com.qualara.psapi.data.ModelingRole.IN, null, null, null));
            }
        } catch (java.io.IOException e) {
            return model;
        }
        return new HostDataModel(cols);
    }
}
