package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeInteractiveBuild complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInteractiveBuild", propOrder = {
    "decisionList"
})
public class TypeInteractiveBuild
    implements Serializable
{

    @XmlElement(name = "DecisionList")
    protected TypeLocalRule decisionList;

    @XmlAttribute(name = "findSegmentsWith", required = true)
    protected String findSegmentsWith;

    // Primitive fields hold the Java defaults, zero and false, until set or unmarshalled, so a
    // missing attribute cannot be told apart from 0 or false.
    @XmlAttribute(name = "findMaxSegments", required = true)
    protected int findMaxSegments;

    @XmlAttribute(name = "findSegmentsResponse", required = true)
    protected boolean findSegmentsResponse;

    // Stored as given with no range check, so what values mean, such as percent against fraction,
    // is left to the code that reads them.
    @XmlAttribute(name = "minimumSizePercentOfPrevious", required = true)
    protected double minimumSizePercentOfPrevious;

    @XmlAttribute(name = "minimumSizeAbsolute", required = true)
    protected double minimumSizeAbsolute;

    @XmlAttribute(name = "maxAttributesUsed", required = true)
    protected int maxAttributesUsed;

    @XmlAttribute(name = "attributeReuse", required = true)
    protected boolean attributeReuse;

    // No bounds are enforced here; any double is accepted.
    @XmlAttribute(name = "confidenceInterval", required = true)
    protected double confidenceInterval;

    /**
     * An object containing a decision list of results from a Ruleset.
     * 
     */
    public TypeLocalRule getDecisionList() {
        return decisionList;
    }

    /**
     * Sets the value of the decisionList property.
     * 
     */
    public void setDecisionList(TypeLocalRule value) {
        this.decisionList = value;
    }

    /**
     * Gets the value of the findSegmentsWith property.
     * 
     */
    public String getFindSegmentsWith() {
        return findSegmentsWith;
    }

    /**
     * Sets the value of the findSegmentsWith property.
     * 
     */
    public void setFindSegmentsWith(String value) {
        this.findSegmentsWith = value;
    }

    /**
     * Gets the value of the findMaxSegments property.
     * 
     */
    public int getFindMaxSegments() {
        return findMaxSegments;
    }

    /**
     * Sets the value of the findMaxSegments property.
     * 
     */
    public void setFindMaxSegments(int value) {
        this.findMaxSegments = value;
    }

    /**
     * Gets the value of the findSegmentsResponse property.
     * 
     */
    public boolean isFindSegmentsResponse() {
        return findSegmentsResponse;
    }

    /**
     * Sets the value of the findSegmentsResponse property.
     * 
     */
    public void setFindSegmentsResponse(boolean value) {
        this.findSegmentsResponse = value;
    }

    /**
     * Gets the value of the minimumSizePercentOfPrevious property.
     * 
     */
    public double getMinimumSizePercentOfPrevious() {
        return minimumSizePercentOfPrevious;
    }

    /**
     * Sets the value of the minimumSizePercentOfPrevious property.
     * 
     */
    public void setMinimumSizePercentOfPrevious(double value) {
        this.minimumSizePercentOfPrevious = value;
    }

    /**
     * Gets the value of the minimumSizeAbsolute property.
     * 
     */
    public double getMinimumSizeAbsolute() {
        return minimumSizeAbsolute;
    }

    /**
     * Sets the value of the minimumSizeAbsolute property.
     * 
     */
    public void setMinimumSizeAbsolute(double value) {
        this.minimumSizeAbsolute = value;
    }

    /**
     * Gets the value of the maxAttributesUsed property.
     * 
     */
    public int getMaxAttributesUsed() {
        return maxAttributesUsed;
    }

    /**
     * Sets the value of the maxAttributesUsed property.
     * 
     */
    public void setMaxAttributesUsed(int value) {
        this.maxAttributesUsed = value;
    }

    /**
     * Gets the value of the attributeReuse property.
     * 
     */
    public boolean isAttributeReuse() {
        return attributeReuse;
    }

    /**
     * Sets the value of the attributeReuse property.
     * 
     */
    public void setAttributeReuse(boolean value) {
        this.attributeReuse = value;
    }

    /**
     * Gets the value of the confidenceInterval property.
     * 
     */
    public double getConfidenceInterval() {
        return confidenceInterval;
    }

    /**
     * Sets the value of the confidenceInterval property.
     * 
     */
    public void setConfidenceInterval(double value) {
        this.confidenceInterval = value;
    }

}
