package com.ibm.spss.dm.job.core;

import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.dataset.TypeAttribute;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stores the information about a job execution, serializable as XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobExecutionContext")
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n" +
           "\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted " +
           "Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with IBM Corp.\r\n\r\n")
public class JobExecutionContext implements Serializable {
    @XmlAttribute (name = "message")
    private String message;
    
    // Unique Identifier of the model resulting from the Job
    @XmlAttribute (name = "modelId")
    private String modelId;    

    // Unique Identifier of the Job
    @XmlAttribute (name = "jobId")
    private String jobId;
    
    /**
     * Starts as EXECUTING, so a new context is polled by Job.getJobStatus until the backend
     * reports a final state.
     */
    @XmlAttribute (name = "jobState")
    private JobManager.JobState jobState = JobManager.JobState.EXECUTING;
    
    @XmlAttribute (name = "jobType")
    private JobManager.JobType jobType;
    
    @XmlAttribute (name = "taskId")
    private String taskId;
    
    @XmlAttribute (name = "taskStartTime")
    private Long taskStartTime; 

    @XmlAttribute (name = "taskEndTime")
    private Long taskEndTime; 

    /**
     * Kept for existing XML; setTarget also copies its name and mining type into the two fields
     * below.
     */
    @Deprecated
    @XmlElement (name = "target")
    private TypeAttribute target; 
    @XmlElement (name = "targetName")
    private String targetName;
    @XmlElement (name = "targetMiningType") 
    private String targetMiningType;

    // The source creating the job
    @XmlAttribute (name = "source")
    private String source;
    
    @XmlAttribute (name = "jobResultReceived")
    private Boolean jobResultReceived;
    
    /**
     * Returns the current status message of the modeling background job.
     * 
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the modeling background process message.
     * 
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the modelId
     */
    public String getModelId() {
        return modelId;
    }

    /**
     * @param modelId the modelId to set
     */
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setJobId(String id) {
        this.jobId = id;
    }

    /**
     * Returns the jobId bound to this context during a modeling background process.
     * 
     * @return jobId a primary key type id, unique to this context.
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * @return the jobState
     */
    public JobManager.JobState getJobState() {
        return jobState;
    }

    /**
     * @param jobState the jobState to set
     */
    public void setJobState(JobManager.JobState jobState) {
        this.jobState = jobState;
    }

    /**
     * @return the jobType
     */
    public JobManager.JobType getJobType() {
        return jobType;
    }

    /**
     * @param jobType the jobType to set
     */
    public void setJobType(JobManager.JobType jobType) {
        this.jobType = jobType;
    }

    /**
     * Returns the taskId bound to this context during a modeling background process.
     * 
     * @return taskId a primary key type id, unique to this context.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the taskId to bind to this context during a modeling background process.
     * 
     * @param taskId a primary key type id, unique to this context.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns taskStartTime bound to this context during a modeling background process.
     * 
     * @return taskStartTime a Long value
     */
    public Long getTaskStartTime() {
        return taskStartTime;
    }

    /**
     * Sets the taskStartTime to bind to this context during a modeling background process.
     * 
     * @param taskStartTime a Long value
     */
    public void setTaskStartTime(Long taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    /**
     * Returns taskEndTime bound to this context during a modeling background process.
     * 
     * @return taskEndTime a java.lang.Long value
     */
    public Long getTaskEndTime() {
        return taskEndTime;
    }

    /**
     * Sets the taskEndTime to bind to this context during a modeling background process.
     *
     * @param taskEndTime a java.lang.Long value
     */
    public void setTaskEndTime(Long taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    /**
     * Returns attribute of target bound to this context during a modeling background process.
     * 
     * @return attribute of target
     */    
    public TypeAttribute getTarget() {
        return target;
    }

    /**
     * Sets the target to bind to this context during a modeling background process.
     * 
     * @param target
     */    
    public void setTarget(TypeAttribute target) {
        this.target = target;
        // Requires a non-null target; passing null throws NullPointerException before targetName
        // is updated.
        this.targetName = target.getName();
        this.targetMiningType = target.getMiningType();
    }
    
    public String getTargetName() {
        return targetName;
    }

    public void setTargetName (String targetName) {
        this.targetName = targetName;
    }

    public String getTargetMiningType() {
        return targetMiningType;
    }
    
    public void setTargetMiningType (String targetMiningType) {
        this.targetMiningType = targetMiningType;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return the jobResultReceived
     */
    public Boolean getJobResultReceived() {
        // The Boolean field is nullable so that XML without the attribute still loads; a missing
        // value is read as false.
        if (jobResultReceived == null) {
            return false;
        }
        else {
            return jobResultReceived;
        }
    }

    /**
     * @param jobResultReceived the jobResultReceived to set
     */
    public void setJobResultReceived(Boolean jobResultReceived) {
        this.jobResultReceived = jobResultReceived;
    }
}
