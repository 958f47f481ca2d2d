package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.data.RowSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Provides access to evaluation results held in a rowset.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class EvaluationResults {

    /** The index of the column that contains the tile values. */
    public static final int COLUMN_TILE = 0;

    /** The index of the column that contains the minimum score values. */
    public static final int COLUMN_MIN_SCORE = 1;

    /** The index of the column that contains the maximum score values. */
    public static final int COLUMN_MAX_SCORE = 2;

    /** The index of the column that contains the non-cumulative record count values. */
    public static final int COLUMN_RECORD_COUNT = 3;

    /** The index of the column that contains the cumulative record count values. */
    public static final int COLUMN_RECORD_COUNT_CUM = 4;

    /** The index of the column that contains the non-cumulative hit count values. */
    public static final int COLUMN_HIT_COUNT = 5;

    /** The index of the column that contains the cumulative hit count values. */
    public static final int COLUMN_HIT_COUNT_CUM = 6;

    /** The index of the column that contains the non-cumulative metric values. */
    public static final int COLUMN_MEASURE = 7;

    /** The index of the column that contains the cumulative metric values. */
    public static final int COLUMN_MEASURE_CUM = 8;

    /**
     * Column 0, or column 1 when the rowset is partitioned, holds the tile. Each line's block of
     * nine columns follows it.
     */
    private static final int FIRST_LINE_OFFSET = 1;

    private static final int LINE_COLUMN_COUNT = 9;

    private final RowSet rowset;
    private final int partitionColumnOffset;
    private final List<String> partitions = new ArrayList<>(0);
    private final Map<String, Integer> partitionRowOffsets = new TreeMap<>();
    private final Map<String, Integer> partitionRowCounts = new TreeMap<>();
    private List<String> lines = new ArrayList<>();

    /**
     * Instantiates this class.
     * @param rowset the rowset containing the evaluation results that result from invoking one of the evaluation
     * methods.
     */
    public EvaluationResults(RowSet rowset) {
        this.rowset = rowset;
        // Each line adds nine columns to the rowset. For example, 19 columns gives 19 % 9 - 1 = 0
        // (one tile column and two lines, not partitioned). 20 columns gives 20 % 9 - 1 = 1 (a
        // partition name column first, then the tile). Any value above 0 counts as partitioned.
        partitionColumnOffset = (rowset.getColumnCount() % LINE_COLUMN_COUNT) - FIRST_LINE_OFFSET;
        if (partitionColumnOffset > 0) {
            initPartitions();
        }
        initLines();
    }

    /**
     * Assumes the partition name is in column 0 and that rows of one partition are contiguous. For
     * example, names A,A,B give offsets A=0, B=2 and counts A=2, B=1. A name that recurs after
     * another name overwrites its earlier offset and count but is listed twice.
     */
    private void initPartitions() {
        int nRows = rowset.getRowCount();
        if (nRows > 0) {
            String name = (String) rowset.getValueAt(0, 0);
            partitions.add(name);
            partitionRowOffsets.put(name, 0);
            int count = 1;
            for (int i = 1; i < nRows; i++) {
                String value = (String) rowset.getValueAt(i, 0);
                if (!name.equals(value)) {
                    partitionRowCounts.put(name, count);
                    name = value;
                    partitions.add(name);
                    partitionRowOffsets.put(name, i);
                    // Reset to 0 because the increment just below counts the current row as the
                    // first of the new partition.
                    count = 0;
                }
                count++;
            }
            partitionRowCounts.put(name, count);
        }
    }

    private void initLines() {
        int nColumns = rowset.getColumnCount();
        // Line names are read from the first column of each line's nine-column block, starting
        // just after the tile column.
        for (int i = FIRST_LINE_OFFSET + partitionColumnOffset; i < nColumns; i += LINE_COLUMN_COUNT) {
            String line = rowset.getColumnName(i);
            lines.add(line);
        }
    }

    /**
     * Returns whether the containing rowset is partitioned. Partitions function as a grouping mechanism for
     * evaluation results; each partition is evaluated as a separate group.
     * @return whether the containing rowset is partitioned.
     */
    public boolean isPartitioned() {
        return partitionColumnOffset > 0;
    }

    /**
     * Returns a list containing the rowset's partition names. The returned list must not be modified. The list
     * may be empty if the rowset is not partitioned.
     * @return a list containing the rowset's partition names.
     */
    public List<String> getPartitions() {
        return partitions;
    }

    /**
     * Returns a list containing the rowset's line names. The rowset evaluates one or more lines for a
     * given partition. The returned list must not be modified.
     * @return a list containing the rowset's line names.
     */
    public List<String> getLines() {
        return lines;
    }

    /**
     * Retrieves a two-dimensional view of the specified line for the specified partition. The view's rows correspond
     * to tiles. The first tile is row 0, the second tile is row 1, and so on.
     * <p>The view's columns correspond to various evaluation results, in increasing column order:<ol>
     * <li>Tile, a constant value.
     * <li>Minimum score, the least model score for the corresponds tile.
     * <li>Maximum score, the greatest model score for the corresponds tile.
     * <li>Record count, the non-cumulative record count for the corresponds tile.
     * <li>Record count cumulative, the cumulative record count for the corresponds tile.
     * <li>Hit count, the non-cumulative hit count for the corresponds tile.
     * <li>Hit count cumulative, the cumulative hit count for the corresponds tile.
     * <li>Measure, the non-cumulative metric value for the corresponds tile.
     * <li>Measure cumulative, the cumulative metric value for the corresponds tile.
     * </ol>
     * <p>You specify the view's line with the {@code line} argument, which names one of the lines returned by
     * {@link #getLines()}.
     * <p>You specify the view's partition with the {@code partition} argument; pass {@code null} to retrieve the
     * evaluation results for an unparitioned rowset.
     * @param line identifies the line in the evaluation results.
     * @param partition identifies the partition in the evaluation results or {@code null} for an unpartition rowset.
     * @return a two-dimensional view of the evaluation results for the specified line + partition.
     */
    public RowSet getView(String line, String partition) {

        int rowOffset;
        int rowCount;
        // A null partition is valid only when the rowset is not partitioned. Otherwise it must be
        // one of the names found in column 0, or the call fails.
        if (partition == null && !isPartitioned()) {
            rowOffset = 0;
            rowCount = rowset.getRowCount();
        } else {
            if (!partitionRowOffsets.containsKey(partition)) {
                throw new IllegalArgumentException("partition");
            }
            rowOffset = partitionRowOffsets.get(partition);
            rowCount = partitionRowCounts.get(partition);
        }

        int lineIndex = getLines().indexOf(line);
        if (lineIndex < 0) {
            throw new IllegalArgumentException("line");
        }

        // The partition column is not included here; View adds it to every column index. For
        // example, lineIndex 1 gives columnOffset 10, and view column 3 then maps to rowset column
        // 13 + partitionOffset.
        int columnOffset = FIRST_LINE_OFFSET + lineIndex * LINE_COLUMN_COUNT;
        int columnCount = LINE_COLUMN_COUNT;

        return new View(rowset, rowOffset, rowCount, columnOffset, columnCount, partitionColumnOffset);
    }

    /**
     * A read-only window onto the shared rowset. It holds no data of its own, so later changes to
     * the rowset show through it. Indices are not range-checked against the window.
     */
    private static class View implements RowSet {

        private final RowSet rowset;
        private final int rowOffset;
        private final int rowCount;
        private final int columnOffset;
        private final int columnCount;
        private final int partitionOffset;

        private View(RowSet rowset, int rowOffset, int rowCount, int columnOffset, int columnCount, int partitionOffset) {
            this.rowset = rowset;
            this.rowOffset = rowOffset;
            this.rowCount = rowCount;
            this.columnOffset = columnOffset;
            this.columnCount = columnCount;
            this.partitionOffset = partitionOffset;
        }

        @Override
        public int getColumnCount() {
            return columnCount;
        }

        @Override
        public String getColumnName(int columnIndex) {
            return rowset.getColumnName(getColumnIndex(columnIndex));
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return rowset.getColumnClass(getColumnIndex(columnIndex));
        }

        @Override
        public int getRowCount() {
            return rowCount;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return rowset.getValueAt(getRowIndex(rowIndex), getColumnIndex(columnIndex));
        }

        private int getRowIndex(int rowIndex) {
            return rowIndex + rowOffset;
        }

        // The tile column stays at index 0; the other columns are shifted to the selected line.
        private int getColumnIndex(int columnIndex) {
            // View column 0 maps to the tile column. Only columns above 0 are shifted by the line
            // offset.
            if (columnIndex > 0) {
                columnIndex += columnOffset;
            }
            return columnIndex + partitionOffset;
        }
    }
}
