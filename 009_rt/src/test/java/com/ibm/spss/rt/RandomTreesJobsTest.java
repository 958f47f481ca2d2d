/*
 * Exercises the random trees extension through the extension host, with builder and applier nodes
 * created from extension.xml. The builder tests read the srf function's parameters after
 * propagation, including roles, thresholds, the frequency field and the misclassification cost
 * entries. The dialog tests drive controls through HostDialog and check automatic versus manual
 * field selection and the editing of the cost table. Edited values reach the builder only after
 * they are applied to the node.
 */
package com.ibm.spss.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.junit.Test;

/** The random trees jobs, run through the delegates and controls the host creates from extension.xml. */
public class RandomTreesJobsTest {
    /**
     * f has the frequency role, so it is sent as the frequency weight and not as an input. The
     * three target values give a three-by-three cost matrix.
     */
    private static final DataModel INPUT = HostDataModel.of("x:real:range:input", "g:string:set:input:a|b",
            "f:real:range:frequency", "y:string:set:target:lo|mid|hi");

    private static ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/rt/extension.xml").createNode(id);
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        return n;
    }

    private static JSONObject srf(ExtensionHost.Hosted n) throws Exception {
        return (JSONObject) n.generateAsl().getProgram().find("srf:srf").toJSON().get("parameters");
    }

    /**
     * Formats each cost entry as observed>predicted=value, separated by spaces, for example
     * "lo>hi=2.0". Diagonal pairs do not appear in the expected strings.
     */
    private static String costs(JSONObject srf) {
        StringBuilder b = new StringBuilder();
        for (Object o : (JSONArray) srf.get("missingClassifingCost")) {
            JSONObject c = (JSONObject) o;
            b.append(c.get("observed")).append('>').append(c.get("predicted")).append('=').append(c.get("value")).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void buildSendsRolesCostsAndCopiesTheFrequencyField() throws Exception {
        // max_pct_missing 40 is sent as 0.4. The default costs are 1.0 between neighbouring values
        // and 2.0 between lo and hi, and the frequency field is also written back to the node as
        // useFrequency and frequencyField.
        ExtensionHost.Hosted n = node("rt_builder", "use_costs=true", "max_pct_missing=40", "num_bins=8");
        n.propagate(INPUT);
        JSONObject srf = srf(n);
        assertEquals("y", srf.get("targetField"));
        assertEquals(Arrays.asList("x", "g"), srf.get("inputFieldList"));
        assertEquals("f", srf.get("frequencyWeightField"));
        assertEquals(0.4, (Double) srf.get("missingValueThreshold"), 1e-9);
        assertEquals(8, srf.get("numberOfBins"));
        assertEquals("lo>mid=1.0 lo>hi=2.0 mid>lo=1.0 mid>hi=1.0 hi>lo=2.0 hi>mid=1.0", costs(srf));
        assertEquals(Boolean.TRUE, n.getNode().getPropertyValue("useFrequency"));
        assertEquals("f", n.getNode().getPropertyValue("frequencyField"));
    }

    @Test
    public void customFieldsDropAClashingPartitionWithAWarning() throws Exception {
        // With custom fields, a partition-role field listed among the inputs produces a warning
        // that it is also an input.
        ExtensionHost.Hosted n = node("rt_builder", "custom_fields=true", "target=y", "inputs=x,p");
        n.propagate(HostDataModel.of("x:real:range:input", "p:string:set:partition", "y:string:flag:target:F|T"));
        srf(n);
        assertTrue(n.getContext().getDiagnostics().get(0).getDetail().contains("partition field p is also an input"));
    }

    @Test
    public void buildCompleteMakesTheViewerDocument() throws Exception {
        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        outputs.put("PMML", HostContainer.text("PMML", "<PMML/>"));
        outputs.put("StatXML", HostContainer.text("StatXML", "<StatXML/>"));
        // The random trees builder names its viewer document StatJSON.
        JSONObject json = JSONObject.parse(node("rt_builder").buildComplete(outputs).get("StatJSON").getContentAsUTF8());
        assertEquals("spss.randomTrees", json.get("algorithm"));
        assertEquals("<StatXML/>", json.get("statXML"));
    }

    @Test
    public void applyScoresWithConfidenceAndDeclaresTheOutputFields() throws Exception {
        // calculate_conf=false is sent as isConfidence false. The model's PMML input is named
        // InputPMML, and the predicted field is $R-y.
        ExtensionHost.Hosted n = node("rt_applier", "targetField=y", "calculate_conf=false");
        n.getNode().putContentContainer("PMML", HostContainer.text("PMML", "<PMML/>"));
        assertTrue(n.propagate(INPUT).contains("$R-y"));
        JSONObject scoring = n.generateAsl().getProgram().find("scoring:scoring").toJSON();
        assertEquals(Boolean.FALSE, ((JSONObject) scoring.get("parameters")).get("isConfidence"));
        assertEquals("InputPMML", ((JSONObject) ((JSONArray) scoring.get("inputs")).get(0)).get("name"));
    }

    @Test
    public void dialogSelectsFieldsAutomaticallyAndRestoresManualChoices() throws Exception {
        // Automatic selection shows y as target and x, g as inputs. Turning it off brings back the
        // manual choices, and turning it on again shows the automatic ones, so each mode keeps its
        // own values.
        ExtensionHost.Hosted n = node("rt_builder");
        n.propagate(INPUT);
        HostDialog d = n.dialog(null);
        assertEquals("y", d.getControlValue("target"));
        assertEquals(Arrays.asList("x", "g"), d.getControlValue("inputs"));
        d.setControlValue("autoModelFieldSelection", false);
        d.setControlValue("target", "x");
        d.setControlValue("inputs", new ArrayList<>(Arrays.asList("g")));
        d.setControlValue("autoModelFieldSelection", true);
        assertEquals("y", d.getControlValue("target"));
        d.setControlValue("autoModelFieldSelection", false);
        assertEquals("x", d.getControlValue("target"));
        assertEquals(Arrays.asList("g"), d.getControlValue("inputs"));
    }

    @Test
    public void dialogOpensOnTheManualChoicesItWasGiven() throws Exception {
        // When automatic selection is off in the properties, the dialog opens on the manual inputs
        // and weight field.
        ExtensionHost.Hosted n = node("rt_builder", "autoModelFieldSelection=false", "target=y", "inputs=x", "weightField=f");
        n.propagate(INPUT);
        HostDialog d = n.dialog(null);
        assertEquals(Arrays.asList("x"), d.getControlValue("inputs"));
        assertEquals("f", d.getControlValue("weightField"));
    }

    @Test
    public void targetPickedInTheDialogReachesTheBuilder() throws Exception {
        ExtensionHost.Hosted n = node("rt_builder");
        n.propagate(HostDataModel.of("x:real:range:input", "t1:string:flag:target:F|T", "t2:string:flag:target:F|T"));
        HostDialog d = n.dialog(null);
        d.setControlValue("autoModelFieldSelection", false);
        d.setControlValue("target", "t1");
        // Copying every control value onto the node does what applying the dialog does, so the
        // builder then sees target t1.
        for (String p : new ArrayList<>(n.getNode().getProperties().keySet())) {
            n.getNode().setPropertyValue(p, d.getControlValue(p));
        }
        assertEquals("t1", srf(n).get("targetField"));
    }

    @Test
    public void costMatrixEditedInTheDialogReachesTheBuilder() throws Exception {
        ExtensionHost.Hosted n = node("rt_builder", "use_costs=true", "default_cost_increase=linear");
        n.propagate(HostDataModel.of("x:real:range:input", "y:string:ordered_set:target:lo|mid|hi"));
        HostDialog d = n.dialog(null);
        // The cost table is the view inside the scroll pane, which is the control's first child.
        // Cell (0, 2) is actual lo against predicted hi, which is 2.0 under linear increase.
        JTable table = (JTable) ((JScrollPane) ((Container) d.getControls().get("costs").getUIComponent()).getComponent(0)).getViewport().getView();
        assertEquals(2.0, table.getValueAt(0, 2));
        assertTrue(table.editCellAt(0, 2)); // actual lo (row), predicted hi (column)
        ((JFormattedTextField) table.getEditorComponent()).setText("7.5");
        table.getCellEditor().stopCellEditing();
        // Editing any cell switches default_cost_increase to custom, but the node's costs stay
        // empty until apply.
        assertEquals("custom", d.getControlValue("default_cost_increase").toString());
        assertEquals(new ArrayList<>(), n.getNode().getPropertyValue("costs")); // not before OK
        d.apply();
        assertEquals("lo>mid=1.0 lo>hi=7.5 mid>lo=1.0 mid>hi=1.0 hi>lo=2.0 hi>mid=1.0", costs(srf(n)));
    }

    @Test
    public void costMatrixOfAContinuousTargetIsEmpty() throws Exception {
        ExtensionHost.Hosted n = node("rt_builder");
        // A continuous target has no categories, so the cost matrix control holds an empty list.
        n.propagate(HostDataModel.of("x:real:range:input", "y:real:range:target"));
        assertEquals(new ArrayList<>(), n.dialog(null).getControlValue("costs"));
    }
}
