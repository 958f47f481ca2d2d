/*
 * Drives the tree applier node as the host would. applier loads extension.xml, targets the flag
 * field risk, applies "key=value" settings and propagates a two-field input model. The tests check
 * the scoring parameters and output name patterns, that a context other than ASL gets no handler,
 * and that generation fails without a PMML container.
 */
package com.ibm.spss.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONObject;
import com.qualara.psapi.extensions.common.ExecutionXMLContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import org.junit.Test;

/** The tree applier, created from extension.xml and driven as the host drives it. */
public class TreeModelApplierTest {
    private static ExtensionHost.Hosted applier(String... properties) throws Exception {
        ExtensionHost.Hosted n = ExtensionHost.load("com/ibm/spss/tree/extension.xml").createNode("tree_applier");
        // targetField is set before the caller's settings, so a test can still override it.
        n.set("targetField", "risk");
        for (String p : properties) {
            n.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        n.propagate(HostDataModel.of("age:integer:range:input", "risk:string:flag:target:low|high"));
        return n;
    }

    @Test
    public void applyScoresWithTheOutputFieldNames() throws Exception {
        ExtensionHost.Hosted n = applier("display_rule_id=true");
        n.getNode().putContentContainer("PMML", HostContainer.text("PMML", "<PMML/>"));
        JSONObject scoring = n.generateAsl().getProgram().find("cf_scoring:scoring").toJSON();
        JSONObject params = (JSONObject) scoring.get("parameters");
        JSONObject names = (JSONObject) params.get("namePattern");
        // Each output name joins a prefix to the target name: $R- for the prediction, $RC- for
        // confidence and $RI- for the node id.
        assertEquals("$R-risk", names.get("prediction"));
        assertEquals("$RC-risk", names.get("confidence"));
        assertEquals("$RI-risk", names.get("tree-nodeid"));
        assertEquals(Boolean.TRUE, params.get("isNodeID"));
    }

    @Test
    public void confidenceAndNodeIdFollowTheirProperties() throws Exception {
        // Turning confidence off removes both its flag and its name pattern; display_rule_id is
        // not set, so the node id is off as well.
        ExtensionHost.Hosted n = applier("calculate_conf=false");
        n.getNode().putContentContainer("PMML", HostContainer.text("PMML", "<PMML/>"));
        JSONObject params = (JSONObject) n.generateAsl().getProgram().find("cf_scoring:scoring").toJSON().get("parameters");
        assertEquals(Boolean.FALSE, params.get("isConfidence"));
        assertEquals(Boolean.FALSE, params.get("isNodeID"));
        assertFalse(((JSONObject) params.get("namePattern")).containsKey("confidence"));
    }

    @Test
    public void onlyAnAslContextGetsAHandler() throws Exception {
        // An anonymous ExecutionXMLContext that is not an ASL context gets a null handler.
        assertNull(applier().executionHandler(new ExecutionXMLContext() {
        }));
    }

    @Test
    public void aMissingModelFailsTheGeneration() throws Exception {
        try {
            applier().generateAsl();
            fail("no PMML to upload");
        } catch (ExtensionException e) {
            // The failure is reported as a diagnostic of severity 1.
            assertEquals(1, e.getDiagnostics().get(0).getSeverity());
        }
    }
}
