/*
 * Feeds raw workspace XML through WorkspaceXMLMergeHelper.migrateXmlForJaxbParsing and checks the
 * text rewrites it makes before JAXB parsing. Old scan flags become one scanState attribute.
 * CombineOptimizeStep elements become either an OptimizeStep or a CombineStep.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkspaceXMLMergeHelperTest {

    /**
     * The root tag is left open so each test can add attributes before the closing ">".
     */
    private static final String HEAD = "<ws:PredictiveApplication xmlns:ws=\"http://com.qualara.pasw.dms/workspace\"";

    @Test
    public void oldScanFlagsBecomeAScanState() {
        // Both flags give outofdate, scanComplete alone gives complete, and neither gives notdone;
        // the old attributes are removed.
        String xml = WorkspaceXMLMergeHelper.migrateXmlForJaxbParsing(HEAD + " appsVersion=\"7.0\">"
                + "<ws:OtherDataSet name=\"a\" scanComplete=\"true\" rescanRequired=\"true\"/>"
                + "<ws:OtherDataSet name=\"b\" scanComplete=\"true\"/>"
                + "<ws:OtherDataSet name=\"c\"/>"
                + "</ws:PredictiveApplication>");
        assertTrue(xml, xml.contains("name=\"a\" scanState=\"outofdate\""));
        assertTrue(xml, xml.contains("name=\"b\" scanState=\"complete\""));
        assertTrue(xml, xml.contains("name=\"c\" scanState=\"notdone\""));
        assertFalse(xml, xml.contains("scanComplete"));
    }

    @Test
    public void aVersion6CombineOptimizeStepBecomesAnOptimizeStepOnlyWithAMethod() {
        // A step with a method becomes an OptimizeStep, with enableSimulation renamed to
        // enableWhatif and the method element renamed; an empty step becomes a CombineStep.
        String xml = WorkspaceXMLMergeHelper.migrateXmlForJaxbParsing(HEAD + ">"
                + "<ws:CombineOptimizeStep enableSimulation=\"true\"><ws:CombineOptimizeMethod kind=\"x\"/></ws:CombineOptimizeStep>"
                + "<ws:CombineOptimizeStep/>"
                + "</ws:PredictiveApplication>");
        assertTrue(xml, xml.contains("<ws:OptimizeStep enableWhatif=\"true\"><ws:OptimizeMethod kind=\"x\"/></ws:OptimizeStep>"));
        assertTrue(xml, xml.contains("<ws:CombineStep/>"));
    }
}
