/*
 * Starts a model evaluation through the modeling services and saves the service's job id in the
 * context. Along with the evaluate task and its input, it passes the build task, a record count
 * field name and a token, all read from the job parameters. A thrown ADMException marks the job as
 * failed on both its status and its context, and is then rethrown. No result is collected after
 * the run.
 */
package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.util.Map;

/**
 * Worker that executes and tracks an Evaluate job.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class EvaluateJob extends Job {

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
	public EvaluateJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);
	}

	@Override
	protected JobId jobAction() throws ADMException {
		ModelId modelId = new ModelId(getContext().getModelId());
		TypeEvaluateTask evaluateTask = (TypeEvaluateTask) getParameter("task");
		// Unlike the other values, the build task is read straight from the map under the fully
		// qualified name of TypeBuildTask, while "task" holds the evaluate task; swapping these
		// keys makes one of the casts throw ClassCastException.
		TypeBuildTask buildTask = (TypeBuildTask) parameter.get(TypeBuildTask.class.getName());
		TypeTaskInput taskInput = (TypeTaskInput) getParameter("task_input");
		// The field name is forwarded to the service as read, with no check here for null or
		// empty.
		String recordCountFieldName = (String) getParameter("recordCountFieldName");
		String token = (String) getParameter("token");
		try {
			// call evaluation service
			JobId jobId = resource.getModelingServices().runEvaluation(modelId,
					evaluateTask, buildTask, taskInput, recordCountFieldName, token);
			getContext().setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// As in the other workers, jobStatus and the context are both set to ERROR and the
			// exception is recorded before the same ADMException is rethrown.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);

			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Evaluate job has no job result action
	 */
	@Override
	public void getJobResultAction() {
		// no results
	}
}
