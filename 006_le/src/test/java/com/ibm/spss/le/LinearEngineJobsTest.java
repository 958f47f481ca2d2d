/*
 * Exercises the linear engine extension through the extension host, which loads extension.xml and
 * creates builder, applier and field nodes by id. Each test sets properties and propagates a data
 * model, then either generates ASL and inspects the recorded functions as JSON, or feeds build
 * outputs to buildComplete, or opens the dialog. Propagation comes before generateAsl in these
 * tests, because the field roles that the ASL parameters use come from the propagated model. The
 * tests also cover the diagnostics raised by role rules and the refusal of execution XML.
 */
package com.ibm.spss.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.le.ui.StaticImageControl;
import com.qualara.ae.aslhelpers.impl.RecordingAslProgram;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JLabel;
import org.junit.Test;

/** The linear engine's jobs, run through its delegates as the host creates them from extension.xml. */
public class LinearEngineJobsTest {
    /**
     * Splits each "name=value" string at its first '='. For example, "condifence_level=90" sets
     * property condifence_level to "90". A string without '=' makes substring(0, -1) throw.
     */
    private static ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/le/extension.xml").createNode(id);
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        return n;
    }

    /**
     * x, g and w carry the input role and y the target role, as the inputFieldList and targetField
     * assertions below confirm.
     */
    private static final DataModel INPUT = HostDataModel.of("x:real:range:input", "g:string:set:input:a|b",
            "w:real:range:input", "y:real:range:target");

    @Test
    public void buildEmitsLinearThenPredictorImportance() throws Exception {
        // The property values are translated when sent. "Fstatistics" goes out as "FStatistics",
        // and a confidence of 90 goes out as Cin 0.9. PIn 0.05 is never set, so it comes from the
        // node's defaults.
        ExtensionHost.Hosted n = node("le_builder", "model_selection=ForwardStepwise",
                "criteria_forward_stepwise=Fstatistics", "condifence_level=90");
        n.propagate(INPUT);
        RecordingAslProgram asl = n.generateAsl().getProgram();
        JSONObject linear = asl.find("linear:linear").toJSON();
        JSONObject params = (JSONObject) linear.get("parameters");
        assertEquals("y", params.get("targetField"));
        // Input fields keep the order they have in the data model.
        assertEquals(Arrays.asList("x", "g", "w"), params.get("inputFieldList"));
        assertEquals("FStatistics", params.get("criteriaForForwardStepwise"));
        assertEquals(0.05, params.get("PIn"));
        assertEquals(0.9, (Double) params.get("Cin"), 1e-9);
        // The predictor importance function reads the PMML that the linear function writes under
        // output/le_builder, and the single dependency entry makes it run after linear.
        JSONObject pi = asl.find("predictorimportance:predictorimportance").toJSON();
        JSONObject input = (JSONObject) ((JSONArray) pi.get("inputs")).get(0);
        assertEquals("output/le_builder/PMML", input.get("path"));
        JSONObject dependency = (JSONObject) ((JSONArray) asl.toJSON().get("dependencies")).get(0);
        assertEquals(pi.get("id"), dependency.get("function"));
        assertEquals(linear.get("id"), dependency.get("dependsOn"));
    }

    @Test
    public void buildWithoutInputFieldsSendsAnEmptyInputList() throws Exception {
        ExtensionHost.Hosted n = node("le_builder");
        // x has no input role, so inputFieldList is still sent, as an empty list.
        n.propagate(HostDataModel.of("x:real:range:none", "y:real:range:target"));
        JSONObject params = (JSONObject) n.generateAsl().getProgram().find("linear:linear").toJSON().get("parameters");
        assertEquals(Arrays.asList(), params.get("inputFieldList"));
    }

    @Test
    public void buildCompleteMakesTheViewerOutput() throws Exception {
        ExtensionHost.Hosted n = node("le_builder");
        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        outputs.put("PMML", HostContainer.text("PMML", "<PMML/>"));
        outputs.put("StatXML", HostContainer.text("StatXML", "<StatXML/>"));
        // buildComplete returns the output containers by name. "Output" holds the viewer JSON
        // built from the PMML and StatXML texts.
        JSONObject viewer = JSONObject.parse(n.buildComplete(outputs).get("Output").getContentAsUTF8());
        assertEquals("spss.linearEngine", viewer.get("algorithm"));
        assertEquals("<PMML/>", viewer.get("pmml"));
        // Without a PMML container, no Output document is made.
        assertFalse(node("le_builder").buildComplete(new LinkedHashMap<>()).containsKey("Output"));
    }

    @Test
    public void applyAddsThePredictionAndScores() throws Exception {
        ExtensionHost.Hosted n = node("le_applier", "targetField=y");
        // The applier needs the model's PMML container before propagation. It then adds $L-y with
        // the predicted-value role.
        n.getNode().putContentContainer("PMML", HostContainer.text("PMML", "<PMML/>"));
        DataModel out = n.propagate(INPUT);
        assertEquals(ModelFieldRole.PREDICTED_VALUE, out.getColumn("$L-y").getModelOutputMetadata().getRole());
        JSONObject scoring = n.generateAsl().getProgram().find("scoring:scoring").toJSON();
        assertEquals(Boolean.TRUE, ((JSONObject) scoring.get("parameters")).get("isOutputContainer"));
        assertEquals("f1", scoring.get("input"));
    }

    @Test
    public void dataModelPropertyAddsAndRemovesFields() throws Exception {
        // Each line of datamodel either adds a field ("+,name,type") or removes one ("-,name").
        // Here g is removed and score and tags are appended, with tags as a list type.
        DataModel out = node("le_fields", "datamodel=+,score,real\n+,tags,list:1:string\n-,g").propagate(INPUT);
        assertEquals(Arrays.asList("x", "w", "y", "score", "tags"), Arrays.asList(names(out)));
        assertTrue(out.getColumn("tags").isList());
        // The builder node leaves the model equal to INPUT even when a datamodel property is
        // given.
        assertEquals(INPUT, node("le_builder", "datamodel=-,x").propagate(INPUT));
    }

    private static String[] names(DataModel m) {
        return Arrays.stream(m.toArray()).map(c -> c.getColumnName()).toArray(String[]::new);
    }

    @Test
    public void infoImageControlShowsTheImageBesideExtensionXml() throws Exception {
        ExtensionHost.Hosted n = node("le_builder");
        // The dialog's info_text control is a StaticImageControl whose first child label carries
        // the image loaded from the extension's resources.
        StaticImageControl c = (StaticImageControl) n.dialog(null).getControls().get("info_text");
        JLabel label = (JLabel) c.getUIComponent().getComponent(0);
        assertEquals(1, label.getIcon().getIconWidth());
    }

    @Test
    public void roleRulesWarnAndRefuse() throws Exception {
        // A field with the split role only raises a warning naming the field, and generation still
        // succeeds.
        ExtensionHost.Hosted split = node("le_builder");
        split.propagate(HostDataModel.of("x:real:range:input", "s:string:set:split", "y:real:range:target"));
        split.generateAsl();
        Diagnostic warning = split.getContext().getDiagnostics().get(0);
        assertEquals(Diagnostic.WARNING, warning.getSeverity());
        assertTrue(warning.getDetail().contains(" s "));

        // Choosing as regression weight a field whose role is frequency records an error
        // diagnostic and makes generateAsl throw.
        ExtensionHost.Hosted weight = node("le_builder", "use_weight=true", "weight_field=f");
        weight.propagate(HostDataModel.of("x:real:range:input", "f:real:range:frequency", "y:real:range:target"));
        try {
            weight.generateAsl();
            fail("frequency weight used as regression weight");
        } catch (ExtensionException e) {
            assertEquals(Diagnostic.ERROR, weight.getContext().getDiagnostics().get(0).getSeverity());
        }
    }

    @Test
    public void executionXmlIsRefused() throws Exception {
        try {
            // Only ASL generation is supported. The message of the exception must mention not
            // running in AS.
            node("le_builder").generateExecutionXml();
            fail("only ASL runs");
        } catch (ExtensionException e) {
            assertNotNull(e.getMessage());
            assertTrue(e.getMessage().contains("not running in AS"));
        }
    }
}
