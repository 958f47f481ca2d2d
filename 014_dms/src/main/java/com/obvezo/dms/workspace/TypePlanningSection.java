package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typePlanningSection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typePlanningSection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enableInteractionPoints" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="enableStartEndDates" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePlanningSection")
public class TypePlanningSection
    implements Serializable
{

    /**
     * Primitive fields default to false, so a document missing this required attribute cannot be
     * told apart from one that sets it to false.
     */
    @XmlAttribute(name = "enableInteractionPoints", required = true)
    protected boolean enableInteractionPoints;
    /**
     * The same applies here: an absent enableStartEndDates reads as false.
     */
    @XmlAttribute(name = "enableStartEndDates", required = true)
    protected boolean enableStartEndDates;

    /**
     * Gets the value of the enableInteractionPoints property.
     * 
     */
    public boolean isEnableInteractionPoints() {
        return enableInteractionPoints;
    }

    /**
     * Sets the value of the enableInteractionPoints property.
     * 
     */
    public void setEnableInteractionPoints(boolean value) {
        this.enableInteractionPoints = value;
    }

    /**
     * Gets the value of the enableStartEndDates property.
     * 
     */
    public boolean isEnableStartEndDates() {
        return enableStartEndDates;
    }

    /**
     * Sets the value of the enableStartEndDates property.
     * 
     */
    public void setEnableStartEndDates(boolean value) {
        this.enableStartEndDates = value;
    }

}
