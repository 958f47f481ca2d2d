// Stand-in for the scoring engine's request/result bean ColumnNames.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class ColumnNames {
    private final List<String> name = new ArrayList<>();

    public List<String> getName() {
        return name;
    }
}
