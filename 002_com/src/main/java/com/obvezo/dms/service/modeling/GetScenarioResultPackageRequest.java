package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.EnumTaskState;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * Request that returns a scenario result and/or workspace snapshot for a simulation task, getting
 * any missing part from the job and saving it back to the stream.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetScenarioResultPackageRequest implements ModelingServiceRequest{

    /*******************************************************************
     * Instance variables
     ******************************************************************/
    private ModelId cacheHandle;
    private TypeSimulateTask simulationTask;
    private boolean result;
    private boolean snapshot;

    private TypeScenarioAnalysis analysis;
    private PredictiveApplication app;
    private ModelingServiceState state;

    /*******************************************************************
     * Constructors
     * @param cacheHandle the model cache identifier
     * @param simulationTask the simulation task element
     * @param result boolean - if scenario result is requested
     * @param snapshot boolean - if the snapshot is requested
     ******************************************************************/
    public GetScenarioResultPackageRequest(ModelId cacheHandle, TypeSimulateTask simulationTask, boolean result, boolean snapshot) {
        this.cacheHandle = cacheHandle;
        this.simulationTask = simulationTask;
        this.result = result;
        this.snapshot = snapshot;
    }

    /******************************************************************
     * ModelingServiceRequest interface methods
     ******************************************************************/
    /*******************************************************************
     * 
     * Obtain the package containing scenario results and/or snapshot 
     * @param state the shared application state (includes the model cache, the client session and the connection details of the PES)
     * @throws RemoteException, ADMException
     * 
     ******************************************************************/
    @Override
    public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
        // Kept so the helper requests created below can be invoked with the same state.
        this.state = state;
        ModelCache cache = state.getCache();
        try{
            String jobId = ModelingServicesImpl.getJobIdString(simulationTask.getJobid());
            // A task with no job id leaves both analysis and snapshot null.
            if(jobId != null){

                boolean isResultSnapshotMissingFromStream = false;

                // The cached result is tried first; only when it is absent is the job output read.
                analysis = cache.getScenarioResult(cacheHandle, jobId);
                if(analysis == null){
                    // Set so that whatever was fetched from the job is written back to the stream
                    // once.
                    isResultSnapshotMissingFromStream = true;
                    analysis = getScenarioResultFromJob();
                }

                app = cache.getScenarioSnapshot(cacheHandle, jobId);
                if(app == null) {
                    isResultSnapshotMissingFromStream = true;
                    app = getSnapshotFromJob(cache);

                    //update snapshot onto task status if job included for simulation
                    if(app != null && app.getTasks() != null && analysis != null){
                        for(TypeSimulateTask task : app.getTasks().getSimulate()){
                            if(task.getTaskId().equals(analysis.getId())){
                                task.setJobid(jobId);
                                task.setTaskState(EnumTaskState.SUCCEED);
                            }
                        }
                    }

                }

                if(isResultSnapshotMissingFromStream){
                    // Runs only after both parts have been resolved, so the package written holds
                    // the analysis and snapshot together.
                    putResultPackageToStream();
                }

            }

        } catch (JAXBException e) {
            throw ADMExceptionHelper.create(e);
        } catch (ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }
    }

    /*******************************************************************
     * For those whose result or snapshot are missing from the stream, put them to the stream as an extension
     * Create a AddScenarioResultPackageRequest and ask the request to invoke itself
     ******************************************************************/
    private void putResultPackageToStream() throws ADMException {
        // The raw job id from the task is used here, not the string from getJobIdString.
        AddScenarioResultPackageRequest addScenarioResultPackageRequest = new AddScenarioResultPackageRequest(cacheHandle, new JobId(simulationTask.getJobid()), analysis, app); 
        addScenarioResultPackageRequest.invoke(this.getState());        
    }

    /*******************************************************************
     * Get snapshot PredictiveApplication from the job on the PES
     * @param cache
     * @return a PredictiveApplication as an object
     ******************************************************************/
    private PredictiveApplication getSnapshotFromJob(ModelCache cache) throws JAXBException, ModelingException {
        return cache.getWorkspaceFromJobFolder(new JobId(simulationTask.getJobid()));
    }

    /*******************************************************************
     * Get scenario result from the job on the PES
     * Create a GetScenarioAnalysisRequest and ask the request for the scenario analysis
     * @return TypeScenarioAnalysis
     ******************************************************************/
    private TypeScenarioAnalysis getScenarioResultFromJob() throws ADMException {

        // The task id becomes the id of the analysis, which the snapshot update above relies on.
        GetScenarioAnalysisRequest getScenarioAnalysisRequest = new GetScenarioAnalysisRequest(cacheHandle, new JobId(simulationTask.getJobid()), simulationTask.getTaskId());
        getScenarioAnalysisRequest.invoke(this.getState());

        return getScenarioAnalysisRequest.getScenarioAnalysis();        
    }

    /*******************************************************************
     * Three results can be returned 
     * - the TypeScenarioAnalysis, if only requesting scenario results
     * - the PredictiveApplication snapshot, if only requesting snapshot
     * - a map holding both the analysis and the snapshot, if both are requested
     * @return the scenario result and/or the snapshot as an object
     ******************************************************************/
    public Object getScenarioResultPackage() {
        // With both flags false the result is null; the map keys are fixed names callers look up.
        if(result && snapshot){
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("TypeScenarioAnalysis", analysis);
            map.put("TypePredictiveApplication", app);

            return map;
        }else if (result){
            return analysis;
        }else if (snapshot){
            return app;
        }else{
            return null;
        }

    }

    public ModelingServiceState getState() {
        return state;
    }

}
