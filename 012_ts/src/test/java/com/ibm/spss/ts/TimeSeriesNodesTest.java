/*
 * Drives the time-series builder, applier and streaming nodes through a host loaded from
 * extension.xml. node creates a node, sets the stream's date and time formats, seeds keyed
 * properties, applies "key=value" settings and propagates FIELDS; applier also loads the
 * containers of model(). chain and parameter generate the ASL program and read back its function
 * names or one parameter. The tests cover the chain for each method, buildComplete rewriting the
 * model settings, dialog controls, the task that writes the streaming node, and the refused cases.
 */
package com.ibm.spss.ts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.spss.ts.ui.util.StreamingTSNodeGenerator;
import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import com.qualara.psapi.host.HostStructure;
import java.awt.Container;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import org.junit.Before;
import org.junit.Test;

/** The time-series nodes as the host drives them, from the extension.xml the build writes. */
public class TimeSeriesNodesTest {
    /**
     * date has role none, sales is the target and price an input, so sales is the only target in
     * every default build.
     */
    private static final String[] FIELDS = { "date:date:range:none", "sales:real:range:target", "price:real:range:input" };
    private ExtensionHost host;

    @Before
    public void load() throws Exception {
        // A new host for each test keeps nodes and their properties from one test out of the next.
        host = ExtensionHost.load("com/ibm/spss/ts/extension.xml");
    }

    private ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted node = host.createNode(id);
        // Both names are keys of the DateFormatTransform tables, where they map to "yyyy-MM-dd"
        // and "HH:mm:ss".
        node.getNode().getStreamProperties().put("date_format", "YYYY-MM-DD");
        node.getNode().getStreamProperties().put("time_format", "HH:MM:SS");
        if (node.getNode().getProperties().containsKey("tf_arima")) { // keyed properties
            // They start as empty maps, which the dialog test compares against before apply.
            node.getNode().setPropertyValue("arima_transformation_type", new LinkedHashMap<String, Object>());
            node.getNode().setPropertyValue("tf_arima", new LinkedHashMap<String, Object>());
        }
        for (String p : properties) {
            node.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        node.propagate(HostDataModel.of(FIELDS));
        return node;
    }

    /** An Apply node holding the containers of its model, as the build leaves them. */
    private ExtensionHost.Hosted applier(String... properties) throws Exception {
        ExtensionHost.Hosted applier = node("ts_applier", properties);
        model().forEach(applier.getNode()::putContentContainer);
        return applier;
    }

    private static String chain(ExtensionHost.Hosted node) throws ExtensionException {
        StringBuilder s = new StringBuilder();
        // Functions come in program order, so the string shows the whole chain, for example
        // "source tsdp:tsdp tsc:expert".
        node.generateAsl().getProgram().getFunctions().forEach(f -> s.append(f.getName()).append(' '));
        return s.toString().trim();
    }

    private static Object parameter(ExtensionHost.Hosted node, String function, String key) throws ExtensionException {
        // The program is generated again on every call, so a parameter read after a set reflects
        // the new setting.
        Map<?, ?> f = node.generateAsl().getProgram().find(function).toJSON();
        return ((Map<?, ?>) f.get("parameters")).get(key);
    }

    private static Map<String, ContentContainer> model() {
        HostContainer pmml = new HostContainer("PMML", "PMML", null);
        // The datamodel.xml lists sales and price as the values of metricField.
        pmml.getEntries().put("datamodel.xml", ("<DataModel><Field name=\"metricField\"><Values><Value value=\"sales\"/>"
                + "<Value value=\"price\"/></Values></Field></DataModel>").getBytes(StandardCharsets.UTF_8));
        Map<String, ContentContainer> m = new LinkedHashMap<>();
        m.put("PMML", pmml);
        m.put("StatXML", HostContainer.text("StatXML", "<statxml/>"));
        // The start, 17532, is checked after buildComplete as 17532 × 86400 seconds in
        // stdStartTime.
        m.put("JSON", HostContainer.text("JSON", "{\"output\":{\"timeFormat\":\"date\",\"timeVariable\":[17532,17591]},"
                + "\"settings\":{\"cyclicFieldList\":[],\"aggreLevel\":0,\"valuesSelStrategy\":\"NONE\"}}"));
        return m;
    }

    @Test
    public void buildChainsPreparationAndTheChosenMethod() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date");
        // With no method set, tsc:expert follows the source and tsdp:tsdp steps.
        assertEquals("source tsdp:tsdp tsc:expert", chain(builder));
        // The single target, sales, appears as a one-element target list in the first
        // target-predictor entry.
        assertEquals(Arrays.asList(Arrays.asList("sales")),
                ((Map<?, ?>) ((List<?>) parameter(builder, "tsc:expert", "targetPredictorList")).get(0)).get("targetList"));
        builder.set("method", "Arima");
        assertEquals("source tsdp:tsdp tsc:arima", chain(builder));
        builder.set("method", "Exsmooth");
        builder.set("exsmooth_detect_outliers", "true");
        assertEquals("auto", parameter(builder, "tsc:es", "outlierDetectMethod"));
    }

    @Test
    public void buildCompleteReadsTheModelAndContinuingReestimates() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date", "includeTargets=sales");
        // buildComplete takes the containers the build produced and returns them rewritten: the
        // JSON settings change valuesSelStrategy from NONE to TIME and gain stdStartTime, and an
        // Output container is added.
        Map<String, ContentContainer> after = builder.buildComplete(model());
        assertEquals(Arrays.asList("sales"), builder.getNode().getPropertyValue("includeTargets"));
        Map<?, ?> settings = (Map<?, ?>) JSONObject.parse(after.get("JSON").getContentAsUTF8()).get("settings");
        assertEquals("TIME", settings.get("valuesSelStrategy"));
        assertEquals(17532 * 86400.0, ((Number) settings.get("stdStartTime")).doubleValue(), 0.0);
        assertTrue(after.containsKey("Output"));

        // With the earlier model's containers back on the node and continue set, the last step
        // becomes tsc:reestimate.
        model().forEach(builder.getNode()::putContentContainer);
        builder.set("continue", "true");
        assertEquals("source tsdp:tsdp tsc:reestimate", chain(builder));
    }

    @Test
    public void buildCompleteEndsEachCyclicPeriodAtItsLength() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date");
        Map<String, ContentContainer> built = model();
        // Years run from 2000 to 2004 and the two finer cyclic fields have periods 52 and 7, so
        // the end point is the last year followed by each period's length: [2004, 52, 7].
        built.put("JSON", HostContainer.text("JSON", "{\"output\":{\"timeFormat\":\"CYCLIC_PERIOD\",\"timeVariable\":"
                + "{\"year\":[2000,2004]}},\"settings\":{\"cyclicFieldList\":[\"year\",\"week\",\"day\"],\"aggreLevel\":2,"
                + "\"valuesSelStrategy\":\"NONE\",\"cycPeriodList\":[52,7],\"cycOffsetList\":[1,1]}}"));
        Map<?, ?> settings = (Map<?, ?>) JSONObject.parse(builder.buildComplete(built).get("JSON").getContentAsUTF8()).get("settings");
        assertEquals(Arrays.asList(2004.0, 52.0, 7.0), settings.get("nonStdMissingImputEndPoint"));
    }

    @Test
    public void extendingRecordsIntoTheFutureSwitchesRecordExtensionOn() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date", "extend_records_into_future=true");
        HostStructure future = (HostStructure) builder.getNode().getStructuredPropertyDefinition("extend_metric_values");
        // One extend_metric_values row gives price the MRV function and no specified values.
        builder.getNode().setPropertyValue("extend_metric_values", Arrays.asList(future.value("price", "MRV", Arrays.asList())));
        assertEquals(true, parameter(builder, "tsdp:tsdp", "isExtendRecords"));
    }

    @Test
    public void applyScoresWithTheModelsFields() throws Exception {
        ExtensionHost.Hosted applier = applier("dateTimeField=date", "includeTargets=sales", "calculate_conf=true");
        String schema = applier.getNode().getOutputDataModel().toString();
        // The schema string is the assertion message, so a failure shows every output field.
        assertTrue(schema, schema.contains("$FutureFlag") && schema.contains("$TS-sales") && schema.contains("$TSUCI-sales"));
        assertEquals("source tsdp:tsdp tsc:score rtsdp:rtsdp", chain(applier));
    }

    @Test
    public void applyWithoutTheModelsSettingsIsRefused() throws Exception {
        try {
            // No containers are loaded, so generation stops on the missing upload.
            node("ts_applier", "dateTimeField=date", "includeTargets=sales").generateAsl();
            fail();
        } catch (ExtensionException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Nothing to upload"));
        }
    }

    @Test
    public void streamingBuildsAndScores() throws Exception {
        // The streaming node takes both the builder's date_time_field and the applier's
        // dateTimeField, and one chain both builds and scores.
        ExtensionHost.Hosted streaming = node("ts_streaming", "date_time_field=date", "dateTimeField=date");
        assertTrue(streaming.getNode().getOutputDataModel().toString().contains("$TS-sales"));
        assertEquals("source tsdp:tsdp tsc:expert rtsdp:rtsdp", chain(streaming));
    }

    @Test
    public void dialogControlsFollowTheNode() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "use_period=true");
        HostStructure periods = (HostStructure) builder.getNode().getStructuredPropertyDefinition("period_estimation");
        // The period_estimation row gives field cycle with start 2 and end 5, in attributes 0 to 2
        // as Periods reads them.
        builder.getNode().setPropertyValue("period_estimation", Arrays.asList(periods.value("cycle", 2, 5)));
        HostDialog dialog = builder.dialog(null);
        // date has role none, so only the target and the input appear.
        assertEquals(Arrays.asList("sales", "price"), dialog.getControlValue("inputAndTargetFields"));
        dialog.setControlValue("inputInterval", "Hour");
        // With an Hour input interval, an increment of 6 shows the weekday control and 5 hides it.
        dialog.setControlValue("timeStampIncreament", 6);
        assertEquals(true, dialog.getControlValue("isWeekDayControlVisible"));
        dialog.setControlValue("timeStampIncreament", 5);
        assertEquals(false, dialog.getControlValue("isWeekDayControlVisible"));
        assertEquals("[[cycle, 2, 5]]", String.valueOf(dialog.getControlValue("period_estimation")));
    }

    @Test
    public void transformationChosenInTheDialogReachesTheNodeOnlyOnOk() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder");
        HostDialog dialog = builder.dialog(null);
        Container control = (Container) dialog.getControls().get("arima_transformation_type").getUIComponent();
        ((AbstractButton) ((Container) control.getComponent(1)).getComponent(1)).doClick(); // "Square root" for sales
        // The click changes only the dialog; the node keeps its empty map until apply copies the
        // choice over.
        assertEquals(new LinkedHashMap<>(), builder.getNode().getPropertyValue("arima_transformation_type"));
        dialog.apply();
        assertEquals("{sales=SquareRoot}", String.valueOf(builder.getNode().getPropertyValue("arima_transformation_type")));
    }

    @Test
    public void dialogOpensWithTheEventsItWasGiven() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "events=true,FLAG,holiday");
        // Propagating again with holiday as a flag input leaves the saved event row intact in the
        // dialog.
        builder.propagate(HostDataModel.of("date:date:range:none", "sales:real:range:target", "holiday:integer:flag:input:0|1"));
        List<?> events = (List<?>) builder.dialog(null).getControlValue("events");
        // The setting's three parts land in attributes 0 to 2: true, FLAG and holiday.
        assertEquals("holiday", ((StructuredValue) events.get(0)).getAttributeValue(2));
        assertEquals(true, ((StructuredValue) events.get(0)).getAttributeValue(0));
    }

    @Test
    public void applyAsksForTheIntervalsAndResidualsOfTheModelSettings() throws Exception {
        ExtensionHost.Hosted applier = applier("dateTimeField=date", "includeTargets=sales", "conf_limits=true",
                "noise_res=true");
        Map<?, ?> fit = (Map<?, ?>) parameter(applier, "tsc:score", "fit");
        assertEquals(true, fit.get("fitInterval"));
        assertEquals(true, fit.get("fitResidual"));
        // No span is set, so 3 is the forecast span the applier sends.
        assertEquals(3, ((Map<?, ?>) parameter(applier, "tsc:score", "forecast")).get("forecastSpan"));
    }

    @Test
    public void applierIntervalColumnsAndFitAgreeUnderEitherName() throws Exception {
        // The interval columns and fitInterval must agree whichever of the two property names
        // turns intervals on; the name prefixes each message to show which case failed.
        for (String name : new String[] { "calculate_conf", "conf_limits" }) {
            ExtensionHost.Hosted applier = applier("dateTimeField=date", "includeTargets=sales", name + "=true");
            String schema = applier.getNode().getOutputDataModel().toString();
            assertTrue(name + ": " + schema, schema.contains("$TSLCI-sales") && schema.contains("$TSUCI-sales"));
            assertEquals(name, true, ((Map<?, ?>) parameter(applier, "tsc:score", "fit")).get("fitInterval"));
        }
    }

    @Test
    public void antTaskAddsTheStreamingNode() throws Exception {
        Path dir = Files.createTempDirectory("ts");
        // The template is copied from the classpath into a temporary directory, the task is
        // pointed at that directory, and its extension.xml is read back from there.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/ibm/spss/ts/extension.template.xml")) {
            Files.copy(in, dir.resolve("extension.template.xml"));
        }
        StreamingTSNodeGenerator task = new StreamingTSNodeGenerator();
        task.setTemplateFilePath(dir + "/");
        task.execute();
        String xml = new String(Files.readAllBytes(dir.resolve("extension.xml")), StandardCharsets.UTF_8);
        assertTrue(xml.contains("id=\"ts_streaming\"") && xml.contains("com.ibm.spss.ts.delegates.StreamingNodeDelegate"));
    }

    @Test
    public void outputIntervalFinerThanInputIsRefused() throws Exception {
        // A Day output against an input stepped by 3 is refused as finer, so generation throws and
        // the reason is left as the first diagnostic.
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date", "timestamp_increments=3",
                "is_same_interval=false", "output_interval=Day");
        try {
            builder.generateAsl();
            fail();
        } catch (ExtensionException e) {
            assertEquals("The output interval is finer than the input interval and its increment.",
                    builder.getContext().getDiagnostics().get(0).getDetail());
        }
        builder.set("output_interval", "Year");
        // Year passes, and the interval is sent as the upper-cased TimeIntervalType name.
        assertEquals("YEAR", parameter(builder, "tsdp:tsdp", "outputInterval"));
    }

    @Test
    public void unknownMethodBuildsNoModel() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date", "method=Bogus");
        // The handler is called directly with a fresh ASL context, so the program it was building
        // can be inspected after the failure.
        HostAslContext asl = new HostAslContext("ts_builder", builder.getNode().getInputDataModel());
        try {
            ((AslGenerator) builder.executionHandler(asl)).generateASL(asl);
            fail();
        } catch (NullPointerException e) {
            // An unrecognised method ends in NullPointerException before any tsc: function is
            // added.
            assertFalse(asl.getProgram().toJSON().serialize().contains("tsc:"));
        }
    }

    @Test
    public void aggregationRowsOverrideTheDefaults() throws Exception {
        ExtensionHost.Hosted builder = node("ts_builder", "date_time_field=date");
        HostStructure agg = (HostStructure) builder.getNode().getStructuredPropertyDefinition("aggregate_and_distribute");
        // A row gives field, aggregation and distribution in attributes 0 to 2; sales takes Max,
        // while price, with no row, keeps MEAN.
        builder.getNode().setPropertyValue("aggregate_and_distribute", Arrays.asList(agg.value("sales", "Max", "Mean", "Min")));
        assertEquals("MAX", ((Map<?, ?>) parameter(builder, "tsdp:tsdp", "aggregationType")).get("sales"));
        assertEquals("MEAN", ((Map<?, ?>) parameter(builder, "tsdp:tsdp", "aggregationType")).get("price"));
        assertEquals("MEAN", ((Map<?, ?>) parameter(builder, "tsdp:tsdp", "distributionType")).get("sales"));
    }
}
