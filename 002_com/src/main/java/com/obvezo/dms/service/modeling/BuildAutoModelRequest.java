package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Submits a build job for an already cached stream and records the model context needed when
 * results are read back.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class BuildAutoModelRequest
        implements ModelingServiceRequest
{
    private static final Logger cvLog = Logger.getLogger(BuildAutoModelRequest.class);

    private final ModelId cacheHandle;
    private final TypeBuildTask buildTask;
    private final TypeTaskInput taskInput;
    private final String token;

    /**
     * Stored on each invoke; getState returns null before the first call.
     */
    private ModelingServiceState state;

    /**
     * Stays null until invoke completes; an exception leaves it unset.
     */
    private JobId resultJobId;


    /**
     * BuildModel request data members initialization.
     *
     * @param cacheHandle
     *            caching handle.
     * @param buildTask
     *            build task data, a part of application, a part of stream.
     * @param taskInput
     *            corresponding inputs for the build task, an maybe scenario result.
     * @param token
     *            token stored in the model context.
     */
    public BuildAutoModelRequest(
            ModelId cacheHandle,
            TypeBuildTask buildTask,
            TypeTaskInput taskInput,
            String token)
    {
        this.cacheHandle = cacheHandle;
        this.buildTask = buildTask;
        this.taskInput = taskInput;
        this.token = token;
    }

    @Override
    public void invoke(ModelingServiceState state)
            throws ADMException
    {
        this.state = state;
        ModelCache cache = this.getState().getCache();

        try {
            ProcessorStream stream = cache.getStream(this.cacheHandle);
            ModelContext context = cache.getModelContext(this.cacheHandle);

            // set build branch for building, set parameters
            StreamHelper streamHelper = new StreamHelper(cache.getSession(), this.getState()
                    .getPesContent(), stream);
            // Branch and parameters are set before the stream is stored back, so the cached copy
            // and the submitted job see the same edits.
            streamHelper.setBuildBranch(this.buildTask, this.taskInput);
            streamHelper.setStreamParameters(this.buildTask.getParameter());

            cache.setStream(this.cacheHandle, stream);

            // create jobParms
            String buildNodeId = streamHelper.getBuildBranch();
            // Reads the node id chosen by setBuildBranch, so this must follow that call.
            JobParameters jobParms = ModelingServicesImpl.createJobParameters(buildNodeId,
                    this.getState().getModelerServerConnection());

            // To save the changes into stream
            jobParms.setStreamUpdated(true);

            // set password returned from task input
            ModelingServicesImpl.setJobPasswords(this.buildTask, this.taskInput, stream, buildNodeId, jobParms);

            // submit job
            JobId jobId = cache.getTaskManager().submit(this.cacheHandle, jobParms, stream);

            // Set the model context these details are needed when retrieving the results in the results wizard
            context.setModelType(this.buildTask.getModelType().value());
            // The context is changed only after the job is accepted, so a failed submit leaves the
            // stored context untouched.
            context.setDateLastModified(ModelingServicesImpl.getCurrentTime());
            context.setToken(this.token);

            // persist the model context
            cache.setModelContext(this.cacheHandle, context);

            // return job id
            this.resultJobId = jobId;
        }
        catch (ModelingException exn) {
            throw ADMExceptionHelper.create(exn);
        }
        catch (PredictiveServerException exn) {
            throw ADMExceptionHelper.create(exn);
        }
        catch (JAXBException exn) {
            throw ADMExceptionHelper.create(exn);
        }
        catch (RepositoryException exn) {
            // Repository failures map to a fixed message id instead of going through the helper.
            throw new ADMException(MessageId.REPOSITORY_EXCEPTION, exn);
        }
    }

    /**
     * Get current request invocation state.
     *
     * @return current state object.
     */
    private ModelingServiceState getState()
    {
        return this.state;
    }

    /**
     * Retrieves result data.
     * @return a new job identifier.
     */
    public JobId getResultJobId()
    {
        return this.resultJobId;
    }

}
