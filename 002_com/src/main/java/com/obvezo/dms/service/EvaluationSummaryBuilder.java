/*
 * Turns an evaluation row set, with one row per score band in descending order, and the task's
 * population, budget, cost and revenue settings into an EvaluationSummary. build() checks the
 * PSAPI version and either handles the older column layout itself or hands off to
 * buildFromEvaluationResult(). Both paths read the record count from the last row and scale
 * figures by population per record. They fill 100 percentile slots of cumulative cost and revenue,
 * choose the row of maximum profit within the budget, and derive targeted, random and everyone
 * figures. putEvaluationValue() stores those figures in a keyed table, and getEvaluationData()
 * reads single cells.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.qualara.psapi.data.RowSet;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\n" + "Licensed Materials - Property of IBM\r\n\r\n" + "IBM SPSS Products: "
        + "Decision Management" + "\r\n\r\n" + "\u00A9 Copyright IBM Corp. 2010, 2011" + "\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" + "\r\n"
        + "Schedule Contract with IBM Corp." + "\r\n\r\n")
public final class EvaluationSummaryBuilder {

    /**
     * Not final because buildFromEvaluationResult() replaces it with a view of the first
     * evaluation line, so after that path runs it no longer holds the constructor's row set.
     */
    private RowSet i_rowset;
    private static final Logger i_logger = Logger.getLogger(EvaluationSummaryBuilder.class);
    private final TypeEvaluateTask i_evaluateTask;

    /**
     * @param rowset just built evaluation rowset
     * @param evaluateTask evaluation task for which to build summary
     */
    public EvaluationSummaryBuilder(final RowSet rowset, final TypeEvaluateTask evaluateTask) {
        super();
        i_rowset = rowset;
        i_evaluateTask = evaluateTask;

        // Debug-only dump: column names are joined with " | " and logged once, just before the
        // first row, and each row's values are then logged in the same form; an empty row set logs
        // nothing, not even the header.
        if (i_logger.isDebugEnabled()) {
            for (int i = 0; i < rowset.getRowCount(); i++) {
                String columnName = "";
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < rowset.getColumnCount(); j++) {
                    if (i == 0) {
                        columnName = columnName.concat(rowset.getColumnName(j) + " | ");
                    }
                    stringBuffer.append(rowset.getValueAt(i, j) + " | ");
                }
                if (i == 0) {
                    i_logger.debug(columnName);
                }
                i_logger.debug(stringBuffer.toString());
            }
        }

    }

    /**
     * Build evaluation summary from the input row set and take in account displayed value for "everyone" (budget or percentage)
     *
     * @return valid evaluation summary
     */
    public EvaluationSummary build() {
        // When the PSAPI version passes this check, the row set has the evaluation-result layout
        // and the whole summary comes from buildFromEvaluationResult().
        if (VersionHelper.getPSAPIVersion().check(15, 0, 0, 1)) {
            return buildFromEvaluationResult();
        }

        // Column indexes of the older layout; column 1 (OFFERS) of the last row doubles as the
        // total record count, because its values are cumulative.
        final int PERCENTILE = 0;
        final int OFFERS = 1;
        final int HITS = 2;
        final int COSTS = 3;
        final int REVENUE = 4;

        final int rowCount = i_rowset.getRowCount();
        int numberOfRecords = 0;
        if (rowCount > 0) {
            // retrieve last row (bottom) record number
            numberOfRecords = ((Number) i_rowset.getValueAt(rowCount - 1, 1)).intValue();
        }
        // Target population: the task's population if it is set and not negative, otherwise the
        // record count, or the row count when there are no records; e.g. population 50000 with
        // 1000 records gives populationRatio 50 below.
        double population =
                (i_evaluateTask.getPopulation() != null && i_evaluateTask.getPopulation().doubleValue() >= 0) ? i_evaluateTask
                        .getPopulation().doubleValue() : (numberOfRecords != 0 ? numberOfRecords
                        : rowCount);
        final Double budget = i_evaluateTask.getBudget();

        // One slot per percentile; slots that no row or interpolation reaches stay 0.
        final double[] costsData = new double[100];
        final double[] revenueData = new double[100];
        final int[] percentileRowCountMap = new int[100];

        // Raw copy of every cell as a double, passed to the summary unchanged; each cell must be a
        // Number or the cast in getEvaluationData() fails.
        final double[][] rowSetData = new double[i_rowset.getRowCount()][i_rowset.getColumnCount()];

        for (int i = 0; i < i_rowset.getRowCount(); i++) {

            for (int j = 0; j < i_rowset.getColumnCount(); j++) {
                rowSetData[i][j] = getEvaluationData(i_rowset, i, j);
            }

        }

        // Profit starts at 0, so only a strictly positive profit is ever chosen; if none is, the
        // percentile stays -1 and the row stays -1, and getEvaluationData() then reads 0 for that
        // row.
        double maxProfit = 0;
        int maxProfitPercentile = -1;
        int maxProfitRow = -1;

        // With no records the ratio stays 0, so every scaled cost, revenue and count below becomes
        // 0.
        double populationRatio = 0;
        if (numberOfRecords != 0) {
            populationRatio = (population / numberOfRecords);
        }

        // Fewer than 100 rows are spread over 100 percentiles, each row landing at slot
        // round(ratioSum) - 1; e.g. 40 rows give ratio 2.5, so row 0 goes to slot 2 (round(2.5) =
        // 3) after slots 0 and 1 are interpolated, and row 1 goes to slot 4 after slot 3.
        if (rowCount < 100) {

            double ratio = 0;
            double ratioSum = 0;
            double lastRowRevenue = 0;
            double lastRowCost = 0;
            if (rowCount != 0) {
                ratio = (100d / rowCount);
            }
            int currentPercentile = 0;

            for (int i = 0; i < rowCount; i++) {

                double currentRowRevenue = getEvaluationData(i_rowset, i, REVENUE) * populationRatio;
                double currentRowCost = getEvaluationData(i_rowset, i, COSTS) * populationRatio;

                // Change per single percentile between the previous row and this one, so step x of
                // the loop below adds x of these to the previous row's value.
                double revenueIncr = (currentRowRevenue - lastRowRevenue) / ratio;
                double costIncr = (currentRowCost - lastRowCost) / ratio;

                ratioSum += ratio;

                // interpolate the percentiles between the previous row and this one
                for (int x = 1; currentPercentile < (Math.round(ratioSum) - 1); x++) {

                    double percentileCost = lastRowCost + (x * costIncr);
                    double percentileRevenue = lastRowRevenue + (x * revenueIncr);

                    costsData[currentPercentile] = percentileCost;
                    revenueData[currentPercentile] = percentileRevenue;
                    percentileRowCountMap[currentPercentile] = i;

                    currentPercentile++;
                }

                costsData[currentPercentile] = currentRowCost;
                revenueData[currentPercentile] = currentRowRevenue;
                percentileRowCountMap[currentPercentile] = i;

                double profit = currentRowRevenue - currentRowCost;

                // A row qualifies only if its cumulative cost fits the budget, where a null budget
                // means no limit; on equal profit the earlier row is kept because the test is
                // strict.
                if ((budget == null || currentRowCost <= budget.doubleValue()) && profit > maxProfit) {
                    maxProfit = profit;
                    maxProfitPercentile = currentPercentile;
                    maxProfitRow = i;
                }
                currentPercentile++;

                lastRowRevenue = currentRowRevenue;
                lastRowCost = currentRowCost;

            }

        } else {

            // With 100 or more rows each row i is written straight to slot i, without
            // interpolation.
            for (int i = 0; i < rowCount; i++) {

                double revenue = getEvaluationData(i_rowset, i, REVENUE) * populationRatio;
                double cost = getEvaluationData(i_rowset, i, COSTS) * populationRatio;
                double profit = revenue - cost;

                if ((budget == null || cost <= budget.doubleValue())) {
                    if (profit > maxProfit) {
                        maxProfit = profit;
                        maxProfitPercentile = i;
                        maxProfitRow = i;
                    }
                }

                costsData[i] = cost;
                revenueData[i] = revenue;
                percentileRowCountMap[i] = i;

            }

        }

        double targetedResponse = 0;
        double randomResponse = 0;
        double targetedOffers = 0;
        double randomOffers = 0;
        double totalOffers = 0;
        double targetedHits = 0;
        double randomHits = 0;
        double totalHits = 0;
        double cost = 0;
        double revenue = 0;

        // Targeted figures use the chosen row's cumulative offers and hits. The random response
        // rate is the last row's overall rate applied to the same number of offers, and "everyone"
        // applies that rate to every record.
        if (rowCount > 0) {
            targetedResponse =
                    (getEvaluationData(i_rowset, maxProfitRow, OFFERS) != 0) ? getEvaluationData(i_rowset, maxProfitRow,
                            HITS)
                            / getEvaluationData(i_rowset, maxProfitRow, OFFERS) : 0;
            randomResponse =
                    getEvaluationData(i_rowset, rowCount - 1, HITS) / getEvaluationData(i_rowset, rowCount - 1, OFFERS);

            targetedOffers = (getEvaluationData(i_rowset, maxProfitRow, OFFERS)) * populationRatio;
            randomOffers = targetedOffers;
            totalOffers = (numberOfRecords) * populationRatio;
            targetedHits = (getEvaluationData(i_rowset, maxProfitRow, HITS)) * populationRatio;
            randomHits = randomOffers * randomResponse;
            totalHits = totalOffers * randomResponse;

            // expected cost and revenue
            cost = getEvaluationData(i_rowset, 0, COSTS) / getEvaluationData(i_rowset, 0, OFFERS);
            // Unit values come from the first row only: cost per offer is costs divided by offers,
            // and revenue per hit is revenue divided by hits, or 0 when that row has no hits; the
            // table below multiplies these by the scaled counts.
            revenue = (getEvaluationData(i_rowset, 0, HITS) != 0) ? getEvaluationData(i_rowset, 0, REVENUE)
                    / getEvaluationData(i_rowset, 0, HITS) : 0;
        }

        // Keys come from EvaluationSummary.getTableDataKey() for each row and column key pair, so
        // every entry below has its own key.
        Map<String, Double> tableData = new HashMap<String, Double>();

        putEvaluationValue(tableData, "offers_made", "targeted", targetedOffers);
        putEvaluationValue(tableData, "offers_made", "random", randomOffers);
        putEvaluationValue(tableData, "offers_made", "everyone", totalOffers);

        putEvaluationValue(tableData, "expected_response", "targeted", targetedHits);
        putEvaluationValue(tableData, "expected_response", "random", randomHits);
        putEvaluationValue(tableData, "expected_response", "everyone", totalHits);

        // Rates are stored as percentages; "everyone" reuses the random rate, since contacting the
        // whole population yields the overall response rate.
        putEvaluationValue(tableData, "expected_response_percentage", "targeted",
                targetedResponse * 100);
        putEvaluationValue(tableData, "expected_response_percentage", "random",
                randomResponse * 100);
        putEvaluationValue(tableData, "expected_response_percentage", "everyone",
                randomResponse * 100);

        putEvaluationValue(tableData, "expected_cost", "targeted", (targetedOffers
                * cost));
        putEvaluationValue(tableData, "expected_cost", "random", (randomOffers * cost));
        putEvaluationValue(tableData, "expected_cost", "everyone", (totalOffers * cost));

        putEvaluationValue(tableData, "expected_revenue", "targeted", (targetedHits * revenue));
        putEvaluationValue(tableData, "expected_revenue", "random",
                (randomHits * revenue));
        putEvaluationValue(tableData, "expected_revenue", "everyone", (totalHits * revenue));

        // Profit per column is that column's revenue minus its cost, using the same unit values as
        // the two rows above.
        putEvaluationValue(tableData, "expected_profit", "targeted",
                (targetedHits * revenue) - (targetedOffers * cost));
        putEvaluationValue(tableData, "expected_profit", "random", (randomHits * revenue)
                - (randomOffers * cost));
        putEvaluationValue(tableData, "expected_profit", "everyone", (totalHits * revenue)
                - (totalOffers * cost));

        // The chosen slot is zero-based, so adding 1 gives a 1-based percentile, and "no row
        // chosen" (-1) becomes 0.
        return new EvaluationSummary(tableData, (double) numberOfRecords, maxProfitPercentile + 1L, costsData, revenueData,
                percentileRowCountMap, rowSetData, i_evaluateTask);
    }

    /**
     * Handles the evaluation-result layout: column 2 is the predicted value, 3 and 4 are the
     * band's count and its cumulative count, and 5 and 6 are the band's revenue and its cumulative
     * revenue. Costs come from counts times the task's unit cost, and hits from revenue divided by
     * the task's unit revenue.
     */
    private EvaluationSummary buildFromEvaluationResult() {
        final EvaluationResults evaluationResults = new EvaluationResults(i_rowset);
        // Only the first line's view is summarised, so getLines() must hold at least one line; the
        // field is reassigned so that the rest of this method reads the view.
        i_rowset = evaluationResults.getView(evaluationResults.getLines().get(0), null);
        final int rowCount = i_rowset.getRowCount();
        int numberOfRecords = 0;
        if (rowCount > 0) {
            // The last row's cumulative count (column 4) is the total record count.
            numberOfRecords = ((Number) i_rowset.getValueAt(rowCount - 1, 4)).intValue();
        }
        double population =
                (i_evaluateTask.getPopulation() != null && i_evaluateTask.getPopulation().doubleValue() >= 0) ? i_evaluateTask
                        .getPopulation().doubleValue() : (numberOfRecords != 0 ? numberOfRecords
                        : rowCount);
        final Double budget = i_evaluateTask.getBudget();
        final Double minValue = i_evaluateTask.getMinValue();

        final double[] costsData = new double[100];
        final double[] revenueData = new double[100];
        final int[] percentileRowCountMap = new int[100];

        final double[][] rowSetData = new double[i_rowset.getRowCount()][i_rowset.getColumnCount()];

        for (int i = 0; i < i_rowset.getRowCount(); i++) {
            for (int j = 0; j < i_rowset.getColumnCount(); j++) {
                rowSetData[i][j] = getEvaluationData(i_rowset, i, j);
            }

        }

        double maxProfit = 0;
        int maxProfitPercentile = -1;
        int maxProfitRow = -1;

        double populationRatio = 0;
        if (numberOfRecords != 0) {
            populationRatio = (population / numberOfRecords);
        }

        // once a row falls below the minimum value, later rows are no longer considered for the max profit
        boolean continueFindMaxProfit = true;

        if (rowCount < 100) {

            double ratio = 0;
            double ratioSum = 0;
            double lastRowRevenue = 0;
            double lastRowCost = 0;
            if (rowCount != 0) {
                ratio = (100d / rowCount);
            }
            int currentPercentile = 0;

            for (int i = 0; i < rowCount; i++) {
                // Cost is a count times the task's unit cost and then scaled to the population,
                // whereas revenue columns are already amounts and are only scaled.
                double currentRowCost = getEvaluationData(i_rowset, i, 3) * i_evaluateTask.getCost() * populationRatio;
                double currentRowCostCum = getEvaluationData(i_rowset, i, 4) * i_evaluateTask.getCost() * populationRatio;
                double currentRowRevenue = getEvaluationData(i_rowset, i, 5) * populationRatio;
                double currentRowRevenueCum = getEvaluationData(i_rowset, i, 6) * populationRatio;
                double currentRowPredictedValue = getEvaluationData(i_rowset, i, 2);

                // Interpolation and the percentile slots use the cumulative columns, so each slot
                // holds running totals up to that percentile.
                double revenueIncr = (currentRowRevenueCum - lastRowRevenue) / ratio;
                double costIncr = (currentRowCostCum - lastRowCost) / ratio;

                ratioSum += ratio;

                // interpolate the percentiles between the previous row and this one
                for (int x = 1; currentPercentile < (Math.round(ratioSum) - 1); x++) {

                    double percentileCost = lastRowCost + (x * costIncr);
                    double percentileRevenue = lastRowRevenue + (x * revenueIncr);

                    costsData[currentPercentile] = percentileCost;
                    revenueData[currentPercentile] = percentileRevenue;
                    percentileRowCountMap[currentPercentile] = i;

                    currentPercentile++;
                }

                costsData[currentPercentile] = currentRowCostCum;
                revenueData[currentPercentile] = currentRowRevenueCum;
                percentileRowCountMap[currentPercentile] = i;

                lastRowRevenue = currentRowRevenueCum;
                lastRowCost = currentRowCostCum;

                double profit = currentRowRevenueCum - currentRowCostCum;

                // The flag latches: it is recomputed only while still true, from the band's own
                // (non-cumulative) predicted value, revenue and cost. It is set before the budget
                // test, so the first band below minValue is itself excluded along with every later
                // band.
                if (continueFindMaxProfit) {
                    continueFindMaxProfit =
                            minValue == null || getExpectedProfit(currentRowPredictedValue, currentRowRevenue, currentRowCost) >= minValue;
                }

                // The budget is compared with scaled cumulative cost; a null budget or null
                // minValue means no limit.
                if ((budget == null || currentRowCostCum <= budget) && continueFindMaxProfit) {
                    if (profit > maxProfit) {
                        maxProfit = profit;
                        maxProfitPercentile = currentPercentile;
                        maxProfitRow = i;
                    }
                }
                currentPercentile++;

            }

        } else {

            // With 100 or more rows each row maps to slot i directly, applying the same minValue
            // latch and budget test as the interpolating branch.
            for (int i = 0; i < rowCount; i++) {

                double cost = getEvaluationData(i_rowset, i, 3) * i_evaluateTask.getCost() * populationRatio;
                double costCum = getEvaluationData(i_rowset, i, 4) * i_evaluateTask.getCost() * populationRatio;
                double revenue = getEvaluationData(i_rowset, i, 5) * populationRatio;
                double revenueCum = getEvaluationData(i_rowset, i, 6) * populationRatio;
                double predictedValue = getEvaluationData(i_rowset, i, 2);

                costsData[i] = costCum;
                revenueData[i] = revenueCum;
                percentileRowCountMap[i] = i;

                double profitCum = revenueCum - costCum;

                if (continueFindMaxProfit) {
                    continueFindMaxProfit = minValue == null || getExpectedProfit(predictedValue, revenue, cost) >= minValue;
                }

                if ((budget == null || costCum <= budget) && continueFindMaxProfit) {
                    if (profitCum > maxProfit) {
                        maxProfit = profitCum;
                        maxProfitPercentile = i;
                        maxProfitRow = i;
                    }
                }

            }

        }

        double targetedResponse = 0;
        double randomResponse = 0;
        double targetedOffers = 0;
        double randomOffers = 0;
        double totalOffers = 0;
        double targetedHits = 0;
        double randomHits = 0;
        double totalHits = 0;

        if (rowCount > 0) {
            // Hits are recovered by dividing cumulative revenue by the unit revenue; e.g.
            // cumulative revenue 500 at unit revenue 10 gives 50 hits, and over a cumulative count
            // of 200 that is a 0.25 response rate.
            targetedResponse =
                    (getEvaluationData(i_rowset, maxProfitRow, 4) != 0) ? (getEvaluationData(i_rowset, maxProfitRow, 6) / i_evaluateTask.getRevenue())
                            / getEvaluationData(i_rowset, maxProfitRow, 4) : 0;
            randomResponse = (getEvaluationData(i_rowset, rowCount - 1, 6) / i_evaluateTask.getRevenue())
                    / getEvaluationData(i_rowset, rowCount - 1, 4);

            targetedOffers = (getEvaluationData(i_rowset, maxProfitRow, 4)) * populationRatio;
            randomOffers = targetedOffers;
            totalOffers = (numberOfRecords) * populationRatio;
            targetedHits = (getEvaluationData(i_rowset, maxProfitRow, 6) / i_evaluateTask.getRevenue()) * populationRatio;
            randomHits = randomOffers * randomResponse;
            totalHits = totalOffers * randomResponse;
        }

        Map<String, Double> tableData = new HashMap<String, Double>();

        putEvaluationValue(tableData, "offers_made", "targeted", targetedOffers);
        putEvaluationValue(tableData, "offers_made", "random", randomOffers);
        putEvaluationValue(tableData, "offers_made", "everyone", totalOffers);

        putEvaluationValue(tableData, "expected_response", "targeted", targetedHits);
        putEvaluationValue(tableData, "expected_response", "random", randomHits);
        putEvaluationValue(tableData, "expected_response", "everyone", totalHits);

        putEvaluationValue(tableData, "expected_response_percentage", "targeted",
                targetedResponse * 100);
        putEvaluationValue(tableData, "expected_response_percentage", "random",
                randomResponse * 100);
        putEvaluationValue(tableData, "expected_response_percentage", "everyone",
                randomResponse * 100);

        putEvaluationValue(tableData, "expected_cost", "targeted",
                (targetedOffers * i_evaluateTask.getCost()));
        putEvaluationValue(tableData, "expected_cost", "random",
                (randomOffers * i_evaluateTask.getCost()));
        putEvaluationValue(tableData, "expected_cost", "everyone",
                (totalOffers * i_evaluateTask.getCost()));

        // When the target supplies revenue, amounts come straight from the cumulative revenue
        // column. Random revenue is total revenue times the share of rows up to the chosen row;
        // e.g. chosen row 9 of 40 gives 10/40 = 0.25 of the total.
        if (i_evaluateTask.isUseTargetForRevenue()) {
            double targetRevenue = getEvaluationData(i_rowset, maxProfitRow, 6) * populationRatio;
            double totalRevenue = getEvaluationData(i_rowset, rowCount - 1, 6) * populationRatio;
            double randomRevenue = totalRevenue * ((Integer.valueOf(maxProfitRow + 1).doubleValue()) / rowCount);
            putEvaluationValue(tableData, "expected_revenue", "targeted", targetRevenue);
            putEvaluationValue(tableData, "expected_revenue", "random", randomRevenue);
            putEvaluationValue(tableData, "expected_revenue", "everyone", totalRevenue);

            // The subtracted cost is the chosen row's scaled cumulative count times the unit cost,
            // the same amount as the targeted expected cost above.
            putEvaluationValue(tableData, "expected_profit", "targeted",
                    targetRevenue - (getEvaluationData(i_rowset, maxProfitRow, 4) * i_evaluateTask.getCost() * populationRatio));
            putEvaluationValue(tableData, "expected_profit", "random", (randomRevenue
                    - (randomOffers * i_evaluateTask.getCost())));
            putEvaluationValue(tableData, "expected_profit", "everyone", (totalRevenue
                    - (getEvaluationData(i_rowset, rowCount - 1, 4) * i_evaluateTask.getCost() * populationRatio)));
        } else {
            // Otherwise revenue is hits times the task's unit revenue, and profit subtracts offers
            // times unit cost.
            putEvaluationValue(tableData, "expected_revenue", "targeted",
                    (targetedHits * i_evaluateTask.getRevenue()));
            putEvaluationValue(tableData, "expected_revenue", "random", (randomHits * i_evaluateTask.getRevenue()));
            putEvaluationValue(tableData, "expected_revenue", "everyone",
                    (totalHits * i_evaluateTask.getRevenue()));

            putEvaluationValue(tableData, "expected_profit", "targeted",
                    (targetedHits * i_evaluateTask.getRevenue()) - (targetedOffers * i_evaluateTask.getCost()));
            putEvaluationValue(tableData, "expected_profit", "random",
                    (randomHits * i_evaluateTask.getRevenue()) - (randomOffers * i_evaluateTask.getCost()));
            putEvaluationValue(tableData, "expected_profit", "everyone",
                    (totalHits * i_evaluateTask.getRevenue()) - (totalOffers * i_evaluateTask.getCost()));

        }

        return new EvaluationSummary(tableData, (double) numberOfRecords, maxProfitPercentile + 1L, costsData, revenueData,
                percentileRowCountMap, rowSetData, i_evaluateTask);
    }

    /**
     * Gives a band's expected profit for the minValue test. When the target supplies revenue, that
     * revenue is already an amount, so only cost is subtracted; otherwise revenue is weighted by
     * the predicted value, e.g. 0.3 x 1000 - 200 = 100.
     */
    private double getExpectedProfit(double expectedValue, double revenue, double cost) {
        if (i_evaluateTask.isUseTargetForRevenue()) {
            return revenue - cost;
        }
        return expectedValue * revenue - cost;
    }

    /**
     * A repeated row and column key pair overwrites the earlier value in the map.
     */
    private void putEvaluationValue(Map<String, Double> tableData, String rowKey, String columnKey, double value) {
        tableData.put(EvaluationSummary.getTableDataKey(rowKey, columnKey), value);
    }

    /**
     * A negative row returns 0, so when no maximum-profit row was found (-1) the figures drawn
     * from that row come out as 0; other cells must hold a non-null Number.
     */
    private double getEvaluationData(RowSet rowSet, int row, int column) {
        if (row < 0) {
            return 0d;
        }
        return ((Number) rowSet.getValueAt(row, column)).doubleValue();
    }

}
