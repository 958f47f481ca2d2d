package com.obvezo.dms.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type for Rule Fields (Input and Output).
 * <p/>
 * <p/>
 * <p>
 * Java class for typeField complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeField">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Category" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="modelOutputMetadata" type="typeModelOutputMetadata" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="fieldName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="measureType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maxValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isTypeDatasetExpression" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="expressionEquation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeField", propOrder = { "category", "modelOutputMetadata" })
public class TypeField implements Serializable {

    // With field access, JAXB binds these fields directly, so the getters and setters never run
    // during unmarshalling and no defaulting or null handling in them applies to parsed documents.
    @XmlElement(name = "Category")
    protected List<String> category;
    // Left null when the element is absent; the getter returns it as is, with no default object.
    protected TypeModelOutputMetadata modelOutputMetadata;

    /**
     * Mandatory.
     * */
    @XmlAttribute(name = "fieldName", required = true)
    protected String fieldName;
    /**
     * Mandatory.
     * */
    @XmlAttribute(name = "dataType", required = true)
    protected String dataType;
    /**
     * Optional.
     * */
    @XmlAttribute(name = "measureType")
    protected String measureType;
    /**
     * Kept as String so that both numeric and text values fit.
     */
    @XmlAttribute(name = "maxValue")
    protected String maxValue;

    /***
     * Kept as String so that both numeric and text values fit.
     */
    @XmlAttribute(name = "minValue")
    protected String minValue;
    /**
     * Default value is false.
     * */
    @XmlAttribute(name = "isTypeDatasetExpression")
    protected Boolean isTypeDatasetExpression;
    /**
     * Optional field.
     * */
    @XmlAttribute(name = "expressionEquation")
    protected String expressionEquation;

    /**
     * Gets the value of the category property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCategory().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getCategory() {
        // The list is created on first read, so callers never see null, but an untouched list
        // stays null in the field until then.
        if (category == null) {
            category = new ArrayList<String>();
        }
        // The same live list is returned each time, so changes made through it are what gets
        // marshalled.
        return this.category;
    }

    /**
     * Gets the value of the modelOutputMetadata property.
     * 
     * @return possible object is {@link TypeModelOutputMetadata }
     * 
     */
    public TypeModelOutputMetadata getModelOutputMetadata() {
        return modelOutputMetadata;
    }

    /**
     * Sets the value of the modelOutputMetadata property.
     * 
     * @param value
     *            allowed object is {@link TypeModelOutputMetadata }
     * 
     */
    public void setModelOutputMetadata(TypeModelOutputMetadata value) {
        this.modelOutputMetadata = value;
    }

    /**
     * Gets the value of the fieldName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the value of the fieldName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDataType(String value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the measureType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMeasureType() {
        return measureType;
    }

    /**
     * Sets the value of the measureType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMeasureType(String value) {
        this.measureType = value;
    }

    /**
     * Gets the value of the maxValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the value of the maxValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMaxValue(String value) {
        this.maxValue = value;
    }

    /**
     * Gets the value of the minValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMinValue(String value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the isTypeDatasetExpression property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isIsTypeDatasetExpression() {
        // A missing attribute is held as null and read as false, matching the schema default.
        // Setting null puts the field back into that state.
        if (isTypeDatasetExpression == null) {
            return false;
        } else {
            return isTypeDatasetExpression;
        }
    }

    /**
     * Sets the value of the isTypeDatasetExpression property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsTypeDatasetExpression(Boolean value) {
        this.isTypeDatasetExpression = value;
    }

    /**
     * Gets the value of the expressionEquation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpressionEquation() {
        return expressionEquation;
    }

    /**
     * Sets the value of the expressionEquation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setExpressionEquation(String value) {
        this.expressionEquation = value;
    }

    // This replaces the list outright, and may set it to null; the next getCategory call then
    // creates a fresh empty list.
    public void setCategory(List<String> category) {
        this.category = category;
    }

}
