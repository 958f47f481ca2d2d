// Stand-in for the modelling service's status of a job: its state and times.
package com.qualara.modelbuilder.service.core;

import java.util.Date;

public class JobStatus {
    private final JobState jobState;
    private Date startTime;
    private Date endTime;

    public JobStatus(JobState jobState) {
        this.jobState = jobState;
    }

    public JobState getJobState() {
        return jobState;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
