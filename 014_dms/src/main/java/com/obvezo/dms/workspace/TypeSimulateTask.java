/*
 * Binds a simulation task: a description, axis and measurement lists, and attributes that give the
 * simulation's name, its source data set, its time values and its origin. Extending TypeTask adds
 * the shared task id, state, job id and source credentials. The numeric times and the expiry flag
 * are returned as primitives with defaults when absent. The lists are built lazily and returned
 * live, and strings and the origin are returned as stored.
 */
package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only these three elements are ordered here. The parent's credentials element is written before
 * them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSimulateTask", propOrder = {
    "description",
    "axis",
    "measurement"
})
public class TypeSimulateTask extends TypeTask {
 
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "Axis")
    protected List<TypeSimulationAxis> axis;
    @XmlElement(name = "Measurement")
    protected List<TypeSimulationMeasurement> measurement;
    @XmlAttribute(name = "simulationName")
    protected String simulationName;
    @XmlAttribute
    protected String sourceDataSetName;
    // Four Long time attributes follow, and each getter returns 0 for any that is absent.
    @XmlAttribute
    protected Long simulationDate;
    @XmlAttribute
    protected Long simulationFinishDate;
    @XmlAttribute
    protected Long simulationBeginDate;
    @XmlAttribute
    protected Long simulationEndDate;
    @XmlAttribute
    protected Boolean noExpire;
    @XmlAttribute
    protected String specificInteractionPoint;
    // required marks the attribute as mandatory in the schema. getTaskOrigin still returns null if
    // it was never set.
    @XmlAttribute(name = "taskOrigin", required = true)
    protected EnumTaskOrigin taskOrigin;

    
    public String getDescription() {
        return description;
    }

 
    public void setDescription(String value) {
        this.description = value;
    }

    // Returns the same list after the first call, so callers add axes to it directly.
    public List<TypeSimulationAxis> getAxis() {
        if (axis == null) {
        	axis = new ArrayList<TypeSimulationAxis>();
        }
        return this.axis;
    }

  
    public List<TypeSimulationMeasurement> getMeasurement() {
        if (measurement == null) {
            measurement = new ArrayList<TypeSimulationMeasurement>();
        }
        return this.measurement;
    }


    public String getSimulationName() {
        return simulationName;
    }


    public void setSimulationName(String value) {
        this.simulationName = value;
    }


    public String getSourceDataSetName() {
        return sourceDataSetName;
    }


    public void setSourceDataSetName(String value) {
        this.sourceDataSetName = value;
    }

    // An absent value reads as 0L, so a caller cannot tell a missing value from an explicit 0. For
    // example, no simulationDate attribute and simulationDate="0" both give 0.
    public long getSimulationDate() {
        if (simulationDate == null) {
            return 0L;
        } else {
            return simulationDate;
        }
    }

    public void setSimulationDate(Long value) {
        this.simulationDate = value;
    }

    public long getSimulationFinishDate() {
        if (simulationFinishDate == null) {
            return 0L;
        } else {
            return simulationFinishDate;
        }
    }


    public void setSimulationFinishDate(Long value) {
        this.simulationFinishDate = value;
    }

 
    public long getSimulationBeginDate() {
        if (simulationBeginDate == null) {
            return 0L;
        } else {
            return simulationBeginDate;
        }
    }


    public void setSimulationBeginDate(Long value) {
        this.simulationBeginDate = value;
    }


    public long getSimulationEndDate() {
        if (simulationEndDate == null) {
            return 0L;
        } else {
            return simulationEndDate;
        }
    }

    public void setSimulationEndDate(Long value) {
        this.simulationEndDate = value;
    }

  
    // Null means true, so the simulation counts as not expiring unless noExpire is set to false.
    public boolean isNoExpire() {
        if (this.noExpire == null) {
            return true;
        } else {
            return noExpire;
        }
    }


    public void setNoExpire(Boolean value) {
        this.noExpire = value;
    }

    public String getSpecificInteractionPoint() {
        return specificInteractionPoint;
    }

    public void setSpecificInteractionPoint(String value) {
        this.specificInteractionPoint = value;
    }

    public EnumTaskOrigin getTaskOrigin() {
        return taskOrigin;
    }

    public void setTaskOrigin(EnumTaskOrigin value) {
        this.taskOrigin = value;
    }

	// Swaps in the caller's list. Passing null makes the next getAxis call build an empty list.
	public void setAxis(List<TypeSimulationAxis> axis) {
		this.axis = axis;
	}

	public void setMeasurement(List<TypeSimulationMeasurement> measurement) {
		this.measurement = measurement;
	}

}
