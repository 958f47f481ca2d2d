package com.obvezo.dms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.viz.Charting;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;

/** Testing a rule with the scoring engine, and drawing a chart from a template. */
public class TestingAndChartingTest {

    @Test
    public void segmentRuleIsScoredAndReleased() throws Exception {
        PredictiveApplication app = new PredictiveApplication();
        app.setInputs(new TypeInputs());
        app.setInterfaceControl(new TypeInterfaceControl());
        app.getInterfaceControl().setInterfacePages(new TypeInterfaceControl.InterfacePages());
        TestingServicesImpl testing = new TestingServicesImpl();
        try {
            testing.createConfig(new Rule());
            fail("configured before init");
        } catch (Exception e) {
            // init starts the engine
        }
        testing.init(app, "streamtype_rmapp");
        TypeDecisionRule decision = new TypeDecisionRule();
        decision.setAggregation(EnumAggregationType.SEGMENT);
        TypeDecisionSegment gold = new TypeDecisionSegment();
        gold.setSegmentName("Gold");
        decision.getSegment().add(gold);
        Rule rule = new Rule();
        rule.setRule(decision);
        ISimulationEngineConfiguration config = testing.createConfig(rule);
        assertEquals(EnumAggregationType.ALL_MATCHES, decision.getAggregation());
        assertEquals("Gold", gold.getValueOutput().get(0).getValue());

        RequestInputTable table = new RequestInputTable();
        table.setName("input");
        RequestInputRow row = new RequestInputRow();
        Input value = new Input(); // the stand-in engine hands its input back as the rule's output
        value.setName("Value");
        value.setValue("Gold");
        row.getInput().add(value);
        table.getRequestInputRow().add(row);
        TestScoreResult result = testing.score(config, Collections.singletonList(table));
        assertEquals(Collections.singletonList("<#:Rule>"), result.getResult().getColumnName());
        assertEquals("Gold", result.getResult().getRow().get(0).getValue().get(0).getValue());
        testing.releaseConfig(config);
        testing.destroy();
        try {
            testing.init(app, "streamtype_rmapp");
            testing.destroy();
            testing.createConfig(rule);
            fail("configured after destroy");
        } catch (IllegalStateException e) {
            // the engine is stopped
        }
    }

    @Test
    public void smallBarChartIsPng() throws Exception {
        try (Reader template = new InputStreamReader(getClass().getResourceAsStream("/ChartTemplates/"
                + ModelingServices.VIZ_SMALL_BAR_CHART_NO_ANNOTATION_FILE_NAME), StandardCharsets.UTF_8)) {
            byte[] png = Charting.getSmallBarChartNoAnnotation(new long[] { 1, 4, 2 }, 5, template);
            assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        }
    }
}
