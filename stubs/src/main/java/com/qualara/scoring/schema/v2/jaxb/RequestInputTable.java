// Stand-in for the scoring engine's request/result bean RequestInputTable.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class RequestInputTable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private final List<RequestInputRow> requestInputRow = new ArrayList<>();

    public List<RequestInputRow> getRequestInputRow() {
        return requestInputRow;
    }
}
