package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.util.Map;

/**
 * Worker that executes and tracks a Cluster Record Count job.
 * 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ClusterRecordCountJob extends Job {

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
	public ClusterRecordCountJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);

	}

	@Override
	protected JobId jobAction() throws ADMException {
		// The context's model id doubles as the handle for the counting service; no token is
		// passed to this service.
		ModelId modelId = new ModelId(getContext().getModelId());
		TypeBuildTask buildTask = (TypeBuildTask) getParameter("task");
		TypeTaskInput taskInput = (TypeTaskInput) getParameter("task_input");
		try {
			// call cluster record count service
			JobId jobId = resource.getModelingServices().getRecordsInClusters(
					modelId, buildTask, taskInput);
			// The returned id is kept in the context so progress and cancel requests can reach the
			// remote job.
			getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// Status, exception and context state are all set to ERROR before the original
			// exception is rethrown unchanged.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);

			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Cluster record count job has no job result action
	 */
	@Override
	public void getJobResultAction() {
		// no results
	}
}
