// Stand-in for the data service's table of context data handed to the scoring engine.
package com.qualara.data.service.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class TableType {
    private String name;
    private final List<List<String>> rows = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<List<String>> getRows() {
        return rows;
    }
}
