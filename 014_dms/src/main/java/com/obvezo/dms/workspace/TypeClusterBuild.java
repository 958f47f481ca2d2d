/*
 * Describes cluster-build options for JAXB: an optional manual-cluster rule, optional range
 * thresholds, and a flag for whether a desired cluster range is requested.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClusterBuild", propOrder = { "manualClusters", "clusterRangeThresholds" })
public class TypeClusterBuild implements Serializable{

    // Optional element; the getter returns null when it was absent from the XML.
    @XmlElement(name = "ManualClusters")
    protected TypeLocalRule manualClusters;
    @XmlElement(name = "ClusterRangeThresholds")
    protected TypeClusterRangeThresholds clusterRangeThresholds;
    @XmlAttribute(name = "desiredRangeForClusters")
    protected Boolean desiredRangeForClusters;

    public TypeLocalRule getManualClusters() {
        return manualClusters;
    }

    public void setManualClusters(TypeLocalRule value) {
        this.manualClusters = value;
    }

    public TypeClusterRangeThresholds getClusterRangeThresholds() {
        return clusterRangeThresholds;
    }

    public void setClusterRangeThresholds(TypeClusterRangeThresholds value) {
        this.clusterRangeThresholds = value;
    }

    // An absent attribute reads as false. This flag and clusterRangeThresholds are stored
    // independently, so setting thresholds does not change this result; the flag must be set on
    // its own.
    public boolean isDesiredRangeForClusters() {
        if (desiredRangeForClusters == null) {
            return false;
        } else {
            return desiredRangeForClusters;
        }
    }

    public void setDesiredRangeForClusters(Boolean value) {
        this.desiredRangeForClusters = value;
    }

}
