/*
 * Loads extension.xml into a test host and creates builder or applier nodes with given properties.
 * The nodes are propagated over a fixed four-column input, and the JSON of the generated ASL
 * function is checked. The builder tests cover the support threshold and the estimation bounds in
 * days or seconds, plus a parse failure. The applier tests cover the pattern upload and top N.
 * Further tests open the node dialog to drive the estimation table, read the info image, and check
 * that execution XML is refused.
 */
package com.ibm.spss.ebts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.ebts.ui.common.StaticImageControl;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import org.junit.Test;

/** The event sequence pattern jobs, run through the delegates and controls the host creates from extension.xml. */
public class EventSequenceJobsTest {
    /**
     * Each property is "name=value", split at the first '='; "top_n_patterns=" therefore sets an
     * empty value.
     */
    private static ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/ebts/extension.xml").createNode(id);
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        // The event time candidates are when (date storage) and at (timestamp storage); the dialog
        // test switches between them.
        n.propagate(HostDataModel.of("customer:integer:set:input", "event:string:set:input", "when:date:range:input",
                "at:timestamp:range:input"));
        return n;
    }

    private static JSONObject build(String... properties) throws Exception {
        return node("ebts_builder", properties).generateAsl().getProgram().find("ebtspe:ebtspe").toJSON();
    }

    @Test
    public void buildMinesPatternsWithTheEstimationPeriod() throws Exception {
        JSONObject f = build("entity_id_field=customer", "event_type_field=event", "event_time_field=when",
                "min_vertical_support=25", "use_estimation_period=true", "date_estimation=Date,1970-01-11,-1");
        JSONObject p = (JSONObject) f.get("parameters");
        // A min_vertical_support of 25 appears as the fraction 0.25.
        assertEquals(0.25, p.get("verticalSupportThreshold"));
        assertFalse(p.containsKey("eventValueField"));
        // The date bound 1970-01-11 is ten days after the epoch, giving 10. The end bound "-1" is
        // unset, so no endTime key is written.
        assertEquals(10L, p.get("startTime"));
        assertFalse(p.containsKey("endTime"));
        assertEquals("StatXML", ((JSONObject) ((JSONArray) f.get("outputs")).get(1)).get("name"));

        JSONObject seconds = (JSONObject) build("use_estimation_period=true",
                "date_estimation=Timestamp,1969-12-31 23:59:59,2100-01-01 00:00:00").get("parameters");
        // Timestamp bounds count seconds. 1969-12-31 23:59:59 is one second before the epoch, so
        // here -1 is a real bound rather than unset. 2100-01-01 is 47482 days after the epoch,
        // times 86400 seconds.
        assertEquals(-1L, seconds.get("startTime"));
        assertEquals(4102444800L, seconds.get("endTime"));
    }

    @Test
    public void aBadDateFailsTheBuild() throws Exception {
        try {
            // The end bound "first of may" does not parse, so generation fails with the
            // ParseException as cause.
            build("use_estimation_period=true", "date_estimation=Date,-1,first of may");
            fail("the end bound does not parse");
        } catch (ExtensionException e) {
            assertTrue(e.getCause() instanceof ParseException);
        }
    }

    @Test
    public void scoreUploadsThePatternsAndKeepsTheTopN() throws Exception {
        ExtensionHost.Hosted n = node("ebts_applier", "compare_method=VERTICALSUPPORT", "top_n_patterns=5");
        // The applier needs a PatternXML container, which is put on the node before generation.
        HostContainer patterns = HostContainer.text("PatternXML", "<Patterns/>");
        n.getNode().putContentContainer("PatternXML", patterns);
        HostAslContext asl = n.generateAsl();
        JSONObject f = asl.getProgram().find("ebtspe:score").toJSON();
        // top_n_patterns and compare_method pass into the scoring parameters unchanged.
        assertEquals(5, ((JSONObject) f.get("parameters")).get("outTopPatterns"));
        assertEquals("VERTICALSUPPORT", ((JSONObject) f.get("parameters")).get("compareMethod"));
        String path = (String) ((JSONObject) ((JSONArray) f.get("inputs")).get(0)).get("path");
        // The first input's path maps, in the uploads, to the very container put on the node.
        assertSame(patterns, asl.getUploads().get(path));

        // With an empty top N, generation fails with an ExtensionException whose cause is a
        // NullPointerException.
        ExtensionHost.Hosted unset = node("ebts_applier", "top_n_patterns=");
        unset.getNode().putContentContainer("PatternXML", patterns);
        try {
            unset.generateAsl();
            fail("top N is not set");
        } catch (ExtensionException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }

    @Test
    public void dateTableEditsTheEstimationPeriod() throws Exception {
        ExtensionHost.Hosted n = node("ebts_builder", "event_time_field=when", "date_estimation=Date,-1,2020-12-31");
        HostDialog dialog = n.dialog(null);
        PropertyControl c = dialog.getControls().get("date_estimation");
        // The control's first child is the scroll pane, whose viewport shows the JTable.
        TableModel table = ((JTable) ((JScrollPane) c.getUIComponent().getComponent(0)).getViewport().getView()).getModel();
        assertEquals("Start", table.getValueAt(0, 0));
        // Parses in UTC so the stored yyyy-MM-dd text matches the date typed here.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 2021-01-05 lies after the end 2020-12-31, so the edit is rejected and the start stays
        // "-1".
        table.setValueAt(day.parse("2021-01-05"), 0, 1);
        assertEquals("-1", ((StructuredValue) c.getControlValue()).getAttributeValue(1));
        // 2020-01-05 is before the end, so it is stored.
        table.setValueAt(day.parse("2020-01-05"), 0, 1);
        assertEquals("2020-01-05", ((StructuredValue) c.getControlValue()).getAttributeValue(1));

        // Switching to the timestamp field changes the type to Timestamp and clears both bounds,
        // so the end reads "-1" again.
        dialog.setControlValue("event_time_field", "at");
        StructuredValue value = (StructuredValue) c.getControlValue();
        assertEquals("Timestamp", value.getAttributeValue(0));
        assertEquals("-1", value.getAttributeValue(2));
        dialog.apply(); // the display-only info_text control is not written back
        assertEquals("at", n.getNode().getPropertyValue("event_time_field"));
    }

    @Test
    public void infoImageIsReadBesideExtensionXml() throws Exception {
        StaticImageControl c = (StaticImageControl) node("ebts_builder").dialog(null).getControls().get("info_text");
        // The 16-pixel icon is loaded from the image file that sits beside extension.xml.
        assertEquals(16, ((JLabel) c.getUIComponent().getComponent(0)).getIcon().getIconWidth());
    }

    @Test
    public void executionXmlIsRefused() throws Exception {
        try {
            // Execution XML is refused; only ASL generation is supported.
            node("ebts_applier").generateExecutionXml();
            fail("only ASL runs");
        } catch (ExtensionException e) {
            assertTrue(e.getMessage().contains("not running in AS"));
        }
    }
}
