// Stand-in for the scoring engine's request/result bean RequestInputRow.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class RequestInputRow {
    private final List<Input> input = new ArrayList<>();

    public List<Input> getInput() {
        return input;
    }
}
