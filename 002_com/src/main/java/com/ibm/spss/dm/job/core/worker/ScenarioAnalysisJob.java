package com.ibm.spss.dm.job.core.worker;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.EnumTaskState;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Worker that executes and tracks a Scenario analysis job.
 * 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ScenarioAnalysisJob extends Job {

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
	public ScenarioAnalysisJob(JobExecutionContext context,
			Map<String, Object> parameter, JobExecutionResources resource,
			IJobManagerUpdater jobManagerUpdater) {
		super(context, parameter, resource, jobManagerUpdater);

	}

	@Override
	protected JobId jobAction() throws ADMException {
		ModelId cacheHandle = new ModelId(context.getModelId());
		// Here the workspace is keyed by the literal "workspace", unlike DataOverviewJob, which
		// keys it by class name.
		PredictiveApplication app = (PredictiveApplication) parameter
				.get("workspace");
		TypeSimulateTask simulateTask = (TypeSimulateTask) parameter
				.get("task");
		TypeTaskInput taskInput = (TypeTaskInput) parameter
				.get("task_input");

		try {
			JobId jobId = resource.getModelingServices().simulate(cacheHandle,
					app, simulateTask, taskInput);
			// The job id is written to the context, which getJobResultAction later reads to fetch
			// results.
			this.context.setJobId(jobId.getValue());
			return jobId;
		} catch (ADMException e) {
			// The error is recorded in status, exception and context state, then rethrown.
			jobStatus = new JobStatus(JobState.ERROR);
			setJobexception(e);
			getContext().setJobState(JobManager.JobState.ERROR);
			throw e;

		}

	}

	/**
	 * Collects the scenario analysis result and the updated workspace of the
	 * finished job.
	 */
	@Override
	public void getJobResultAction() {
		ModelId cacheHandle;
		cacheHandle = new ModelId(context.getModelId());
		// The order matters: the result and workspace are fetched, the task entry is updated, and
		// the workspace is saved before the result is published and packaged. A failure at any
		// step is only recorded as the job exception, not rethrown, and the steps after it are
		// skipped.
		try {
			// TypeScenarioAnalysis
			TypeScenarioAnalysis scenarioAnalysis = resource
					.getModelingServices().getScenarioAnalysis(cacheHandle,
							new JobId(context.getJobId()), context.getTaskId());

			// Get the latest workspace from JobFolder.
			PredictiveApplication app = resource.getModelingServices()
					.getWorkspaceFromJobFolder(new JobId(context.getJobId()));

			// Update current simulate task information by job context
			updateCurrentSimulateTaskInfo(app);
			// Save the workspace
			resource.getModelingServices().setWorkspace(cacheHandle, app);

			// Set job result with scenario and workspace
			Map<String, Object> map = new HashMap<String, Object>();
			// These keys are the names consumers read the result map by; renaming them breaks
			// lookups.
			map.put("TypeScenarioAnalysis", scenarioAnalysis);
			map.put("TypePredictiveApplication", app);

			// The result is set before packaging, so it stays available even if adding the package
			// to the stream fails.
			setResult(map);

			// Add result package to the stream.
			resource.getModelingServices()
					.addScenarioAnalysisResultPackageToStream(cacheHandle,
							new JobId(context.getJobId()), scenarioAnalysis,
							app);
		} catch (ADMException e) {
			setJobexception(e);
		} catch (RemoteException e) {
			setJobexception(e);

		}

	}

	/**
	 * Update latest simulate task in workspace.
	 * 
	 * @param app
	 */
	private void updateCurrentSimulateTaskInfo(PredictiveApplication app) {

		// With a null workspace or task list nothing is updated. Every simulate task whose id
		// matches the context's task id receives the job id, state and times.
		if (app != null && app.getTasks() != null) {
			for (TypeSimulateTask task : app.getTasks().getSimulate()) {
				// getTaskId() must not be null on any task, or this comparison throws.
				if (task.getTaskId().equals(context.getTaskId())) {
					task.setJobid(context.getJobId());
					task.setTaskState(getTaskStateByJobState(context
							.getJobState()));
					task.setSimulationDate(context.getTaskStartTime());
					task.setSimulationFinishDate(context.getTaskEndTime());
				}
			}
		}
	}

	/**
	 * Get task state by job state
	 * 
	 * @param jobState
	 * @return EnumTaskState
	 */
	private EnumTaskState getTaskStateByJobState(JobManager.JobState jobState) {
		// CANCELING still counts as EXECUTING; CANCELED, ERROR and any unlisted state map to
		// FAILED, so only SUCCESS yields SUCCEED.
		switch (jobState) {
		case EXECUTING:
			return EnumTaskState.EXECUTING;
		case SUCCESS:
			return EnumTaskState.SUCCEED;
		case ERROR:
			return EnumTaskState.FAILED;
		case CANCELING:
			return EnumTaskState.EXECUTING;
		case CANCELED:
			return EnumTaskState.FAILED;
		default:
			return EnumTaskState.FAILED;
		}
	}

}
