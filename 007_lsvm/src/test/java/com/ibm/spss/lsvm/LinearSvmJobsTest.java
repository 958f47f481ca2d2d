/*
 * Exercises the linear SVM extension through the extension host, with builder and applier nodes
 * created from extension.xml. The builder tests check how properties map to svm parameters and
 * when a predictor importance function and its dependency are added. They also check the flag that
 * a build event sets on the generated model node, which follows the target of the latest run.
 * Further tests cover property validation, field-role diagnostics and the upload of the applier's
 * PMML, and they confirm that execution XML is refused.
 */
package com.ibm.spss.lsvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.impl.RecordingAslProgram;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostEvent;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The linear SVM's jobs, run through its delegates as the host creates them from extension.xml. */
public class LinearSvmJobsTest {
    /**
     * age and income are inputs, and churn is a flag target with values F and T, so raw
     * propensities can apply to it.
     */
    private static final DataModel INPUT = HostDataModel.of("age:integer:range:input", "income:real:range:input",
            "churn:string:flag:target:F|T");

    private static ExtensionHost.Hosted node(String id, String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/lsvm/extension.xml").createNode(id);
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        return n;
    }

    /**
     * Returns the parameters object of the named function. Callers use it only when that function
     * was generated, because find returns null otherwise.
     */
    private static JSONObject params(RecordingAslProgram asl, String function) {
        return (JSONObject) asl.find(function).toJSON().get("parameters");
    }

    @Test
    public void buildEmitsSvmAndPredictorImportanceWhenAsked() throws Exception {
        // DESCENDING is sent as factorSortOrder and precision 0.01 as epsilon. penaltyFunction L2
        // appears even though it was never set.
        ExtensionHost.Hosted n = node("lsvm_builder", "calculate_variable_importance=true", "target_order=DESCENDING",
                "precision=0.01");
        n.propagate(INPUT);
        RecordingAslProgram asl = n.generateAsl().getProgram();
        JSONObject svm = params(asl, "svm:svm");
        assertEquals("churn", svm.get("targetField"));
        assertEquals(Arrays.asList("age", "income"), svm.get("inputFieldList"));
        assertEquals("DESCENDING", svm.get("factorSortOrder"));
        assertEquals("L2", svm.get("penaltyFunction"));
        assertEquals(0.01, svm.get("epsilon"));
        JSONObject dependency = (JSONObject) ((JSONArray) asl.toJSON().get("dependencies")).get(0);
        assertEquals(asl.find("predictorimportance:predictorimportance").getId(), dependency.get("function"));
        assertEquals(asl.find("svm:svm").getId(), dependency.get("dependsOn"));

        // With penalty_function L1, neither penaltyFunction nor lambda appears in the svm
        // parameters, although lambda is set. Without importance, no predictor importance function
        // is made.
        ExtensionHost.Hosted plain = node("lsvm_builder", "lambda=0.0001", "penalty_function=L1");
        plain.propagate(INPUT);
        RecordingAslProgram noPi = plain.generateAsl().getProgram();
        assertNull(noPi.find("predictorimportance:predictorimportance"));
        assertFalse(params(noPi, "svm:svm").containsKey("penaltyFunction"));
        assertFalse(params(noPi, "svm:svm").containsKey("lambda"));
    }

    @Test
    public void buildWithoutImportanceEndsWithTheSvmFunction() throws Exception {
        ExtensionHost.Hosted n = node("lsvm_builder");
        n.propagate(INPUT);
        // Building the context directly lets the test see the function that generateASL returns,
        // which is the svm function itself when importance is off, with no dependencies recorded.
        HostAslContext asl = new HostAslContext("lsvm_builder", INPUT);
        AslFunction last = ((AslGenerator) n.executionHandler(asl)).generateASL(asl);
        assertSame(asl.getProgram().find("svm:svm"), last);
        assertTrue(((JSONArray) asl.getProgram().toJSON().get("dependencies")).isEmpty());
    }

    @Test
    public void postBuildEventsMarkTheModelAndMakeTheViewerDocument() throws Exception {
        ExtensionHost.Hosted n = node("lsvm_builder");
        n.propagate(INPUT);
        n.generateAsl();
        ExtensionHost.Hosted model = node("lsvm_applier");
        // The OBJECT_CONSTRUCTED event from the builder to the new applier node sets
        // raw_propensity_available to true after a run with the flag target churn.
        n.getDelegate().onExtensionObjectEvent(
                new HostEvent(ExtensionObjectEvent.OBJECT_CONSTRUCTED, n.getNode(), model.getNode(), null));
        assertEquals(Boolean.TRUE, model.getNode().getPropertyValue("raw_propensity_available"));

        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        HostContainer pmml = HostContainer.text("PMML", "<PMML/>");
        outputs.put("PMML", pmml);
        outputs.put("StatXML", HostContainer.text("StatXML", "<StatXML/>"));
        // The SVM builder names its viewer document OutputJSON, and buildComplete also gives the
        // PMML container the input columns, with income second.
        JSONObject viewer = JSONObject.parse(n.buildComplete(outputs).get("OutputJSON").getContentAsUTF8());
        assertEquals("spss.linearSVM", viewer.get("algorithm"));
        assertEquals("<StatXML/>", viewer.get("statXML"));
        assertEquals("income", pmml.getInputs()[1].getColumnName());
    }

    @Test
    public void rawPropensityFollowsTheTargetOfEachRun() throws Exception {
        // The first run uses the flag target churn and the second the continuous field income. The
        // event after the second run yields FALSE, so the flag reflects the latest run.
        ExtensionHost.Hosted n = node("lsvm_builder");
        n.propagate(INPUT);
        n.generateAsl();
        n.set("custom_fields", "true");
        n.set("target", "income");
        n.propagate(HostDataModel.of("age:integer:range:input", "income:real:range:none"));
        n.generateAsl();
        ExtensionHost.Hosted model = node("lsvm_applier");
        n.getDelegate().onExtensionObjectEvent(
                new HostEvent(ExtensionObjectEvent.OBJECT_CONSTRUCTED, n.getNode(), model.getNode(), null));
        assertEquals(Boolean.FALSE, model.getNode().getPropertyValue("raw_propensity_available"));
    }

    @Test
    public void validationWarnsOnLambdaOnlyWhenThePenaltyIsUsed() throws Exception {
        // A lambda value with the default penalty gives one warning on the lambda property.
        // Setting the penalty to NONE clears it.
        ExtensionHost.Hosted n = node("lsvm_builder", "lambda=0.0001");
        List<Diagnostic> found = ((PropertyValidator) n.getDelegate()).validateProperties(n.getNode().snapshot());
        assertEquals(1, found.size());
        assertEquals("lambda", found.get(0).getProperty());
        assertEquals(Diagnostic.WARNING, found.get(0).getSeverity());
        n.set("penalty_function", "NONE");
        assertTrue(((PropertyValidator) n.getDelegate()).validateProperties(n.getNode().snapshot()).isEmpty());
    }

    @Test
    public void applyScoresWithTheUploadedModel() throws Exception {
        // With raw propensities on, propagation adds both $SV-churn and $SVRP-churn.
        ExtensionHost.Hosted n = node("lsvm_applier", "targetField=churn", "calculate_raw_propensities=true");
        HostContainer pmml = HostContainer.text("PMML", "<PMML/>");
        n.getNode().putContentContainer("PMML", pmml);
        DataModel out = n.propagate(INPUT);
        assertTrue(out.contains("$SV-churn") && out.contains("$SVRP-churn"));
        HostAslContext ctx = n.generateAsl();
        JSONObject scoring = ctx.getProgram().find("scoring:scoring").toJSON();
        assertEquals(Boolean.TRUE, ((JSONObject) scoring.get("parameters")).get("isRawPropensity"));
        String path = (String) ((JSONObject) ((JSONArray) scoring.get("inputs")).get(0)).get("path");
        // The scoring input path is the key under which the host recorded the upload of the very
        // PMML container placed on the node.
        assertSame(pmml, ctx.getUploads().get(path));
    }

    @Test
    public void fieldRulesReportErrorsAndWarnings() throws Exception {
        ExtensionHost.Hosted two = node("lsvm_builder");
        // Two partition fields give an error diagnostic and no svm function.
        two.propagate(HostDataModel.of("p:string:set:partition", "q:string:set:partition", "y:real:range:target"));
        assertNull(two.generateAsl().getProgram().find("svm:svm"));
        assertEquals(Diagnostic.ERROR, two.getContext().getDiagnostics().get(0).getSeverity());

        // A custom target that has the partition role is still used as the target, but a
        // diagnostic names partition field p.
        ExtensionHost.Hosted custom = node("lsvm_builder", "custom_fields=true", "target=p", "inputs=x");
        custom.propagate(HostDataModel.of("x:real:range:input", "p:string:set:partition", "y:real:range:target"));
        JSONObject svm = params(custom.generateAsl().getProgram(), "svm:svm");
        assertEquals("p", svm.get("targetField"));
        assertTrue(custom.getContext().getDiagnostics().get(0).getDetail().contains("partition field p"));
    }

    @Test
    public void executionXmlIsRefused() throws Exception {
        ExtensionHost.Hosted n = node("lsvm_builder");
        try {
            n.generateExecutionXml();
            fail("only ASL runs");
        } catch (ExtensionException e) {
            assertTrue(e.getMessage().contains("not running in AS"));
        }
    }
}
