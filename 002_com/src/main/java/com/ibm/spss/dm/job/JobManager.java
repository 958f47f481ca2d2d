/*
 * Tracks asynchronous modeling jobs per model and keeps their execution contexts persisted through
 * the modeling services. A submit call picks the job kind from whichever task class name appears
 * as a key in the parameter map. It builds a JobExecutionContext and a parameter map, starts the
 * job with execute, records the Job under model id and job id, appends its context to that model's
 * JobManagerContext and writes the context back. Status, result, message and exception lookups
 * recover the model id from the job id string and read the matching Job. Jobs restored from stored
 * contexts are rebuilt without parameters, and every job gets a callback that removes it from both
 * maps and persists the shortened context list.
 */
package com.ibm.spss.dm.job;

import com.ibm.spss.dm.job.core.IJobManagerUpdater;
import com.ibm.spss.dm.job.core.Job;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.ibm.spss.dm.job.core.JobManagerContext;
import com.ibm.spss.dm.job.core.worker.BuildJob;
import com.ibm.spss.dm.job.core.worker.ClusterRecordCountJob;
import com.ibm.spss.dm.job.core.worker.DataOverviewJob;
import com.ibm.spss.dm.job.core.worker.DataScanJob;
import com.ibm.spss.dm.job.core.worker.EvaluateJob;
import com.ibm.spss.dm.job.core.worker.RecordCountJob;
import com.ibm.spss.dm.job.core.worker.ScenarioAnalysisJob;
import com.ibm.spss.dm.job.core.worker.ScoreJob;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.service.InteractiveModelingSession;
import com.obvezo.dms.service.ModelingServices;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeScoreOptions;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Decision Management\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 2013\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class JobManager {
	//job logger
	public static final String JOB_EXECUTION_TRACE = "JOB_EXECUTION_TRACE";

	//key for job parameters
	public static final String JOB_TYPE = "job_type";
	public static final String MODEL_ID = "model_id";
	/**
	 * TASK, TASK_INPUT, TOKEN and WORKSPACE are the keys generateJobParameter writes, each present
	 * only when its value is non-null.
	 */
	public static final String WORKSPACE = "workspace";
	public static final String TASK = "task";
	public static final String TOKEN = "token";
	public static final String TASK_INPUT = "task_input";

	/**
	 * Separator in ordinary job ids: the text before its first occurrence is taken as the model
	 * id, so "m1/jobs/42" gives "m1".
	 */
	private static final String JOBID_SPLIT = "/jobs/";
	/**
	 * Marks session-style job ids, whose model id sits between this eight-character prefix and the
	 * first hyphen.
	 */
	private static final String SESSION_PREFIX = "session:";
	/**
	 * Separate named logger, used only by the read-side lookups (state, result, messages,
	 * exception) for per-call tracing.
	 */
	private Logger jobExecutionTraceLogger = Logger.getLogger(JOB_EXECUTION_TRACE);
	public static final Logger logger = Logger.getLogger(JobManager.class);
	/**
	 * Wraps the modeling services; it is handed to every job created here and used to load and
	 * store each model's JobManagerContext.
	 */
	private JobExecutionResources resource;

	/**
	 * Both maps are plain HashMaps keyed by ModelId.getValue(). The public methods synchronize on
	 * this manager, while initJobManagerByJobsXML and cleanUpJobManager lock the map objects
	 * themselves.
	 */
	private Map<String, Map<String, Job>> allJobs;             //modelId -> (jobId -> job)
	private Map<String, JobManagerContext> jobManagerContextMap;  //modelId -> job manager context for the modelID

	/**
	 * Both maps start empty; a model's entries appear through initJobManagerByJobsXML or on its
	 * first executeJob.
	 */
	public JobManager(ModelingServices modelingServices) {
		this.resource = new JobExecutionResources(modelingServices);
		this.allJobs = new HashMap<String, Map<String, Job>>();
		jobManagerContextMap = new HashMap<String, JobManagerContext>();
	}

	/**
	 * Restores one model's jobs from its stored JobManagerContext, wrapping each saved execution
	 * context in a polling job of the matching type. The model's existing entries in both maps are
	 * replaced. When nothing is stored, an empty job map and a null context are recorded, and
	 * executeJob later creates a fresh context for that model.
	 */
	public void initJobManagerByJobsXML(ModelId modelId) throws ADMException {
		Map<String, Job> jobMap = new HashMap<String, Job>();
		JobManagerContext jobManagerContext = resource.getModelingServices().getJobManagerContext(modelId);

		if (jobManagerContext != null) {
			for (JobExecutionContext jobExecutionContext : jobManagerContext.getJobExecutionContextList()) {
				Job job = createPollingJob(jobExecutionContext);
				jobMap.put(jobExecutionContext.getJobId(), job);
			}
		}

		// Both maps are written here under the allJobs lock only.
		synchronized (allJobs) {
			this.allJobs.put(modelId.getValue(), jobMap);
			this.jobManagerContextMap.put(modelId.getValue(), jobManagerContext);
		}

	}

	/**
	 * Writes the in-memory context for the model back through the modeling services, so the
	 * persisted job list follows every submit, cancel, delete and cleanup; a model with no entry
	 * passes null.
	 */
	public void updateJobManagerContextToCache(ModelId modelId) throws ADMException {
		JobManagerContext jobManagerContext = null;
		synchronized (jobManagerContextMap) {
			jobManagerContext = jobManagerContextMap.get(modelId.getValue());
		}
		resource.getModelingServices().setJobManagerContext(modelId, jobManagerContext);
	}

	/**
	 * Drops one finished job: removes the Job from the model's job map, removes the context from
	 * the model's context list, then persists. A persist failure is logged and not rethrown, so
	 * the in-memory removal stands either way.
	 */
	private void cleanUpJobManager(JobExecutionContext context) {
		if (logger.isDebugEnabled()) {
			logger.debug("clean up JobManager at: " + new Date().toString());
		}

		synchronized (allJobs) {
			if (logger.isDebugEnabled()) {
				logger.debug("clean up all Job map at: " + new Date().toString());
			}
			// Precondition: the model already has a job map and a context, which executeJob or
			// initJobManagerByJobsXML creates.
			Map<String, Job> jobMap = allJobs.get(context.getModelId());
			jobMap.remove(context.getJobId());
		}

		synchronized (jobManagerContextMap) {
			if (logger.isDebugEnabled()) {
				logger.debug("clean up job manager context map at: " + new Date().toString());
			}
			JobManagerContext jobManagerContext = jobManagerContextMap.get(context.getModelId());
			// List.remove matches by equals, so the context passed in must be the same one
			// executeJob appended or equal to it.
			jobManagerContext.getJobExecutionContextList().remove(context);
		}

		try {
			updateJobManagerContextToCache(new ModelId(context.getModelId()));
		} catch (ADMException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns null when parameter is null or when createJob finds no recognised task key;
	 * otherwise it returns the id produced by the job's own execute.
	 */
	public synchronized JobId submit(ModelId modelId, Map<String, Object> parameter) throws ADMException {
		if (parameter != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Job request received by jobmanager at: " + new Date().toString());
			}
			Job job = createJob(modelId, parameter);
			if (logger.isDebugEnabled()) {
				logger.debug("DM Job created by jobmanager at: " + new Date().toString());
			}

			return executeJob(modelId, job);
		} else
			return null;
	}

	/**
	 * Creates the model's map and context on first use, starts the job, and only then registers
	 * it, because the job id used as the map key comes from execute. If execute throws, nothing is
	 * recorded. The context is added and persisted right away so a later initJobManagerByJobsXML
	 * can rebuild this job.
	 */
	private synchronized JobId executeJob(ModelId modelId, Job job) throws ADMException {
		if (job != null) {
			Map<String, Job> jobMap = allJobs.get(modelId.getValue());
			JobManagerContext jobManagerContext = jobManagerContextMap.get(modelId.getValue());

			if (jobMap == null) {
				jobMap = new HashMap<String, Job>();
				allJobs.put(modelId.getValue(), jobMap);
			}

			if (jobManagerContext == null) {
				jobManagerContext = new JobManagerContext();
				jobManagerContextMap.put(modelId.getValue(), jobManagerContext);
			}

			if (logger.isDebugEnabled()) {
				logger.debug("DM Job Manager start to submit job at: " + new Date().toString());
			}

			//submit job
			JobId jobId = job.execute();

			if (logger.isDebugEnabled()) {
				logger.debug("Job submitted at: " + new Date().toString());
			}

			//add job into map
			jobMap.put(jobId.getValue(), job);

			//add jobContext into a list in context
			jobManagerContext.getJobExecutionContextList().add(job.getContext());
			updateJobManagerContextToCache(modelId);
			return jobId;

		} else
			return null;
	}

	/**
	 * Returns false when the model or the job is unknown. Otherwise it asks the job to cancel,
	 * marks the first context with the same job id as CANCELED and persists, returning true even
	 * if the model has no context.
	 */
	public synchronized boolean cancelJob(JobId jobId) throws RemoteException, ADMException {
		String modelId = getModelIdFromJobId(jobId.getValue());
		Map<String, Job> jobMap = allJobs.get(modelId);
		JobManagerContext jobManagerContext = jobManagerContextMap.get(modelId);

		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null) {
				//try to cancel job which is running

				job.cancelJob();

				//cancel job in job manager context
				if (jobManagerContext != null) {
					for (JobExecutionContext jobExecutionContext : jobManagerContext.getJobExecutionContextList()) {
						if (jobExecutionContext.getJobId().equals(jobId.getValue())) {
							// Only the stored state is set here; the Job object's own state is
							// left to its cancelJob.
							jobExecutionContext.setJobState(JobState.CANCELED);
							break;
						}
					}
					updateJobManagerContextToCache(new ModelId(modelId));
				}
			} else {
				//the job is not known to the job manager
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Unlike cancelJob, this never reports whether the id was known. The job-map entry is removed
	 * even if it maps to nothing, and the persisted list is rewritten whenever the model has a
	 * context, even if no entry matched.
	 */
	public synchronized void deleteJob(JobId jobId) throws ADMException {
		String modelId = getModelIdFromJobId(jobId.getValue());
		Map<String, Job> jobMap = allJobs.get(modelId);

		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null) {
				job.deleteJob();
			}
			//remove job from allJobs list
			jobMap.remove(jobId.getValue());
		}

		JobManagerContext jobManagerContext = jobManagerContextMap.get(modelId);
		if (jobManagerContext != null) {
			JobExecutionContext jobExecutionContextNeedTobeDelete = null;
			// The loop has no break, so if several contexts share the id, the last one found is
			// the one removed.
			for (JobExecutionContext jobExecutionContext : jobManagerContext.getJobExecutionContextList()) {
				if (jobExecutionContext.getJobId().equals(jobId.getValue())) {
					jobExecutionContextNeedTobeDelete = jobExecutionContext;
				}
			}
			if (jobExecutionContextNeedTobeDelete != null) {
				jobManagerContext.getJobExecutionContextList().remove(jobExecutionContextNeedTobeDelete);
			}
			updateJobManagerContextToCache(new ModelId(modelId));
		}

	}

	/**
	 * Example: "session:abc-7" splits on hyphens to "session:abc", then loses the prefix to give
	 * "abc"; "m1/jobs/42" gives "m1"; an id without "/jobs/" comes back whole; null gives the
	 * empty string, which matches no registered model.
	 */
	public static String getModelIdFromJobId(String jobId) {
		if (jobId != null) {
			if (jobId.startsWith(SESSION_PREFIX)) {
				String split[] = jobId.split("-");
				return split[0].substring(SESSION_PREFIX.length());
			} else {
				return jobId.split(JOBID_SPLIT)[0];
			}
		} else {
			return "";
		}

	}

	/**
	 * Returns the job's own status, or null when the model or job id is not registered, for
	 * instance after cleanup removed it.
	 */
	public synchronized JobStatus getJobState(JobId jobId) {

		if (jobExecutionTraceLogger.isDebugEnabled()) {
			jobExecutionTraceLogger.debug("Get job State from Job Manager, job id is " + jobId.toString());
		}

		String modelId = getModelIdFromJobId(jobId.getValue());

		Map<String, Job> jobMap = allJobs.get(modelId);
		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null)
				return job.getJobStatus();
		}

		return null;
	}

	/**
	 * Fetches the result lazily: if the job holds none yet, getJobResult is called to fill it and
	 * getResult is read again. A null return therefore means an unknown id or a job that still has
	 * no result.
	 */
	public synchronized Object getJobResult(JobId jobId) {
		if (jobExecutionTraceLogger.isDebugEnabled()) {
			jobExecutionTraceLogger.debug("Get job result from Job Manager, job id is " + jobId.toString());
		}
		String modelId = getModelIdFromJobId(jobId.getValue());

		Map<String, Job> jobMap = allJobs.get(modelId);
		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null) {
				if (jobExecutionTraceLogger.isDebugEnabled()) {
					jobExecutionTraceLogger.debug("Job is " + job.getClass().getName());
				}
				if (job.getResult() == null)
					job.getJobResult();
				return job.getResult();
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Same lazy pattern as getJobResult: getErrorMessage is called only while the context message
	 * is null, and the message is then read from the job's context.
	 */
	public synchronized String getMessages(JobId jobId) {
		if (jobExecutionTraceLogger.isDebugEnabled()) {
			jobExecutionTraceLogger.debug("Get job messages from Job Manager, job id is " + jobId.toString());
		}
		String modelId = getModelIdFromJobId(jobId.getValue());
		Map<String, Job> jobMap = allJobs.get(modelId);

		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null) {
				if (job.getContext().getMessage() == null)
					job.getErrorMessage();
				return job.getContext().getMessage();
			}
		}
		return null;
	}
	
	/**
	 * Not synchronized itself; the lookup runs under the lock inside getMessages. The pattern
	 * removes whole lines that begin with a tab followed by "at " or by "... " and a digit,
	 * together with their line break. A message "Failed" followed by a tab-indented "at
	 * A.b(A.java:3)" line and a tab-indented "... 4 more" line becomes just "Failed" with its own
	 * line break.
	 */
	public String getMessagesFormatted(JobId jobId) 
	{
		String messages = getMessages(jobId);
		if (messages != null) {
			// strip stack trace lines from the messages
			Pattern pattern = Pattern.compile("^\\t(at |\\.\\.\\. [0-9]).*(\r?\n|$)", Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(messages);
			messages = matcher.replaceAll("");
		}
		return messages;
	}

	/**
	 * Returns the exception recorded by the job, or null when the id is unknown.
	 */
	public synchronized Throwable getJobException(JobId jobId) {

		if (jobExecutionTraceLogger.isDebugEnabled()) {
			jobExecutionTraceLogger.debug("Get job execption from Job Manager, job id is " + jobId.toString());
		}

		String modelId = getModelIdFromJobId(jobId.getValue());

		Map<String, Job> jobMap = allJobs.get(modelId);
		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null)
				return job.getJobexception();
		}
		return null;
	}

	/**
	 * Reads the map without taking a lock; returns null for a model that was never initialised or
	 * submitted to.
	 */
	public JobManagerContext getJobManagerContext(String modelId) {
		return jobManagerContextMap.get(modelId);
	}

	/**
	 * Lets a caller drop a job once its result has been read; unknown ids are ignored.
	 */
	public synchronized void cleanJobManagerAfterGetJobResult(JobId jobId) {
		if (logger.isDebugEnabled()) {
			logger.debug("clean JobManager After Get Job Result at: " + new Date().toString());
		}
		String modelId = getModelIdFromJobId(jobId.getValue());

		Map<String, Job> jobMap = allJobs.get(modelId);
		if (jobMap != null) {
			Job job = jobMap.get(jobId.getValue());
			if (job != null) {
				cleanUpJobManager(job.getContext());
			}
		}

	}

	/**
	 * Each job gets its own callback instance, and all of them route to cleanUpJobManager, so a
	 * job reports completion by passing its context back.
	 */
	private IJobManagerUpdater getJobManagerUpdater() {
		if (logger.isDebugEnabled()) {
			logger.debug("JobManager updater update at: " + new Date().toString());
		}
		IJobManagerUpdater jobManagerUpdater = new IJobManagerUpdater() {
			@Override
			public void updateJobManager(JobExecutionContext context) throws ADMException {
				cleanUpJobManager(context);
			}
		};
		return jobManagerUpdater;
	}

	/**
	 * Rebuilds a job from a stored context with a null parameter map, so restored jobs have only
	 * their context to work from. All nine job types are covered, with both build types sharing
	 * BuildJob.
	 */
	private Job createPollingJob(JobExecutionContext jobExecutionContext) {
		switch (jobExecutionContext.getJobType()) {
			case DATASCAN:
				return new DataScanJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case RECORD_COUNT:
				return new RecordCountJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case SIMULATION:
				return new ScenarioAnalysisJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case DATA_OVERVIEW:
				return new DataOverviewJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case EVALUATION:
				return new EvaluateJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case SCORE:
				return new ScoreJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case AUTOBUILD:
			case INTBUILD:
				return new BuildJob(jobExecutionContext, null, resource, getJobManagerUpdater());
			case COUNTCLUSTER:
				return new ClusterRecordCountJob(jobExecutionContext, null, resource, getJobManagerUpdater());
		}
		return null;
	}

	/**
	 * Picks the job kind by the first task class name found, in this order: data scan, record
	 * count, overview, evaluate, build, score, simulate; null if none is present. Evaluate is
	 * tested before build because an evaluation request also carries a TypeBuildTask entry, which
	 * would otherwise send it to the build branch.
	 */
	private Job createJob(ModelId modelId, Map<String, Object> parameters) {

		TypeTaskInput taskInput = (TypeTaskInput) parameters.get(TypeTaskInput.class.getName());

		Set<String> keySet = parameters.keySet();

		if (keySet.contains(TypeDataScanTask.class.getName())) {
			TypeDataScanTask scanTask = (TypeDataScanTask) parameters.get(TypeDataScanTask.class.getName());
			String token = (String) parameters.get("token");
			return createDataScanJob(modelId, scanTask, taskInput, token);
		} else if (keySet.contains(TypeRecordCountTask.class.getName())) {
			TypeRecordCountTask recordCountTask = (TypeRecordCountTask) parameters.get(TypeRecordCountTask.class.getName());
			// A score section without options gets an empty TypeScoreOptions, so the record-count
			// job never sees null options.
			if (recordCountTask.getScore() != null && recordCountTask.getScore().getOptions() == null) {
				recordCountTask.getScore().setOptions(new TypeScoreOptions());
			}
			return createRecordCountJob(modelId, recordCountTask, taskInput);
		} else if (keySet.contains(TypeOverviewTask.class.getName())) {
			TypeOverviewTask overviewTask = (TypeOverviewTask) parameters.get(TypeOverviewTask.class.getName());
			PredictiveApplication workspace = (PredictiveApplication) parameters.get(PredictiveApplication.class.getName());
			return createDataOverviewJob(modelId, overviewTask, workspace, taskInput);
		} else if (keySet.contains(TypeEvaluateTask.class.getName())) {
			TypeEvaluateTask evaluateTask = (TypeEvaluateTask) parameters.get(TypeEvaluateTask.class.getName());
			TypeBuildTask buildTask = (TypeBuildTask) parameters.get(TypeBuildTask.class.getName());
			String recordCountFieldName = (String) parameters.get("recordCountFieldName");
			String token = (String) parameters.get("token");
			return createEvaluateJob(modelId, evaluateTask, buildTask, taskInput, recordCountFieldName, token);
		} else if (keySet.contains(TypeBuildTask.class.getName())) {

			TypeBuildTask buildTask = (TypeBuildTask) parameters.get(TypeBuildTask.class.getName());
			// A cluster build becomes a cluster record-count job only when the COUNTCLUSTER key
			// maps to Boolean true; a missing key or false falls through to a normal build.
			if (buildTask.getModelType().equals(EnumModelType.CLUSTER) && keySet.contains(JobType.COUNTCLUSTER.value())) {
				if (((Boolean) parameters.get(JobType.COUNTCLUSTER.value())).booleanValue() == true) {
					return createClusterRecordCountJob(modelId, buildTask, taskInput);
				}
			}

			String token = (String) parameters.get("token");
			InteractiveModelingSession imSession = null;
			// The interactive session is optional and is forwarded only when its key exists.
			if (parameters.containsKey(InteractiveModelingSession.class.getName())) {
				imSession = (InteractiveModelingSession) parameters.get(InteractiveModelingSession.class.getName());
			}
			return createBuildJob(modelId, buildTask, taskInput, token, imSession);
		} else if (keySet.contains(TypeScoreTask.class.getName())) {
			TypeScoreTask scoreTask = (TypeScoreTask) parameters.get(TypeScoreTask.class.getName());
			String token = (String) parameters.get("token");
			return createScoreJob(modelId, scoreTask, taskInput, token);
		} else if (keySet.contains(TypeSimulateTask.class.getName())) {
			TypeSimulateTask simulateTask = (TypeSimulateTask) parameters.get(TypeSimulateTask.class.getName());
			PredictiveApplication app = (PredictiveApplication) parameters.get(PredictiveApplication.class.getName());
			return createScenarioAnalysisJob(modelId, app, simulateTask, taskInput);
		}
		return null;
	}

	private Job createRecordCountJob(ModelId modelId, TypeRecordCountTask task, TypeTaskInput taskInput) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.RECORD_COUNT, modelId, task, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, task, taskInput, null);
		return new RecordCountJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	private Job createDataScanJob(ModelId modelId, TypeDataScanTask dataScanTask, TypeTaskInput taskInput, String token) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.DATASCAN, modelId, dataScanTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, dataScanTask, taskInput, token);
		return new DataScanJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	/**
	 * The workspace is stored under the PredictiveApplication class name, not the WORKSPACE key
	 * that generateJobParameter uses for scenario analysis.
	 */
	private Job createDataOverviewJob(ModelId modelId, TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.DATA_OVERVIEW, modelId, overviewTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, overviewTask, taskInput, null);
		parameter.put(PredictiveApplication.class.getName(), workspace);
		return new DataOverviewJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	/**
	 * Resolves the build target against the primary data set and copies its name and mining type
	 * into the context, so they are persisted along with it.
	 */
	private Job createBuildJob(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput, String token, InteractiveModelingSession imSession) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(getBuildJobType(buildTask), modelId, buildTask, taskInput);

		TypeAttribute target = ModelingServicesImpl.filterTypeAttribute(Tasks.getPrimaryDataSet(taskInput), buildTask.getTarget());
		jobExecutionContext.setTargetName(target.getName());
		jobExecutionContext.setTargetMiningType(target.getMiningType());

		Map<String, Object> parameter = generateJobParameter(null, buildTask, taskInput, token);
		if (imSession != null)
			parameter.put(InteractiveModelingSession.class.getName(), imSession);
		return new BuildJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	private Job createClusterRecordCountJob(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.COUNTCLUSTER, modelId, buildTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, buildTask, taskInput, null);
		return new ClusterRecordCountJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	/**
	 * AUTO, CLUSTER and ASSOCIATION map to AUTOBUILD, and INTERACTIVE to INTBUILD. Any other model
	 * type gives null, which createBuildJob then stores as the context's job type.
	 */
	private JobType getBuildJobType(TypeBuildTask buildTask) {

		switch (buildTask.getModelType()) {
			case AUTO:
			case CLUSTER:
			case ASSOCIATION:
				return JobType.AUTOBUILD;
			case INTERACTIVE:
				return JobType.INTBUILD;
		}

		return null;
	}

	private Job createScoreJob(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, String token) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.SCORE, modelId, scoreTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, scoreTask, taskInput, token);
		return new ScoreJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	/**
	 * Besides the common entries, the job gets the build task and the record-count field name,
	 * both put even when null.
	 */
	private Job createEvaluateJob(ModelId modelId, TypeEvaluateTask evaluateTask, TypeBuildTask buildTask, TypeTaskInput taskInput, String recordCountFieldName,
			String token) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.EVALUATION, modelId, evaluateTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(null, evaluateTask, taskInput, token);
		parameter.put(TypeBuildTask.class.getName(), buildTask);
		parameter.put("recordCountFieldName", recordCountFieldName);
		return new EvaluateJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	private Job createScenarioAnalysisJob(ModelId modelId, PredictiveApplication app, TypeSimulateTask simulateTask, TypeTaskInput taskInput) {
		JobExecutionContext jobExecutionContext = generateJobExecutionContext(JobType.SIMULATION, modelId, simulateTask, taskInput);
		Map<String, Object> parameter = generateJobParameter(app, simulateTask, taskInput, null);
		return new ScenarioAnalysisJob(jobExecutionContext, parameter, resource, getJobManagerUpdater());
	}

	/**
	 * Fills the fields every job type shares: type, model id, task id, start time in epoch
	 * milliseconds, and the primary data set name as source. The task input must name a primary
	 * data set.
	 */
	private JobExecutionContext generateJobExecutionContext(JobType jobType, ModelId modelId, TypeTask task, TypeTaskInput taskInput) {
		JobExecutionContext jobExecutionContext = new JobExecutionContext();
		jobExecutionContext.setJobType(jobType);
		jobExecutionContext.setModelId(modelId.getValue());
		jobExecutionContext.setTaskId(task.getTaskId());
		jobExecutionContext.setTaskStartTime((new Date()).getTime());
		jobExecutionContext.setSource(Tasks.getPrimaryDataSet(taskInput).getName());

		return jobExecutionContext;
	}

	/**
	 * Null arguments are left out rather than stored, so a job sees a missing key instead of a
	 * null value.
	 */
	private Map<String, Object> generateJobParameter(PredictiveApplication app, TypeTask task, TypeTaskInput taskInput, String token) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		if (app != null)
			parameter.put(WORKSPACE, app);
		if (task != null)
			parameter.put(TASK, task);
		if (taskInput != null)
			parameter.put(TASK_INPUT, taskInput);
		if (token != null)
			parameter.put(TOKEN, token);
		return parameter;
	}

	/**
	 * Each constant's string equals its name, and toString returns it; COUNTCLUSTER's value also
	 * serves as the request flag key read by createJob.
	 */
	public enum JobType {
		DATASCAN("DATASCAN"),
		RECORD_COUNT("RECORD_COUNT"),
		DATA_OVERVIEW("DATA_OVERVIEW"),
		AUTOBUILD("AUTOBUILD"),
		INTBUILD("INTBUILD"),
		COUNTCLUSTER("COUNTCLUSTER"),
		EVALUATION("EVALUATION"),
		SCORE("SCORE"),
		SIMULATION("SIMULATION");

		private final String value;

		JobType(String value) {
			this.value = value;
		}

		public String value() {
			return this.value;
		}

		@Override
		public String toString() {
			return value();
		}
	}


	/**
	 * Local mirror of the service-layer job state, converted by the two static methods below;
	 * cancelJob writes CANCELED into stored contexts.
	 */
	public enum JobState {
		EXECUTING,
		SUCCESS,
		ERROR,
		CANCELED,
		CANCELING
	}

	/**
	 * Maps the service state to the local one name for name; a null argument throws
	 * NullPointerException from the switch.
	 */
	public static JobState getJobState(com.qualara.modelbuilder.service.core.JobState jobState) {
		switch (jobState) {
			case EXECUTING:
				return JobState.EXECUTING;
			case SUCCESS:
				return JobState.SUCCESS;
			case ERROR:
				return JobState.ERROR;
			case CANCELED:
				return JobState.CANCELED;
			case CANCELING:
				return JobState.CANCELING;
		}
		return null;
	}

	/**
	 * Wraps the local state in a new service-layer JobStatus; the trailing EXECUTING is reached
	 * only for a value outside the five cases.
	 */
	public static JobStatus getJobStatus(JobState jobState) {
		switch (jobState) {
			case EXECUTING:
				return new JobStatus(com.qualara.modelbuilder.service.core.JobState.EXECUTING);
			case SUCCESS:
				return new JobStatus(com.qualara.modelbuilder.service.core.JobState.SUCCESS);
			case CANCELING:
				return new JobStatus(com.qualara.modelbuilder.service.core.JobState.CANCELING);
			case CANCELED:
				return new JobStatus(com.qualara.modelbuilder.service.core.JobState.CANCELED);
			case ERROR:
				return new JobStatus(com.qualara.modelbuilder.service.core.JobState.ERROR);
		}
		return new JobStatus(com.qualara.modelbuilder.service.core.JobState.EXECUTING);
	}

}
