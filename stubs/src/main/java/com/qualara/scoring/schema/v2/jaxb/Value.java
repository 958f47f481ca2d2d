// Stand-in for the scoring engine's request/result bean Value.
package com.qualara.scoring.schema.v2.jaxb;

public class Value {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
