/*
 * Builder for lta:pdf that adds only the selected distribution to the base time and status
 * settings.
 */
package com.ibm.spss.survival.asl;

import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.InvalidPropertyException;

public class PDFBuilderAslGenerator extends BuilderAslGenerator {
    @Override
    protected String getFunctionName() {
        return BUILD_FUNCTION_PDF;
    }

    @Override
    protected JSONObject createBuildSettings() throws InvalidPropertyException {
        JSONObject settings = super.createBuildSettings();
        // The distribution key is left out when the property is null or empty.
        addSetting(settings, ASLFields.DISTRIBUTION, ScriptNames.DISTRIBUTION);
        return settings;
    }
}
