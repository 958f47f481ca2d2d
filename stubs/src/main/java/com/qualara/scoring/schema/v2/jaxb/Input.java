// Stand-in for the scoring engine's request/result bean Input.
package com.qualara.scoring.schema.v2.jaxb;

public class Input {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
