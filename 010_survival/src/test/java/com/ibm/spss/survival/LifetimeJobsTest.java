/*
 * Drives the survival extension's lifetime nodes the way the host would. node loads extension.xml,
 * creates a node by id, applies "key=value" settings and propagates a fixed five-field input
 * model. build generates the ASL program and returns one function's parameters as JSON. The tests
 * check which parameters each build method sends, when optional keys are left out, that the
 * applier needs an uploaded model container, and how two dialog controls read and write node
 * state.
 */
package com.ibm.spss.survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.survival.ui.ContainerTextPanel;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.junit.Test;

/** The lifetime analysis jobs, run through the delegates and controls the host creates from extension.xml. */
public class LifetimeJobsTest {
    /**
     * Each setting is split at its first '=', so a value may itself contain '='; a setting with no
     * '=' makes substring throw. The data model is propagated only after every setting is applied.
     */
    private static ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/survival/extension.xml").createNode(id);
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        n.propagate(HostDataModel.of("start:real:range:input", "stop:real:range:input", "st:integer:set:input",
                "id:integer:set:input", "age:real:range:input"));
        return n;
    }

    private static JSONObject build(String function, String... properties) throws Exception {
        // A fresh node is built on every call, so settings never carry over from one build to the
        // next.
        return (JSONObject) node("lta_builder", properties).generateAsl().getProgram().find(function).toJSON()
                .get("parameters");
    }

    @Test
    public void eachMethodBuildsItsOwnFunction() throws Exception {
        // Three status rows are given, but leftCensored has an empty points list and is dropped,
        // so definedStatus keeps failure and rightCensored in that order. No distribution is set,
        // so Weibull is the builder's default.
        JSONObject pdf = build("lta:pdf", "begin_time_field=start", "end_time_field=stop", "status_field=st",
                "defined_status=failure,points,1;rightCensored,points,0;leftCensored,points,");
        assertEquals("stop", pdf.get("endField"));
        assertEquals("Weibull", pdf.get("distribution"));
        JSONObject status = (JSONObject) pdf.get("definedStatus");
        assertEquals(Arrays.asList("failure", "rightCensored"), Arrays.asList(status.keySet().toArray()));
        assertEquals(Arrays.asList("1"), ((JSONObject) status.get("failure")).get("points"));

        JSONObject npdf = build("lta:npdf", "method=NPDF", "selected_algorithm=RECURRENT", "subject_field=id");
        assertEquals("RECURRENT", npdf.get("algorithm"));
        assertEquals("id", npdf.get("subjectField"));
        // With KM the subject field is set yet not sent; RECURRENT carries it.
        assertFalse(build("lta:npdf", "method=NPDF", "selected_algorithm=KM", "subject_field=id")
                .containsKey("subjectField"));

        JSONObject prm = build("lta:prm", "method=PRM", "inputs=age", "subject_field=id", "frailty_distribution=Gamma");
        assertEquals(Arrays.asList("age"), prm.get("predictorFields"));
        assertEquals("Gamma", prm.get("frailtyDistribution"));
        // Feature selection is never set here, so FALSE is the default the builder sends.
        assertEquals(Boolean.FALSE, prm.get("featureSelection"));
    }

    @Test
    public void statusIsSentOnlyWithAStatusField() throws Exception {
        // defined_status is set but status_field is not, so neither the status field nor the
        // status definitions reach the parameters.
        JSONObject p = build("lta:pdf", "begin_time_field=start", "defined_status=failure,points,1");
        assertFalse(p.containsKey("statusField"));
        assertFalse(p.containsKey("definedStatus"));
    }

    @Test
    public void frailtyIsSentOnlyWithASubjectField() throws Exception {
        JSONObject prm = build("lta:prm", "method=PRM", "inputs=age", "frailty_distribution=Gamma");
        assertFalse(prm.containsKey("subjectField"));
        assertFalse(prm.containsKey("frailtyDistribution"));
    }

    @Test
    public void unknownMethodGivesNoGenerator() throws Exception {
        // COX is not a method the builder knows, so executionHandler returns null, here with a
        // null context.
        assertNull(node("lta_builder", "method=COX").executionHandler(null));
    }

    @Test
    public void applyScoresWithTheUploadedModel() throws Exception {
        ExtensionHost.Hosted n = node("lta_applier", "targetField=start");
        // The model arrives as a PMML content container, and the output model gains a score field
        // named with the $LTA- prefix and the target, start.
        n.getNode().putContentContainer("PMML", HostContainer.text("PMML", "<PMML/>"));
        assertTrue(n.getNode().getOutputDataModel().contains("$LTA-start"));
        JSONObject scoring = n.generateAsl().getProgram().find("scoring:scoring").toJSON();
        assertEquals(Boolean.TRUE, ((JSONObject) scoring.get("parameters")).get("isOutputAll"));
        try {
            // A second applier with no PMML container fails at generation, and the message names
            // the missing upload.
            node("lta_applier").generateAsl();
            fail("no model container");
        } catch (ExtensionException e) {
            assertTrue(e.getMessage().contains("Nothing to upload"));
        }
    }

    @Test
    public void definedStatusTableEditsTheProperty() throws Exception {
        // The property holds only a rightCensored row, yet the table shows failure in row 0 and
        // "Right censored" in row 1, so failure is listed first even when it is not saved.
        PropertyControl c = node("lta_builder", "defined_status=rightCensored,points,0").dialog(null).getControls()
                .get("defined_status");
        JTable table = (JTable) ((JScrollPane) c.getUIComponent().getComponent(0)).getViewport().getView();
        assertEquals("Right censored", table.getValueAt(1, 0));
        // Editing the points cell of row 0 changes the control value at once: failure now holds
        // ["9"] while rightCensored keeps its saved ["0"].
        table.setValueAt("9", 0, 1);
        @SuppressWarnings("unchecked")
        List<StructuredValue> value = (List<StructuredValue>) c.getControlValue();
        assertEquals(Arrays.asList("failure", "points", Arrays.asList("9")), values(value.get(0)));
        assertEquals(Arrays.asList("rightCensored", "points", Arrays.asList("0")), values(value.get(1)));
    }

    /**
     * Attributes 0 to 2 of a status row are its name, its kind and its list of values.
     */
    private static List<Object> values(StructuredValue v) {
        return Arrays.asList(v.getAttributeValue(0), v.getAttributeValue(1), v.getAttributeValue(2));
    }

    @Test
    public void modelTextIsPrettyPrintedAndPrintable() throws Exception {
        ExtensionHost.Hosted n = node("lta_applier");
        n.getNode().putContentContainer("StatXML", HostContainer.text("StatXML", "<StatXML><Model a=\"1\"/></StatXML>"));
        ContainerTextPanel viewer = (ContainerTextPanel) n.dialog(null).getControls().get("statXMLStr");
        // The StatXML text is re-indented with two spaces per level before it is shown.
        assertTrue(((String) viewer.getControlValue()).contains("<StatXML>\n  <Model a=\"1\"/>\n</StatXML>"));
        BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        // The short text fits on one page of a default PageFormat, so page 0 prints and page 1
        // does not exist.
        assertEquals(Printable.PAGE_EXISTS, viewer.print(page.getGraphics(), new PageFormat(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, viewer.print(page.getGraphics(), new PageFormat(), 1));
    }
}
