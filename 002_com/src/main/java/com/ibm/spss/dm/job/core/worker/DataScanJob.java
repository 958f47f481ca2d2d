package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.util.Map;

/**
 * Worker that executes and tracks a Data Scan job.
 * 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DataScanJob extends Job {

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
	public DataScanJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);

	}

	@Override
	protected JobId jobAction() throws ADMException {
		ModelId cacheHandle = new ModelId(context.getModelId());
		TypeDataScanTask dataScanTask = (TypeDataScanTask) parameter
				.get("task");
		TypeTaskInput taskInput = (TypeTaskInput) parameter
				.get("task_input");
		// A token is read from the parameters and forwarded; a missing entry passes null to the
		// scan service.
		String token = (String) parameter.get("token");
		try {
			/* workspace not needed */

			JobId jobId = resource.getModelingServices().typeScan(cacheHandle,
					dataScanTask, taskInput, token);
			// Storing the remote job id lets later status polling find this scan.
			this.getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// The error is recorded in the status, the exception and the context state before the
			// same exception is rethrown.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Data scan has no result to be returned from the job execution.
	 */
	@Override
	public void getJobResultAction() {
		// no action
	}

}
