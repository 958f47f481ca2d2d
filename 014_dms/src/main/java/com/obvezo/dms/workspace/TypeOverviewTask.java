package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeOverviewTask complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeOverviewTask">
 *   &lt;complexContent>
 *     &lt;extension base="{}typeTask">
 *       &lt;sequence>
 *         &lt;element name="InputFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="selectedField" type="{}typeAttribute" minOccurs="0"/>
 *         &lt;element name="overlayField" type="{}typeAttribute" minOccurs="0"/>
 *         &lt;element name="dimension" type="{}typeDimension" minOccurs="0"/>
 *         &lt;element name="dimensionMember" type="{}typeDimensionMember" minOccurs="0"/>
 *         &lt;element name="rootDimensionMember" type="{}typeDimensionMember" minOccurs="0"/>
 *         &lt;element name="ruleModelReference" type="{}typeRuleModelReference" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="partitioned" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="autoDataPrepareEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="taskOrigin" use="required" type="{}enumTaskOrigin" />
 *       &lt;attribute name="dimensionContext" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="interactionPoint" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOverviewTask", propOrder = { "inputFields", "selectedField", "overlayField", "dimension", "dimensionMember", "rootDimensionMember", "ruleModelReference" })
public class TypeOverviewTask
    extends TypeTask
{

    // Lazily created by getInputFields; the schema asks for at least one entry, which this class
    // does not enforce.
    @XmlElement(name = "InputFields", required = true)
    protected List<String> inputFields;
    // These fields have no @XmlElement, so with FIELD access each one maps to an element named
    // exactly after the field, matching the schema's lower-case names.
    protected TypeAttribute selectedField;
    protected TypeAttribute overlayField;
    protected TypeDimension dimension;
    protected TypeDimensionMember dimensionMember;
    protected TypeDimensionMember rootDimensionMember;
    protected TypeRuleModelReference ruleModelReference;
    @XmlAttribute(name = "partitioned")
    protected Boolean partitioned;
    @XmlAttribute(name = "autoDataPrepareEnabled")
    protected Boolean autoDataPrepareEnabled;
    // Required by the schema but not enforced on unmarshal, so getTaskOrigin can return null.
    @XmlAttribute(name = "taskOrigin", required = true)
    protected EnumTaskOrigin taskOrigin;
    @XmlAttribute(name = "dimensionContext")
    protected String dimensionContext;
    @XmlAttribute(name = "interactionPoint")
    protected String interactionPoint;

    /**
     * Gets the value of the inputFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInputFields() {
        // The list is created on first access so that callers can add to it; the getter never
        // returns null.
        if (inputFields == null) {
            inputFields = new ArrayList<String>();
        }
        return this.inputFields;
    }

    /**
     * Gets the value of the selectedField property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAttribute }
     *     
     */
    public TypeAttribute getSelectedField() {
        return selectedField;
    }

    /**
     * Sets the value of the selectedField property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAttribute }
     *     
     */
    public void setSelectedField(TypeAttribute value) {
        this.selectedField = value;
    }

    /**
     * Gets the value of the overlayField property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAttribute }
     *     
     */
    public TypeAttribute getOverlayField() {
        return overlayField;
    }

    /**
     * Sets the value of the overlayField property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAttribute }
     *     
     */
    public void setOverlayField(TypeAttribute value) {
        this.overlayField = value;
    }

    /**
     * Gets the value of the dimension property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDimension }
     *     
     */
    public TypeDimension getDimension() {
        return dimension;
    }

    /**
     * Sets the value of the dimension property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDimension }
     *     
     */
    public void setDimension(TypeDimension value) {
        this.dimension = value;
    }

    /**
     * Gets the value of the dimensionMember property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDimensionMember }
     *     
     */
    public TypeDimensionMember getDimensionMember() {
        return dimensionMember;
    }

    /**
     * Sets the value of the dimensionMember property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDimensionMember }
     *     
     */
    public void setDimensionMember(TypeDimensionMember value) {
        this.dimensionMember = value;
    }

    /**
     * Gets the value of the rootDimensionMember property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDimensionMember }
     *     
     */
    public TypeDimensionMember getRootDimensionMember() {
        return rootDimensionMember;
    }

    /**
     * Sets the value of the rootDimensionMember property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDimensionMember }
     *     
     */
    public void setRootDimensionMember(TypeDimensionMember value) {
        this.rootDimensionMember = value;
    }

    /**
     * Gets the value of the ruleModelReference property.
     * 
     * @return
     *     possible object is
     *     {@link TypeRuleModelReference }
     *     
     */
    public TypeRuleModelReference getRuleModelReference() {
        return ruleModelReference;
    }

    /**
     * Sets the value of the ruleModelReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeRuleModelReference }
     *     
     */
    public void setRuleModelReference(TypeRuleModelReference value) {
        this.ruleModelReference = value;
    }

    /**
     * Gets the value of the partitioned property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPartitioned() {
        // An absent partitioned attribute means false, and the field stays null so a round trip
        // does not write the attribute.
        if (partitioned == null) {
            return false;
        } else {
            return partitioned;
        }
    }

    /**
     * Sets the value of the partitioned property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPartitioned(Boolean value) {
        this.partitioned = value;
    }

    /**
     * Gets the value of the autoDataPrepareEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAutoDataPrepareEnabled() {
        // An absent autoDataPrepareEnabled also reads as false, unlike the true defaults used for
        // the optimize step flags.
        if (autoDataPrepareEnabled == null) {
            return false;
        } else {
            return autoDataPrepareEnabled;
        }
    }

    /**
     * Sets the value of the autoDataPrepareEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoDataPrepareEnabled(Boolean value) {
        this.autoDataPrepareEnabled = value;
    }

    /**
     * Gets the value of the taskOrigin property.
     * 
     * @return
     *     possible object is
     *     {@link EnumTaskOrigin }
     *     
     */
    public EnumTaskOrigin getTaskOrigin() {
        return taskOrigin;
    }

    /**
     * Sets the value of the taskOrigin property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumTaskOrigin }
     *     
     */
    public void setTaskOrigin(EnumTaskOrigin value) {
        this.taskOrigin = value;
    }

    /**
     * Gets the value of the dimensionContext property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDimensionContext() {
        return dimensionContext;
    }

    /**
     * Sets the value of the dimensionContext property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDimensionContext(String value) {
        this.dimensionContext = value;
    }

    /**
     * Gets the value of the interactionPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInteractionPoint() {
        return interactionPoint;
    }

    /**
     * Sets the value of the interactionPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInteractionPoint(String value) {
        this.interactionPoint = value;
    }

    /**
     * Sets the value of the inputFields property.
     * 
     * @param inputFields
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setInputFields(List<String> inputFields) {
        // Stores the given reference directly; a null here leads getInputFields to create a fresh
        // empty list.
        this.inputFields = inputFields;
    }

}
