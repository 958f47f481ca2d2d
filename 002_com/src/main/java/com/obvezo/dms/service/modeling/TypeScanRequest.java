/*
 * Adds a type-discovery branch to a model's cached stream and submits that stream as a job through
 * the cache's task manager. invoke fetches the stream and model context by the same handle, has
 * StreamHelper add the branch, builds job parameters for the node it returns, submits, and only
 * then stores the token in the model context. The job id is kept in a field, so getResultJobId is
 * only meaningful after invoke returns normally. The cache stream is closed whether invoke
 * succeeds or fails.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.util.Date;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * TypeScanRequest adds a Type branch to the model's modeler stream and submits it as a job. 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n\u00a9 Copyright Contoso Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Contoso Corp.\r\n\r\n")
public class TypeScanRequest implements ModelingServiceRequest {
	
	/**
	 * Handle used for every cache lookup in invoke: stream, model context, context write-back and
	 * job submission.
	 */
	private final ModelId cacheHandle;
	private final TypeDataScanTask dataScanTask;
	private final TypeTaskInput taskInput;
	private final String token;

	/**
	 * Set first thing in invoke and read through getState when job parameters are built, so it is
	 * null until invoke runs.
	 */
	private ModelingServiceState state;
	
	/**
	 * Stays null if invoke throws before submission finishes.
	 */
	private JobId resultJobId;
	
	//i-logger for data scan request
	private static Logger i_logger = Logger.getLogger(TypeScanRequest.class);
	/**
	 * Constructs a TypeScanRequest
	 */
	public TypeScanRequest(ModelId cacheHandle, TypeDataScanTask dataScanTask,
			TypeTaskInput taskInput, final String token) {
		super();
		this.cacheHandle = cacheHandle;
		this.dataScanTask = dataScanTask;
		this.taskInput = taskInput;
		this.token = token;
	}

	/**
	 * Adds Type scan branch to the model's modeler stream and submits the scan job to the task manager. 
	 * This method will set model context token to store scan task mapping
	 * @param state current state
	 * @throws ADMException
	 */
	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		
		this.state = state;
		ModelCache cache = state.getCache();
		ProcessorStream stream = null;
		try {
			stream = cache.getStream(cacheHandle);
			
			ModelContext context = cache.getModelContext(cacheHandle);

			if (i_logger.isDebugEnabled()) {
			   i_logger.debug("Data scan request start to create StreamHelper at: " + new Date().toString());
			}
			StreamHelper streamHelper = new StreamHelper(cache.getSession(),
					                                     state.getPesContent(),
					                                     stream);

			if (i_logger.isDebugEnabled()) {
				i_logger.debug("StreamHelper created, start to create Data Scan branch at: " + new Date().toString());
			}
			// The returned node id is the anchor for the job: job parameters and password setup
			// both target it.
			String nodeId = streamHelper.addTypeDiscoveryBranch(this.dataScanTask, this.taskInput);

			if (i_logger.isDebugEnabled()) {
				i_logger.debug("Data Scan branch created, start to set job parameter at: " + new Date().toString());
			}
            // Uses the state saved at the start of invoke; calling getState before that line would
            // yield null.
            JobParameters jobParms = ModelingServicesImpl.createJobParameters(nodeId, this.getState().getModelerServerConnection());
            // The stream was just changed by adding the branch, so the parameters are flagged as
            // carrying an updated stream.
            jobParms.setStreamUpdated(true);

            //Set passwords if there are any
            ModelingServicesImpl.setJobPasswords(this.dataScanTask, this.taskInput, stream, nodeId, jobParms);

			if (i_logger.isDebugEnabled()) {
				i_logger.debug("Data Scan prepare work finished, start to submit job to TaskManager at: " + new Date().toString());
			}
			// The stream submitted is the one the branch was added to, not a fresh copy from the
			// cache.
			JobId jobId = cache.getTaskManager().submit(cacheHandle, jobParms, stream);
			
			if (i_logger.isDebugEnabled()) {
				i_logger.debug("Data Scan job submitted to TaskManager at: " + new Date().toString());
			}

			// Store the token in the model context
			context.setToken(token);
			// The token is written back only after a successful submit, so any earlier failure
			// leaves the stored context unchanged.
			cache.setModelContext(cacheHandle, context);

			this.resultJobId = jobId;
		} catch (ModelingException e) {
			// Each of the four checked failures is wrapped the same way into an ADMException;
			// resultJobId is left unset in that case.
			throw ADMExceptionHelper.create(e);
		} catch(PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		}finally{
			// Runs on success and on every exception, so the cache stream is never left open by
			// this request.
			cache.closeStream();
		}
		return;
	}

	/**
	 * @return Getter for ModelingServiceState
	 */
	private ModelingServiceState getState() {
		return state;
	}

	/**
	 * Null before invoke and after a failed invoke.
	 */
	public JobId getResultJobId() {
		return resultJobId;
	}

}
