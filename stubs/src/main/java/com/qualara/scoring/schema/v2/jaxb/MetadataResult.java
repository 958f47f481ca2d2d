// Stand-in for the scoring engine's request/result bean MetadataResult.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class MetadataResult {
    private final List<MetadataInputTable> metadataInputTable = new ArrayList<>();

    public List<MetadataInputTable> getMetadataInputTable() {
        return metadataInputTable;
    }
}
