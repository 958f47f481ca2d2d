package com.ibm.spss.dm.job.core;

import com.ibm.spss.dm.job.JobExecutionResources;
import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.InteractiveModelingSession;
import com.obvezo.dms.shared.MessageId;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A job is part of the modeling job process. It is able to pass a object as argument, and is able to report its execution status to job manager. A couple types of
 * job can be created by extending this abstract class, and they together form the job process.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n" +
           "\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted " +
           "Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with IBM Corp.\r\n\r\n")
public abstract class Job {
    
    protected JobExecutionContext context;
    protected Logger jobExecutionTraceLogger = Logger.getLogger("JOB_EXECUTION_TRACE");
    protected Logger logger = Logger.getLogger(this.getClass());
    protected JobExecutionResources resource;
    protected Map<String,Object> parameter;
    protected Object jobExecutionResult;
    private Throwable jobException;
    protected JobStatus jobStatus;
    protected IJobManagerUpdater jobManagerUpdater;
    protected boolean jobStatueSaved = false;

    /**
     * Constructor
     * @param parameter parameters that will use by this Job
     */
    public Job (JobExecutionContext context, Map<String,Object> parameter, JobExecutionResources resource, IJobManagerUpdater jobManagerUpdater) {
        this.context = context;
        this.resource = resource;
        this.jobManagerUpdater = jobManagerUpdater;
        // A null map is replaced so that getParameter and setParameter never fail on the map
        // itself.
        if(parameter == null) {
            this.parameter = new HashMap<String,Object>();
        } else {
            this.parameter = parameter;
        }
    }

    /**
     * Kicks off the job if it hasn't been kicked off yet and immediately returns, without waiting for it to finish. The job ID is
     * cached in jobExecutionContext, so calling this method again returns the cached ID instead of starting the job again.
     * @return JobID for the submitted job.
     * @throws ADMException error submitting job.
     */
    public JobId execute() throws ADMException {
        String jobIdString = this.context.getJobId();
        // An empty id counts the same as none; only then is the work started, so a context
        // restored with a job id is reattached and not resubmitted.
        if (jobIdString == null || jobIdString.equals("")) {
            JobId jobId = jobAction();
            jobIdString = jobId.getValue();
            // The initial status is set only when this call started the job; a reattached job
            // keeps jobStatus null until it is polled.
            jobStatus = new JobStatus (JobState.EXECUTING);
            jobStatus.setStartTime (new Date());
        }
        // The id is written back even on the reattach path so the context always holds the same
        // string that is returned.
        JobId jobId = new JobId(jobIdString);
        context.setJobId(jobId.getValue());
        return jobId;
    }
    
    /**
     * Call Modeling Service to do the work specified. Implemented by derived classes.
     * 
     * @return the ID of the job started to do this work.
     * @throws ADMException error doing work.
     */
    protected abstract JobId jobAction() throws ADMException;

    /**
     * Gets the result of a job that was run by execute(), marks the result as received and updates the job manager.
     */
    public void getJobResult() {
        // The result is fetched before the flag is set, so a failing fetch that throws leaves the
        // context not marked as received.
        getJobResultAction();
        
        // Indicate that we have Received Job Result
        context.setJobResultReceived (true);
        try {
            jobManagerUpdater.updateJobManager (context);
        }
        catch (ADMException e) {
            jobExecutionTraceLogger.error(e.getMessage(),e);
        }
    }
    
    /**
     * Retrieve the result of the job kicked off by execute(). Implemented by derived classes.
     */
    protected abstract void getJobResultAction();
    
    /**
     * If this job has failed, retrieve the error messages from the backend.
     */
    public void getErrorMessage() {
        // Without a job id there is nothing to ask the backend about, so the message is left as it
        // was.
        if (context.getJobId() != null && !context.getJobId().equals("")) {
            try {
                if(jobExecutionTraceLogger.isDebugEnabled()) {
                    jobExecutionTraceLogger.debug("job ID " + context.getJobId() + " is failed. Need to get error message.");
                }
                //get error message
                String messages = resource.getModelingServices().getMessages(new JobId(context.getJobId()));
                if(jobExecutionTraceLogger.isDebugEnabled()) {
                    jobExecutionTraceLogger.debug("Error message is" + messages);
                }
                context.setMessage(messages);
            } catch (RemoteException e) {
                // Stored, not thrown, so callers must check getJobexception after this call.
                setJobexception(new ADMException (MessageId.MODELING_SERVICES_ERROR,e));
            }
        }
    }
    
    /**
     * Requests cancellation of the job kicked off from execute(). Callers should continue to poll the job's status until a final status occurs.
     * @throws ADMException error canceling job.
     */
    public void cancelJob() throws ADMException {
        if (context != null) {
            if (context.getJobId() != null) {
                // Interactive builds are cancelled through the session kept in the parameters;
                // with no session there, the cancel is skipped without notice.
                if (context.getJobType().equals(JobManager.JobType.INTBUILD)) {
                    Object object = parameter.get(InteractiveModelingSession.class.getName());
                    if (object != null){
                        InteractiveModelingSession imSession = (InteractiveModelingSession)object;
                        imSession.cancelJob(new JobId(context.getJobId()));
                    }
                } else {
                    resource.getModelingServices().cancelJob(new JobId(context.getJobId()));
                }
            }
        }
    }
    
    /**
     * Requests deletion of the job kicked off from execute().
     * @throws ADMException error deleting job.
     */
    public void deleteJob() throws ADMException {
        if (context != null) {
            if (context.getJobId() != null) {
                resource.getModelingServices().deleteJob(new JobId(context.getJobId()));
            }
        }
    }
    
    /**
     * Getter for context
     * @return context
     */
    public JobExecutionContext getContext() {
        return context;
    }
    
    /**
     * Set Parameter with key
     * @param key the key of the object to be set
     * @param para the object to be set
     */
    public void setParameter(String key, Object para) {
        parameter.put(key, para);
    }
    
    /**
     * Get Parameter with key
     * @param key the key of the object
     * @return the object with key
     */
    public Object getParameter(String key) {
        return parameter.get(key);
    }
    
    /**
     * Set job execution result
     * @param result result will be set
     */
    public void setResult(Object result) {
        jobExecutionResult = result;
    }
    
    /**
     * Get job execution result
     * @return job execution result
     */
    public Object getResult() {
        return jobExecutionResult;
    }

    /**
     * find the out come of a job. synchronous job retrieved the out come by overriding this function.
     */
    public JobStatus getJobStatus() {
        
        //The current JobState i.e. SUCCESS, ERROR, CANCELED indicates job is finished
        JobManager.JobState jobState = context.getJobState();
        
        if (jobExecutionTraceLogger.isDebugEnabled()) {
            jobExecutionTraceLogger.debug("Current Polling Job is "+context.getJobType() + " job ID is " + context.getJobId());
            jobExecutionTraceLogger.debug("Statue of current Polling Job is " + jobState);
        }
        
        //If current Job status is EXECUTING, need to go to Modeling Service
        // to retrieve the status again
        if(JobManager.JobState.EXECUTING.equals(jobState) || JobManager.JobState.CANCELING.equals(jobState)) {
            String jobid = context.getJobId();
            if (jobid != null) {
                try {
                    if (context.getJobType().equals(JobManager.JobType.INTBUILD)) {
                        Object object = parameter.get(InteractiveModelingSession.class.getName());
                        if (object != null) {
                            InteractiveModelingSession imSession = (InteractiveModelingSession) object;
                            jobStatus = imSession.getJobStatus(new JobId(context.getJobId()));
                        }
                    } else {
                        jobStatus = resource.getModelingServices().getJobStatus(new JobId(jobid));
                    }

                    // An interactive build without a session has no status to take over.
                    if (jobStatus != null) {
                        context.setJobState(JobManager.getJobState(jobStatus.getJobState()));
                        jobState = context.getJobState();

                        if (jobExecutionTraceLogger.isDebugEnabled()) {
                            jobExecutionTraceLogger.debug("Updated statue is " + jobStatus.getJobState().toString());
                        }
                    }
                } catch (RemoteException e) {
                    setJobexception(new ADMException(MessageId.UNKNOWN_ERROR, e));
                    jobExecutionTraceLogger.debug("Exception getting " + context.getJobType() + " job status", e);
                } catch (ADMException e) {
                    setJobexception(e);
                    jobExecutionTraceLogger.debug("Exception getting " + context.getJobType() + " job status", e);
                }
            }
        }

        // Job is finished
        if( (JobManager.JobState.SUCCESS.equals(jobState) || JobManager.JobState.ERROR.equals(jobState) || JobManager.JobState.CANCELED.equals(jobState)) && !jobStatueSaved) {
            if (jobExecutionTraceLogger.isDebugEnabled()) {
                jobExecutionTraceLogger.debug("Current Polling Job  job ID is "+context.getJobId()+" is finished. Need to stop the polling task.");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Job finished with state " + jobState + " at: " + new Date().toString());
            }

            if(jobStatus != null) {
                Date jobStartTime = jobStatus.getStartTime();
                if( jobStartTime != null) {
                    context.setTaskStartTime(jobStartTime.getTime());
                }
                
                // Fall back to the current time when the status has no end time
                Date jobEndTime = jobStatus.getEndTime();
                // Example: with no end time, polling at 10:00:05 records 10:00:05 as the end, so
                // the duration includes the delay up to this poll.
                context.setTaskEndTime( jobEndTime!=null ? jobEndTime.getTime() : new Date().getTime());
            }

            jobStatueSaved = true;
        }
        
        if (jobStatus == null) {
            // For a job that was never polled, a status is built from the stored state so the
            // method does not return null.
            jobStatus = JobManager.getJobStatus(jobState);
        }
        
        return jobStatus;
    }
    
    /**
     * provide a hook up for derived job to set jobStatus
     * @param jobStatus
     */
    public void setJobStatus(JobStatus jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Set the exception occurred while checking the status of the job
     * @param e
     */
    public void setJobexception(Throwable e) {
        jobException = e;
    }
    
    /**
     * Get the exception occurred while checking the status of the job
     * @return
     */
    public Throwable getJobexception() {
        return jobException;
    }

}
