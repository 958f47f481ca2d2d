/*
 * Tests the optimisation node's execution plan. The plan helper loads the node from its extension
 * descriptor, sets its properties and one structured constraint per array, supplies the FIELDS
 * data model and returns the generated XML. The refusal helper expects that call to fail and
 * collects each diagnostic's detail text. Assertions match fragments of the XML after whitespace
 * between tags is removed.
 */
package com.qualara.clef.optimization.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDataModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The optimisation node's execution plan, asked for as the client does, through the node made from extension.xml. */
public class ExecutionHandlerTest {
    /**
     * Left open after the namespace, so a constraint can add a Functor attribute or close the tag
     * and append its body.
     */
    private static final String NS = "<Expression xmlns=\"http://com.qualara.pasw.dms/rules\"";
    /**
     * Each entry gives a field's name, storage and measure; c&o carries a character that must be
     * escaped in XML.
     */
    private static final String[] FIELDS = { "customer:string:set", "profit:real:range", "rank:integer:range",
        "region:string:set", "cost:real:range", "budget:real:range", "campaign:string:set", "c&o:real:range" };

    /** Properties as 002_com's NodeFactory sets them (objective_field ...), then the constraints {xml, constant, boundary, max, entity, dimension}. */
    private static String plan(String maximize, String priority, Object[]... constraints) throws Exception {
        ExtensionHost host = ExtensionHost.load("com/qualara/clef/optimization/extension.xml");
        ExtensionHost.Hosted hosted = host.createNode("optimization");
        hosted.set("objective_field", "profit");
        hosted.set("priority_field", priority);
        hosted.set("entity_field", "customer");
        hosted.set("is_maximize", maximize);
        List<StructuredValue> list = new ArrayList<>();
        for (Object[] c : constraints) {
            // Every constraint starts from the property's default value and takes c[i] as
            // attribute i, keeping the returned value for the next change.
            StructuredValue v = host.getSession().createDefaultStructuredValue(hosted.getNode().getStructuredPropertyDefinition("constraints"));
            for (int i = 0; i < c.length; i++) {
                v = v.changeAttributeValue(i, c[i]);
            }
            list.add(v);
        }
        hosted.getNode().setPropertyValue("constraints", list);
        // Constraint fields are checked against this data model, which is how unknown fields such
        // as units are refused.
        hosted.getNode().setInputDataModel(HostDataModel.of(FIELDS));
        return hosted.generateExecutionXml();
    }

    private static List<String> refusal(Object[]... constraints) throws Exception {
        try {
            plan("true", "", constraints);
            fail("plan made");
        } catch (ExtensionException e) {
            List<String> details = new ArrayList<>();
            for (Diagnostic d : e.getDiagnostics()) {
                details.add(d.getDetail());
            }
            return details;
        }
        return null;
    }

    @Test
    public void planForCountSumAndExpressionConstraints() throws Exception {
        // The first constraint counts North regions against the constant boundary 5. The second is
        // a per-entity sum of cost against the budget field, with campaign as its dimension. The
        // third is cost times 1.2 against the constant 1000.
        String xml = plan("true", "rank",
                new Object[] { NS + "><Attribute Usage=\"count\" Category=\"North\">region</Attribute></Expression>", true, "5", true, false, "" },
                new Object[] { NS + "><Attribute Usage=\"sum\">cost</Attribute></Expression>", false, "budget", true, true, "campaign" },
                new Object[] { NS + " Functor=\"*\">\n <Attribute>cost</Attribute>\n <Value>1.2</Value>\n</Expression>", true, "1000", false, false, "" });
        String flat = xml.replaceAll(">\\s+<", "><");
        // Records sort by the priority field rank ascending, then by the objective profit
        // descending, because the objective is maximised.
        assertTrue(flat.contains("<Attribute name=\"field\" value=\"rank\"/><Attribute name=\"direction\" value=\"ascending\"/></StructuredValue>"
                + "<StructuredValue><Attribute name=\"field\" value=\"profit\"/><Attribute name=\"direction\" value=\"descending\"/>"));
        assertTrue(flat.contains("<Case><Call name=\"==\"><Field name=\"region\"/><Literal value=\"North\"/></Call>"));
        // The per-entity constraint uses customer converted to a string and a >< call over // and
        // campaign, which the XML escapes as &gt;&lt;.
        assertTrue(flat.contains("<Call name=\"to_string\"><Field name=\"customer\"/></Call><Call name=\"&gt;&lt;\"><Literal value=\"//\"/><Field name=\"campaign\"/>"));
        assertTrue(flat.contains("<Call name=\"to_real\"><Call name=\"*\"><Field name=\"cost\"/><Literal value=\"1.2\"/></Call></Call>"));
        assertTrue(flat.contains("<Attribute name=\"boundary\" value=\"0.0\"/><Attribute name=\"boundary_field\" value=\"budget\"/>"));
        assertTrue(flat.contains("<Operation id=\"8\" inputs=\"7\" name=\"optimization\" path=\"spss.optimization/optimization\" provider=\"spss\">"));
        // Splitting on the attribute leaves one more piece than there are matches, so this counts
        // six dropField occurrences.
        assertEquals(6, flat.split("name=\"dropField\"").length - 1);
    }

    @Test
    public void minimiseWithoutKnownPriorityAndTextAroundEntities() throws Exception {
        String flat = plan("false", "nosuchfield",
                new Object[] { NS + "><Attribute Usage=\"sum\">c&amp;o</Attribute></Expression>", true, "1", true, false, "" })
                .replaceAll(">\\s+<", "><");
        // Minimising with a priority field absent from the data leaves a single sort key: profit
        // ascending.
        assertTrue(flat.contains("<ListValue><StructuredValue><Attribute name=\"field\" value=\"profit\"/><Attribute name=\"direction\" value=\"ascending\"/></StructuredValue></ListValue>"));
        // The constraint's c&amp;o decodes to the field c&o, which is escaped again in the plan.
        assertTrue(flat.contains("<Field name=\"c&amp;o\"/>"));
    }

    @Test
    public void diagnostics() throws Exception {
        // A sum over units with the dimension region2 yields one diagnostic per unknown field,
        // with the attribute first.
        assertEquals(List.of("The constraint refers to the field \"units\", which is not in the input data.",
                "The constraint refers to the field \"region2\", which is not in the input data."),
                refusal(new Object[] { NS + "><Attribute Usage=\"sum\">units</Attribute></Expression>", true, "1", true, true, "region2" }));
        assertEquals(List.of("The constraint boundary \"ten\" is not a number."),
                refusal(new Object[] { NS + "><Attribute Usage=\"count\">region</Attribute></Expression>", true, "ten", true, false, "" }));
        assertEquals(List.of("The constraint boundary refers to the field \"limit\", which is not in the input data."),
                refusal(new Object[] { NS + "><Attribute Usage=\"count\">region</Attribute></Expression>", false, "limit", true, false, "" }));
        // Both constraints are checked and reported together. The Field element is refused by
        // name, and the unclosed Expression gives a second, non-empty detail whose wording the
        // test leaves open.
        List<String> bad = refusal(new Object[] { NS + "><Field>cost</Field></Expression>", true, "1", true, false, "" },
                new Object[] { "<Expression", true, "1", true, false, "" });
        assertEquals("Invalid function element: Field", bad.get(0));
        assertEquals(2, bad.size());
        assertFalse(bad.get(1).isEmpty());
    }
}
