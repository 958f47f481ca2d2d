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

/**
 * Holds the description of a predictive application.
 *
 * <p>Java class for typePredictiveApplication complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePredictiveApplication", propOrder = {
        "interfaceControl",
        "inputs",
        "entityDimension",
        "dimension",
        "optimization",
        "deployment",
        "currentStateReport",
        "report",
        "tasks",
        "unusedResource",
        "streamSettings"
})
@XmlSeeAlso({
        // Listing the subclass here lets a JAXB context built from this class also bind
        // PredictiveApplication, so instances of it marshal with their own type.
        PredictiveApplication.class
})
public class TypePredictiveApplication
        implements Serializable {
    // Field access means JAXB reads and writes these fields directly, bypassing the setters, so
    // any logic added to a setter is skipped on unmarshal.
    @XmlElement(name = "InterfaceControl", required = true)
    protected TypeInterfaceControl interfaceControl;
    @XmlElement(name = "Inputs")
    protected TypeInputs inputs;
    @XmlElement(name = "EntityDimension")
    protected TypeEntityDimension entityDimension;
    // Repeated Dimension elements bind to this list in document order; it stays null until
    // getDimension() is called or an element is read.
    @XmlElement(name = "Dimension")
    protected List<TypeDimension> dimension;
    @XmlElement(name = "Optimization")
    protected TypeOptimizationDefinition optimization;
    @XmlElement(name = "Deployment")
    protected TypeDeployment deployment;
    @XmlElement(name = "CurrentStateReport")
    protected TypeCurrentStateReportItem currentStateReport;
    // Elements whose runtime type is TypeCurrentStateReportItem can also appear in this list,
    // since that type is a subclass of TypeReportItem.
    @XmlElement(name = "Report")
    protected List<TypeReportItem> report;
    @XmlElement(name = "Tasks")
    protected TypeTaskInformation tasks;
    @XmlElement(name = "UnusedResource")
    protected TypeUnusedResource unusedResource;
    @XmlElement(name = "StreamSettings")
    protected TypeStreamSettings streamSettings;
    @XmlAttribute(name = "appsVersion")
    protected String appsVersion;
    // Marked required, yet nothing here checks it; a missing attribute leaves the field null
    // unless schema validation is enabled on the unmarshaller.
    @XmlAttribute(name = "templateName", required = true)
    protected String templateName;
    @XmlAttribute(name = "templateVersion", required = true)
    protected String templateVersion;
    @XmlAttribute(name = "groupTemplate")
    protected String groupTemplate;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "priorityDimension")
    protected String priorityDimension;
    @XmlAttribute(name = "initialDimensionForScenarioResults")
    protected String initialDimensionForScenarioResults;
    @XmlAttribute(name = "objectOrigin")
    protected String objectOrigin;
    @XmlAttribute(name = "cacheHandle")
    protected String cacheHandle;
    @XmlAttribute(name = "previousVersion")
    protected String previousVersion;
    // Kept as a Boolean so an absent attribute stays null and is omitted on marshal instead of
    // being written as false.
    @XmlAttribute(name = "testMode")
    protected Boolean testMode;
    @XmlAttribute(name = "testModeInteractionPoint")
    protected String testModeInteractionPoint;

    /**
     * Gets the value of the interfaceControl property.
     *
     * @return possible object is {@link TypeInterfaceControl }
     *
     */
    public TypeInterfaceControl getInterfaceControl() {
        return interfaceControl;
    }

    /**
     * Sets the value of the interfaceControl property.
     *
     * @param value allowed object is {@link TypeInterfaceControl }
     *
     */
    public void setInterfaceControl(TypeInterfaceControl value) {
        this.interfaceControl = value;
    }

    /**
     * Gets the value of the inputs property.
     *
     * @return possible object is {@link TypeInputs }
     *
     */
    public TypeInputs getInputs() {
        return inputs;
    }

    /**
     * Sets the value of the inputs property.
     *
     * @param value allowed object is {@link TypeInputs }
     *
     */
    public void setInputs(TypeInputs value) {
        this.inputs = value;
    }

    /**
     * The top-level dimension object.
     *
     * @return possible object is {@link TypeEntityDimension }
     *
     */
    public TypeEntityDimension getEntityDimension() {
        return entityDimension;
    }

    /**
     * Sets the value of the entityDimension property.
     *
     * @param value allowed object is {@link TypeEntityDimension }
     *
     */
    public void setEntityDimension(TypeEntityDimension value) {
        this.entityDimension = value;
    }

    /**
     * Top level dimensions defined on the application.
     * <p/>
     * Gets the value of the dimension property.
     *
     * <p/>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *
     * getDimension().add(newItem);
     * </pre>
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDimension }
     *
     *
     */
    public List<TypeDimension> getDimension() {
        // Lazily creates the list so callers can always add to the result; after this call the
        // field is no longer null, which changes what the object looks like to anything reading
        // the field directly.
        if (dimension == null) {
            dimension = new ArrayList<TypeDimension>();
        }
        return this.dimension;
    }

    /**
     * Gets the value of the optimization property.
     *
     * @return possible object is {@link TypeOptimizationDefinition }
     *
     */
    public TypeOptimizationDefinition getOptimization() {
        return optimization;
    }

    /**
     * Sets the value of the optimization property.
     *
     * @param value allowed object is {@link TypeOptimizationDefinition }
     *
     */
    public void setOptimization(TypeOptimizationDefinition value) {
        this.optimization = value;
    }

    /**
     * Gets the value of the deployment property.
     *
     * @return possible object is {@link TypeDeployment }
     *
     */
    public TypeDeployment getDeployment() {
        return deployment;
    }

    /**
     * Sets the value of the deployment property.
     *
     * @param value allowed object is {@link TypeDeployment }
     *
     */
    public void setDeployment(TypeDeployment value) {
        this.deployment = value;
    }

    /**
     * Gets the value of the currentStateReport property.
     *
     * @return possible object is {@link TypeCurrentStateReportItem }
     *
     */
    public TypeCurrentStateReportItem getCurrentStateReport() {
        return currentStateReport;
    }

    /**
     * Sets the value of the currentStateReport property.
     *
     * @param value allowed object is {@link TypeCurrentStateReportItem }
     *
     */
    public void setCurrentStateReport(TypeCurrentStateReportItem value) {
        this.currentStateReport = value;
    }

    /**
     * The report definition.
     * <p/>
     * Gets the value of the report property.
     *
     * <p/>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *
     * getReport().add(newItem);
     * </pre>
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeReportItem }
     *
     *
     */
    public List<TypeReportItem> getReport() {
        if (report == null) {
            report = new ArrayList<TypeReportItem>();
        }
        return this.report;
    }

    /**
     * Gets the value of the tasks property.
     *
     * @return possible object is {@link TypeTaskInformation }
     *
     */
    public TypeTaskInformation getTasks() {
        return tasks;
    }

    /**
     * Sets the value of the tasks property.
     *
     * @param value allowed object is {@link TypeTaskInformation }
     *
     */
    public void setTasks(TypeTaskInformation value) {
        this.tasks = value;
    }

    /**
     * Gets the value of the unusedResource property.
     *
     * @return possible object is {@link TypeUnusedResource }
     *
     */
    public TypeUnusedResource getUnusedResource() {
        return unusedResource;
    }

    /**
     * Sets the value of the unusedResource property.
     *
     * @param value allowed object is {@link TypeUnusedResource }
     *
     */
    public void setUnusedResource(TypeUnusedResource value) {
        this.unusedResource = value;
    }

    /**
     * Gets the value of the streamSettings property.
     *
     * @return possible object is {@link TypeStreamSettings }
     *
     */
    public TypeStreamSettings getStreamSettings() {
        return streamSettings;
    }

    /**
     * Sets the value of the streamSettings property.
     *
     * @param value allowed object is {@link TypeStreamSettings }
     *
     */
    public void setStreamSettings(TypeStreamSettings value) {
        this.streamSettings = value;
    }

    /**
     * Gets the value of the appsVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAppsVersion() {
        return appsVersion;
    }

    /**
     * Sets the value of the appsVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAppsVersion(String value) {
        this.appsVersion = value;
    }

    /**
     * The originating template name for this application.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * Sets the value of the templateName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTemplateName(String value) {
        this.templateName = value;
    }

    /**
     * The originating template version for this application.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTemplateVersion() {
        return templateVersion;
    }

    /**
     * Sets the value of the templateVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTemplateVersion(String value) {
        this.templateVersion = value;
    }

    /**
     * The originating group template for this group application.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGroupTemplate() {
        return groupTemplate;
    }

    /**
     * Sets the value of the groupTemplate property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setGroupTemplate(String value) {
        this.groupTemplate = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * The dimension name used to prioritize scenarios.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPriorityDimension() {
        return priorityDimension;
    }

    /**
     * Sets the value of the priorityDimension property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPriorityDimension(String value) {
        this.priorityDimension = value;
    }

    /**
     * The initial dimension to use for the visualization of results.
     *
     * @return possible object is {@link String }
     *
     */
    public String getInitialDimensionForScenarioResults() {
        return initialDimensionForScenarioResults;
    }

    /**
     * Sets the value of the initialDimensionForScenarioResults property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setInitialDimensionForScenarioResults(String value) {
        this.initialDimensionForScenarioResults = value;
    }

    /**
     * Gets the value of the objectOrigin property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getObjectOrigin() {
        return objectOrigin;
    }

    /**
     * Sets the value of the objectOrigin property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setObjectOrigin(String value) {
        this.objectOrigin = value;
    }

    // No default is applied; returns null when the attribute was absent.
    public String getCacheHandle() {
        return cacheHandle;
    }

    public void setCacheHandle(String value) {
        this.cacheHandle = value;
    }

    /**
     * Gets the value of the previousVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPreviousVersion() {
        return previousVersion;
    }

    /**
     * Sets the value of the previousVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPreviousVersion(String value) {
        this.previousVersion = value;
    }

    /**
     * Gets the value of the testMode property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isTestMode() {
        // An absent attribute reads as false, but the field stays null, so marshalling still omits
        // it; setTestMode(false) writes it out explicitly.
        if (testMode == null) {
            return false;
        } else {
            return testMode;
        }
    }

    /**
     * Sets the value of the testMode property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setTestMode(Boolean value) {
        this.testMode = value;
    }

    /**
     * The interaction point that is pre-answered in test mode.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTestModeInteractionPoint() {
        return testModeInteractionPoint;
    }

    /**
     * Sets the value of the testModeInteractionPoint property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTestModeInteractionPoint(String value) {
        this.testModeInteractionPoint = value;
    }

    // Replaces the live list rather than copying it, so later changes to the caller's list show up
    // here; passing null makes the next getDimension() start a new empty list.
    public void setDimension(List<TypeDimension> dimension) {
        this.dimension = dimension;
    }

    // Stores the caller's list itself; null resets it to the lazily created empty list on the next
    // getReport().
    public void setReport(List<TypeReportItem> report) {
        this.report = report;
    }

}
