package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding over fields: every non-static field maps to XML, so renaming a field changes
 * nothing in the XML but adding one adds a binding. propOrder must list each element field exactly
 * once, or the context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeBuildTask", propOrder = {"sourceDataSet", "modelInputs", "selections", "interactiveBuild", "clusterBuild", "associationBuild", "selectionUsed", "parameter", "autoPartitionOptions", "profitCriteria", "algorithmUsage" })
public class TypeBuildTask extends TypeTask{

    // Required elements are only declared so in the schema; nothing here rejects a null value on
    // marshal.
    @XmlElement(name = "SourceDataSet", required = true)
    protected TypeDataSet sourceDataSet;
    @XmlElement(name = "ModelInputs", required = true)
    protected List<String> modelInputs;
    @XmlElement(name = "Selections")
    protected TypeLocalRule selections;
    @XmlElement(name = "InteractiveBuild")
    protected TypeInteractiveBuild interactiveBuild;
    @XmlElement(name = "ClusterBuild")
    protected TypeClusterBuild clusterBuild;
    @XmlElement(name = "AssociationBuild")
    protected TypeAssociationBuild associationBuild;
    @XmlElement(name = "SelectionUsed")
    protected List<String> selectionUsed;
    @XmlElement(name = "Parameter", required = true)
    protected List<TypeParameter> parameter;
    @XmlElement(name = "AutoPartitionOptions")
    protected TypeAutoPartitionOptions autoPartitionOptions;
    @XmlElement(name = "ProfitCriteria")
    protected TypeProfitCriteria profitCriteria;
    @XmlElement(name = "AlgorithmUsage")
    protected List<TypeAlgorithmUsage> algorithmUsage;
    // Attributes are boxed so that an absent attribute stays null and the getters below can supply
    // a default without writing it back.
    @XmlAttribute(name = "sourceDataSetName")
    protected String sourceDataSetName;
    @XmlAttribute(name = "target")
    protected String target;
    @XmlAttribute(name = "responseSought")
    protected String responseSought;
    @XmlAttribute(name = "autoDataPrep")
    protected Boolean autoDataPrep;
    @XmlAttribute(name = "autoPartition")
    protected Boolean autoPartition;
    @XmlAttribute(name = "autoMaxModelNumber")
    protected Integer autoMaxModelNumber;
    @XmlAttribute(name = "allowAutoDataPrep")
    protected Boolean allowAutoDataPrep;
    @XmlAttribute(name = "allowAutoPartition")
    protected Boolean allowAutoPartition;
    @XmlAttribute(name = "notSupportedModelType")
    protected String notSupportedModelType;
    @XmlAttribute(name = "modelType")
    protected EnumModelType modelType;
    @XmlAttribute(name = "isAutoBuild")
    protected Boolean isAutoBuild;
    @XmlAttribute(name = "autoDataPrepObjective")
    protected EnumAdpObjective autoDataPrepObjective;
    @XmlAttribute(name = "maxBuildTime")
    protected Integer maxBuildTime;

    /**
     * Gets the value of the sourceDataSet property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDataSet }
     *     
     */
    public TypeDataSet getSourceDataSet() {
        return sourceDataSet;
    }

    /**
     * Sets the value of the sourceDataSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDataSet }
     *     
     */
    public void setSourceDataSet(TypeDataSet value) {
        this.sourceDataSet = value;
    }

    /**
     * Gets the value of the modelInputs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModelInputs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getModelInputs() {
        // Lazy creation means this getter never returns null, but calling it also makes the field
        // non-null, so a later marshal may emit an empty list where none was before.
        if (modelInputs == null) {
            modelInputs = new ArrayList<String>();
        }
        return this.modelInputs;
    }

    /**
     * Gets the value of the selections property.
     * 
     * @return
     *     possible object is
     *     {@link TypeLocalRule }
     *     
     */
    public TypeLocalRule getSelections() {
        return selections;
    }

    /**
     * Sets the value of the selections property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeLocalRule }
     *     
     */
    public void setSelections(TypeLocalRule value) {
        this.selections = value;
    }

    /**
     * Gets the value of the interactiveBuild property.
     * 
     * @return
     *     possible object is
     *     {@link TypeInteractiveBuild }
     *     
     */
    public TypeInteractiveBuild getInteractiveBuild() {
        return interactiveBuild;
    }

    /**
     * Sets the value of the interactiveBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeInteractiveBuild }
     *     
     */
    public void setInteractiveBuild(TypeInteractiveBuild value) {
        this.interactiveBuild = value;
    }

    /**
     * Gets the value of the clusterBuild property.
     * 
     * @return
     *     possible object is
     *     {@link TypeClusterBuild }
     *     
     */
    public TypeClusterBuild getClusterBuild() {
        return clusterBuild;
    }

    /**
     * Sets the value of the clusterBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeClusterBuild }
     *     
     */
    public void setClusterBuild(TypeClusterBuild value) {
        this.clusterBuild = value;
    }

    /**
     * Gets the value of the associationBuild property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAssociationBuild }
     *     
     */
    public TypeAssociationBuild getAssociationBuild() {
        return associationBuild;
    }

    /**
     * Sets the value of the associationBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAssociationBuild }
     *     
     */
    public void setAssociationBuild(TypeAssociationBuild value) {
        this.associationBuild = value;
    }

    /**
     * Gets the value of the selectionUsed property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSelectionUsed().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSelectionUsed() {
        if (selectionUsed == null) {
            selectionUsed = new ArrayList<String>();
        }
        return this.selectionUsed;
    }

    /**
     * Gets the value of the parameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeParameter }
     * 
     * 
     */
    public List<TypeParameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<TypeParameter>();
        }
        return this.parameter;
    }

    /**
     * Gets the value of the autoPartitionOptions property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAutoPartitionOptions }
     *     
     */
    public TypeAutoPartitionOptions getAutoPartitionOptions() {
        return autoPartitionOptions;
    }

    /**
     * Sets the value of the autoPartitionOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAutoPartitionOptions }
     *     
     */
    public void setAutoPartitionOptions(TypeAutoPartitionOptions value) {
        this.autoPartitionOptions = value;
    }

    /**
     * Gets the value of the profitCriteria property.
     * 
     * @return
     *     possible object is
     *     {@link TypeProfitCriteria }
     *     
     */
    public TypeProfitCriteria getProfitCriteria() {
        return profitCriteria;
    }

    /**
     * Sets the value of the profitCriteria property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeProfitCriteria }
     *     
     */
    public void setProfitCriteria(TypeProfitCriteria value) {
        this.profitCriteria = value;
    }

    /**
     * Gets the value of the algorithmUsage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAlgorithmUsage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAlgorithmUsage }
     * 
     * 
     */
    public List<TypeAlgorithmUsage> getAlgorithmUsage() {
        if (algorithmUsage == null) {
            algorithmUsage = new ArrayList<TypeAlgorithmUsage>();
        }
        return this.algorithmUsage;
    }

    /**
     * Gets the value of the sourceDataSetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceDataSetName() {
        return sourceDataSetName;
    }

    /**
     * Sets the value of the sourceDataSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceDataSetName(String value) {
        this.sourceDataSetName = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarget(String value) {
        this.target = value;
    }

    /**
     * Gets the value of the responseSought property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResponseSought() {
        return responseSought;
    }

    /**
     * Sets the value of the responseSought property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResponseSought(String value) {
        this.responseSought = value;
    }

    /**
     * Gets the value of the autoDataPrep property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAutoDataPrep() {
        // An absent autoDataPrep attribute reads as false.
        if (autoDataPrep == null) {
            return false;
        } else {
            return autoDataPrep;
        }
    }

    /**
     * Sets the value of the autoDataPrep property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoDataPrep(Boolean value) {
        this.autoDataPrep = value;
    }

    /**
     * Gets the value of the autoPartition property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAutoPartition() {
        if (autoPartition == null) {
            return false;
        } else {
            return autoPartition;
        }
    }

    /**
     * Sets the value of the autoPartition property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoPartition(Boolean value) {
        this.autoPartition = value;
    }

    /**
     * Gets the value of the autoMaxModelNumber property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getAutoMaxModelNumber() {
        // An absent autoMaxModelNumber reads as 3; setting null restores that default.
        if (autoMaxModelNumber == null) {
            return  3;
        } else {
            return autoMaxModelNumber;
        }
    }

    /**
     * Sets the value of the autoMaxModelNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAutoMaxModelNumber(Integer value) {
        this.autoMaxModelNumber = value;
    }

    /**
     * Gets the value of the allowAutoDataPrep property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllowAutoDataPrep() {
        // Unlike autoDataPrep, an absent allowAutoDataPrep reads as true, so permission is granted
        // by default while the feature itself stays off.
        if (allowAutoDataPrep == null) {
            return  true;
        } else {
            return allowAutoDataPrep;
        }
    }

    /**
     * Sets the value of the allowAutoDataPrep property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowAutoDataPrep(Boolean value) {
        this.allowAutoDataPrep = value;
    }

    /**
     * Gets the value of the allowAutoPartition property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllowAutoPartition() {
        // Same default as allowAutoDataPrep: absent means allowed.
        if (allowAutoPartition == null) {
            return  true;
        } else {
            return allowAutoPartition;
        }
    }

    /**
     * Sets the value of the allowAutoPartition property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowAutoPartition(Boolean value) {
        this.allowAutoPartition = value;
    }

    /**
     * Gets the value of the notSupportedModelType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotSupportedModelType() {
        // Never returns null; an absent attribute reads as an empty string, so callers can test
        // with isEmpty.
        if (notSupportedModelType == null) {
            return "";
        } else {
            return notSupportedModelType;
        }
    }

    /**
     * Sets the value of the notSupportedModelType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotSupportedModelType(String value) {
        this.notSupportedModelType = value;
    }

    /**
     * Gets the value of the modelType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumModelType }
     *     
     */
    public EnumModelType getModelType() {
        // An absent modelType reads as INTERACTIVE, even though the field itself stays null and is
        // not marshalled.
        if (modelType == null) {
            return EnumModelType.INTERACTIVE;
        } else {
            return modelType;
        }
    }

    /**
     * Sets the value of the modelType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumModelType }
     *     
     */
    public void setModelType(EnumModelType value) {
        this.modelType = value;
    }

    /**
     * Gets the value of the isAutoBuild property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsAutoBuild() {
        if (isAutoBuild == null) {
            return false;
        } else {
            return isAutoBuild;
        }
    }

    /**
     * Sets the value of the isAutoBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsAutoBuild(Boolean value) {
        this.isAutoBuild = value;
    }

    /**
     * Gets the value of the autoDataPrepObjective property.
     * 
     * @return
     *     possible object is
     *     {@link EnumAdpObjective }
     *     
     */
    public EnumAdpObjective getAutoDataPrepObjective() {
        // An absent objective reads as BALANCE.
        if (autoDataPrepObjective == null) {
            return EnumAdpObjective.BALANCE;
        } else {
            return autoDataPrepObjective;
        }
    }

    /**
     * Sets the value of the autoDataPrepObjective property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumAdpObjective }
     *     
     */
    public void setAutoDataPrepObjective(EnumAdpObjective value) {
        this.autoDataPrepObjective = value;
    }

    /**
     * Gets the value of the maxBuildTime property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getMaxBuildTime() {
        // An absent maxBuildTime reads as 0.
        if (maxBuildTime == null) {
            return 0;
        } else {
            return maxBuildTime;
        }
    }

    /**
     * Sets the value of the maxBuildTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxBuildTime(Integer value) {
        this.maxBuildTime = value;
    }

	// Stores the caller's list itself, not a copy; later changes to that list show up in this
	// object. Passing null lets the getter create a new empty list on next access.
	public void setModelInputs(List<String> modelInputs) {
		this.modelInputs = modelInputs;
	}

	public void setSelectionUsed(List<String> selectionUsed) {
		this.selectionUsed = selectionUsed;
	}

	// Same sharing rule as setModelInputs: the given list is kept by reference.
	public void setParameter(List<TypeParameter> parameter) {
		this.parameter = parameter;
	}

	public void setAlgorithmUsage(List<TypeAlgorithmUsage> algorithmUsage) {
		this.algorithmUsage = algorithmUsage;
	}
}
