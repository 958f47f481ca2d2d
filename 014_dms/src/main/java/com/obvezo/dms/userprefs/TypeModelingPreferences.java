package com.obvezo.dms.userprefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeModelingPreferences complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelingPreferences">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SpecificAutoModelTypes" type="typeSpecificModelUsage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="defaultToAutoModelBuild" use="required" type="enumModelBuildType" />
 *       &lt;attribute name="automaticallyCleanupAndPrepare" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="automaticallyPartitionData" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="typeOfModelOptimization" type="enumModelOptimization" />
 *       &lt;attribute name="restrictModelBuildTime" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="modelBuildTimeRestriction" type="{http://www.w3.org/2001/XMLSchema}string" default="15" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelingPreferences", propOrder = {
    "specificAutoModelTypes"
})
public class TypeModelingPreferences
    implements Serializable
{

    // Populated by JAXB through the field; use the getter to get a non-null list.
    @XmlElement(name = "SpecificAutoModelTypes")
    protected List<TypeSpecificModelUsage> specificAutoModelTypes;
    // Required by the schema, but null on a new instance; getDefaultToAutoModelBuild can return
    // null.
    @XmlAttribute(name = "defaultToAutoModelBuild", required = true)
    protected EnumModelBuildType defaultToAutoModelBuild;
    @XmlAttribute(name = "automaticallyCleanupAndPrepare")
    protected Boolean automaticallyCleanupAndPrepare;
    @XmlAttribute(name = "automaticallyPartitionData")
    protected Boolean automaticallyPartitionData;
    @XmlAttribute(name = "typeOfModelOptimization")
    protected EnumModelOptimization typeOfModelOptimization;
    @XmlAttribute(name = "restrictModelBuildTime")
    protected Boolean restrictModelBuildTime;
    // Stored as a String, not a number; the default "15" is returned as text and nothing here
    // checks that it parses.
    @XmlAttribute(name = "modelBuildTimeRestriction")
    protected String modelBuildTimeRestriction;

    /**
     * Gets the value of the specificAutoModelTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSpecificAutoModelTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeSpecificModelUsage }
     * 
     * 
     */
    public List<TypeSpecificModelUsage> getSpecificAutoModelTypes() {
        // Lazily created so callers always get a live, non-null list to add to.
        if (specificAutoModelTypes == null) {
            specificAutoModelTypes = new ArrayList<TypeSpecificModelUsage>();
        }
        return this.specificAutoModelTypes;
    }

    /**
     * Gets the value of the defaultToAutoModelBuild property.
     * 
     * @return
     *     possible object is
     *     {@link EnumModelBuildType }
     *     
     */
    public EnumModelBuildType getDefaultToAutoModelBuild() {
        return defaultToAutoModelBuild;
    }

    /**
     * Sets the value of the defaultToAutoModelBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumModelBuildType }
     *     
     */
    public void setDefaultToAutoModelBuild(EnumModelBuildType value) {
        this.defaultToAutoModelBuild = value;
    }

    /**
     * Gets the value of the automaticallyCleanupAndPrepare property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAutomaticallyCleanupAndPrepare() {
        // Absent means true; the stored null keeps the attribute out of marshalled output.
        if (automaticallyCleanupAndPrepare == null) {
            return true;
        } else {
            return automaticallyCleanupAndPrepare;
        }
    }

    /**
     * Sets the value of the automaticallyCleanupAndPrepare property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutomaticallyCleanupAndPrepare(Boolean value) {
        this.automaticallyCleanupAndPrepare = value;
    }

    /**
     * Gets the value of the automaticallyPartitionData property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAutomaticallyPartitionData() {
        // Absent means true, matching the schema default.
        if (automaticallyPartitionData == null) {
            return true;
        } else {
            return automaticallyPartitionData;
        }
    }

    /**
     * Sets the value of the automaticallyPartitionData property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutomaticallyPartitionData(Boolean value) {
        this.automaticallyPartitionData = value;
    }

    /**
     * Gets the value of the typeOfModelOptimization property.
     * 
     * @return
     *     possible object is
     *     {@link EnumModelOptimization }
     *     
     */
    public EnumModelOptimization getTypeOfModelOptimization() {
        // No default in the schema, so this may return null.
        return typeOfModelOptimization;
    }

    /**
     * Sets the value of the typeOfModelOptimization property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumModelOptimization }
     *     
     */
    public void setTypeOfModelOptimization(EnumModelOptimization value) {
        this.typeOfModelOptimization = value;
    }

    /**
     * Gets the value of the restrictModelBuildTime property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRestrictModelBuildTime() {
        // No schema default, but the primitive getter maps absence to false.
        if (restrictModelBuildTime == null) {
            return false;
        } else {
            return restrictModelBuildTime;
        }
    }

    /**
     * Sets the value of the restrictModelBuildTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRestrictModelBuildTime(Boolean value) {
        this.restrictModelBuildTime = value;
    }

    /**
     * Gets the value of the modelBuildTimeRestriction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelBuildTimeRestriction() {
        // Returns the text "15" when absent; callers that need a number must parse it themselves.
        if (modelBuildTimeRestriction == null) {
            return "15";
        } else {
            return modelBuildTimeRestriction;
        }
    }

    /**
     * Sets the value of the modelBuildTimeRestriction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelBuildTimeRestriction(String value) {
        this.modelBuildTimeRestriction = value;
    }

	// Stores the caller's list by reference; null makes the next getter call create a new empty
	// list.
	public void setSpecificAutoModelTypes(
			List<TypeSpecificModelUsage> specificAutoModelTypes) {
		this.specificAutoModelTypes = specificAutoModelTypes;
	}

}
