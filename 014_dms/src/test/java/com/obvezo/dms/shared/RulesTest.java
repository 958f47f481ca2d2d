/*
 * Checks how Rules.getOutputFieldValue reads outputs from a decision segment and a choice. Legacy
 * field and value pairs come back as output field values, one per pair and in the same order. Once
 * an output field value in the new form is added, it is the entry the call returns first.
 */
package com.obvezo.dms.shared;

import static org.junit.Assert.*;

import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeValueOutput;

import java.util.List;

import org.junit.Test;

public class RulesTest {

    /**
     * Builds a legacy output pair, which is the form the conversion is tested on.
     */
    private static TypeValueOutput legacy(String field, String value) {
        TypeValueOutput v = new TypeValueOutput();
        v.setField(field);
        v.setValue(value);
        return v;
    }

    @Test
    public void legacyOutputsBecomeOutputFieldValues() {
        TypeDecisionSegment segment = new TypeDecisionSegment();
        segment.getValueOutput().add(legacy("Offer", "Gold"));
        segment.getValueOutput().add(legacy("Channel", "Mail"));
        List<TypeOutputFieldValue> out = Rules.getOutputFieldValue(segment);
        assertEquals(2, out.size());
        assertEquals("Offer", out.get(0).getFieldName());
        // Each legacy value becomes the content of the first entry in its field's value list.
        assertEquals("Gold", out.get(0).getFieldValue().get(0).getContent());

        TypeChoice choice = new TypeChoice();
        choice.getOutputValue().add(legacy("Offer", "Silver"));
        assertEquals("Silver", Rules.getOutputFieldValue(choice).get(0).getFieldValue().get(0).getContent());
        // the new form wins over the legacy one
        segment.getOutputFieldValue().add(Rules.createOutputFieldValue("Offer", "Bronze"));
        assertEquals("Bronze", Rules.getOutputFieldValue(segment).get(0).getFieldValue().get(0).getContent());
    }
}
