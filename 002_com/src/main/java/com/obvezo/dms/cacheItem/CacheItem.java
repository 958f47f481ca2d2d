/*
 * Holds one cached item as a JAXB-bound XML root element named CacheItem: a required Origin
 * string, any number of AssociatedTask entries and an optional PredictiveApplication. With field
 * access, JAXB reads and writes the fields directly and does not go through the getters and
 * setters below.
 */
package com.obvezo.dms.cacheItem;

import com.obvezo.dms.workspace.TypePredictiveApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: Origin, then every AssociatedTask entry, then
 * PredictiveApplication.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "origin", "associatedTask", "predictiveApplication"  })
@XmlRootElement(name = "CacheItem")
public class CacheItem implements Serializable {



	@XmlElement(name = "Origin", required = true)
    protected String origin;
    
	@XmlElement(name = "AssociatedTask")
	protected List<TypeAssociatedTask> associatedTask;
	
	@XmlElement(name = "PredictiveApplication")
	protected TypePredictiveApplication predictiveApplication;


    public String getOrigin() {
        return origin;
    }
    
    public void setOrigin(String value) {
        this.origin = value;
    }

    // Creates the list on first use so callers can add to it in place; it never returns null, even
    // after setAssociatedTask(null).
    public List<TypeAssociatedTask> getAssociatedTask() {
        if (associatedTask == null) {
        	associatedTask = new ArrayList<TypeAssociatedTask>();
        }
        return this.associatedTask;
    }
    
    public TypePredictiveApplication getPredictiveApplication() {
        return this.predictiveApplication;
    }
    
    public void setPredictiveApplication ( TypePredictiveApplication value ) {
        this.predictiveApplication = value;
    }
  
	public void setAssociatedTask(
			List<TypeAssociatedTask> associatedTask) {
		this.associatedTask = associatedTask;
	}
}
