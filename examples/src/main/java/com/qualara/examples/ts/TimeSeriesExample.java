package com.qualara.examples.ts;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The time-series build node through the example host, beyond one ASL generation: a build, the build-complete event
 * with the model containers the analytic server would write (PMML with its datamodel.xml, StatXML, the JSON
 * settings), a continued build that re-estimates that model, and the node's dialog with its custom controls.
 */
public final class TimeSeriesExample {
    /**
     * The field names are the ones used below: date as date_time_field, and sales and price in the
     * model's metricField values.
     */
    private static final String[] FIELDS = { "date:date:range:none", "sales:real:range:target", "price:real:range:input",
            "promo:integer:flag:input:0|1" };

    private TimeSeriesExample() {
    }

    public static void main(String[] args) throws Exception {
        ExtensionHost host = ExtensionHost.load("com/ibm/spss/ts/extension.xml");
        ExtensionHost.Hosted builder = open(host);
        // The value must name a field of FIELDS.
        builder.set("date_time_field", "date");
        HostAslContext asl = builder.generateAsl();
        System.out.println("Build: " + functions(asl));

        // The same containers go to buildComplete and are later put on the node for the continued
        // build.
        Map<String, ContentContainer> built = modelContainers();
        Map<String, ContentContainer> after = builder.buildComplete(built);
        System.out.println("Build complete: includeTargets=" + builder.getNode().getPropertyValue("includeTargets")
                + ", candidateInputs=" + builder.getNode().getPropertyValue("candidateInputs"));
        System.out.println("Scoring settings: " + after.get("JSON").getContentAsUTF8());
        System.out.println("Model output: " + after.get("Output").getContentAsUTF8());

        // The continued build reads the model from the node, so the containers are put there
        // before continue is set and ASL is generated again.
        built.forEach(builder.getNode()::putContentContainer);
        builder.set("continue", "true");
        System.out.println("Continued build: " + functions(builder.generateAsl()));

        // The dialog is opened on a new node, so nothing set on builder, including the built
        // model, reaches it.
        HostDialog dialog = open(host).dialog(null);
        dialog.setControlValue("inputInterval", "Hour");
        // The key must match the control's name exactly as it is spelled.
        dialog.setControlValue("timeStampIncreament", 5);
        System.out.println("Dialog: isWeekDayControlVisible=" + dialog.getControlValue("isWeekDayControlVisible")
                + ", inputAndTargetFields=" + dialog.getControlValue("inputAndTargetFields"));
        for (Map.Entry<String, PropertyControl> c : dialog.getControls().entrySet()) {
            System.out.println("  " + c.getKey() + " (" + c.getValue().getClass().getSimpleName() + ") = "
                    + c.getValue().getControlValue());
        }
    }

    /** A builder node on the sample data, in a stream with the default date and time formats. */
    static ExtensionHost.Hosted open(ExtensionHost host) throws Exception {
        ExtensionHost.Hosted node = host.createNode("ts_builder");
        node.getNode().getStreamProperties().put("date_format", "YYYY-MM-DD");
        node.getNode().getStreamProperties().put("time_format", "HH:MM:SS");
        // keyed properties: per target and per predictor
        node.getNode().setPropertyValue("arima_transformation_type", new LinkedHashMap<String, Object>());
        // LinkedHashMap keeps keys in insertion order.
        node.getNode().setPropertyValue("tf_arima", new LinkedHashMap<String, Object>());
        // Fields are propagated last, once the stream formats and keyed maps are in place.
        node.propagate(HostDataModel.of(FIELDS));
        return node;
    }

    /** The containers of a model built on sales (monthly dates, in days since 1970). */
    static Map<String, ContentContainer> modelContainers() {
        HostContainer pmml = new HostContainer("PMML", "PMML", null);
        pmml.getEntries().put("datamodel.xml", ("<DataModel><Field name=\"metricField\"><Values>"
                + "<Value value=\"sales\"/><Value value=\"price\"/></Values></Field></DataModel>").getBytes(StandardCharsets.UTF_8));
        pmml.getEntries().put("0.xml", "<PMML/>".getBytes(StandardCharsets.UTF_8));
        Map<String, ContentContainer> containers = new LinkedHashMap<>();
        containers.put("PMML", pmml);
        containers.put("StatXML", HostContainer.text("StatXML", "<statxml/>"));
        // The timeVariable values step by 31 and then 28 days (17532, 17563, 17591), one value per
        // month.
        containers.put("JSON", HostContainer.text("JSON", "{\"output\":{\"timeFormat\":\"date\",\"timeVariable\":[17532,17563,17591]},"
                + "\"settings\":{\"cyclicFieldList\":[],\"aggreLevel\":0,\"valuesSelStrategy\":\"NONE\"}}"));
        return containers;
    }

    static String functions(HostAslContext asl) {
        StringBuilder s = new StringBuilder();
        // The separator is added only once something has been appended, giving "a -> b -> c". A
        // program with no functions gives "".
        asl.getProgram().getFunctions().forEach(f -> s.append(s.length() == 0 ? "" : " -> ").append(f.getName()));
        return s.toString();
    }
}
