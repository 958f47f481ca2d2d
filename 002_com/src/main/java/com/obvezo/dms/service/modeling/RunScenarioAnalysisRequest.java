/*
 * Submits a scenario analysis (simulation) job for a cached model and keeps the returned job id.
 * invoke stores the state, then runScenarioAnalysis gets a new stream from the cache under the
 * handle and applies the max set size setting to it. It then adds the simulation branches and
 * submits all of their nodes as one job. After submission, the model context read earlier is
 * written back and the workspace is attached to the job's folder; both steps come after submit,
 * and the folder step needs the job id. getResultJobId returns null until invoke has completed.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.util.List;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class RunScenarioAnalysisRequest implements ModelingServiceRequest
{

        /**
         * Cache key for the source stream, the model context and the session the job uses.
         */
        private ModelId cacheHandle;
        private PredictiveApplication app;
        private TypeSimulateTask simulateTask;
        private TypeTaskInput taskInput;
        
        //
        // State from invoke
        //
        private ModelingServiceState state;
        /**
         * Null until invoke completes, then holds the id of the submitted simulation job.
         */
        private JobId resultJobId;

        public RunScenarioAnalysisRequest(ModelId cacheHandle,
                        PredictiveApplication app, 
                        TypeSimulateTask simulateTask, 
                        TypeTaskInput taskInput)
        {
            this.cacheHandle = cacheHandle;
            this.app = app;
            this.simulateTask = simulateTask;
            this.taskInput = taskInput;
        }

        //
        // Call after the request has been invoked to get the results
        //
        public JobId getResultJobId()
        {
                return resultJobId;
        }

        @Override
        public void invoke(ModelingServiceState state) throws ADMException
        {
                this.state = state;
                
                ModelCache cache = state.getCache();

                resultJobId = runScenarioAnalysis(cache);
        }

        private JobId runScenarioAnalysis(ModelCache cache) throws ADMException {

                try {
                    // Explicitly create a new stream from the source stream.
                    ProcessorStream stream = cache.getNewStream(cacheHandle, "simulate");
                    // The context is read before the stream is changed and written back after the
                    // job is submitted.
                    ModelContext context = cache.getModelContext(cacheHandle);

                    StreamHelper streamHelper = new StreamHelper(cache.getSession(), state.getPesContent(), stream);

                    //update max set setting
                    ModelingServicesImpl.updateMaxSetSizeSettingForSimulateAndTest(app, streamHelper);

                    // The max set size setting is applied first, through the same helper and
                    // stream. The returned list holds the node ids of the new simulation branches.
                    List<String> nodeIds = streamHelper.addSimulationBranches(app, simulateTask, taskInput);

                    JobParameters jobParms = ModelingServicesImpl.createJobParameters(state.getModelerServerConnection());
                    // Adding every branch node at once makes one submitted job run all simulation
                    // branches.
                    jobParms.addNodes(nodeIds);

                    ModelingServicesImpl.setJobPasswords(simulateTask, taskInput, stream, null, jobParms);
                    JobId jobId = cache.getTaskManager().submit(cacheHandle, jobParms, stream);

                    cache.setModelContext(cacheHandle, context);
                    // Needs the job id, so it can only run after submit; it links the application
                    // workspace to that job's folder.
                    cache.setWorkspaceToJobFolder(jobId, app);

                    return jobId;
                    
                }
                catch (DMServerException e)
                {
                         // A DMServerException means the stream could not take the simulation
                         // branches and is reported as UNSUPPORTED_STREAM_STRUCTURE. Other
                         // failures are wrapped by ADMExceptionHelper.
                         throw new ADMException (MessageId.UNSUPPORTED_STREAM_STRUCTURE, e);
                }
                catch (ModelingException e)
                {
                        throw ADMExceptionHelper.create(e);
                } catch (PredictiveServerException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (JAXBException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (RepositoryException e) {
                    throw  ADMExceptionHelper.create(e);
                }

        }
        
}
