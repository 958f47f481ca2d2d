/*
 * Submits an evaluation job for a cached stream. invoke loads the stream and its model context and
 * has StreamHelper add an evaluation branch built from the build task, evaluate task and task
 * input, which returns a map of output keys to node ids. Those nodes become tagged job parameters,
 * passwords are applied, and the job is submitted through the cache's task manager. The context is
 * then stamped with the time and current step and stored. invoke must run first, since it sets
 * both the state read by getState and the job id returned by getResultJobId.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

@ Copyright("\r\n\r\n" + "Licensed Materials - Property of Example Vendor\r\n\r\n"
    + "Example Vendor Products: Decision Management\r\n\r\n"
    + "© Copyright Example Vendor Inc. 2013" + "\r\n\r\n"
    + "US Government Users Restricted Rights - "
    +"Use, duplication or disclosure restricted by " + "GSA ADP\r\n"
    + "Schedule Contract with Example Vendor Inc.\r\n\r\n")
public class RunEvaluationRequest implements ModelingServiceRequest {
    private ModelId cacheHandle;
    private TypeEvaluateTask evaluateTask;
    private TypeBuildTask buildTask;
    private TypeTaskInput taskInput;
    private String recordCountFieldName;
    // Written to the context as its token, only after the job was submitted.
    private String currentStep;
    private ModelingServiceState state;

    // Null until the task manager returns a job id.
    private JobId resultJobId;

    private static Logger i_logger = Logger.getLogger(RunEvaluationRequest.class);

    public RunEvaluationRequest(ModelId cacheHandle,
            final TypeEvaluateTask evaluateTask,
            final TypeBuildTask buildTask,
            TypeTaskInput taskInput,
            String recordCountFieldName, String currentStep) {
        this.cacheHandle = cacheHandle;
        this.evaluateTask = evaluateTask;
        this.buildTask = buildTask;
        this.taskInput = taskInput;
        this.recordCountFieldName = recordCountFieldName;
        this.currentStep = currentStep;
    }


    /**
     * Run evaluation by adding the evaluation branch to the stream and
     * submitting the evaluation job.
     *
     * @param state
     * @throws RemoteException
     * @throws ADMException
     */
    public void invoke(ModelingServiceState state)
        throws RemoteException, ADMException {

        this.state = state;

        ModelCache cache = getState().getCache();

        try {

            ProcessorStream stream = cache.getStream(this.cacheHandle);
            ModelContext context = cache.getModelContext(this.cacheHandle);

            // The timing messages are built only when debug logging is on, which avoids building
            // Date strings otherwise.
            if(i_logger.isDebugEnabled())
                i_logger.debug("Evaluation request start to create StreamHelper at: " + new Date().toString());

            StreamHelper streamHelper = new StreamHelper(cache.getSession(),
                getState().getPesContent(), stream);

            if(i_logger.isDebugEnabled())
                i_logger.debug("StreamHelper created, start to create Evaluation branch at: " + new Date().toString());

            // Returns a map from output keys to node ids; the keys become tags and the ids become
            // job nodes below.
            Map<String,String> outputs = streamHelper.setEvaluationBranch(
                    this.buildTask, null, this.evaluateTask, this.taskInput,
                    recordCountFieldName);

            if(i_logger.isDebugEnabled())
                i_logger.debug("Evaluation branch created, start to set job parameter at: " + new Date().toString());

            // Serializes the stream after the branch is added; the private dumpStream writes it
            // out only under debug logging.
            dumpStream("evaluation", streamHelper.getStreamBytes());

            JobParameters jobParms = ModelingServicesImpl.createJobParameters(state.getModelerServerConnection());
            // Each output node is added to the job and tagged with its key in lower case; for
            // example, a key Scores tags its node as scores.
            for(String key: outputs.keySet()) {
                String rawKey = key.toLowerCase();
                jobParms.addNode(outputs.get(key));
                jobParms.setTag(outputs.get(key), rawKey);
            }

            // The first value in the map's iteration order is used as the evaluation data node; an
            // empty map makes next() throw NoSuchElementException.
            String evaluationDataNodeId = outputs.values().iterator().next();

            ModelingServicesImpl.setJobPasswords(this.evaluateTask, this.taskInput,
                    stream, evaluationDataNodeId, jobParms);

            if(i_logger.isDebugEnabled())
                i_logger.debug("Evaluation prepare work finished, start to submit job to TaskManager at: " + new Date().toString());

            // Submits the same stream object that the evaluation branch was added to.
            this.resultJobId = cache.getTaskManager().submit(this.cacheHandle, jobParms, stream);

            if(i_logger.isDebugEnabled())
                i_logger.debug("Evaluation job submitted to TaskManager at: " + new Date().toString());

            // The context changes only after a successful submit, so any earlier exception leaves
            // the context in the cache unchanged.
            context.setDateLastModified(ModelingServicesImpl.getCurrentTime());
            context.setToken(this.currentStep);
            cache.setModelContext(this.cacheHandle, context);
        }
        catch(ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }
        catch(JAXBException e) {
            throw ADMExceptionHelper.create(e);
        }
        catch(PredictiveServerException e) {
            throw ADMExceptionHelper.create(e);
        }
        catch(RepositoryException e) {
            throw ADMExceptionHelper.create(e);
        }
    }

    /**
     * Writes the stream to a temporary file when debug logging is enabled.
     *
     * @param prefix
     * @param streamBytes
     */
    private void dumpStream(String prefix, byte[] streamBytes) {

        // Nothing is written unless debug logging is on. The temp file name starts with prefix and
        // ends in .str, and an IOException is caught and dropped.
        if(i_logger.isDebugEnabled()) {
            try {
                File tempFile = File.createTempFile(prefix,".str");
                i_logger.debug("Stream created in "+tempFile.getAbsolutePath());
                FileOutputStream fo = new FileOutputStream(tempFile);
                fo.write(streamBytes);
                fo.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * @return the state
     */
    private ModelingServiceState getState() {
        return state;
    }

    /**
     * @return the resultJobId
     */
    public JobId getResultJobId() {
        return resultJobId;
    }
}
