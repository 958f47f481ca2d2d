/*
 * Starts a model build by passing the build task, its input and a token to the modeling services,
 * picking one of two service calls from the task's model type. jobAction reads the task and hands
 * off to a private helper, which stores the returned job id in the shared execution context. On a
 * service failure the helper marks both the inherited jobStatus and the context as ERROR and
 * records the exception before throwing. getJobResultAction is empty, so no result is collected
 * afterwards.
 */
package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.InteractiveModelingSession;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Worker that executes and tracks a Build job.
 * 
 * 
 */

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class BuildJob extends Job {

	/**
	 * Constructor
	 * 
	 * @param context
	 *            job context
	 * @param parameter
	 *            job parameters
	 * @param resource
	 *            job execution resources
	 * @param jobManagerUpdater
	 *            job manager updater
	 */
	public BuildJob(JobExecutionContext context, Map<String, Object> parameter,
			JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);

	}

	@Override
	protected JobId jobAction() throws ADMException {
		TypeBuildTask buildTask = (TypeBuildTask) getParameter("task");

		// AUTO, CLUSTER and ASSOCIATION share one service call, and INTERACTIVE has its own; any
		// other type falls to default and returns null with no service call and no change to the
		// context.
		switch (buildTask.getModelType()) {
		case AUTO:
		case CLUSTER:
		case ASSOCIATION:
			return buildAutoModel();

		case INTERACTIVE:
			return buildInteractiveModel();
		default:
			return null;
		}

	}

	/**
	 * Build auto model action
	 * 
	 * @return job id
	 * @throws ADMException
	 */
	private JobId buildAutoModel() throws ADMException {
		ModelId modelId = new ModelId(getContext().getModelId());
		TypeBuildTask buildTask = (TypeBuildTask) getParameter("task");
		TypeTaskInput taskInput = (TypeTaskInput) getParameter("task_input");
		String token = (String) this.getParameter("token");
		try {
			// call building model service
			JobId jobId = resource.getModelingServices().buildAutoModel(
					modelId, buildTask, taskInput, token);
			// The service's job id is kept in the context so code reading the context later can
			// refer to the running service job.
			getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// Two different state types must both say ERROR: the service-side JobState on
			// jobStatus and JobManager.JobState on the context; the original exception is then
			// rethrown unchanged.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Build interactive model action.
	 * 
	 * @return job id
	 * @throws ADMException
	 */
	private JobId buildInteractiveModel() throws ADMException {
		// The session is looked up under the fully qualified class name of
		// InteractiveModelingSession, not under "task".
		InteractiveModelingSession imSession = (InteractiveModelingSession) getParameter(InteractiveModelingSession.class
				.getName());
		String token = (String) this.getParameter("token");
		try {
			// call building model service
			JobId jobId = resource.getModelingServices()
					.buildInteractiveModel(imSession, token);
			getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (RemoteException e) {
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}

	}

	/**
	 * Build job has no job result action
	 * 
	 */
	@Override
	protected void getJobResultAction() {
		// no results
	}

}
