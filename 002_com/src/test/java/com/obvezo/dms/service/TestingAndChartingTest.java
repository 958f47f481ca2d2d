/*
 * Drives TestingServicesImpl through its life cycle. createConfig fails before init; after init it
 * compiles a Rule into an engine configuration. score runs input rows through that configuration,
 * and after releaseConfig and destroy a new createConfig throws IllegalStateException. The static
 * helpers build decision-rule expression trees and one input table. The file also checks that the
 * small bar chart template renders a PNG. It also checks that init with an enabled model section
 * adds a child dimension.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRemainder;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.viz.Charting;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeDecisionHierarchyDefineStep;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeDimensionSetting;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.obvezo.dms.workspace.TypePredictiveModelSection;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;

/** Testing a rule with the scoring engine, and drawing a chart from a template. */
public class TestingAndChartingTest {

    /**
     * Smallest application handed to init: inputs plus an interface control with empty interface
     * pages.
     */
    private static PredictiveApplication app() {
        PredictiveApplication app = new PredictiveApplication();
        app.setInputs(new TypeInputs());
        app.setInterfaceControl(new TypeInterfaceControl());
        app.getInterfaceControl().setInterfacePages(new TypeInterfaceControl.InterfacePages());
        return app;
    }

    /**
     * Appends the segment to the rule and returns it, so a caller can attach output values to it,
     * as the all-matches test does.
     */
    private static TypeDecisionSegment segment(TypeDecisionRule rule, String name, TypeExpression condition) {
        TypeDecisionSegment segment = new TypeDecisionSegment();
        segment.setSegmentName(name);
        segment.setExpression(condition);
        rule.getSegment().add(segment);
        return segment;
    }

    /**
     * A functor node whose operands are the child expressions in the given order; for example
     * condition("BETWEEN", field, value, value) has three operands.
     */
    private static TypeExpression condition(String functor, TypeExpression... operands) {
        TypeExpression condition = new TypeExpression();
        condition.setFunctor(functor);
        condition.getExpression().addAll(Arrays.asList(operands));
        return condition;
    }

    /**
     * Leaf expression naming an input field through its attribute content.
     */
    private static TypeExpression field(String name) {
        TypeExpression field = new TypeExpression();
        field.setAttribute(new TypeAttribute());
        field.getAttribute().setContent(name);
        return field;
    }

    /**
     * Leaf expression holding a literal as text; output reuses its TypeValue.
     */
    private static TypeExpression value(String text) {
        TypeExpression value = new TypeExpression();
        value.setValue(new TypeValue());
        value.getValue().setContent(text);
        return value;
    }

    /**
     * Every output sets the field "Offer" to the single given value.
     */
    private static TypeOutputFieldValue output(String value) {
        TypeOutputFieldValue output = new TypeOutputFieldValue();
        output.setFieldName("Offer");
        output.getFieldValue().add(value(value).getValue());
        return output;
    }

    /** One input table of rows of age, income and region. */
    private static List<RequestInputTable> rows(String... rows) {
        RequestInputTable table = new RequestInputTable();
        table.setName("input");
        for (String row : rows) {
            RequestInputRow inputs = new RequestInputRow();
            // Each row string gives age, income and region, comma-separated in that order;
            // "40,30000,N" means age 40, income 30000, region N. A row with fewer than three
            // values throws ArrayIndexOutOfBoundsException.
            String[] values = row.split(",");
            String[] names = { "age", "income", "region" };
            for (int i = 0; i < names.length; i++) {
                Input input = new Input();
                input.setName(names[i]);
                input.setValue(values[i]);
                inputs.getInput().add(input);
            }
            table.getRequestInputRow().add(inputs);
        }
        // All rows go into the one table named "input", the name that getRequiredInputs is asked
        // about.
        return Collections.singletonList(table);
    }

    /**
     * Collects the first cell of each result row, in result order.
     */
    private static List<String> values(TestScoreResult result) {
        List<String> values = new ArrayList<String>();
        for (TypeTabularDataRow row : result.getResult().getRow()) {
            values.add(row.getValue().get(0).getValue());
        }
        return values;
    }

    @Test
    public void segmentRuleShowsTheSegmentsEachRowMeets() throws Exception {
        TestingServicesImpl testing = new TestingServicesImpl();
        // Before init, createConfig must fail; any exception type passes here.
        try {
            testing.createConfig(new Rule());
            fail("configured before init");
        } catch (Exception e) {
            // init starts the engine
        }
        testing.init(app(), "streamtype_rmapp");
        TypeDecisionRule decision = new TypeDecisionRule();
        decision.setAggregation(EnumAggregationType.SEGMENT);
        // This condition carries its attribute and value on the functor node itself rather than as
        // child operands, so both expression shapes are exercised.
        TypeExpression senior = new TypeExpression(); // attribute and value in the condition itself
        senior.setFunctor(">");
        senior.setAttribute(field("age").getAttribute());
        senior.setValue(value("60").getValue());
        segment(decision, "A", senior);
        // Segment B: income from 20000 to 50000 and region N or E.
        segment(decision, "B", condition("and", condition("BETWEEN", field("income"), value("20000"), value("50000")),
                condition("ONE OF", field("region"), value("N"), value("E"))));
        // Segment C: region S, or age not at least 18.
        segment(decision, "C", condition("or", condition("=", field("region"), value("S")),
                condition("not", condition(">=", field("age"), value("18")))));
        Rule rule = new Rule();
        rule.setRule(decision);
        ISimulationEngineConfiguration config = testing.createConfig(rule);
        // createConfig changes the SEGMENT aggregation of the given decision to ALL_MATCHES in
        // place.
        assertEquals(EnumAggregationType.ALL_MATCHES, decision.getAggregation());
        // The required inputs are exactly the three fields the conditions refer to.
        assertEquals(new HashSet<String>(Arrays.asList("age", "income", "region")), testing.getRequiredInputs(config, "input"));

        // There are three segments for each of four rows, giving twelve values. The row 70,10000,W
        // meets only A (70 > 60). The row 40,30000,N meets only B. The row 40,60000,W meets none,
        // since 60000 is above the range. The row 17,30000,E meets B and also C (17 < 18).
        TestScoreResult result = testing.score(config, rows("70,10000,W", "40,30000,N", "40,60000,W", "17,30000,E"));
        // The result has a single column, whose name the assertion fixes.
        assertEquals(Collections.singletonList("<#:Rule>"), result.getResult().getColumnName());
        // one row per segment for each input row: the segment's name where the row meets it
        assertEquals(Arrays.asList("A", " ", " ", " ", "B", " ", " ", " ", " ", " ", "B", "C"), values(result));
        // The configuration is released before the engine is destroyed.
        testing.releaseConfig(config);
        testing.destroy();
        // After a fresh init and destroy, createConfig must throw IllegalStateException in
        // particular, unlike the check before init, which accepted any exception.
        try {
            testing.init(app(), "streamtype_rmapp");
            testing.destroy();
            testing.createConfig(rule);
            fail("configured after destroy");
        } catch (IllegalStateException e) {
            // the engine is stopped
        }
    }

    @Test
    public void allMatchesRuleShowsTheValuesOfTheSegmentsMetOrItsRemainder() throws Exception {
        TestingServicesImpl testing = new TestingServicesImpl();
        testing.init(app(), "streamtype_rmapp");
        TypeDecisionRule decision = new TypeDecisionRule();
        // ALL_MATCHES yields the output values of every segment a row meets, and the remainder's
        // values when it meets none.
        decision.setAggregation(EnumAggregationType.ALL_MATCHES);
        decision.setOutputQualifier("offer");
        segment(decision, "Rich", condition(">", field("income"), value("50000"))).getOutputFieldValue().add(output("Card"));
        segment(decision, "Senior", condition(">", field("age"), value("60"))).getOutputFieldValue().add(output("Pension"));
        decision.setRemainder(new TypeRemainder());
        decision.getRemainder().getOutputFieldValue().add(output("Savings"));
        Rule rule = new Rule();
        rule.setRule(decision);
        ISimulationEngineConfiguration config = testing.createConfig(rule);
        // The row 70,60000,N meets Rich and Senior, giving Card and Pension. The row 30,20000,S
        // meets neither, giving the remainder value Savings, for three values in total.
        assertEquals(Arrays.asList("Card", "Pension", "Savings"), values(testing.score(config, rows("70,60000,N", "30,20000,S"))));
        testing.releaseConfig(config);
        testing.destroy();
    }

    @Test
    public void smallBarChartIsPng() throws Exception {
        // The template is read as UTF-8 from the classpath folder /ChartTemplates/.
        try (Reader template = new InputStreamReader(getClass().getResourceAsStream("/ChartTemplates/"
                + ModelingServices.VIZ_SMALL_BAR_CHART_NO_ANNOTATION_FILE_NAME), StandardCharsets.UTF_8)) {
            byte[] png = Charting.getSmallBarChartNoAnnotation(new long[] { 1, 4, 2 }, 5, template);
            // A PNG file starts with one non-ASCII byte followed by the letters "PNG", so bytes 1
            // to 3 identify the format.
            assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void oneDimensionWithModelAllocationsIsInitialised() throws Exception {
        PredictiveApplication app = app();
        TypeDimension offers = new TypeDimension();
        offers.setName("Offers");
        TypeDimensionMember card = new TypeDimensionMember();
        card.setName("Card");
        TypeDimensionAllocation allocation = new TypeDimensionAllocation();
        // Taking its value from a referenced rule model makes this a model allocation, the kind
        // init redirects.
        allocation.setValue(new ReferencedRuleModelValueSource());
        card.getAllocation().add(allocation);
        offers.getMember().add(card);
        app.getDimension().add(offers);
        TypeDimensionSetting setting = new TypeDimensionSetting();
        // The setting matches the dimension by the name "Offers" and turns its predictive model
        // section on.
        setting.setName("Offers");
        setting.setPredictiveModelSection(new TypePredictiveModelSection());
        setting.getPredictiveModelSection().setEnabled(true);
        TypeDecisionHierarchyDefineStep define = new TypeDecisionHierarchyDefineStep();
        define.getDimensionSetting().add(setting);
        app.getInterfaceControl().getInterfacePages().setDefineStep(define);
        TestingServicesImpl testing = new TestingServicesImpl();
        testing.init(app, "streamtype_proapp");
        // the model allocation now points at the child dimension added for the test
        assertEquals("MockedDimension", allocation.getDimensionReference());
        // The app now holds two dimensions: Offers plus the one init added.
        assertEquals(2, app.getDimension().size());
        testing.destroy();
    }
}
