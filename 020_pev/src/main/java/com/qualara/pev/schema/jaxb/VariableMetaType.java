package com.qualara.pev.schema.jaxb;

import com.qualara.pev.schema.types.jaxb.PevDataType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a named type without a root element, so it appears only nested inside other elements.
 * Every field is an optional element written in propOrder; reordering that list changes the output
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variableMetaType", propOrder = { "name", "varType", "displayName", "dataType", "measurementLevel", "size", "numberCategoriesExisting",
        "categoriesRetrieved", "multipleResponseSetInfo", "customAttributesSetInfo" })
public class VariableMetaType {

    protected String name;
    // The XML values come from Variabletype's lowercase strings, such as "simple_variable", not
    // from the constant names.
    protected Variabletype varType;
    protected String displayName;
    protected PevDataType dataType;
    protected MeasurementLevel measurementLevel;
    // Integer rather than int, so an absent element stays null and is not turned into 0.
    protected Integer size;
    // This can be nonzero while categoriesRetrieved holds fewer entries; the two counts are kept
    // separately.
    protected Integer numberCategoriesExisting;
    // There is no setter; callers fill this list through getCategoriesRetrieved.
    protected List<CategoryType> categoriesRetrieved;
    protected MultipleResponseSetInfoType multipleResponseSetInfo;
    // The field name is the element name, so each entry is written as a customAttributesSetInfo
    // element.
    protected List<CustomAttributesType> customAttributesSetInfo;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the varType property.
     * 
     * @return
     *     possible object is
     *     {@link Variabletype }
     *     
     */
    public Variabletype getVarType() {
        return varType;
    }

    /**
     * Sets the value of the varType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Variabletype }
     *     
     */
    public void setVarType(Variabletype value) {
        this.varType = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link PevDataType }
     *     
     */
    public PevDataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PevDataType }
     *     
     */
    public void setDataType(PevDataType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the measurementLevel property.
     * 
     * @return
     *     possible object is
     *     {@link MeasurementLevel }
     *     
     */
    public MeasurementLevel getMeasurementLevel() {
        return measurementLevel;
    }

    /**
     * Sets the value of the measurementLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeasurementLevel }
     *     
     */
    public void setMeasurementLevel(MeasurementLevel value) {
        this.measurementLevel = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSize(Integer value) {
        this.size = value;
    }

    // Returns null when the element was absent.
    public Integer getNumberCategoriesExisting() {
        return numberCategoriesExisting;
    }

    public void setNumberCategoriesExisting(Integer numberCategoriesExisting) {
        this.numberCategoriesExisting = numberCategoriesExisting;
    }

    // Created on first access, so the result is never null and changes made to it update this
    // object.
    public List<CategoryType> getCategoriesRetrieved() {
        if (categoriesRetrieved == null) {
            categoriesRetrieved = new ArrayList<CategoryType>();
        }
        return categoriesRetrieved;
    }

    public MultipleResponseSetInfoType getMultipleResponseSetInfo() {
        return multipleResponseSetInfo;
    }

    public void setMultipleResponseSetInfo(MultipleResponseSetInfoType multipleResponseSetInfo) {
        this.multipleResponseSetInfo = multipleResponseSetInfo;
    }

    // Like getCategoriesRetrieved, this returns the live list and creates an empty one if none
    // exists.
    public List<CustomAttributesType> getCustomAttributesSetInfo() {
        if (customAttributesSetInfo == null) {
            customAttributesSetInfo = new ArrayList<CustomAttributesType>();
        }
        return customAttributesSetInfo;
    }

}
