/*
 * Starts a data overview run on the modeling services for the context's model and saves the
 * returned job id in the context. The overview task, its input and the workspace are read straight
 * from the parameter map, and no token is sent. If the service throws ADMException, the job is
 * marked as failed on its status and its context before the exception goes on to the caller.
 * getJobResultAction does nothing, so no result is collected after the run.
 */
package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.util.Map;

/**
 * Worker that executes and tracks a Data Overview job.
 * 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DataOverviewJob extends Job {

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
	public DataOverviewJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);
	}

	@Override
	protected JobId jobAction() throws ADMException {
		// The model id held by the context serves as the cache handle for the service call.
		ModelId cacheHandle = new ModelId(context.getModelId());
		TypeOverviewTask overviewTask = (TypeOverviewTask) parameter
				.get("task");
		TypeTaskInput taskInput = (TypeTaskInput) parameter
				.get("task_input");
		/* workspace is taken from the parameters */
		PredictiveApplication workspace = (PredictiveApplication) parameter
				.get(PredictiveApplication.class.getName());
		try {
			// The workspace may be null if the map has no entry under the PredictiveApplication
			// class name; it is passed on as read.
			JobId jobId = resource.getModelingServices().runOverview(
					cacheHandle, overviewTask, workspace, taskInput);
			this.getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// The order is status set to ERROR, exception recorded, context set to ERROR, then the
			// same ADMException rethrown, so the job already reads as failed by the time the
			// caller sees the throw.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Data overview job has no job result action
	 */
	@Override
	public void getJobResultAction() {
		// no action
	}
}
