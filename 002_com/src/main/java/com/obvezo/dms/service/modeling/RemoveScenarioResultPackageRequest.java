/*
 * Deletes the scenario result packages of the given simulation tasks from a cached stream. Each
 * task with a non-blank job id is converted through ModelingServicesImpl.getJobIdString, and its
 * package is deleted through the cache when that gives a non-null id. Only when at least one
 * package was deleted is the stream stored back and its bytes passed to
 * ModelingServicesImpl.dumpStream. Cache and server API failures become ADMException.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import java.util.List;

@ Copyright("\r\n\r\n" + "Licensed Materials - Property of Example Vendor\r\n\r\n"
        + "Example Vendor Products: Decision Management\r\n\r\n"
        + "© Copyright Example Vendor Inc. 2013" + "\r\n\r\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by " + "GSA ADP\r\n"
        + "Schedule Contract with Example Vendor Inc.\r\n\r\n")
/**
 * Remove Scenario Result Package from stream file
 */
public class RemoveScenarioResultPackageRequest implements ModelingServiceRequest {
    private ModelId cacheHandle;
    private List<TypeSimulateTask> simulationTaskList;

    public RemoveScenarioResultPackageRequest(ModelId cacheHandle, List<TypeSimulateTask> simulationTaskList) {
        this.cacheHandle = cacheHandle;
        this.simulationTaskList = simulationTaskList;
    }

    /**
     * Remove scenario result package related data
     * @param state the ModelingServiceState
     * @throws ADMException
     */
    public void invoke(ModelingServiceState state) throws ADMException {
        ModelCache cache = state.getCache();

        try {
            // Fetched up front so its bytes can be produced after the deletions.
            ProcessorStream stream = cache.getStream(this.cacheHandle);

            //delete scenario result metadata in stream params
            boolean streamChanged = false;
            // A null task list deletes nothing, and the stream is then not stored again.
            if (simulationTaskList != null) {
                for (TypeSimulateTask simulationTask : simulationTaskList) {
                    // Blank job ids are skipped; for example, a job id of two spaces trims to
                    // empty.
                    if (simulationTask.getJobid() != null && !simulationTask.getJobid().trim().isEmpty()) {
                        String jobId = ModelingServicesImpl.getJobIdString(simulationTask.getJobid());
                        // A null conversion skips the task without marking the stream as changed.
                        if(jobId != null) {
                            cache.deleteScenarioResultPackage(this.cacheHandle, jobId);
                            streamChanged = true;
                        }
                    }
                }
            }

            //Store stream again if stream params were modified
            if(streamChanged) {
                // The stream is read again from the cache under the same handle and written back,
                // so the cache is stored after the deletions.
                cache.setStream(this.cacheHandle, cache.getStream(this.cacheHandle));

                StreamHelper streamHelper = new StreamHelper(cache.getSession(), state.getPesContent(), stream);
                byte[] streamBytes = streamHelper.getStreamBytes();
                // The bytes are produced only after the write-back above and go to dumpStream with
                // a simulation-config prefix.
                ModelingServicesImpl.dumpStream("simulation-config", streamBytes);
            }
        } catch(ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }catch(PredictiveServerException e){
            throw ADMExceptionHelper.create(e);
        }
    }
}
