/*
 * Builder for the lta:npdf function. On top of the base time and status settings, it adds the
 * algorithm, and for the AUTO or RECURRENT algorithm it also adds the subject and interval fields.
 */
package com.ibm.spss.survival.asl;

import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.InvalidPropertyException;

public class NPDFBuilderAslGenerator extends BuilderAslGenerator {
    //========================================================
    // Protected methods
    //========================================================
    @Override
    protected String getFunctionName() {
        return BUILD_FUNCTION_NPDF;
    }

    /**
     * Add NPDF-specific settings: algorithm, and subject and interval fields
     * for the AUTO and RECURRENT algorithms
     *
     * @return the settings object
     * @throws InvalidPropertyException
     */
    @Override
    protected JSONObject createBuildSettings() throws InvalidPropertyException {
        JSONObject settings = super.createBuildSettings();
        addSetting(settings, ASLFields.ALGORITHM, ScriptNames.ALGORITHM);
        // If the algorithm property is unset, this call throws NullPointerException, which
        // generateASL wraps in an ExtensionException.
        String method = extensionNode.getPropertyValue(ScriptNames.ALGORITHM).toString();
        // For any other algorithm value, subject and interval are left out even when they are set
        // on the node.
        if( PropertyValues.ALGORITHM_AUTO.equals(method) || PropertyValues.ALGORITHM_RECURRENT.equals(method) ) {
            addSetting(settings, ASLFields.SUBJECT_FIELD, ScriptNames.SUBJECT_FIELD);
            addSetting(settings, ASLFields.INTERVAL_FIELD, ScriptNames.INTERVAL_FIELD);
        }
        return settings;
    }
}
