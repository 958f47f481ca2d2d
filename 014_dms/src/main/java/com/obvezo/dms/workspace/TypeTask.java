/*
 * Base type for every task kind. It binds the fields all tasks share: source credentials, task id,
 * state and job id. Subclasses add their own elements after these. The registered subclass list
 * lets JAXB read and write a value declared as TypeTask as any of those types.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTask", propOrder = {
    "sourceDataServerCredentials"
})
@XmlSeeAlso({
    // Adding a task type to this list pulls it into any JAXB context that is built from TypeTask.
    TypeSimulateTask.class,
    TypeRecordCountTask.class,
    TypeTestTask.class,
    TypeScoreTask.class,
    TypeOverviewTask.class,
    TypeBuildTask.class,
    TypeEvaluateTask.class,
    TypeDataScanTask.class
})
public class TypeTask implements Serializable {

    @XmlElement(name = "SourceDataServerCredentials")
    protected List<TypeTaskDatabaseCredentials> sourceDataServerCredentials;
    @XmlAttribute
    protected String taskId;
    @XmlAttribute(name = "taskState")
    protected EnumTaskState taskState;
    @XmlAttribute
    protected String jobid;

    // Built on the first call and returned live, so credentials are added through the returned
    // list.
    public List<TypeTaskDatabaseCredentials> getSourceDataServerCredentials() {
        if (sourceDataServerCredentials == null) {
        	sourceDataServerCredentials = new ArrayList<TypeTaskDatabaseCredentials>();
        }
        return this.sourceDataServerCredentials;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String value) {
        this.taskId = value;
    }


    // An absent state reads as EnumTaskState.START but is not stored, so the field stays null
    // until setTaskState is called.
    public EnumTaskState getTaskState() {
        if (taskState == null) {
            return EnumTaskState.START;
        } else {
            return taskState;
        }
    }


    public void setTaskState(EnumTaskState value) {
        this.taskState = value;
    }

 
    public String getJobid() {
        return jobid;
    }


    public void setJobid(String value) {
        this.jobid = value;
    }


	// Replaces the list outright. Passing null returns the field to lazy creation on the next get.
	public void setSourceDataServerCredentials(
			List<TypeTaskDatabaseCredentials> sourceDataServerCredentials) {
		this.sourceDataServerCredentials = sourceDataServerCredentials;
	}

}
