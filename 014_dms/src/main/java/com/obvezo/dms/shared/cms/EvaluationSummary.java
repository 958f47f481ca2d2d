/*
 * Carries the results of one evaluation: a table of figures looked up by a row key and a column
 * key, per-percentile cost and revenue arrays, row-set data, a percentile row-count array and an
 * evaluation task. The full constructor sets every field, and the getters hand those same objects
 * back unchanged. A table cell is found by joining a row key from ROW_KEYS and a column key from
 * COLUMN_KEYS with an underscore.
 */
package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeEvaluateTask;

import java.io.Serializable;
import java.util.Map;

@Copyright
public class EvaluationSummary implements Serializable {

    public static final String COLUMN_TARGETED = "targeted";
    public static final String COLUMN_RANDOM = "random";
    public static final String COLUMN_EVERYONE = "everyone";
    /**
     * getColumnKeys returns the keys in this order.
     */
    private static final String[] COLUMN_KEYS = { COLUMN_TARGETED,
            COLUMN_RANDOM, COLUMN_EVERYONE };

    public static final String ROW_OFFERS_MADE = "offers_made";
    public static final String ROW_EXPECTED_RESPONSE = "expected_response";
    public static final String ROW_EXPECTED_RESPONSE_PERCENTAGE = "expected_response_percentage";
    public static final String ROW_EXPECTED_COST = "expected_cost";
    public static final String ROW_EXPECTED_REVENUE = "expected_revenue";
    public static final String ROW_EXPECTED_PROFIT = "expected_profit";
    private static final String[] ROW_KEYS = { ROW_OFFERS_MADE,
            ROW_EXPECTED_RESPONSE, ROW_EXPECTED_RESPONSE_PERCENTAGE,
            ROW_EXPECTED_COST, ROW_EXPECTED_REVENUE, ROW_EXPECTED_PROFIT };

    /**
     * Keys are strings built by getTableDataKey. A row and column pair with no entry reads back as
     * null.
     */
    protected Map<String, Double> tableData;

    protected Double numberOfRecords;
    protected Long targetFirstValue;

    protected double[] costsData;
    protected double[] revenueData;

    private double[][] rowSetData;
    private int[] percentileRowCountMap;

    private TypeEvaluateTask evalTask;

    /**
     * Stores each argument as given, with no copying. Changes the caller later makes to these
     * arrays or the map show up through this object.
     */
    public EvaluationSummary(Map<String, Double> tableData,
            Double numberOfRecords, Long targetFirstValue, double[] costsData,
            double[] revenueData, int[] percentileRowCountMap,
            double[][] rowSetData, TypeEvaluateTask evalTask) {
        this.tableData = tableData;
        this.numberOfRecords = numberOfRecords;
        this.targetFirstValue = targetFirstValue;
        this.costsData = costsData;
        this.revenueData = revenueData;
        this.percentileRowCountMap = percentileRowCountMap;
        this.rowSetData = rowSetData;
        this.evalTask = evalTask;
    }

    /**
     * Leaves every field null. getCost, getRevenue and getTableData then throw
     * NullPointerException until the fields are set by a subclass.
     */
    public EvaluationSummary() {
    };

    public Double getNumberOfRecords() {
        return this.numberOfRecords;
    }

    public Long getTargetFirstValue() {
        return this.targetFirstValue;
    }

    /**
     * The percentile is used directly as the array index. It must be between 0 and
     * costsData.length - 1, or ArrayIndexOutOfBoundsException is thrown.
     */
    public double getCost(int percentile) {
        return this.costsData[percentile];
    }

    public double getRevenue(int percentile) {
        return this.revenueData[percentile];
    }

    public double[][] getRowSetData() {
        return rowSetData;
    }

    public int[] getPercentileRowCountMap() {
        return percentileRowCountMap;
    }

    public TypeEvaluateTask getEvalTask() {
        return evalTask;
    }

    public double[] getCostsData() {
        return costsData;
    }

    public double[] getRevenueData() {
        return revenueData;
    }

    /**
     * Returns the static array itself, so every instance hands out the same array object.
     */
    public String[] getRowKeys() {
        return ROW_KEYS;
    }

    public String[] getColumnKeys() {
        return COLUMN_KEYS;
    }

    /**
     * For example, ROW_EXPECTED_COST with COLUMN_RANDOM gives "expected_cost_random".
     */
    public static String getTableDataKey(String rowKey, String columnKey) {
        return rowKey + "_" + columnKey;
    }

    /**
     * Returns null when the map has no entry for the joined key.
     */
    public Double getTableData(String rowKey, String columnKey) {
        return tableData.get(getTableDataKey(rowKey, columnKey));
    }

}
