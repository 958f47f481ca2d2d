// Stand-in for the scoring engine's request/result bean RowValues.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class RowValues {
    private final List<Value> value = new ArrayList<>();

    public List<Value> getValue() {
        return value;
    }
}
