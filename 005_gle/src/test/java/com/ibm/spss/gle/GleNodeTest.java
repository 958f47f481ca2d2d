/*
 * Tests the generalized linear builder node, its applier node and a data-model editing node by
 * creating them in an ExtensionHost loaded fresh before each test. Properties are set as
 * "name=value" text, a field list is propagated, and the tests then inspect the generated ASL
 * program's function parameters, the node's written-back properties, the diagnostics and the
 * dialog controls. A refused build is detected by generateAsl throwing ExtensionException, and the
 * reason is read from the first diagnostic. The applier helper attaches a PMML container but does
 * not propagate, so each applier test propagates its own field list. Tests that must show real
 * Swing components are skipped on a headless machine.
 */
package com.ibm.spss.gle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.gle.ui.LinkFunctionsControl;
import com.ibm.spss.gle.ui.UIDelegate;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostColumn;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDataModelFactory;
import com.qualara.psapi.host.HostDialog;
import com.qualara.psapi.host.HostStructure;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JLabel;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The GLE extension driven through the host stand-in as the client drives it. */
public class GleNodeTest {
    /**
     * Each entry gives a field's name, storage, measure and role, separated by colons, in the form
     * HostDataModel.of reads; with y as the target, x1 and x2 are the two inputs that the default
     * build is expected to use.
     */
    private static final String[] FIELDS = {"x1:real:range:in", "x2:string:set:in", "y:real:range:target"};
    /**
     * Replaced before every test, so nodes and diagnostics from one test never reach another.
     */
    private ExtensionHost host;

    @Before
    public void load() throws Exception {
        host = ExtensionHost.load("com/ibm/spss/gle/extension.xml");
    }

    /**
     * Creates a new "gle" node, applies every property by splitting at the first '=', and only
     * then propagates FIELDS, so the data model arrives with the properties already set;
     * "target_field=" gives the name target_field and an empty value, and an argument with no '='
     * makes substring throw.
     */
    private ExtensionHost.Hosted builder(String... properties) throws Exception {
        ExtensionHost.Hosted b = host.createNode("gle");
        for (String p : properties) {
            b.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        b.propagate(HostDataModel.of(FIELDS));
        return b;
    }

    /**
     * Finds a function in the generated program by its key and returns the "parameters" object of
     * its JSON form; find returns null for a key that is not in the program, as the importance
     * check shows, so only keys of functions that were generated may be passed here.
     */
    private static JSONObject params(HostAslContext asl, String function) {
        return (JSONObject) asl.getProgram().find(function).toJSON().get("parameters");
    }

    /** Runs the builder expecting a refusal; returns the diagnostic it reported. */
    private static String refusal(ExtensionHost.Hosted b) {
        // A build that succeeds reaches fail, whose AssertionError is not an ExtensionException
        // and so fails the test instead of being swallowed.
        try {
            b.generateAsl();
            fail("the build was not refused");
        } catch (ExtensionException e) {
            // the diagnostic tells why
        }
        // Only the first diagnostic is compared, so every refusal case relies on its reason being
        // reported first.
        return b.getContext().getDiagnostics().get(0).getDetail();
    }

    @Test
    public void buildGeneratesTheModelFunctionAndWritesTheTargetBack() throws Exception {
        // No properties are set, so the target comes from the field whose role is target and the
        // inputs come from the remaining fields.
        ExtensionHost.Hosted b = builder();
        HostAslContext asl = b.generateAsl();
        JSONObject p = params(asl, "generalizedLinear:generalizedLinear");
        assertEquals("y", p.get("targetField"));
        assertEquals(Arrays.asList("x1", "x2"), p.get("inputFieldList"));
        // With the predefined inputs, the two inputs x1 and x2 give two effects here.
        assertEquals(2, ((java.util.List<?>) p.get("effects")).size());
        assertEquals("NORMAL", p.get("distribution"));
        assertEquals("IDENTITY", p.get("linkFunction"));
        // Predictor importance is off by default, so the program holds no function under that key.
        assertNull(asl.getProgram().find("predictorimportance:predictorimportance"));
        // The target chosen by the build is written back to the node's targetField property.
        assertEquals("y", b.getNode().getPropertyValue("targetField"));
    }

    @Test
    public void customTargetAndCombinationsReachTheModelFunction() throws Exception {
        // A custom target of x1 takes x1 out of the inputs and leaves only x2, because y keeps its
        // target role and is not an input either; the combination TweedieLog reaches the model as
        // distribution TWEEDIE with link LOG.
        ExtensionHost.Hosted b = builder("custom_target=true", "target_field=x1", "dist_link_combination=TweedieLog");
        HostAslContext asl = b.generateAsl();
        JSONObject p = params(asl, "generalizedLinear:generalizedLinear");
        assertEquals("x1", p.get("targetField"));
        assertEquals(Arrays.asList("x2"), p.get("inputFieldList"));
        assertEquals("TWEEDIE", p.get("distribution"));
        assertEquals("LOG", p.get("linkFunction"));
        assertEquals("x1", b.getNode().getPropertyValue("targetField"));

        // With CUSTOM, the distribution and link come from their own properties, and the POWER
        // parameter, which is set as the text "2.0", arrives as the number 2.0.
        p = params(builder("dist_link_combination=CUSTOM", "target_distribution=GAMMA", "link_function_type=POWER",
                "link_function_param=2.0").generateAsl(), "generalizedLinear:generalizedLinear");
        assertEquals("GAMMA", p.get("distribution"));
        assertEquals(2.0, p.get("linkParam"));
    }

    @Test
    public void predictorImportanceFollowsTheModel() throws Exception {
        HostAslContext asl = builder("usePI=true").generateAsl();
        assertNotNull(asl.getProgram().find("predictorimportance:predictorimportance"));
        String json = asl.getProgram().toJSON().serialize();
        // The serialized program must contain a "dependsOn" pair that carries the model function's
        // own id, which ties the importance function to that exact model function.
        assertTrue(json, json.contains("\"dependsOn\":\"" + asl.getProgram().find("generalizedLinear:generalizedLinear").getId() + "\""));
    }

    @Test
    public void customEffectsReplaceTheInputs() throws Exception {
        // Turning the predefined inputs off makes the model_effects_list property the source of
        // the effects.
        ExtensionHost.Hosted b = builder("use_predefined_inputs=false");
        // The structure definition builds entry values; the first list holds the fields of an
        // effect and the second holds their nesting levels, which reach the JSON as nestingLevels.
        HostStructure effect = (HostStructure) b.getNode().getStructuredPropertyDefinition("model_effects_list");
        b.getNode().setPropertyValue("model_effects_list",
                Arrays.asList(effect.value(Arrays.asList("x1", "x2"), Arrays.asList(0, 1))));
        JSONObject p = params(b.generateAsl(), "generalizedLinear:generalizedLinear");
        // The input list is built from the fields that the effects name.
        assertEquals(Arrays.asList("x1", "x2"), p.get("inputFieldList"));
        JSONObject effect0 = (JSONObject) ((java.util.List<?>) p.get("effects")).get(0);
        assertEquals(Arrays.asList(0, 1), effect0.get("nestingLevels"));

        // An effect that names the target field y makes the next build fail.
        b.getNode().setPropertyValue("model_effects_list", Arrays.asList(effect.value(Arrays.asList("y"), Arrays.asList(0))));
        assertEquals("The target cannot be used in an effect.", refusal(b));
    }

    @Test
    public void customEffectsGivenAsTextBuildTheModelFunction() throws Exception {
        // In the text form, effects are separated by ';', the field list and the nesting levels of
        // an effect by ',', and the items by '|'; "x1|x2,0|1;x2,0" gives two effects, the first
        // with fields x1, x2 at levels 0, 1 and the second with x2 at level 0.
        JSONObject p = params(builder("use_predefined_inputs=false", "model_effects_list=x1|x2,0|1;x2,0").generateAsl(),
                "generalizedLinear:generalizedLinear");
        assertEquals(2, ((java.util.List<?>) p.get("effects")).size());
        assertEquals(Arrays.asList(0, 1), ((JSONObject) ((java.util.List<?>) p.get("effects")).get(0)).get("nestingLevels"));
    }

    @Test
    public void invalidSettingsAreRefusedWithTheirDiagnostic() throws Exception {
        // Each case builds a separate node with a single bad setting, so each diagnostic can only
        // come from that setting.
        assertEquals("Select a target field.", refusal(builder("custom_target=true", "target_field=")));
        assertEquals("Select a number-of-trials field.", refusal(builder("use_trials=true")));
        assertEquals("The target cannot also be the trials field.", refusal(builder("use_trials=true", "trials_field=y")));
        assertEquals("Select an offset field.", refusal(builder("use_offset=variable")));
        assertEquals("Select at least one convergence criterion.", refusal(builder("use_p_converge=false", "use_h_converge=false")));
        // A criterion of 1.5 falls outside the range 0 to 1 and is refused.
        assertEquals("Convergence criteria must lie between 0 and 1.", refusal(builder("h_converge=1.5")));
        // Execution XML is refused outright, and here the reason is the exception's message, not a
        // diagnostic.
        try {
            builder().generateExecutionXml();
            fail("execution XML was made");
        } catch (ExtensionException e) {
            assertEquals("The generalized linear node runs only on the analytic server.", e.getMessage());
        }
    }

    @Test
    public void aSplitFieldIsIgnoredWithAWarningWhateverItsName() throws Exception {
        // Built without builder() so that it can use its own field list with a split-role field,
        // whose name contains '$' to show that the warning repeats the name unchanged.
        ExtensionHost.Hosted b = host.createNode("gle");
        b.propagate(HostDataModel.of("x1:real:range:in", "grp$1:string:set:split", "y:real:range:target"));
        // The split field only produces a warning: the model function is still generated, and the
        // warning is the first diagnostic.
        assertNotNull(b.generateAsl().getProgram().find("generalizedLinear:generalizedLinear"));
        assertEquals("Split field grp$1 is ignored: split modelling is not supported.",
                b.getContext().getDiagnostics().get(0).getDetail());
    }

    @Test
    public void buildCompleteMakesTheViewerDocument() throws Exception {
        // The outputs are keyed by their container names, PMML and StatXML, the same names the
        // containers carry.
        Map<String, ContentContainer> outputs = new HashMap<>();
        outputs.put("PMML", HostContainer.text("PMML", "<PMML/>"));
        outputs.put("StatXML", HostContainer.text("StatXML", "<stat/>"));
        // The "Output" container returned by buildComplete must name the algorithm and embed the
        // PMML text as it was given.
        String doc = builder().buildComplete(outputs).get("Output").getContentAsUTF8();
        assertTrue(doc, doc.contains("\"algorithm\":\"spss.generalizedLinearEngine\"") && doc.contains("<PMML/>"));
    }

    /**
     * Creates a "gle_applier" node with the given properties and attaches a PMML container whose
     * output data model has a single predicted-value column "$G" for y, with string storage and
     * flag measure; the caller is responsible for propagating.
     */
    private ExtensionHost.Hosted applier(String... properties) throws Exception {
        ExtensionHost.Hosted a = host.createNode("gle_applier");
        for (String p : properties) {
            a.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        HostDataModelFactory f = new HostDataModelFactory();
        HostContainer pmml = HostContainer.text("PMML", "<PMML/>");
        pmml.setOutputDataModel(f.extendDataModel(f.createModelOutputColumn("$G", "y", StorageType.STRING, MeasureType.FLAG,
                f.createModelOutputMetadata(ModelFieldRole.PREDICTED_VALUE, "y", null, null, null)), f.createDataModel()));
        a.getNode().putContentContainer("PMML", pmml);
        return a;
    }

    @Test
    public void applyAddsPredictionAndProbabilityFieldsAndScores() throws Exception {
        ExtensionHost.Hosted a = applier();
        // The input already has a column named $G-y, and the output is expected to hold $G1-y and
        // $GC-y; y is a flag target with the values F and T.
        DataModel out = a.propagate(HostDataModel.of("x1:real:range:in", "y:string:flag:target:F|T", "$G-y:string"));
        assertTrue(out.toString(), out.contains("$G1-y") && out.contains("$GC-y"));
        assertEquals(MeasureType.RANGE, out.getColumn("$GC-y").getMeasureType());
        HostAslContext asl = a.generateAsl();
        JSONObject scoring = asl.getProgram().find("scoring:scoring").toJSON();
        assertEquals(Boolean.TRUE, ((JSONObject) scoring.get("parameters")).get("isOutputAll"));
        // Exactly one upload must be registered with the generated program.
        assertEquals(1, asl.getUploads().size());

        // With isGeneralizedLinear=false and a range target, the output gains $L-y but no $LC-y.
        out = applier("isGeneralizedLinear=false").propagate(HostDataModel.of("x1:real:range:in", "y:real:range:target"));
        assertTrue(out.contains("$L-y") && !out.contains("$LC-y"));
    }

    @Test
    public void dataModelEditsAddAndRemoveColumns() throws Exception {
        ExtensionHost.Hosted d = host.createNode("gle_datamodel");
        // The edit script has one edit per line: "+,name,storage" adds a column and "-,name"
        // removes one, and the storage "list:1:integer" makes a list column; here z and l are
        // added and x1 is removed.
        d.set("datamodel", "+,z,real\n+,l,list:1:integer\n-,x1");
        DataModel out = d.propagate(HostDataModel.of(FIELDS));
        assertFalse(out.contains("x1"));
        assertEquals(StorageType.REAL, out.getColumn("z").getStorageType());
        assertTrue(out.getColumn("l").isList());
        // "-,*" removes every column, so the propagated model ends up with zero columns.
        d.set("datamodel", "-,*");
        assertEquals(0, d.propagate(HostDataModel.of(FIELDS)).getColumnCount());
    }

    @Test
    public void dialogDefaultsTheTargetAndOffersLinkFunctionsByDistribution() throws Exception {
        ExtensionHost.Hosted b = host.createNode("gle");
        // An ordered-set target, grade, is the only field with the target role, and the dialog
        // defaults to it.
        b.propagate(HostDataModel.of("x1:real:range:in", "grade:string:ordered_set:target"));
        // The dialog is put together by hand: the delegate is initialised, the link control is
        // registered under link_function_type, and postInitialise runs after the control has been
        // added.
        HostDialog dialog = new HostDialog(b.getNode(), null);
        UIDelegate ui = new UIDelegate();
        ui.initUIDelegate(dialog);
        LinkFunctionsControl links = new LinkFunctionsControl();
        links.initControl("link_function_type", dialog, host.getSession());
        dialog.addControl("link_function_type", links);
        ui.postInitialise(dialog);
        assertEquals("grade", dialog.getControlValue("target_field"));

        dialog.setControlValue("target_distribution", "MULTINOMIAL");
        // For MULTINOMIAL, UNKNOWN (the automatic link) comes first, followed by the three
        // cumulative links.
        assertEquals(Arrays.asList("UNKNOWN", "CUMUL_LOGIT", "CUMUL_PROBIT", "CUMUL_COMPL_LOG_LOG"), choices(links));
        dialog.setControlValue("target_distribution", "NEG_BINOMIAL");
        // Switching the distribution replaces the offered links with the NEG_BINOMIAL set.
        assertEquals(Arrays.asList("UNKNOWN", "IDENTITY", "LOG", "POWER", "NEG_BINOMIAL"), choices(links));
        // a property without a stored value comes as null and selects the automatic link
        links.setControlValue("LOG");
        links.setControlValue(null);
        assertEquals("UNKNOWN", links.getControlValue());

        // Choosing a target by hand sets custom_target to true.
        dialog.setControlValue("target_field", "x1");
        assertEquals(Boolean.TRUE, dialog.getControlValue("custom_target"));
    }

    @Test
    public void dialogOpensWithThePredefinedInputsAndTheIntercept() throws Exception {
        // Skipped without a display.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        HostDialog dialog = builder().dialog(null);
        java.util.List<?> effects = (java.util.List<?>) dialog.getControlValue("model_effects_list");
        // The dialog opens with two effects, the first naming x1, and the effect list's component
        // shows a label reading "Intercept".
        assertEquals(Arrays.asList("x1"), ((StructuredValue) effects.get(0)).getAttributeValue(0));
        assertEquals(2, effects.size());
        assertTrue(shows(dialog.getControls().get("model_effects_list").getUIComponent(), "Intercept"));
    }

    @Test
    public void switchingPredefinedInputsOffAgainBringsBackTheUsersEffects() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // The user's own effect list holds one effect, on x2; switching the predefined inputs on
        // shows two effects, and switching them off brings back exactly that user list.
        HostDialog dialog = builder("use_predefined_inputs=false", "model_effects_list=x2,0").dialog(null);
        dialog.setControlValue("use_predefined_inputs", true);
        assertEquals(2, ((java.util.List<?>) dialog.getControlValue("model_effects_list")).size());
        assertEquals(Boolean.TRUE, dialog.getControlValue("use_predefined_inputs"));
        dialog.setControlValue("use_predefined_inputs", false);
        java.util.List<?> effects = (java.util.List<?>) dialog.getControlValue("model_effects_list");
        assertEquals(Arrays.asList("x2"), ((StructuredValue) effects.get(0)).getAttributeValue(0));
        assertEquals(1, effects.size());
    }

    /**
     * Searches depth first for a JLabel whose text equals the given text exactly; a component that
     * is not a Container loops over an empty array and so ends the branch.
     */
    private static boolean shows(Component c, String text) {
        if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
            return true;
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            if (shows(child, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assumes the control's combo box is its child at index 1, and lists the items' toString
     * values in model order.
     */
    private static java.util.List<String> choices(LinkFunctionsControl links) {
        javax.swing.JComboBox<?> box = (javax.swing.JComboBox<?>) links.getComponent(1);
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < box.getModel().getSize(); i++) {
            list.add(box.getModel().getElementAt(i).toString());
        }
        return list;
    }
}
