/*
 * Builder for lta:prm. It adds predictor fields, subject and distribution to the base settings,
 * adds interval and frailty distribution only when a subject is set, and turns feature selection
 * off.
 */
package com.ibm.spss.survival.asl;

import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.InvalidPropertyException;

public class PRMBuilderAslGenerator extends BuilderAslGenerator {
    @Override
    protected String getFunctionName() {
        return BUILD_FUNCTION_PRM;
    }

    @Override
    protected JSONObject createBuildSettings() throws InvalidPropertyException {
        JSONObject settings = super.createBuildSettings();
        addSetting(settings, ASLFields.INPUTS, ScriptNames.INPUTS);
        addSetting(settings, ASLFields.SUBJECT_FIELD, ScriptNames.SUBJECT_FIELD);
        // This tests the raw value for null. An empty-string subject passes this test even though
        // addSetting left out the subject key, so interval and frailty are still added.
        if(null!=extensionNode.getPropertyValue(ScriptNames.SUBJECT_FIELD)) {
            addSetting(settings, ASLFields.INTERVAL_FIELD, ScriptNames.INTERVAL_FIELD);
            addSetting(settings, ASLFields.FRAILTY_DISTRIBUTION, ScriptNames.FRAILTY_DISTRIBUTION);
        }
        addSetting(settings, ASLFields.DISTRIBUTION, ScriptNames.DISTRIBUTION);
        // Always false, whatever the node properties are.
        settings.put(PropertyNames.FEATURE_SELECTION, false);
        return settings;
    }
}
