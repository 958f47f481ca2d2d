package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *        Specifies the structure for the Deploy/Score step. This node contains information about the deployment for the solution.
 *      
 * 
 * <p>Java class for typeDeployScoreStep complex type.
 * 
 * <p>The following schema fragment specifies the contents expected in this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDeployScoreStep">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeInterfacePanel">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}ImmediateBatchScoring"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}ScheduledBatchScoring"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}RealTimeScoring"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="hasInteractiveQuestionSection" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;attribute name="lockInteractiveQuestionSection" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />-->
 * <!--&lt;attribute name="lockRealTimeScoringOutputFields" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />-->
 * <!--&lt;attribute name="lockBatchScoringOutputFields" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDeployScoreStep", propOrder = {
    "immediateBatchScoring",
    "scheduledBatchScoring",
    "realTimeScoring"
})
public class TypeDeployScoreStep
    extends TypeInterfacePanel
{

    // The three scoring elements are written in the order ImmediateBatchScoring,
    // ScheduledBatchScoring and RealTimeScoring, as set by propOrder. Any of them may be null, in
    // which case it is left out.
    @XmlElement(name = "ImmediateBatchScoring")
    protected TypeImmediateBatchScoring immediateBatchScoring;
    @XmlElement(name = "ScheduledBatchScoring")
    protected TypeScheduledBatchScoring scheduledBatchScoring;
    // The element is named RealTimeScoring, but its Java type is TypeRealTimeDeploy.
    @XmlElement(name = "RealTimeScoring")
    protected TypeRealTimeDeploy realTimeScoring;
    // hasInteractiveQuestionSection defaults to true, while the three lock flags below default to
    // false. Each default is applied in its getter, and null is stored when the attribute is
    // absent.
    @XmlAttribute(name = "hasInteractiveQuestionSection")
    protected Boolean hasInteractiveQuestionSection;
    @XmlAttribute(name = "lockInteractiveQuestionSection")
    protected Boolean lockInteractiveQuestionSection;
    @XmlAttribute(name = "lockRealTimeScoringOutputFields")
    protected Boolean lockRealTimeScoringOutputFields;
    @XmlAttribute(name = "lockBatchScoringOutputFields")
    protected Boolean lockBatchScoringOutputFields;

    /**
     * Gets the value of the immediateBatchScoring property.
     * 
     * @return
     *     possible object is
     *     {@link TypeImmediateBatchScoring }
     *     
     */
    public TypeImmediateBatchScoring getImmediateBatchScoring() {
        return immediateBatchScoring;
    }

    /**
     * Sets the value of the immediateBatchScoring property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeImmediateBatchScoring }
     *     
     */
    public void setImmediateBatchScoring(TypeImmediateBatchScoring value) {
        // Storing null drops the ImmediateBatchScoring element from the output. No other scoring
        // element is affected.
        this.immediateBatchScoring = value;
    }

    /**
     * Gets the value of the scheduledBatchScoring property.
     * 
     * @return
     *     possible object is
     *     {@link TypeScheduledBatchScoring }
     *     
     */
    public TypeScheduledBatchScoring getScheduledBatchScoring() {
        return scheduledBatchScoring;
    }

    /**
     * Sets the value of the scheduledBatchScoring property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeScheduledBatchScoring }
     *     
     */
    public void setScheduledBatchScoring(TypeScheduledBatchScoring value) {
        this.scheduledBatchScoring = value;
    }

    /**
     * Gets the value of the realTimeScoring property.
     * 
     * @return
     *     possible object is
     *     {@link TypeRealTimeDeploy }
     *     
     */
    public TypeRealTimeDeploy getRealTimeScoring() {
        return realTimeScoring;
    }

    /**
     * Sets the value of the realTimeScoring property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeRealTimeDeploy }
     *     
     */
    public void setRealTimeScoring(TypeRealTimeDeploy value) {
        this.realTimeScoring = value;
    }

    /**
     * Gets the value of the hasInteractiveQuestionSection property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isHasInteractiveQuestionSection() {
        // Absent means the interactive question section is present. Only an explicit false removes
        // it.
        if (hasInteractiveQuestionSection == null) {
            return true;
        } else {
            return hasInteractiveQuestionSection;
        }
    }

    /**
     * Sets the value of the hasInteractiveQuestionSection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasInteractiveQuestionSection(Boolean value) {
        // Null restores the true default on read and leaves the attribute out when marshalled.
        this.hasInteractiveQuestionSection = value;
    }

    /**
     * Gets the value of the lockInteractiveQuestionSection property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockInteractiveQuestionSection() {
        // An absent lockInteractiveQuestionSection attribute reads as false, so the section is
        // left editable.
        if (lockInteractiveQuestionSection == null) {
            return false;
        } else {
            return lockInteractiveQuestionSection;
        }
    }

    /**
     * Sets the value of the lockInteractiveQuestionSection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockInteractiveQuestionSection(Boolean value) {
        this.lockInteractiveQuestionSection = value;
    }

    /**
     * Gets the value of the lockRealTimeScoringOutputFields property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockRealTimeScoringOutputFields() {
        // An absent lockRealTimeScoringOutputFields attribute reads as false, so the real-time
        // output fields are left unlocked.
        if (lockRealTimeScoringOutputFields == null) {
            return false;
        } else {
            return lockRealTimeScoringOutputFields;
        }
    }

    /**
     * Sets the value of the lockRealTimeScoringOutputFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockRealTimeScoringOutputFields(Boolean value) {
        this.lockRealTimeScoringOutputFields = value;
    }

    /**
     * Gets the value of the lockBatchScoringOutputFields property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockBatchScoringOutputFields() {
        // An absent lockBatchScoringOutputFields attribute reads as false. This flag is
        // independent of the real-time lock.
        if (lockBatchScoringOutputFields == null) {
            return false;
        } else {
            return lockBatchScoringOutputFields;
        }
    }

    /**
     * Sets the value of the lockBatchScoringOutputFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockBatchScoringOutputFields(Boolean value) {
        this.lockBatchScoringOutputFields = value;
    }

}
