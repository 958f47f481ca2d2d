/*
 * Builds the tabular results of a model evaluation: a coincidence matrix of counts with row and
 * column totals, and performance chart tables of 13 values per segment. For the matrix, rows of
 * the row set are read as row category, column category and count. The labels come either from
 * numbered bins over a min-max range or from target categories merged with the categories found in
 * the row set. Then processRowSet fills the cells and totals. For the charts, EvaluationResults
 * splits the row set into lines and partitions, and each view becomes one table whose percentages
 * are computed against its last row.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeEvaluateCoincidenceMatrixTabularData;
import com.obvezo.dms.workspace.TypeEvaluateModelTables;
import com.obvezo.dms.workspace.TypeEvaluatePartitionedTabularData;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.obvezo.dms.workspace.TypeTabularDataValue;
import com.qualara.psapi.data.RowSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <br>Description:
 * <br>This class generates the Evaluation tabular data used for the
 * Coincidence matrix and the Performance Charts.
 * <br>
 **/
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class EvaluationTabularResultBuilder {
    /**
     * Output positions within each 13-value performance row; 1 to 3 need no names because
     * generateTabularDataValue copies 0 to 4 straight through, while later positions read source
     * columns 2, 4 or 6 places to their left.
     */
    private static final int SEGMENT = 0;
    private static final int RECORD_COUNT_CUM = 4;
    private static final int RECORD_COUNT_PERCENTAGE = 5;
    private static final int RECORD_COUNT_CUM_PERCENTAGE = 6;
    private static final int HIT_COUNT = 7;
    private static final int HIT_COUNT_CUM = 8;
    private static final int HIT_COUNT_PERCENTAGE = 9;
    private static final int HIT_COUNT_CUM_PERCENTAGE = 10;
    private static final int MEASURE = 11;
    private static final int MEASURE_CUM = 12;
    /**
     * Supplies the revenue flag, the bin count, the cost per record and the target attribute name
     * used throughout.
     */
    private final TypeEvaluateTask i_evaluateTask;
    private final PredictiveApplication i_app;
    /**
     * For the coincidence matrix, column 0 is the row category, column 1 the column category and
     * column 2 the count; for performance charts it is only handed to EvaluationResults.
     */
    private final RowSet i_rowSet;
    /**
     * Only compared case-insensitively with "ProfitData" and "ROIData"; a match, together with the
     * revenue flag, turns on the cost adjustments in generateTabularDataValue.
     */
    private final String i_imageName;
    private static final Logger i_logger = Logger.getLogger(EvaluationTabularResultBuilder.class);
    /**
     * The cached revenue total and the row set it was computed from; getTotalRevenueCum reads and
     * replaces both.
     */
    private Double i_totalRevenueCum;
    private RowSet i_totalRevenueRowSet;

    public EvaluationTabularResultBuilder(TypeEvaluateTask evaluateTask, PredictiveApplication app,
                                          RowSet rowSet, String imageName) {
        i_evaluateTask = evaluateTask;
        i_app = app;
        i_rowSet = rowSet;
        i_imageName = imageName;
    }

    /**
     * This method generate the Coincidence matrix tabular data.
     *
     * @return model evaluate results
     */
    public ArrayList<TypeEvaluateModelTables> buildCoincidenceMatrixTabularData(List<String> minMaxRange) {
        // Stays null in revenue mode, which makes processRowSet reuse the column names as row
        // labels, giving a square bins-by-bins matrix.
        List<String> rowNameList = null;
        TypeEvaluateCoincidenceMatrixTabularData coincidenceMatrixTabularData =
                new TypeEvaluateCoincidenceMatrixTabularData();
        // In revenue mode the columns are numbered bins over minMaxRange, so neither the data set
        // nor the target categories are consulted.
        if (i_evaluateTask.isUseTargetForRevenue()) {
            setColumnNameAndTooltip(minMaxRange, coincidenceMatrixTabularData);
        } else {
            List<List<String>> rowAndColumnCategoryList = getRowAndColumnCategoryListFromRowSet();
            TypeDataSet buildDataSet = null;
            // The build task's source data set supplies the column categories when a build task
            // exists; otherwise the evaluation data set serves both axes.
            if (i_app != null && i_app.getTasks() != null && i_app.getTasks().getBuild() != null) {
                buildDataSet = Tasks.getSourceDataSet(i_app.getInputs(), i_app.getTasks().getBuild());
            }
            TypeDataSet evalDataSet = Tasks.getSourceDataSet(i_app.getInputs(), i_evaluateTask);
            if (buildDataSet == null) {
                buildDataSet = evalDataSet;
            }
            // Derived attributes are appended to each imported list so that a target defined as a
            // derived attribute can still be found by name.
            List<TypeAttribute> importedBuildAttributes =
                Attributes.getImportedAttributes(buildDataSet, false);
            importedBuildAttributes.addAll(i_app.getInputs().getDerivedAttribute());
            List<TypeAttribute> importedEvalAttributes = Attributes.getImportedAttributes(evalDataSet, false);
            importedEvalAttributes.addAll(i_app.getInputs().getDerivedAttribute());
            TypeAttribute buildTarget =
                Attributes.getAttributeByName(i_evaluateTask.getTargetAttribute(), importedBuildAttributes);
            TypeAttribute evalTarget =
                Attributes.getAttributeByName(i_evaluateTask.getTargetAttribute(), importedEvalAttributes);
            // Columns start with the build target's declared categories, followed by any other
            // value seen in row set column 1.
            coincidenceMatrixTabularData.setColumnName(generateCategoryList(rowAndColumnCategoryList.get(1),
                                                                            buildTarget.getCategory()));
            // Rows start with the evaluation target's categories, followed by any other value seen
            // in row set column 0, so rows and columns can differ in length and order.
            rowNameList =
                    generateCategoryList(rowAndColumnCategoryList.get(0), evalTarget.getCategory());
        }
        processRowSet(coincidenceMatrixTabularData, rowNameList);
        ArrayList<TypeEvaluatePartitionedTabularData> partitionTables =
            new ArrayList<TypeEvaluatePartitionedTabularData>();
        partitionTables.add(coincidenceMatrixTabularData);
        TypeEvaluateModelTables evaluateModelTables = new TypeEvaluateModelTables();
        evaluateModelTables.setPartitionTables(partitionTables);
        // The matrix is wrapped as one model holding one partition table, so callers always
        // receive a list of one element.
        ArrayList<TypeEvaluateModelTables> list = new ArrayList<TypeEvaluateModelTables>();
        list.add(evaluateModelTables);
        return list;
    }

    /**
     * Collects the distinct values of row set columns 0 and 1 in first-seen order and returns them
     * as a two-element list: row values first, then column values.
     */
    private List<List<String>> getRowAndColumnCategoryListFromRowSet() {
        List<List<String>> rowAndColumnCategoryList = new ArrayList<List<String>>();
        List<String> rowList = new ArrayList<String>();
        List<String> columnList = new ArrayList<String>();
        for (int i = 0; i < i_rowSet.getRowCount(); i++) {
            Object rowData = i_rowSet.getValueAt(i, 0);
            if (rowData != null) {
                String rowString = rowData.toString();
                // Nulls, empty strings and the text "null" in any letter case are dropped, and
                // values already collected are not added again.
                if (rowString.length() > 0 && !rowString.equalsIgnoreCase("null") &&
                    !rowList.contains(rowString)) {
                    rowList.add(rowString);
                }
            }
            Object columnData = i_rowSet.getValueAt(i, 1);
            if (columnData != null) {
                String columnString = columnData.toString();
                if (columnString.length() > 0 && !columnString.equalsIgnoreCase("null") &&
                    !columnList.contains(columnString)) {
                    columnList.add(columnString);
                }
            }
        }
        rowAndColumnCategoryList.add(rowList);
        rowAndColumnCategoryList.add(columnList);
        return rowAndColumnCategoryList;
    }

    /**
     * Puts the attribute's declared categories first and then appends unseen values from list; for
     * example, categories [A, B] and list [B, C] give [A, B, C]. A null category list counts as
     * empty.
     */
    private List<String> generateCategoryList(List<String> list, List<String> attributeCategory) {
        List<String> result = new ArrayList<String>();
        result.addAll(attributeCategory != null ? attributeCategory : new ArrayList<String>());
        for (String item : list) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * This method generate performance chart tabular data.
     *
     * @return model evaluate results
     */
    public List<TypeEvaluateModelTables> buildPerformanceChartTabularData() {
        // EvaluationResults reads the shared row set and exposes its line names, its partitions
        // and a row set view per line and partition.
        EvaluationResults evaluationResults = new EvaluationResults(i_rowSet);
        List<TypeEvaluateModelTables> modelResults = new ArrayList<TypeEvaluateModelTables>();
        List<String> lines = evaluationResults.getLines();
        if (i_logger.isDebugEnabled()) {
            i_logger.debug("Chart contains " + lines.size() + " lines and each line name is:" + lines.toString());
        }
        // Each line becomes one model table named after the line, holding one table per partition
        // or a single unnamed table.
        for (String line : lines) {
            TypeEvaluateModelTables result = new TypeEvaluateModelTables();
            result.setModelName(line);
            result.setPartitionTables(generateEvaluateAllPartitionedTabularData(line, evaluationResults));
            modelResults.add(result);
        }
        // Only writes the generated tables to the debug log; the results are not changed.
        checkGeneratedTabularData(modelResults);
        return modelResults;
    }

    /**
     * Logs each model, partition, column count and row of values; it does nothing unless debug
     * logging is enabled.
     */
    private void checkGeneratedTabularData(List<TypeEvaluateModelTables> modelResults) {
        if (i_logger.isDebugEnabled()) {
            i_logger.debug("Generated tabular data contains " + modelResults.size() + " models");
            for (TypeEvaluateModelTables evaluateModelTable : modelResults) {
                i_logger.debug("Model name is " + evaluateModelTable.getModelName() + " and contains " +
                          evaluateModelTable.getPartitionTables().size() + " partitions");
                for (TypeEvaluatePartitionedTabularData partitionedTabularData :
                     evaluateModelTable.getPartitionTables()) {
                    i_logger.debug("Partition is " + partitionedTabularData.getPartitionName());
                    i_logger.debug("Tables always contains " + partitionedTabularData.getColumnName().size() + " columns");
                    i_logger.debug("Table contains " + partitionedTabularData.getRow().size() + "rows");
                    for (TypeTabularDataRow dataRow : partitionedTabularData.getRow()) {
                        i_logger.debug("Table data as follow:");
                        StringBuffer buffer = new StringBuffer();
                        for (TypeTabularDataValue dataValue : dataRow.getValue()) {
                            buffer.append(dataValue.getValue() + " | ");
                        }
                        i_logger.debug(buffer.toString());
                    }
                }
            }
        }
    }


    private void processRowSet(TypeEvaluateCoincidenceMatrixTabularData coincidenceMatrixTabularData,
                               List<String> rowNameList) {
        // Row count comes from the row labels when given, else from the column names, as in
        // revenue mode.
        int rowSize = rowNameList != null ? rowNameList.size() : coincidenceMatrixTabularData.getColumnName().size();
        // The loop runs one step past rowSize to add a final totals row, so rowSize + 1 rows are
        // created.
        for (int i = 0; i <= rowSize; i++) {
            List<TypeTabularDataRow> rows = coincidenceMatrixTabularData.getRow();
            TypeTabularDataRow row = new TypeTabularDataRow();
            List<TypeTabularDataValue> values = row.getValue();
            TypeTabularDataValue actualColumnRowDataValue = new TypeTabularDataValue();
            // The totals row's label cell is added but never given a value.
            if (i < rowSize) {
                String rowName = null;
                if (rowNameList != null)
                    rowName = rowNameList.get(i);
                if (rowName == null && i < coincidenceMatrixTabularData.getColumnName().size()) {
                    rowName = coincidenceMatrixTabularData.getColumnName().get(i);
                }
                actualColumnRowDataValue.setValue(rowName);
            }
            values.add(0, actualColumnRowDataValue);
            // Each row gets one zero cell per column plus one more for the row total, after the
            // label at index 0.
            for (int j = 1; j <= coincidenceMatrixTabularData.getColumnName().size() + 1; j++) {
                TypeTabularDataValue value = new TypeTabularDataValue();
                value.setValue(Integer.toString(0));
                values.add(j, value);
            }
            rows.add(row);
        }
        // Holds the parsed counts by row and column index so the sums below need not parse the
        // cell strings again.
        int[][] countTable = new int[rowSize][coincidenceMatrixTabularData.getColumnName().size()];
        for (int i = 0; i < i_rowSet.getRowCount(); i++) {
            Object rowIdData = i_rowSet.getValueAt(i, 0);
            Object columnIdData = i_rowSet.getValueAt(i, 1);
            Object countData = i_rowSet.getValueAt(i, 2);
            // Rows with a null row or column id are skipped and only logged.
            if (rowIdData != null && columnIdData != null) {
                String rowId = rowIdData.toString();
                String columnId = columnIdData.toString();
                String count = countData.toString();
                int rowIndex = rowNameList != null ? rowNameList.indexOf(rowId) :
                               coincidenceMatrixTabularData.getColumnName().indexOf(rowId);
                int columnIndex = coincidenceMatrixTabularData.getColumnName().indexOf(columnId);
                // A pair whose category is not among the labels is dropped; if a pair appears
                // twice, the later count replaces the earlier one.
                if (rowIndex >= 0 && columnIndex >= 0) {
                    countTable[rowIndex][columnIndex] = Integer.valueOf(count);
                    // The cell index is shifted by one because index 0 of each row holds the
                    // label.
                    coincidenceMatrixTabularData.getRow().get(rowIndex).getValue().get(columnIndex +
                                                                                       1).setValue(count);
                }
                if (i_logger.isDebugEnabled())
                    i_logger.debug("at row index:" + rowIndex + "    row title:" + rowId + "    and column index:" +
                                   columnIndex + "    column title:" + columnId + "    value:" + count);
            } else {
                if (i_logger.isDebugEnabled())
                    i_logger.debug("at row:" + rowIdData + "    and column:" + columnIdData + "    value:" +
                                   countData);
            }
        }

        // rowSum has one extra slot for the totals row, which ends up holding the grand total.
        int[] rowSum = new int[rowSize + 1];
        int[] columnSum = new int[coincidenceMatrixTabularData.getColumnName().size()];
        int columnTotal = 0;
        // Data rows come first, so by the time i reaches the totals row every columnSum is
        // complete; for counts [[5,1],[2,7]] the row sums are 6 and 9, the column sums 7 and 8,
        // and the grand total 15.
        for (int i = 0; i <= rowSize; i++) {
            for (int j = 0; j < coincidenceMatrixTabularData.getColumnName().size(); j++) {
                if (i < rowSize) {
                    rowSum[i] += countTable[i][j];
                    columnSum[j] += countTable[i][j];
                } else {
                    rowSum[i] += columnSum[j];
                    columnTotal += columnSum[j];
                    coincidenceMatrixTabularData.getRow().get(i).getValue().get(j +
                                                                                1).setValue(String.valueOf(columnSum[j]));
                    if (i_logger.isDebugEnabled())
                        i_logger.debug("column " + (j + 1) + " sum:" + columnSum[j]);
                }
            }
            if (i_logger.isDebugEnabled())
                i_logger.debug("row " + i + " sum:" + rowSum[i]);
            // The last cell of each row, after the label and all data cells, receives that row's
            // sum.
            coincidenceMatrixTabularData.getRow().get(i).getValue().get(coincidenceMatrixTabularData.getColumnName().size() +
                                                                        1).setValue(String.valueOf(rowSum[i]));
        }
        if (i_logger.isDebugEnabled())
            i_logger.debug("column total:" + columnTotal);
        // Writes the grand total to the totals row's last cell; it equals the rowSum value already
        // written there.
        coincidenceMatrixTabularData.getRow().get(rowSize).getValue().get(coincidenceMatrixTabularData.getColumnName().size() +
                                                                      1).setValue(String.valueOf(columnTotal));


    }

    private void setColumnNameAndTooltip(List<String> minMaxRange,
                                         TypeEvaluateCoincidenceMatrixTabularData coincidenceMatrixTabularData) {
        // Index 0 of minMaxRange is read as the minimum and index 1 as the maximum, and both must
        // parse as doubles.
        List<String> columnNames = new ArrayList<String>(i_evaluateTask.getBins());
        List<String> columnTooltips = new ArrayList<String>(i_evaluateTask.getBins());
        Double max = Double.valueOf(minMaxRange.get(1));
        Double min = Double.valueOf(minMaxRange.get(0));
        // Equal-width bins; for min 0, max 100 and 4 bins the width is 25.
        double segmentDifference = (max - min) / i_evaluateTask.getBins();
        if (i_logger.isDebugEnabled()) {
            i_logger.debug("maximum value:" + max + "    minimum value:" + min);
            i_logger.debug("segment difference is:" + segmentDifference);
        }
        double segmentMin = 0, segmentMax = 0;
        // Each bin starts where the previous one ended, giving tooltips "0.0 - 25.0", "25.0 -
        // 50.0" and so on. With zero bins no columns are produced.
        for (int i = 1; i <= i_evaluateTask.getBins(); i++) {
            columnNames.add(String.valueOf(i));
            if (i == 1) {
                segmentMin = min;
            } else {
                segmentMin = segmentMax;
            }
            segmentMax = segmentMin + segmentDifference;
            String tooltip = String.valueOf(segmentMin) + " - " + String.valueOf(segmentMax);
            columnTooltips.add(tooltip);
            if (i_logger.isDebugEnabled()) {
                i_logger.debug("column title is:" + String.valueOf(i) + "    column minimum and maximum boundaries:" +
                          tooltip);
            }
        }
        coincidenceMatrixTabularData.setColumnName(columnNames);
        coincidenceMatrixTabularData.setColumnTooltips(columnTooltips);
    }

    /**
     * Builds one table per partition of the line, or a single table when the results are not
     * partitioned.
     */
    private List<TypeEvaluatePartitionedTabularData> generateEvaluateAllPartitionedTabularData(String lineName,
                                                                                               EvaluationResults evaluationResults) {
        List<TypeEvaluatePartitionedTabularData> partitionedResults =
            new ArrayList<TypeEvaluatePartitionedTabularData>();
        if (evaluationResults.isPartitioned()) {
            List<String> partitions = evaluationResults.getPartitions();
            if (i_logger.isDebugEnabled()) {
                i_logger.debug("Chart contains " + partitions.size() + " partition and each partation is:" +
                          partitions.toString());
            }
            int index = 0;
            for (String partition : partitions) {
                if (i_logger.isDebugEnabled())
                    i_logger.debug("RowSet for line " + lineName + " and partition " + partition + " is:");
                // The running index is passed along so that partitions can be named by position
                // when their names do not match.
                partitionedResults.add(generateEvaluatePartitionedTabularData(getPartitionNameKey(partition,
                                                                                                  index++),
                                                                              evaluationResults.getView(lineName,
                                                                                                        partition)));
            }
        } else {
            if (i_logger.isDebugEnabled())
                i_logger.debug("RowSet for line " + lineName + " is:");
            // An unpartitioned line gets a table with a null partition name, built from the view
            // for a null partition.
            partitionedResults.add(generateEvaluatePartitionedTabularData(null,
                                                                          evaluationResults.getView(lineName, null)));
        }
        return partitionedResults;
    }

    private TypeEvaluatePartitionedTabularData generateEvaluatePartitionedTabularData(String partition,
                                                                                      RowSet rowSet) {
        // Dumps every cell of the view to the debug log before conversion.
        if (i_logger.isDebugEnabled())
            for (int i = 0; i < rowSet.getRowCount(); i++) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < rowSet.getColumnCount(); j++) {
                    stringBuffer.append(rowSet.getValueAt(i, j) + " | ");
                }
                i_logger.debug(stringBuffer.toString());
            }

        TypeEvaluatePartitionedTabularData partitionedResult = new TypeEvaluatePartitionedTabularData();
        partitionedResult.setPartitionName(partition);
        partitionedResult.setRow(generateEvaluateTabularData(rowSet));
        // The fixed names "1" to "13" match the 13 values generateEvaluateTabularData puts in each
        // row.
        partitionedResult.setColumnName(Arrays.asList(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9",
                                                                     "10", "11", "12", "13" }));
        return partitionedResult;
    }

    private String getPartitionNameKey(String partition, int index) {
        if (partition != null) {
            // Because index 0 is accepted in the first test, the first partition is always named
            // Training_partition. Later ones match by leading digit, by name or by position.
            if (partition.startsWith("1") || partition.contains("Training") || index == 0) {
                return "Training_partition";
            } else if (partition.startsWith("2") || partition.contains("Testing") || index == 1) {
                return "Testing_partition";
            } else if (partition.startsWith("3") || partition.contains("Validation") || index == 2) {
                return "Validation_partition";
            }
        }
        // A null partition, or a fourth or later partition whose name matches none of the tests,
        // gets an empty key.
        return "";
    }

    private List<TypeTabularDataRow> generateEvaluateTabularData(RowSet rowSet) {
        List<TypeTabularDataRow> dataRowList = new ArrayList<TypeTabularDataRow>();
        for (int i = 0; i < rowSet.getRowCount(); i++) {
            TypeTabularDataRow dataRow = new TypeTabularDataRow();
            List<TypeTabularDataValue> valueList = new ArrayList<TypeTabularDataValue>();
            // Each output row always has 13 values, whatever the view's own column count.
            for (int j = 0; j < 13; j++) {
                valueList.add(generateTabularDataValue(i, j, rowSet));
            }
            dataRow.setValue(valueList);
            dataRowList.add(dataRow);
        }
        return dataRowList;
    }

    private TypeTabularDataValue generateTabularDataValue(int row, int valueId, RowSet rowSet) {
        TypeTabularDataValue dataValue = new TypeTabularDataValue();
        // Positions 0 to 4 are copied from the same source columns; a null cell becomes the text
        // "null".
        if (valueId >= SEGMENT && valueId <= RECORD_COUNT_CUM) {
            Object valueAt = rowSet.getValueAt(row, valueId);
            dataValue.setValue(valueAt == null ? "null" : valueAt.toString());
        } else if (valueId == RECORD_COUNT_PERCENTAGE || valueId == RECORD_COUNT_CUM_PERCENTAGE) {
            // The last row's cumulative record count is used as the total; positions 5 and 6
            // divide source columns 3 and 4 by it. For example, 25 records against a total of 200
            // gives 12.5.
            Object totleRecordCountValueAt = rowSet.getValueAt(rowSet.getRowCount() - 1, RECORD_COUNT_CUM);
            Object currentValueValueAt = rowSet.getValueAt(row, valueId - 2);
            if (totleRecordCountValueAt == null || currentValueValueAt == null) {
                dataValue.setValue("null");
            } else {
                Double totleRecordCount = Double.valueOf(totleRecordCountValueAt.toString());
                Double currentValue = Double.valueOf(currentValueValueAt.toString());
                // A zero total yields "null" rather than a division by zero.
                dataValue.setValue(totleRecordCount.equals(0.0) ? "null" :
                                   String.valueOf((currentValue / totleRecordCount) * 100));
            }
        } else if (valueId == HIT_COUNT || valueId == HIT_COUNT_CUM) {
            // Hit counts come from source columns 5 and 6.
            Object valueAt = rowSet.getValueAt(row, valueId - 2);
            if (valueAt == null) {
                dataValue.setValue("null");
            } else {
                // In revenue mode for profit or ROI images, the matching record count (source
                // column 3 or 4) times the cost is added back to the stored value.
                if (i_evaluateTask.isUseTargetForRevenue() &&
                    (i_imageName.toLowerCase().equals("ProfitData".toLowerCase()) ||
                     i_imageName.toLowerCase().equals("ROIData".toLowerCase()))) {
                    try {
                        Double profitInDouble = Double.valueOf(valueAt.toString());
                        Object recordCountValueAt = rowSet.getValueAt(row, valueId - 4);
                        if (recordCountValueAt == null) {
                            dataValue.setValue(valueAt.toString());
                        } else {
                            Double recordCountValueInDouble = Double.valueOf(recordCountValueAt.toString());
                            // For example, a stored value of 50, 10 records and a cost of 2 give
                            // 70.
                            valueAt = profitInDouble + recordCountValueInDouble * i_evaluateTask.getCost();
                        }
                    } catch (NumberFormatException e) {
                        i_logger.error("Parse hit count/hit count cum failed.", e);
                        dataValue.setValue(valueAt.toString());
                    }
                }
                dataValue.setValue(valueAt.toString());
            }
        } else if (valueId == HIT_COUNT_PERCENTAGE || valueId == HIT_COUNT_CUM_PERCENTAGE) {
            if (i_evaluateTask.isUseTargetForRevenue() &&
                (i_imageName.toLowerCase().equals("ProfitData".toLowerCase()) ||
                 i_imageName.toLowerCase().equals("ROIData".toLowerCase()))) {
                // In revenue mode the percentage denominator is the cost-adjusted cumulative total
                // of this row set, not the last hit count.
                Double totalRevenueCum = getTotalRevenueCum(rowSet);
                Object currentValueValueAt = rowSet.getValueAt(row, valueId - 4);
                // Positions 9 and 10 pair source column 5 or 6 with record count column 3 or 4.
                // For example, a value of 50 and 10 records at cost 2 against a total of 280 gives
                // 25.0.
                Object currentRecordCountValueAt = rowSet.getValueAt(row, valueId - 6);
                if (totalRevenueCum == null || currentValueValueAt == null || currentRecordCountValueAt == null) {
                    dataValue.setValue("null");
                } else {
                    Double currentValue = Double.valueOf(currentValueValueAt.toString());
                    Double currentCost = Double.valueOf(currentRecordCountValueAt.toString()) * i_evaluateTask.getCost();
                    dataValue.setValue(totalRevenueCum.equals(0.0) ? "null" :
                                       String.valueOf(((currentValue + currentCost) / totalRevenueCum) * 100));
                }
            } else {
                // the row set holds the hit count cum two columns before its output position
                Object totalHitCountValueAt = rowSet.getValueAt(rowSet.getRowCount() - 1, HIT_COUNT_CUM - 2);
                // Positions 9 and 10 read source columns 5 and 6 and are taken as a percentage of
                // the last row's cumulative hit count.
                Object currentValueValueAt = rowSet.getValueAt(row, valueId - 4);
                if (totalHitCountValueAt == null || currentValueValueAt == null) {
                    dataValue.setValue("null");
                } else {
                    Double totalHitCount = Double.valueOf(totalHitCountValueAt.toString());
                    Double currentValue = Double.valueOf(currentValueValueAt.toString());
                    dataValue.setValue(totalHitCount.equals(0.0) ? "null" :
                                       String.valueOf((currentValue / totalHitCount) * 100));
                }
            }
        } else if (valueId == MEASURE || valueId == MEASURE_CUM) {
            // Measures come from source columns 7 and 8, copied as text.
            Object valueAt = rowSet.getValueAt(row, valueId - 4);
            dataValue.setValue(valueAt == null ? "null" : valueAt.toString());
        }
        return dataValue;
    }

    /**
     * The total is computed from the row set passed in and kept on this builder until a different
     * row set is passed, so each line and partition uses its own total. It stays null, and is
     * retried on the next call, while either last-row value is missing.
     */
    private Double getTotalRevenueCum(RowSet rowSet) {
        // The row set is compared by reference, so a distinct row set always triggers a
        // recomputation even if it holds the same data.
        if (i_totalRevenueCum == null || i_totalRevenueRowSet != rowSet) {
            // Clearing first means a failed computation leaves null rather than the previous row
            // set's total.
            i_totalRevenueCum = null;
            i_totalRevenueRowSet = rowSet;
            Object totalProfitCumValueAt = rowSet.getValueAt(rowSet.getRowCount() - 1, HIT_COUNT_CUM - 2);
            Object totalRecordCountCumValueAt = rowSet.getValueAt(rowSet.getRowCount() - 1, RECORD_COUNT_CUM);
            if (totalProfitCumValueAt != null && totalRecordCountCumValueAt != null) {
                Double totalProfitCum = Double.valueOf(totalProfitCumValueAt.toString());
                Double totalRecordCountCum = Double.valueOf(totalRecordCountCumValueAt.toString());
                // The last row's cumulative value plus its cumulative record count times the cost;
                // for example, 500 plus 100 records at cost 2 gives 700.
                i_totalRevenueCum = totalProfitCum + totalRecordCountCum * i_evaluateTask.getCost();
            }
        }
        return i_totalRevenueCum;
    }
}
