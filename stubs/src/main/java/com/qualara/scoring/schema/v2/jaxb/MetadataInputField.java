// Stand-in for the scoring engine's request/result bean MetadataInputField.
package com.qualara.scoring.schema.v2.jaxb;

public class MetadataInputField {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean isRequired;

    public boolean isIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }
}
