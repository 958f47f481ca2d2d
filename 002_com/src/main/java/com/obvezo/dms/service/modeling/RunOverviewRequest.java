/*
 * Builds a data overview job on a cached model stream and submits it to the task manager, keeping
 * the returned job id for the caller. The caller builds the request with the cache handle,
 * overview task, workspace and task input, then calls invoke with a ModelingServiceState. invoke
 * stores that state, and runOverview reads the stream, session, repository content and server
 * connection from it. A selected field adds a per-field overview branch; with no selected field, a
 * whole-data summary branch is added instead. getResultJobId has a value only after invoke has
 * returned normally.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.util.Map;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class RunOverviewRequest implements ModelingServiceRequest
{
        /**
         * Key of the cached stream and model context. The overview branch is added to that stream
         * and the job is submitted against this key.
         */
        private ModelId cacheHandle;
        private TypeOverviewTask overviewTask;
        private PredictiveApplication workspace;
        private TypeBuildTask buildTask;
        private TypeScoreTask scoreTask;
        private TypeTaskInput taskInput;

        //
        // State from invoke
        //
        private ModelingServiceState state;
        /**
         * Null until invoke completes, then holds the job id returned by the task manager.
         */
        private JobId resultJobId;

        public RunOverviewRequest(ModelId cacheHandle,
                        TypeOverviewTask overviewTask,
                        PredictiveApplication workspace, 
                        TypeTaskInput taskInput)
        {
            this.cacheHandle = cacheHandle;
            this.overviewTask = overviewTask;
            this.workspace = workspace;
            initContext();
            this.taskInput = taskInput;
        }

        private void initContext() {
                this.buildTask = buildTask;
                this.scoreTask = scoreTask;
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
                
                ModelCache cache = getState().getCache();

                resultJobId = runOverview(cache);
        }

        private JobId runOverview(ModelCache cache) throws ADMException {

                try {
                    ProcessorStream stream = cache.getStream(cacheHandle);
                    ModelContext context = cache.getModelContext(cacheHandle);
                    // The helper edits the cached stream object itself, so the branches it adds
                    // are what the submitted job runs.
                    StreamHelper streamHelper = new StreamHelper(cache.getSession(), getState().getPesContent(), stream);
                    Map<String, String> terminalNodes = null;
                    // A non-null selected field chooses the field overview branch. Either helper
                    // returns a map from a tag to the id of each terminal node it created.
                    if (overviewTask.getSelectedField() != null)
                        terminalNodes = streamHelper.addFieldOverviewBranch(overviewTask, workspace, taskInput);
                    else
                        terminalNodes = streamHelper.addDataOverviewSummaryBranch(overviewTask, workspace, taskInput);

                    JobParameters jobParms = ModelingServicesImpl.createJobParameters(getState().getModelerServerConnection());
                    // Each terminal node is added to the job and tagged with its map key in lower
                    // case. For example, key "Graph" mapped to node id n1 adds n1 with tag
                    // "graph".
                    for (String key: terminalNodes.keySet()){
                        String rawKey = key.toLowerCase();
                        jobParms.addNode(terminalNodes.get(key));
                        jobParms.setTag(terminalNodes.get(key), rawKey);
                    }
                    // Flags the parameters as carrying an updated stream, matching the branches
                    // just added to it.
                    jobParms.setStreamUpdated(true);
                    
                    // Passwords are set on the parameters from the overview task, task input and
                    // stream before submit, because the parameters are handed over in the submit
                    // call.
                    ModelingServicesImpl.setJobPasswords(overviewTask, taskInput, stream, null, jobParms);
                    JobId jobId = cache.getTaskManager().submit(cacheHandle, jobParms, stream);

                    // The model context read before the branches were added is written back under
                    // the same handle once the job is submitted.
                    cache.setModelContext(cacheHandle, context);

                    return jobId;
                    
                }
                catch (ModelingException e)
                {
                        // A ModelingException, PredictiveServerException or JAXBException is
                        // wrapped by ADMExceptionHelper. A repository failure becomes an
                        // ADMException with REPOSITORY_EXCEPTION instead.
                        throw ADMExceptionHelper.create(e);
                } catch (PredictiveServerException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (JAXBException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (RepositoryException e) {
                         throw new ADMException (MessageId.REPOSITORY_EXCEPTION, e);
                }
        }

        
        /**
         * Returns the state passed to the latest invoke, or null before invoke.
         */
        public ModelingServiceState getState()
        {
                return this.state;
        }

}
