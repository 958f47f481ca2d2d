// Stand-in for the scoring engine's request/result bean MetadataInputTable.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class MetadataInputTable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private final List<MetadataInputField> metadataInputField = new ArrayList<>();

    public List<MetadataInputField> getMetadataInputField() {
        return metadataInputField;
    }
}
