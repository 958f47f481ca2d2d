package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAssociationBuild complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationBuild">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionalBuild" type="{com.qualara.pes}typeTransactionalAssociationBuild" minOccurs="0"/>
 *         &lt;element name="associationApplyModelSettings" type="{com.qualara.pes}typeAssociationApplyModelSettings" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="minCoverage" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="minAccuracy" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="maxPreconditions" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="transactionalData" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationBuild", propOrder = {
    "transactionalBuild",
    "associationApplyModelSettings"
})
public class TypeAssociationBuild
    implements Serializable
{

    // Both child elements are optional (minOccurs 0), so each getter may return null; they are
    // written in the order given by propOrder.
    protected TypeTransactionalAssociationBuild transactionalBuild;
    protected TypeAssociationApplyModelSettings associationApplyModelSettings;
    // These three are primitives, so missing attributes read as 0.0, 0.0 and 0; no range is
    // checked.
    @XmlAttribute(name = "minCoverage", required = true)
    protected double minCoverage;
    @XmlAttribute(name = "minAccuracy", required = true)
    protected double minAccuracy;
    @XmlAttribute(name = "maxPreconditions", required = true)
    protected int maxPreconditions;
    // Boolean, so the getter can apply the schema default of false when the attribute is absent.
    @XmlAttribute(name = "transactionalData")
    protected Boolean transactionalData;

    /**
     * Gets the value of the transactionalBuild property.
     * 
     * @return
     *     possible object is
     *     {@link TypeTransactionalAssociationBuild }
     *     
     */
    public TypeTransactionalAssociationBuild getTransactionalBuild() {
        return transactionalBuild;
    }

    /**
     * Sets the value of the transactionalBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeTransactionalAssociationBuild }
     *     
     */
    public void setTransactionalBuild(TypeTransactionalAssociationBuild value) {
        this.transactionalBuild = value;
    }

    /**
     * Gets the value of the associationApplyModelSettings property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAssociationApplyModelSettings }
     *     
     */
    public TypeAssociationApplyModelSettings getAssociationApplyModelSettings() {
        // Returns null when the optional element was absent.
        return associationApplyModelSettings;
    }

    /**
     * Sets the value of the associationApplyModelSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAssociationApplyModelSettings }
     *     
     */
    public void setAssociationApplyModelSettings(TypeAssociationApplyModelSettings value) {
        this.associationApplyModelSettings = value;
    }

    /**
     * Gets the value of the minCoverage property.
     * 
     */
    public double getMinCoverage() {
        return minCoverage;
    }

    /**
     * Sets the value of the minCoverage property.
     * 
     */
    public void setMinCoverage(double value) {
        this.minCoverage = value;
    }

    /**
     * Gets the value of the minAccuracy property.
     * 
     */
    public double getMinAccuracy() {
        return minAccuracy;
    }

    /**
     * Sets the value of the minAccuracy property.
     * 
     */
    public void setMinAccuracy(double value) {
        this.minAccuracy = value;
    }

    /**
     * Gets the value of the maxPreconditions property.
     * 
     */
    public int getMaxPreconditions() {
        return maxPreconditions;
    }

    /**
     * Sets the value of the maxPreconditions property.
     * 
     */
    public void setMaxPreconditions(int value) {
        this.maxPreconditions = value;
    }

    /**
     * Gets the value of the transactionalData property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isTransactionalData() {
        // Null reads as false, so the data is not treated as transactional unless the attribute
        // says so.
        if (transactionalData == null) {
            return false;
        } else {
            return transactionalData;
        }
    }

    /**
     * Sets the value of the transactionalData property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTransactionalData(Boolean value) {
        this.transactionalData = value;
    }

}
