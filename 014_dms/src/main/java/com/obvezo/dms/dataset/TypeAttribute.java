package com.obvezo.dms.dataset;

import com.obvezo.dms.data.analyticDataSourceDetail.TypeClassAttribute;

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
 * <p>
 * Classe Java pour typeAttribute complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeAttribute">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Category" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="customeAttributes" minOccurs="0"/>
 *         &lt;element ref="originalAttributes" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="miningType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maximumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minimumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isSelected" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="isOperational" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="isAnalytic" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="inputFormat" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAttribute", propOrder = {
        "category",
        "customeAttributes",
        "originalAttributes"
})
@XmlSeeAlso({
        // These subclasses are listed so the JAXB context knows them and can marshal an instance
        // through a TypeAttribute reference, with its own content.
        TypeDerivedAttribute.class,
        TypeClassAttribute.class
})
public class TypeAttribute implements Serializable {

    // Each list entry becomes a separate Category element, and elements are written in list order.
    @XmlElement(name = "Category")
    protected List<String> category;
    // This element has no XmlElement annotation, so it binds under the field name
    // customeAttributes, with that spelling kept to match the schema.
    protected TypeCustomAttribute customeAttributes;
    protected TypeOriginalAttribute originalAttributes;
    // name and dataType are the two required attributes of this type.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "dataType", required = true)
    protected String dataType;
    @XmlAttribute(name = "miningType")
    protected String miningType;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "maximumValue")
    protected String maximumValue;
    @XmlAttribute(name = "minimumValue")
    protected String minimumValue;
    @XmlAttribute(name = "isSelected")
    protected Boolean isSelected;
    @XmlAttribute(name = "isOperational")
    protected Boolean isOperational;
    @XmlAttribute(name = "isAnalytic")
    protected Boolean isAnalytic;
    @XmlAttribute(name = "inputFormat")
    protected String inputFormat;

    /**
     * Gets the value of the category property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCategory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCategory() {
        // The list is created on first access, so this getter never returns null and callers can
        // add to it directly.
        if (category == null) {
            category = new ArrayList<String>();
        }
        return this.category;
    }

    /**
     * Obtient la valeur de la propri√©t√© customeAttributes.
     * 
     * @return
     *         possible object is
     *         {@link TypeCustomAttribute }
     *         
     */
    public TypeCustomAttribute getCustomeAttributes() {
        return customeAttributes;
    }

    /**
     * D√©finit la valeur de la propri√©t√© customeAttributes.
     * 
     * @param value
     *            allowed object is
     *            {@link TypeCustomAttribute }
     *            
     */
    public void setCustomeAttributes(TypeCustomAttribute value) {
        this.customeAttributes = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© originalAttributes.
     * 
     * @return
     *         possible object is
     *         {@link TypeOriginalAttribute }
     *         
     */
    public TypeOriginalAttribute getOriginalAttributes() {
        return originalAttributes;
    }

    /**
     * D√©finit la valeur de la propri√©t√© originalAttributes.
     * 
     * @param value
     *            allowed object is
     *            {@link TypeOriginalAttribute }
     *            
     */
    public void setOriginalAttributes(TypeOriginalAttribute value) {
        this.originalAttributes = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© name.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getName() {
        return name;
    }

    /**
     * D√©finit la valeur de la propri√©t√© name.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© dataType.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© dataType.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setDataType(String value) {
        this.dataType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© miningType.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getMiningType() {
        return miningType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© miningType.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setMiningType(String value) {
        this.miningType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© description.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDescription() {
        return description;
    }

    /**
     * D√©finit la valeur de la propri√©t√© description.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© maximumValue.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getMaximumValue() {
        return maximumValue;
    }

    /**
     * D√©finit la valeur de la propri√©t√© maximumValue.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setMaximumValue(String value) {
        this.maximumValue = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© minimumValue.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getMinimumValue() {
        return minimumValue;
    }

    /**
     * D√©finit la valeur de la propri√©t√© minimumValue.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setMinimumValue(String value) {
        this.minimumValue = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isSelected.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isIsSelected() {
        // isSelected, isOperational and isAnalytic all read as true when the attribute is absent,
        // while the field stays null.
        if (isSelected == null) {
            return true;
        } else {
            return isSelected;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© isSelected.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsSelected(Boolean value) {
        this.isSelected = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isOperational.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isIsOperational() {
        if (isOperational == null) {
            return true;
        } else {
            return isOperational;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© isOperational.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsOperational(Boolean value) {
        this.isOperational = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isAnalytic.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isIsAnalytic() {
        if (isAnalytic == null) {
            return true;
        } else {
            return isAnalytic;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© isAnalytic.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsAnalytic(Boolean value) {
        this.isAnalytic = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© inputFormat.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getInputFormat() {
        return inputFormat;
    }

    /**
     * D√©finit la valeur de la propri√©t√© inputFormat.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setInputFormat(String value) {
        this.inputFormat = value;
    }

    // This replaces the live list by reference, so later changes the caller makes to the passed
    // list show up in this object; passing null makes the next getCategory start a new empty list.
    public void setCategory(List<String> category) {
        this.category = category;
    }

}
