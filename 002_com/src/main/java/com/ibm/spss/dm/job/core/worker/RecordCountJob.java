/*
 * Asks the modeling services to count records for a record count task and its input against the
 * context's model, then saves the returned job id in the context. No token or workspace is sent.
 * On ADMException the job's status and context are set to ERROR and the exception is recorded,
 * then rethrown. There is no result step after the job ends.
 */
package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.util.Map;

/**
 * Worker that executes and tracks a Record Count job.
 * 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class RecordCountJob extends Job {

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
	public RecordCountJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);

	}

	@Override
	protected JobId jobAction() throws ADMException {
		// The model id from the context is wrapped as the cache handle that identifies the model
		// to the service.
		ModelId cacheHandle = new ModelId(context.getModelId());
		TypeRecordCountTask task = (TypeRecordCountTask) parameter
				.get("task");
		TypeTaskInput taskInput = (TypeTaskInput) parameter
				.get("task_input");
		/* workspace not needed */
		try {
			// Only the cache handle, task and input reach the service; the returned id is stored
			// before returning so the context and the caller hold the same job id.
			JobId jobId = resource.getModelingServices().countRecords(
					cacheHandle, task, taskInput);
			this.getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// A failure leaves the service-side status and the manager-side context state both at
			// ERROR, and the caller still gets the original exception.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * RecordCount job has no job result action
	 */
	@Override
	public void getJobResultAction() {
		// no action
	}
}
