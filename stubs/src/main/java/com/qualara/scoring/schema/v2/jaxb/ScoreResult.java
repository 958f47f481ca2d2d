// Stand-in for the scoring engine's request/result bean ScoreResult.
package com.qualara.scoring.schema.v2.jaxb;

import java.util.ArrayList;
import java.util.List;

public class ScoreResult {
    private ColumnNames columnNames;

    public ColumnNames getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(ColumnNames columnNames) {
        this.columnNames = columnNames;
    }

    private final List<RowValues> rowValues = new ArrayList<>();

    public List<RowValues> getRowValues() {
        return rowValues;
    }
}
