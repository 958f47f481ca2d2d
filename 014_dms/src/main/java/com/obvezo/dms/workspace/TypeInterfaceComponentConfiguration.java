package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the step elements in the XML; a renamed field must also be renamed
 * here, or JAXB fails to build its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInterfaceComponentConfiguration", propOrder = {
    "applicationHome",
    "dataStep",
    "globalSelectionStep",
    "defineStep",
    "combineStep",
    "optimizeStep",
    "deployScoreStep",
    "reportStep"
})
@XmlSeeAlso({
    // The nested InterfacePages subclass is listed so the JAXB context knows it when this type is
    // bound directly.
    TypeInterfaceControl.InterfacePages.class
})
public class TypeInterfaceComponentConfiguration
    implements Serializable
{

    // Each step is optional; a null field means the element is absent from the XML, and callers
    // must check for null before use.
    @XmlElement(name = "ApplicationHome")
    protected TypeApplicationHomeStep applicationHome;
    @XmlElement(name = "DataStep")
    protected TypeDataStep dataStep;
    @XmlElement(name = "GlobalSelectionStep")
    protected TypeGlobalSelectionStep globalSelectionStep;
    @XmlElement(name = "DefineStep")
    protected TypeDefineStep defineStep;
    @XmlElement(name = "CombineStep")
    protected TypeCombineStep combineStep;
    @XmlElement(name = "OptimizeStep")
    protected TypeOptimizeStep optimizeStep;
    @XmlElement(name = "DeployScoreStep")
    protected TypeDeployScoreStep deployScoreStep;
    // Typed as the nested ReportStep rather than TypeReportsStep, so the element maps to the
    // anonymous subclass declared below.
    @XmlElement(name = "ReportStep")
    protected TypeInterfaceComponentConfiguration.ReportStep reportStep;

    /**
     * Gets the value of the applicationHome property.
     * 
     * @return
     *     possible object is
     *     {@link TypeApplicationHomeStep }
     *     
     */
    public TypeApplicationHomeStep getApplicationHome() {
        // Returns the stored object itself, so changes to it show up in the marshalled output.
        return applicationHome;
    }

    /**
     * Sets the value of the applicationHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeApplicationHomeStep }
     *     
     */
    public void setApplicationHome(TypeApplicationHomeStep value) {
        this.applicationHome = value;
    }

    /**
     * Gets the value of the dataStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDataStep }
     *     
     */
    public TypeDataStep getDataStep() {
        return dataStep;
    }

    /**
     * Sets the value of the dataStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDataStep }
     *     
     */
    public void setDataStep(TypeDataStep value) {
        this.dataStep = value;
    }

    /**
     * Gets the value of the globalSelectionStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeGlobalSelectionStep }
     *     
     */
    public TypeGlobalSelectionStep getGlobalSelectionStep() {
        return globalSelectionStep;
    }

    /**
     * Sets the value of the globalSelectionStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeGlobalSelectionStep }
     *     
     */
    public void setGlobalSelectionStep(TypeGlobalSelectionStep value) {
        this.globalSelectionStep = value;
    }

    /**
     * Gets the value of the defineStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDefineStep }
     *     
     */
    public TypeDefineStep getDefineStep() {
        return defineStep;
    }

    /**
     * Sets the value of the defineStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDefineStep }
     *     
     */
    public void setDefineStep(TypeDefineStep value) {
        this.defineStep = value;
    }

    /**
     * Gets the value of the combineStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCombineStep }
     *     
     */
    public TypeCombineStep getCombineStep() {
        return combineStep;
    }

    /**
     * Sets the value of the combineStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCombineStep }
     *     
     */
    public void setCombineStep(TypeCombineStep value) {
        this.combineStep = value;
    }

    /**
     * Gets the value of the optimizeStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeOptimizeStep }
     *     
     */
    public TypeOptimizeStep getOptimizeStep() {
        return optimizeStep;
    }

    /**
     * Sets the value of the optimizeStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeOptimizeStep }
     *     
     */
    public void setOptimizeStep(TypeOptimizeStep value) {
        this.optimizeStep = value;
    }

    /**
     * Gets the value of the deployScoreStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDeployScoreStep }
     *     
     */
    public TypeDeployScoreStep getDeployScoreStep() {
        return deployScoreStep;
    }

    /**
     * Sets the value of the deployScoreStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDeployScoreStep }
     *     
     */
    public void setDeployScoreStep(TypeDeployScoreStep value) {
        this.deployScoreStep = value;
    }

    /**
     * Gets the value of the reportStep property.
     * 
     * @return
     *     possible object is
     *     {@link TypeInterfaceComponentConfiguration.ReportStep }
     *     
     */
    public TypeInterfaceComponentConfiguration.ReportStep getReportStep() {
        return reportStep;
    }

    /**
     * Sets the value of the reportStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeInterfaceComponentConfiguration.ReportStep }
     *     
     */
    public void setReportStep(TypeInterfaceComponentConfiguration.ReportStep value) {
        // Passing null removes the ReportStep element from the next marshal.
        this.reportStep = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ReportStep
        extends TypeReportsStep
    {


    }

}
