/*
 * Builds the configuration map and output containers for the ASL function tsdp:tsdp from the
 * node's properties. getOutputContainerList registers a JSON output container and, if data-quality
 * output was switched on through its setter, a second TSDP_DataQuality container. getConfig first
 * runs the validation checks, which report an error and throw on the first conflict. It then
 * writes ASL parameter keys for the metric, split and dimension fields, the date-time or
 * cyclic-period time axis, per-field aggregation settings, missing-value handling, the estimation
 * window and optional future records. Both flag setters must be called before these methods, which
 * read the flags when they run.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.ValuesMap;
import com.ibm.spss.ts.common.AggregationType;
import com.ibm.spss.ts.common.DateFormatTransform;
import com.ibm.spss.ts.common.DateTimeEstimation;
import com.ibm.spss.ts.common.DistributionType;
import com.ibm.spss.ts.common.FutureFunctions;
import com.ibm.spss.ts.common.Periods;
import com.ibm.spss.ts.common.TimeIntervalType;
import com.ibm.spss.ts.ui.model.DateTimeEstimationModel;
import com.ibm.spss.ts.ui.util.UIUtils;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 *  asl-based TSDP generator
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSDPAslGenerator extends AslFunctionGenerator {

    private Boolean updateDataModel = false;
    // path of the JSON output container
    private String tsdpOutputPath = null;
    /**
     * Read by getOutputContainerList when it runs; only when true does it resolve a second path
     * and register the TSDP_DataQuality container, so it must be set before that call.
     */
    private Boolean ifComputeTSDPDataQuality = false;
    /**
     * Assigned only when the data-quality flag is true; otherwise it keeps whatever value it held
     * before.
     */
    private String dataQualityOutputPath;
    private String invalidAggfield = "";
    /**
     * Written to the config as collectValsForDim on every getConfig call, whether or not the node
     * is multi-dimensional.
     */
    private Boolean isCollectValForDim = false;

    /**
     * creates an instance of TSDPAslGenerator
     *
     * @param context - the nodecontext associated with the node for which the aslprogram is being created
     * @param aslContext - the asl context
     * @param function - the asl function model
     */
    public TSDPAslGenerator(NodeContext context, AslContext aslContext, AslFunction function) {
        super(context, aslContext, function);
    }

    /**
     * clone constructor
     *
     * @param generator
     */
    public TSDPAslGenerator(AslFunctionGenerator generator) {
        super(generator);
    }

    /**
     * set the value that determines if the data quality results should be computed, default value is false
     *
     * @param ifComputeTSDPDataQuality boolean value
     */
    public void setIfComputeTSDPDataQuality(Boolean ifComputeTSDPDataQuality) {
        this.ifComputeTSDPDataQuality = ifComputeTSDPDataQuality;
    }

    public void setUpdateDataModel(Boolean updateDataModel) {
        this.updateDataModel = updateDataModel;
    }

    @Override
    protected List<AslContainer> getInputContainerList() {
        return null;
    }

    /**
     * Always yields the JSON container first, followed by the data-quality container only when
     * that flag is set, so the list holds one or two entries.
     */
    @Override
    protected List<AslContainer> getOutputContainerList() {
        // The normal output container
        tsdpOutputPath = aslContext.getOutputContainerPath("JSON");

        // The additional data quality report output container
        if (this.ifComputeTSDPDataQuality) {
            dataQualityOutputPath = aslContext.getOutputContainerPath("TSDP_DataQuality");
        }
        List<AslContainer> containers = new ArrayList<AslContainer>();
        AslContainer container;
        container = aslProgram.createContainer("JSON", tsdpOutputPath, true);
        // Kept under the JSON_CONTAINER key through the inherited put as well as being added to
        // the returned list.
        this.put("JSON_CONTAINER", container);
        containers.add(container);

        // The additional data quality report output container
        if (this.ifComputeTSDPDataQuality) {
            container = aslProgram.createContainer("TSDP_DataQuality", dataQualityOutputPath, true);
            this.put("DATA_QUALITY_CONTAINER", container);
            containers.add(container);
        }
        return containers;
    }

    /**
     * The map is freshly created on each call and filled in a fixed order. inputInterval is
     * computed before outputInterval because the output interval is derived from the already
     * converted input interval.
     */
    @Override
    protected HashMap<String, Object> getConfig() throws ExtensionException {

        HashMap<String, Object> config = new HashMap<String, Object>();

        // Runs before any key is written; on a field conflict or a bad interval order it reports
        // an error and throws, so no config is returned.
        validateTSDPInputs();

        // set certain parameters in config
        //
        //Const value is hard coded to zero
        config.put("constValueHandlingThreshold", 0);

        //Set candidate inputs
        config.put("metricFieldList", getAllMetricFields());

        // encode series ID is not treated as a property, always false
        config.put("encodeSeriesID", false);

        // Receives a new list holding the split fields, not the base generator's own list.
        config.put("splitFieldList", getSplitFields());

        //set dimension fields
        if (this.isMultiDimension()) {
            // Only multi-dimensional nodes get dimFieldList, whereas collectValsForDim below is
            // always present.
            config.put("dimFieldList", getDimensionFieldList());
        }
        config.put("collectValsForDim", isCollectValForDim);

        //set period cycle part or regular date time part
        if (!usePeriod()) {
            //set date time field
            String inputInterval = getInputInterval(config);
            // getInputInterval may also have written increments and week/day/hour keys into config
            // while computing this value.
            config.put("inputInterval", inputInterval);
            config.put("dateTimeField", getDataTimeField());
            //set output interval
            config.put("outputInterval", getOutputTimeInterval(inputInterval));
        } else {
            // Writes inputInterval and outputInterval as CYCLIC_PERIOD in place of the date-time
            // keys, along with the cyclic lists and aggreLevel.
            getCyclicPeriods(config);
        }

        // set default aggregate and distribute options
        // set each field aggregate and distribute options
        handleAggandDisSettings(config);

        // Treat __ base time points in differnt day as in same day, Cross Hour Observations Check Boxes
        config.put("oneDayForHoursCrossDay", getPropertyValue("cross_hour"));

        //Missing value method
        String missingImputType = getMissingValueMethod();
        // The value is the mapped ASL type name, and the two comparisons below are made against
        // it.
        config.put("missingImputType", missingImputType);
        // K_MEAN and K_MEDIAN both read the k_span_points property; only the key they are written
        // under differs.
        if (missingImputType.equals("K_MEAN")) {
            config.put("kMeanParam", getKMeanValue());
        } else if (missingImputType.equals("K_MEDIAN")) {
            config.put("kMedianParam", getKMeanValue());
        }

        //Missing value handing threshold
        config.put("lowQualityScoreThreshold", (float) (getMissingValueHandingThreshold() / 100.0));

        // Depending on the estimation options, this writes valuesSelStrategy plus either time
        // bounds or observation counts.
        handleEstimationPeriod(config);

        // future input data setting
        handleFutureInputDataSetting(config);

        return config;
    }

    /**
     * Does nothing unless extend_records_into_future parses as true. Each row of
     * extend_metric_values holds the field name in attribute 0, the future function in attribute 1
     * and user values in attribute 2. extendMetricVals is written whenever the option is on, but
     * the record-extension switch only when at least one row exists.
     */
    private void handleFutureInputDataSetting(HashMap<String, Object> config) {
        if (!Boolean.parseBoolean(getPropertyValue("extend_records_into_future").toString())) {
            return;
        }
        // handle future value setting here
        List<StructuredValue> extendMetricValues = (List<StructuredValue>) getPropertyValue("extend_metric_values");
        List<Map<String, Object>> extendMetricVals = new ArrayList<Map<String, Object>>();
        // Unboxed from an Integer, so the property must hold an Integer value.
        int forecastperiods = (Integer) getPropertyValue("forecastperiods");
        // Called once, before the loop resolves each row's function with FutureFunctions.getValue.
        FutureFunctions.setContext(getNodeContext());
        for (StructuredValue value : extendMetricValues) {
            Map<String, Object> vals = new HashMap<String, Object>();
            FutureFunctions type = FutureFunctions.getValue(value.getAttributeValue(1).toString());
            String fieldName = value.getAttributeValue(0).toString();
            vals.put("metricName", value.getAttributeValue(0));
            vals.put("extendRecordType", getASLFutureFunctionName(type));
            // TRUE and FALSE rows ignore attribute 2 and instead get generated values. For
            // example, with forecastperiods 3 and TRUE the values are the column's true flag three
            // times.
            if (type == FutureFunctions.FALSE || type == FutureFunctions.TRUE) {
                vals.put("extendValues", getTrueFalseFunctionInputValues(type, fieldName, forecastperiods));
            } else {
                // SPECIFY, BLANK and the mean or recent-value functions pass attribute 2 through
                // unchanged.
                vals.put("extendValues", value.getAttributeValue(2));
            }
            extendMetricVals.add(vals);

        }
        //set extend metric values
        config.put("extendMetricVals", extendMetricVals);

        // record extension is only switched on when metric extensions are configured
        if (extendMetricVals.size() < 1) {
            // With the option on but no rows configured, only the empty extendMetricVals list is
            // written.
            return;
        }
        config.put("isExtendRecords", true);
        config.put("extendRecordNum", getPropertyValue("forecastperiods"));
        // A constant, not read from any property.
        config.put("recentPointNum", 4);
    }

    /**
     * Reads the column's true or false flag from the input data model and repeats it once per
     * forecast period. A DataModelException is printed and handled like a missing column, giving
     * an empty vector; a forecastperiods of zero or less also gives an empty vector.
     */
    private Vector<Object> getTrueFalseFunctionInputValues(FutureFunctions type, String fieldName, int forecastperiods) {
        Vector<Object> result = new Vector<Object>();
        Column metric = null;
        try {
            metric = this.getNodeContext().getExtensionNode().getInputDataModel().getColumn(fieldName);
        } catch (DataModelException e) {
            e.printStackTrace();
        }
        if (metric == null) {
            return result;
        }
        if (type == FutureFunctions.TRUE) {
            for (int i = 0; i < forecastperiods; i++) {
                result.add(metric.getTrueFlag());
            }
        } else if (type == FutureFunctions.FALSE) {
            for (int i = 0; i < forecastperiods; i++) {
                result.add(metric.getFalseFlag());
            }
        }
        return result;
    }

    /**
     * SPECIFY, TRUE and FALSE all map to USER_SPECIFY because their values are supplied
     * explicitly. Any type not listed throws IllegalArgumentException without a message.
     */
    private String getASLFutureFunctionName(FutureFunctions type) {
        if (type == FutureFunctions.BLANK) {
            return "BLANK";
        } else if (type == FutureFunctions.MORP) {
            return "RECENT_POINTS_MEAN";
        } else if (type == FutureFunctions.MRV) {
            return "MOST_RECENT_VALUE";
        } else if (type == FutureFunctions.SPECIFY || type == FutureFunctions.TRUE || type == FutureFunctions.FALSE) {
            return "USER_SPECIFY";
        }

        throw new IllegalArgumentException();
    }

    /**
     * Three outcomes. With is_same_interval true in date mode, the upper-cased input is returned,
     * with HOUR_, MINUTE_ and SECOND_NONPERIOD turned into their plain names. With
     * is_same_interval true in period mode, CYCLIC_PERIOD is returned. Otherwise output_interval
     * is returned upper-cased. For example, an input of "Minute_nonperiod" with the same interval
     * gives "MINUTE".
     */
    private String getOutputTimeInterval(String inputInterval) {
        boolean isSameInterval = isSameInterval();
        String outputInterval = (inputInterval.toUpperCase());
        if (isSameInterval) {
            //User wants to use the same intervals as input ones
            boolean notUsePeriod = usePeriod() ? false : true;

            if (notUsePeriod) {
                //check if the interval need to be revised based on input date/time filed format
                TimeIntervalType type = TimeIntervalType.valueOf(inputInterval.toUpperCase());
                switch (type) {
                    case HOUR_NONPERIOD:
                        outputInterval = ("HOUR");
                        break;
                    case MINUTE_NONPERIOD:
                        outputInterval = "MINUTE";
                        break;
                    case SECOND_NONPERIOD:
                        outputInterval = ("SECOND");
                        break;

                    default:
                        break;

                }

            } else {
                outputInterval = ("CYCLIC_PERIOD");
            }
        } else {
            //Revise the user specific output interval to correct value
            outputInterval = ((String) getPropertyValue("output_interval")).toUpperCase();
        }

        return outputInterval;
    }

    /**
     * ValuesMap turns the missing_imput property value into the ASL imputation type name that
     * getConfig compares against.
     */
    private String getMissingValueMethod() {
        return ValuesMap.getMissingImputType((String) getPropertyValue("missing_imput"));
    }

    private Object getKMeanValue() {
        return getPropertyValue("k_span_points");
    }

    /**
     * Parsed from toString, so both numeric and string property values work; getConfig divides the
     * result by 100, so for example 25 becomes 0.25.
     */
    private float getMissingValueHandingThreshold() {
        return Float.parseFloat(getPropertyValue("missing_value_threshold").toString());
    }

    /**
     * Parsed from toString, so any value other than "true" in any case counts as false.
     */
    private boolean isSameInterval() {
        return Boolean.parseBoolean(getPropertyValue("is_same_interval").toString());
    }

    private boolean usePeriod() {
        return Boolean.parseBoolean(getPropertyValue("use_period").toString());
    }

    private String getPeriodField() {
        return (String) getPropertyValue("period_field");
    }

    private Object periodIncreamentValue() {

        return getPropertyValue("cyclic_increments");
    }

    private Object periodStartValue() {
        return getPropertyValue("period_start_value");
    }

    //construct the cyclic periods
    private void getCyclicPeriods(HashMap<String, Object> config) {

        String periodField = getPeriodField();
        // Both values are parsed with Integer.parseInt, which throws NumberFormatException on
        // non-numeric property text.
        int increments = Integer.parseInt(periodIncreamentValue().toString());
        int startValue = Integer.parseInt(periodStartValue().toString());
        List<StructuredValue> cyclicPeriods = (ArrayList<StructuredValue>) getPropertyValue("cyclic_periods");
        //create cyclic period lists
        JSONArray cyclicFieldList = new JSONArray();
        JSONArray cycPeriodList = new JSONArray();
        JSONArray cycOffsetList = new JSONArray();

        //Field to identify the main period
        cyclicFieldList.add(0, periodField);
        if (cyclicPeriods != null && cyclicPeriods.size() > 0) {
            //Add the start value offset as first entry
            cycOffsetList.add(0, startValue);
            for (int i = 0; i < cyclicPeriods.size(); i++) {
                StructuredValue value = cyclicPeriods.get(i);
                // Each row holds the field name in attribute 1, the period in attribute 2 and the
                // offset in attribute 3; attribute 0 is not read here.
                String cycFieldName = (String) value.getAttributeValue(1).toString();
                int cycPeriod = Integer.parseInt(value.getAttributeValue(2).toString());
                int cycOffset = Integer.parseInt(value.getAttributeValue(3).toString());

                cyclicFieldList.add(0, cycFieldName);
                cycPeriodList.add(0, cycPeriod);
                if (i != cyclicPeriods.size() - 1) {
                    cycOffsetList.add(0, cycOffset);
                }

            }
        }

        config.put("inputInterval", "CYCLIC_PERIOD");
        config.put("increments", increments);
        config.put("cyclicFieldList", cyclicFieldList);
        config.put("cycPeriodList", cycPeriodList);
        config.put("cycOffsetList", cycOffsetList);

        //For cyclic period, simply set as "CYCLIC_PERIOD"
        config.put("outputInterval", "CYCLIC_PERIOD");
        //TO handle the aggregation only based on period field
        int aggregateLevel = getAggregateLevel();
        // getConfig starts from an empty map and nothing before this call writes aggreLevel, so on
        // that path the key is always set here.
        if (!config.containsKey("aggreLevel")) {
            // More than one entry means at least one cyclic row was added besides the period
            // field; a lone period field gets level 0.
            if (cyclicFieldList.size() > 1) {
                //set aggregation level

                config.put("aggreLevel", aggregateLevel);
            } else {
                //Aggregation based on only period field
                config.put("aggreLevel", 0);
            }
        }

    }

    /**
     * Returns 0 unless is_same_interval is false and output_interval parses as an integer. For
     * example "2" gives 2, while a non-numeric or null value is caught and gives 0.
     */
    private int getAggregateLevel() {
        int level = 0;
        //only when the user does not use the same intervals as the input
        if (!isSameInterval()) {
            Object outputInterval = getPropertyValue("output_interval");
            try {
                level = Integer.parseInt(outputInterval.toString());
            } catch (Exception e) {
                //Just in case something wrong
                level = 0;
            }

        }
        return level;
    }

    /**
     * Converts the input_interval property to the ASL interval name and writes interval-specific
     * keys into config. NONE and unknown types become an empty string. UNKNOWN, QUARTER and WEEK
     * pass through unchanged without an increments key. The NONPERIOD types become their plain
     * names. timestamp_increments is parsed before the switch, so it must be numeric for every
     * type, including NONE.
     */
    private String getInputInterval(HashMap<String, Object> config) {

        String inputInterval = getPropertyValue("input_interval").toString().toUpperCase();
        TimeIntervalType type = TimeIntervalType.valueOf(inputInterval);
        int increments = Integer.parseInt(getTimeStampIncreament().toString());
        switch (type) {
            case NONE:
                inputInterval = "";
                break;
            case UNKNOWN:
            case QUARTER:
            case WEEK:
                break;
            case YEAR:
                config.put("increments", increments);
                break;
            case MONTH:
                config.put("increments", increments);
                break;
            case DAY:
                // For DAY, the week layout keys are only added for an increment of one day;
                // increments is written either way.
                if (increments == 1) {
                    //if day type, need further distinguish type:CYC_NATURAL;CYC_CALENDAR;CYC_FIXED;NON_CYC_WEEKLY
                    config.put("numOfDaysPerWeek", getNumofDayPerWeekValue());
                    config.put("startDayOfWeek", getStartDayofWeekValue());
                }
                config.put("increments", increments);
                break;
            case MINUTE:
                // The zero test prevents a modulo by zero. The day/hour layout keys are only added
                // when the increment divides a minute evenly, for example 15 (60 % 15 == 0) but
                // not 7.
                if (increments != 0 && 60 % increments == 0) {
                    config.put("numOfDaysPerWeek", getNumofDayPerWeekValue());
                    config.put("startDayOfWeek", getStartDayofWeekValue());
                    config.put("numOfHoursPerDay", getNumofHourPerDayValue());
                    config.put("startHourOfDay", getStartHourofDayValue());
                }
                config.put("increments", increments);
                break;
            case SECOND:
                if (increments != 0 && 60 % increments == 0) {
                    config.put("numOfDaysPerWeek", getNumofDayPerWeekValue());
                    config.put("startDayOfWeek", getStartDayofWeekValue());
                    config.put("numOfHoursPerDay", getNumofHourPerDayValue());
                    config.put("startHourOfDay", getStartHourofDayValue());
                }
                config.put("increments", increments);
                break;
            case HOUR:
                // The HOUR branch checks divisibility into 24, for example 6 but not 5. It writes
                // the hours-per-day value under numOfValidPointsPerDay, not numOfHoursPerDay as
                // MINUTE and SECOND do.
                if (increments != 0 && 24 % increments == 0) {
                    config.put("numOfDaysPerWeek", getNumofDayPerWeekValue());
                    config.put("startDayOfWeek", getStartDayofWeekValue());
                    config.put("numOfValidPointsPerDay", getNumofHourPerDayValue());
                    config.put("startHourOfDay", getStartHourofDayValue());
                }
                config.put("increments", increments);
                break;
            //the non-period cases map to the plain interval names
            case HOUR_NONPERIOD:
                inputInterval = "HOUR";
                config.put("increments", increments);
                break;
            case MINUTE_NONPERIOD:
                inputInterval = "MINUTE";
                config.put("increments", increments);
                break;
            case SECOND_NONPERIOD:
                inputInterval = "SECOND";
                config.put("increments", increments);
                break;
            default:
                inputInterval = "";
                break;
        }

        return inputInterval;
    }

    private Object getNumofDayPerWeekValue() {

        return getPropertyValue("num_days_per_week");
    }

    private Object getStartDayofWeekValue() {
        // The start_day_of_week text is passed through ValuesMap before being written; the
        // neighbouring getters return raw property values.
        return ValuesMap.getStartDayofWeek((String) getPropertyValue("start_day_of_week"));
    }

    private Object getNumofHourPerDayValue() {
        return getPropertyValue("num_hours_per_day");
    }

    private Object getStartHourofDayValue() {
        return getPropertyValue("start_hour_of_day");
    }

    private Object getTimeStampIncreament() {
        return getPropertyValue("timestamp_increments");
    }

    private Object getDataTimeField() {

        return getPropertyValue("date_time_field");
    }

    private List<String> getDimensionFieldList() {
        List<String> inputs = (List<String>) getPropertyValue("dimensionlist");
        return inputs;
    }

    /**
     * Copies into a new ArrayList so that the config owns its list object.
     */
    private Object getSplitFields() throws ExtensionException {
        List<Object> splitFieldList = new ArrayList<Object>();
        splitFieldList.addAll(this.getSplitFieldList());
        return splitFieldList;
    }

    //For each field in Aggre/Distribute component, set its own aggregation/distribution/group-type based on the property specified by user
    private void handleAggandDisSettings(HashMap<String, Object> config) {

        // All three defaults, including distribution and group, are converted through
        // ValuesMap.getDefaultAgg.
        String aggradefault = ValuesMap.getDefaultAgg((String) getPropertyValue("aggregate_default"));
        String disdefault = ValuesMap.getDefaultAgg((String) getPropertyValue("distribute_default"));
        String groupdefault = ValuesMap.getDefaultAgg((String) getPropertyValue("group_default"));

        List<StructuredValue> aggre_dis = (List<StructuredValue>) getPropertyValue("aggregate_and_distribute");

        JSONObject groupTypes = new JSONObject();
        JSONObject aggregationTypes = new JSONObject();
        JSONObject distributionTypes = new JSONObject();
        List<String> alreadyset = new ArrayList<String>();

        List<String> inputs = getAllMetricFields();

        for (StructuredValue structValue : aggre_dis) {

            String fieldName = (String) structValue.getAttributeValue(0).toString();
            // Recorded even for non-metric fields; this has no effect, because the default loop
            // below only visits metric fields.
            alreadyset.add(fieldName);
            if (inputs.contains(fieldName)) {
                groupTypes.put(fieldName, AggregationType.valueOf(structValue.getAttributeValue(3).toString().toUpperCase()).name());
                aggregationTypes.put(fieldName, AggregationType.valueOf(structValue.getAttributeValue(1).toString().toUpperCase()).name());
                distributionTypes.put(fieldName, DistributionType.valueOf(structValue.getAttributeValue(2).toString().toUpperCase()).name());
            } else {
                //need to report such thing as warning report
                reportWarning(String.format(this.getLocalizedMessage(invalidAggfield), fieldName));

            }

        }
        //Set para for the fields which are not listed in table, but are use in Aggre/Distribute component by using default values
        for (String field : inputs) {
            // For example, with metrics X and Y and a table row only for X, Y gets the default
            // group, aggregation and distribution values.
            if (!alreadyset.contains(field)) {
                groupTypes.put(field, groupdefault);
                aggregationTypes.put(field, aggradefault);
                distributionTypes.put(field, disdefault);

            }

        }
        config.put("groupType", groupTypes);
        config.put("aggregationType", aggregationTypes);
        config.put("distributionType", distributionTypes);

    }

    /**
     * Sets valuesSelStrategy to NONE when the estimation period is off. For "Times" it sets TIME
     * plus time bounds. For "Observations" it sets NEWEST, OLDEST or NONE plus counts. Any other
     * option text writes no strategy key at all.
     */
    private void handleEstimationPeriod(HashMap<String, Object> config) {
        // Cast and unboxed directly, unlike the string-parsed flags, so the property must hold a
        // Boolean.
        boolean useEstimtationPeriod = (Boolean) getPropertyValue("use_estimation_period");
        if (!useEstimtationPeriod) {
            config.put("valuesSelStrategy", "NONE");

        } else {
            String option = (String) getPropertyValue("estimation_period");
            // Both bounds start at the default marker, so the std keys are written only if a value
            // is actually parsed below.
            Long startTime = (long) DateTimeEstimation.DEFAULT_VALUE.intValue();
            Long endTime = (long) DateTimeEstimation.DEFAULT_VALUE.intValue();

            if (option.equals("Times")) {
                config.put("valuesSelStrategy", "TIME");
                if (usePeriod()) {
                    ////check for Specify Periods
                    boolean ifUseStartValue = false, ifUseEndValue = false;
                    List<StructuredValue> struStartEndTimes = (List<StructuredValue>) getPropertyValue("period_estimation");
                    JSONArray startTimes = new JSONArray();
                    JSONArray endTimes = new JSONArray();
                    // Each row adds one start and one end, default markers included, so positions
                    // stay aligned with the rows. A list is written only if at least one of its
                    // entries differs from the marker. For example, a single row with a default
                    // start and a set end writes only nonStdEndTime.
                    for (StructuredValue value : struStartEndTimes) {

                        Long startTimeList = Long.parseLong(value.getAttributeValue(1).toString());
                        Long endTimeList = Long.parseLong(value.getAttributeValue(2).toString());

                        startTimes.add(startTimeList);
                        endTimes.add(endTimeList);
                        if (startTimeList.intValue() != DateTimeEstimation.DEFAULT_VALUE.intValue()) {
                            ifUseStartValue = true;
                        }
                        if (endTimeList.intValue() != DateTimeEstimation.DEFAULT_VALUE.intValue()) {
                            ifUseEndValue = true;
                        }
                    }
                    if (!startTimes.isEmpty() && ifUseStartValue) {
                        config.put("nonStdStartTime", startTimes);
                    }
                    if (!endTimes.isEmpty() && ifUseEndValue) {
                        config.put("nonStdEndTime", endTimes);
                    }

                } else {//use DateTime : specified time points
                    // Attribute 1 holds the storage type name, and attributes 2 and 3 hold the
                    // begin and end texts formatted for that type.
                    StructuredValue struTimeValues = (StructuredValue) getPropertyValue("date_estimation");
                    String storageType = (String) struTimeValues.getAttributeValue(1);
                    String beginDateTimeValue = (String) struTimeValues.getAttributeValue(2);
                    String endDateTimeValue = (String) struTimeValues.getAttributeValue(3);
                    SimpleDateFormat dateFormater = getDateFormater(storageType, getNodeContext().getExtensionNode());
                    try {
                        // A begin text equal to the model's default string is not parsed. For
                        // example, a date pattern parsing 1970-01-02 in UTC gives 86,400,000 ms,
                        // stored as 86400.
                        if (!beginDateTimeValue.equals(DateTimeEstimationModel.DEFAULT_DATE_TIME_VALUE)) {
                            //getTime delivers milliseconds, the value is needed in seconds
                            startTime = (dateFormater.parse(beginDateTimeValue).getTime()) / 1000L;
                        }
                        if (!endDateTimeValue.equals(DateTimeEstimationModel.DEFAULT_DATE_TIME_VALUE)) {
                            //getTime delivers milliseconds, the value is needed in seconds
                            endTime = (dateFormater.parse(endDateTimeValue).getTime()) / 1000L;
                        }

                    } catch (ParseException e) {//ignored, the default values are kept
                    }
                    // When parsing failed, or the text was the default string, the bound still
                    // equals the marker and its key is left out. A begin that parsed is kept even
                    // if the end failed.
                    if (startTime.intValue() != Periods.DEFAULT_VALUE.intValue()) {
                        config.put("stdStartTime", startTime);
                    }
                    if (endTime.intValue() != Periods.DEFAULT_VALUE.intValue()) {

                        config.put("stdEndTime", endTime);
                    }

                }

            } else if (option.equals("Observations")) {
                // determine which valSelStrategy (based on the estimation period, is selected)
                config.put("valuesSelStrategy", getObservationType(config));

                // outputTimePointsLimit is written only when the kept count exceeds the inherited
                // default limit; numOfKeptValues and offset are always written in this branch.
                Integer keptNum = (Integer) getPropertyValue("observations_num");
                if (keptNum > DEFAULT_OUTPUT_TIME_POINT_LIMIT) {
                    config.put("outputTimePointsLimit", keptNum);
                }

                config.put("numOfKeptValues", keptNum);
                config.put("offset", (Integer) getPropertyValue("observations_exclude"));

            }
        }

    }

    /**
     * Chooses the node's date_format or time_format pattern, or its combined date-time format,
     * according to the storage type name. The parser is set to UTC so that results do not depend
     * on the server's zone.
     */
    private SimpleDateFormat getDateFormater(String type, ExtensionProcessor node) {
        //determine the pattern from the storage type
        String pattern = "";
        //Date field
        if (StorageType.DATE.getName().equals(type)) {
            pattern = DateFormatTransform.getDateFormat(node, "date_format");
        } else if (StorageType.TIME.getName().equals(type)) {
            pattern = DateFormatTransform.getDateFormat(node, "time_format");

        } else if (StorageType.TIMESTAMP.getName().equals(type)) {
            pattern = DateFormatTransform.getDateTimeFormat(node);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        TimeZone timezone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(timezone);

        return dateFormat;

    }

    /**
     * Maps the UI labels Latest and Earliest to NEWEST and OLDEST; any other label gives NONE.
     */
    private Object getObservationType(HashMap<String, Object> config) {
        //Latest
        //Earliest
        String type = (String) getPropertyValue("observations_type");
        if (type.equals("Latest")) {
            return "NEWEST";
        } else if (type.equals("Earliest")) {
            return "OLDEST";
        } else {
            return "NONE";
        }
    }

    @Override
    protected String getFunctionName() {
        return "tsdp:tsdp";
    }

    /**
     * Runs the field-purpose check before the interval-order check; the first failure throws, so
     * the later check is skipped.
     */
    public void validateTSDPInputs() throws ExtensionException {
        validateFieldsMultiplePurpose();
        validateOutputShorterThanInput();
    }

    /**
     * Checks these overlaps in order: metric with dimension (multi-dimensional nodes only), metric
     * with the partition field, and metric with split fields. In date mode it then checks the
     * date-time field against metrics and dimensions. In period mode it checks the period field
     * and each cyclic field against metrics and dimensions, and each cyclic field against the
     * period field. The first overlap found throws.
     */
    private void validateFieldsMultiplePurpose() throws ExtensionException {

        /********** get message **********/

        String msg = this.getLocalizedMessage("field_for_multiple_purposes");

        /********** get metrics fields **********/

        List<String> metricsList = this.getAllMetricFields();

        /********** get dimension fields **********/

        List<String> dimensionList = this.getDimensionFieldList();

        /********** get dimension metric **********/

        if (this.isMultiDimension()) {

            for (String metric : metricsList) {
                if (dimensionList.contains(metric)) {
                    this.convertDimensionMetricErrorMessage(msg, metric, "metric_fields", "dimension_fields");
                }
            }
        }

        /********** use extension node context to get partition field **********/

        NodeContext context = this.getNodeContext();

        /********** use the UIUtils method **********/

        String partitionField = UIUtils.getPartitionField(context);

        if (metricsList.contains(partitionField)) {
            this.convertDimensionMetricErrorMessage(msg, partitionField, "metric_fields", "partition_field");
        }

        /********** get split fields **********/

        List<String> splitList = this.getSplitFieldList();

        for (String split : splitList) {
            if (metricsList.contains(split)) {
                this.convertDimensionMetricErrorMessage(msg, split, "metric_fields", "split_fields");
            }
        }

        /********** get period stuff **********/

        boolean notUsePeriod = usePeriod() ? false : true;

        // first if we are not using period

        if (notUsePeriod) {

            String datetimeFieldName = this.getDataTimeField().toString();

            if (metricsList.contains(datetimeFieldName)) {
                this.convertDimensionMetricErrorMessage(msg, datetimeFieldName, "metric_fields", "datetime_field");
            }

            // Unlike the metric-dimension check above, this runs whether or not the node is
            // multi-dimensional.
            if (dimensionList.contains(datetimeFieldName)) {
                this.convertDimensionMetricErrorMessage(msg, datetimeFieldName, "dimension_fields", "datetime_field");
            }
        }
        else {

            String periodFieldName = this.getPeriodField();

            List<StructuredValue> cyclicPeriods = (ArrayList<StructuredValue>) getPropertyValue("cyclic_periods");

            if (metricsList.contains(periodFieldName)) {
                this.convertDimensionMetricErrorMessage(msg, periodFieldName, "metric_fields", "period_field");
            }

            if (dimensionList.contains(periodFieldName)) {
                this.convertDimensionMetricErrorMessage(msg, periodFieldName, "dimension_fields", "period_field");
            }

            if (cyclicPeriods != null && cyclicPeriods.size() > 0) {

                for (StructuredValue value : cyclicPeriods) {
                    // The cyclic field name is read from attribute 1, the same position
                    // getCyclicPeriods uses.
                    String cycFieldName = (String) value.getAttributeValue(1).toString();
                    if (cycFieldName.equals(periodFieldName)) {
                        this.convertDimensionMetricErrorMessage(msg, cycFieldName, "period_field", "cyclic_fields");
                    }
                    if (metricsList.contains(cycFieldName)) {
                        this.convertDimensionMetricErrorMessage(msg, cycFieldName, "metric_fields", "cyclic_fields");
                    }
                    if (dimensionList.contains(cycFieldName)) {
                        this.convertDimensionMetricErrorMessage(msg, cycFieldName, "dimension_fields", "cyclic_fields");
                    }
                }
            }
        }
    }

    /**
     * Applies only in date mode with an increment above 1, and only for interval types other than
     * NONE, UNKNOWN, QUARTER and WEEK. The check depends on the declaration order of
     * TimeIntervalType: an output constant declared after the input constant is rejected.
     */
    private void validateOutputShorterThanInput() throws ExtensionException {
        boolean notUsePeriod = usePeriod() ? false : true;

        // first if not using period

        if (notUsePeriod) {

            int increments = Integer.parseInt(this.getTimeStampIncreament().toString());

            // with increments of 1 or below, it is not worth checking

            if (increments > 1) {

                String inputInterval = this.getPropertyValue("input_interval").toString();

                // Uses the raw property, so NONPERIOD inputs reach the default branch here.
                // getOutputTimeInterval then maps them to their plain names for comparison.
                TimeIntervalType type = TimeIntervalType.valueOf(inputInterval.toUpperCase());

                switch (type) {
                    case NONE:
                    case UNKNOWN:
                    case QUARTER:
                    case WEEK:

                        break;

                    default:

                        // get the output time interval

                        String outputInterval = this.getOutputTimeInterval(inputInterval);

                        // With is_same_interval set, the output is the input itself or its plain
                        // name, so the ordinals usually match. A user-chosen output_interval is
                        // what normally triggers the error.
                        TimeIntervalType outtype = TimeIntervalType.valueOf(outputInterval.toUpperCase());

                        // check if the order is correct or not

                        if (type.ordinal() < outtype.ordinal()) {
                            // error
                            String error_msg = this.getLocalizedMessage("outputTimeIntervalGreaterThanInput");
                            // The error text travels only in the report, because the thrown
                            // exception carries no message.
                            this.getNodeContext().report(ExtensionException.Diagnostic.error(error_msg));
                            throw new ExtensionException();
                        }
                        break;

                }

            }
        }
    }

    /**
     * formats the message with the field and the localized names of its two purposes,
     * reports it as an error and throws an extension exception
     * 
     * @param msg
     * @param text1
     * @param error1
     * @param error2
     * @throws ExtensionException
     */
    private void convertDimensionMetricErrorMessage(String msg, String text1, String error1, String error2) throws ExtensionException {

        msg = String.format(msg, text1, this.getLocalizedMessage(error1), this.getLocalizedMessage(error2));

        // Reported before the throw, since the message-less ExtensionException does not carry the
        // formatted text.
        this.getNodeContext().report(ExtensionException.Diagnostic.error(msg));

        throw new ExtensionException();
    }

    /**
     * set the boolean for collecting values per dimension
     * 
     * @param collectValForDim
     */
    public void setCollectValForDim(boolean collectValForDim) {
        // Must be set before getConfig, which copies the value into collectValsForDim.
        this.isCollectValForDim = collectValForDim;
    }

}
