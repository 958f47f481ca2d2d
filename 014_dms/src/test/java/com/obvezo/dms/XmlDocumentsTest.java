/*
 * Checks JAXB mapping end to end by marshalling objects to strings and reading them back. Three
 * document kinds are covered: a workspace application with a nested dimension, constraint and
 * variable value; a rules document given as a literal string; and a data set descriptor with two
 * table kinds. A separate test builds a context for each listed package so that a package JAXB
 * cannot bind fails on its own. The helpers create a fresh JAXBContext per call, so no test
 * depends on state left by another.
 */
package com.obvezo.dms;

import static org.junit.Assert.*;

import com.obvezo.dms.dataset.DataSet;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.EnumEncoding;
import com.obvezo.dms.dataset.EnumQuotedReferences;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumConstraintType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeVariableValue;
import com.obvezo.dms.workspace.VariableReferenceBoundary;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBIntrospector;

import org.junit.Test;

public class XmlDocumentsTest {

    /**
     * path is a JAXB context path, which here is a package name. The marshaller keeps default
     * settings, so the output is unformatted.
     */
    private static String marshal(String path, Object root) throws Exception {
        StringWriter out = new StringWriter();
        JAXBContext.newInstance(path).createMarshaller().marshal(root, out);
        return out.toString();
    }

    /**
     * getValue unwraps a JAXBElement root, so callers can cast straight to the bound class.
     */
    private static Object unmarshal(String path, String xml) throws Exception {
        return JAXBIntrospector.getValue(JAXBContext.newInstance(path).createUnmarshaller().unmarshal(new StringReader(xml)));
    }

    @Test
    public void everyPackageBuildsAContext() throws Exception {
        // Each name is relative to com.obvezo.dms. A package JAXB cannot bind makes newInstance
        // throw JAXBException, which fails the test before assertNotNull runs, so the assertion
        // mainly labels the package.
        for (String p : new String[] { "workspace", "rules", "dataset", "data.datasource", "data.scenario",
                "data.analyticDataSourceDetail", "appgroups", "dimensionExport", "externalRule", "modelDetail",
                "modelResults", "testResults", "userprefs", "webservice.rest.data" }) {
            assertNotNull(p, JAXBContext.newInstance("com.obvezo.dms." + p));
        }
    }

    @Test
    public void workspaceRoundTripKeepsNamespaceAndSubtypes() throws Exception {
        PredictiveApplication app = new PredictiveApplication();
        app.setName("Offers");
        TypeDimension dim = new TypeDimension();
        dim.setName("Region");
        TypeConstraint constraint = new TypeConstraint();
        constraint.setType(EnumConstraintType.MAX);
        // The subclass goes into a boundary slot declared as TypeConstraintBoundary. The cast
        // after reading back passes only if the subtype survives the round trip.
        VariableReferenceBoundary boundary = new VariableReferenceBoundary();
        boundary.setValue("budget");
        constraint.setBoundary(boundary);
        dim.getConstraint().add(constraint);
        TypeDimensionMember member = new TypeDimensionMember();
        member.setName("North");
        TypeVariableValue value = new TypeVariableValue();
        value.setName("budget");
        ConstantValueSource constant = new ConstantValueSource();
        // ConstantValueSource holds a list of strings. This single entry must come back as a
        // one-element list equal to ["100"].
        constant.getValue().add("100");
        value.setValue(constant);
        member.getVariableValue().add(value);
        dim.getMember().add(member);
        app.getDimension().add(dim);

        String xml = marshal("com.obvezo.dms.workspace", app);
        JAXBIntrospector names = JAXBContext.newInstance("com.obvezo.dms.workspace").createJAXBIntrospector();
        // The root element's namespace must be the workspace one set by the package-level
        // XmlSchema. The contains check confirms it is also written as an xmlns declaration in the
        // text.
        assertEquals("http://com.qualara.pasw.dms/workspace", names.getElementName(app).getNamespaceURI());
        assertTrue(xml, xml.contains("=\"http://com.qualara.pasw.dms/workspace\""));
        // Reading back depends on xsi:type. Both casts below throw ClassCastException if a subtype
        // comes back as its base type.
        PredictiveApplication back = (PredictiveApplication) unmarshal("com.obvezo.dms.workspace", xml);
        TypeDimension dimBack = back.getDimension().get(0);
        assertEquals("budget", ((VariableReferenceBoundary) dimBack.getConstraint().get(0).getBoundary()).getValue());
        assertEquals(EnumConstraintType.MAX, dimBack.getConstraint().get(0).getType());
        assertEquals(Arrays.asList("100"), ((ConstantValueSource) dimBack.getMember().get(0).getVariableValue().get(0).getValue()).getValue());
    }

    @Test
    public void ruleDocumentRoundTrip() throws Exception {
        // The outer Rule is the document root. The inner Rule's xsi:type typeDecisionRule makes
        // getRule() return a TypeDecisionRule, and single-quoted attributes are valid XML.
        String xml = "<Rule xmlns='http://com.qualara.pasw.dms/rules' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
                + "<Rule xsi:type='typeDecisionRule' aggregation='first'>"
                + "<Segment><ObjectReference column='c' name='/rules/r1' label='v2'>id-7</ObjectReference>"
                + "<ValueOutput field='Offer' value='Gold'/></Segment><Output name='Offer'/></Rule></Rule>";
        Rule rule = (Rule) unmarshal("com.obvezo.dms.rules", xml);
        TypeDecisionRule decision = (TypeDecisionRule) rule.getRule();
        // The ObjectReference text id-7 becomes the value, and column, name and label become
        // attributes.
        TypeRepositoryObject ref = decision.getSegment().get(0).getObjectReference();
        assertEquals("id-7", ref.getValue());
        assertEquals("/rules/r1", ref.getName());
        assertEquals("Gold", decision.getSegment().get(0).getValueOutput().get(0).getValue());

        // This marshals the parsed object and reads it again, then asserts column and field, which
        // the first pass did not check. Together the two passes cover both directions.
        Rule again = (Rule) unmarshal("com.obvezo.dms.rules", marshal("com.obvezo.dms.rules", rule));
        TypeDecisionRule decisionAgain = (TypeDecisionRule) again.getRule();
        assertEquals("c", decisionAgain.getSegment().get(0).getObjectReference().getColumn());
        assertEquals("Offer", decisionAgain.getSegment().get(0).getValueOutput().get(0).getField());
    }

    @Test
    public void dataSetDescriptorRoundTrip() throws Exception {
        DataSet file = new DataSet();
        file.setName("Customers");
        FlatFileTable flat = new FlatFileTable();
        flat.setFileLocation("customers.csv");
        // The contains check below shows this constant is written as encoding="UTF-8".
        flat.setEncoding(EnumEncoding.UTF___8);
        file.setTable(flat);
        String xml = marshal("com.obvezo.dms.dataset", file);
        assertTrue(xml, xml.contains("encoding=\"UTF-8\""));
        DataSet back = (DataSet) unmarshal("com.obvezo.dms.dataset", xml);
        assertEquals("customers.csv", ((FlatFileTable) back.getTable()).getFileLocation());
        assertEquals(EnumEncoding.UTF___8, ((FlatFileTable) back.getTable()).getEncoding());

        DatabaseTable db = new DatabaseTable();
        db.setQuoteReferences(EnumQuotedReferences.ALWAYS);
        // The same DataSet is reused with a DatabaseTable, so the polymorphic table slot is
        // checked with a second subtype.
        file.setTable(db);
        back = (DataSet) unmarshal("com.obvezo.dms.dataset", marshal("com.obvezo.dms.dataset", file));
        assertEquals(EnumQuotedReferences.ALWAYS, ((DatabaseTable) back.getTable()).getQuoteReferences());
        // A new FlatFileTable with no encoding set reports CLIENT_DEFAULT, so the getter supplies
        // a default when the value is absent.
        assertEquals(EnumEncoding.CLIENT_DEFAULT, new FlatFileTable().getEncoding());
    }
}
