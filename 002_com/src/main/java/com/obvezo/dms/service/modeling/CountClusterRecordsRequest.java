/*
 * Submits a job that counts the records in each cluster. invoke stores the state and calls
 * countClusterRecords. That method loads the cached stream and model context for cacheHandle and
 * has StreamHelper add a record-count branch built from the build task and task input. It then
 * builds job parameters for the branch's node with the modeler server connection, sets the
 * passwords, submits the stream through the cache's task manager and writes the context back.
 * getResultJobId returns the submitted job's id, or null before invoke.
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
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

/**
 * This class submits a job to execute a stream to count the number of records in each cluster
 */

@Copyright("Copyright Example Corp.")

public class CountClusterRecordsRequest implements ModelingServiceRequest {

	private final ModelId cacheHandle;
	private final TypeBuildTask buildTask;
	private final TypeTaskInput taskInput;
	/**
	 * Set by invoke and read by countClusterRecords through getState, so invoke must run before
	 * that method.
	 */
	private ModelingServiceState state;
	private JobId resultJobId;

	public CountClusterRecordsRequest(ModelId cacheHandle, TypeBuildTask buildTask, TypeTaskInput taskInput) {
		this.cacheHandle = cacheHandle;
		this.buildTask = buildTask;
		this.taskInput = taskInput;
	}

	@Override
	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
		this.state = state;
		ModelCache cache = getState().getCache();
		resultJobId = countClusterRecords(cache);
	}


	private JobId countClusterRecords(ModelCache cache) throws ADMException {

		try {
			ProcessorStream stream = cache.getStream(cacheHandle);
			// The context is read before the branch is added and is written back after the job is
			// submitted, with no change made to it in this class.
			ModelContext context = cache.getModelContext(cacheHandle);

			StreamHelper streamHelper = new StreamHelper(cache.getSession(), getState().getPesContent(), stream);
			String nodeId=streamHelper.addClusterRecordsCountBranch(buildTask, taskInput);
			JobParameters jobParms = ModelingServicesImpl.createJobParameters(nodeId, getState().getModelerServerConnection());

			// Setup passwords
			ModelingServicesImpl.setJobPasswords(buildTask, taskInput, stream, nodeId, jobParms);

			JobId jobId = cache.getTaskManager().submit(cacheHandle, jobParms, stream);
			cache.setModelContext(cacheHandle, context);
			return jobId;
		}
		catch(ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
		catch(PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		}
		catch(JAXBException e) {
			throw ADMExceptionHelper.create(e);
		}
		catch(RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		}
	}

	private ModelingServiceState getState() {
		return state;
	}

	public JobId getResultJobId() {
		return resultJobId;
	}
}
