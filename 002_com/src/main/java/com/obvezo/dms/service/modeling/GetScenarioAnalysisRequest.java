/*
 * Assembles a scenario analysis from the outputs of a finished simulation job. invoke walks every
 * node recorded in the job's parameters, feeds each node's document output into a
 * ScenarioAnalysisBuilder, then builds the analysis and stamps it with the scenario id given at
 * construction. getScenarioAnalysis returns null until invoke succeeds.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.util.ScenarioAnalysisBuilder;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.transform.DocumentOutput;

import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetScenarioAnalysisRequest implements ModelingServiceRequest {

    /*******************************************************************
     * Instance variables
     ******************************************************************/
    private final ModelId modelId;
    private final JobId jobId;
    private String scenarioId;
    private TypeScenarioAnalysis analysis;

    /*******************************************************************
     * Constructors
     ******************************************************************/
    public GetScenarioAnalysisRequest(ModelId modelId, JobId jobId, String scenarioId) {
        this.modelId = modelId;
        this.jobId = jobId;
        this.scenarioId = scenarioId;
    }

    public TypeScenarioAnalysis getScenarioAnalysis() {
        return this.analysis;
    }

    @Override
    public void invoke(ModelingServiceState state) throws ADMException {

        ScenarioAnalysisBuilder builder = new ScenarioAnalysisBuilder();
        ModelCache cache = state.getCache();

        TaskManager taskManager = cache.getTaskManager();
        try {

            // Node outputs are handed to the builder in the order the job parameters list them.
            List<String> nodeIds = taskManager.getParameters(jobId).getNodes();

            for (String nodeId : nodeIds) {
                DocumentOutput output = taskManager.getDocumentOutput(jobId, nodeId);
                builder.addResults(output);
            }
        } catch (ModelingException exn) {
            // A failure on any node aborts the whole request, so no partial analysis is built or
            // stored.
            throw ADMExceptionHelper.create(exn);
        }
        // Building happens outside the try, only after every node output has been added.
        analysis = builder.build();
        // The id comes from the constructor's scenarioId, not from the job.
        analysis.setId(scenarioId);
    }

}
