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
 * Type Output for field value Rules.
 * <p/>
 * <p>
 * Java class for typeOutputFieldValue complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeOutputFieldValue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Value" type="typeValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="fieldName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="allocateAll" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOutputFieldValue", propOrder = { "fieldValue" })
public class TypeOutputFieldValue implements Serializable {

    // The Java field name differs from the XML element name Value, and propOrder refers to the
    // field name.
    @XmlElement(name = "Value")
    protected List<TypeValue> fieldValue;
    // Required attribute, not checked in code.
    @XmlAttribute(name = "fieldName", required = true)
    protected String fieldName;
    // Holds null when the attribute is absent; isAllocateAll reads that null as false.
    @XmlAttribute(name = "allocateAll")
    protected Boolean allocateAll;

    /**
     * Gets the value of the fieldValue property.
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
     * getFieldValue().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TypeValue }
     * 
     * 
     */
    public List<TypeValue> getFieldValue() {
        // The list is created on first read, so an absent Value element gives an empty list and
        // never null.
        if (fieldValue == null) {
            fieldValue = new ArrayList<TypeValue>();
        }
        return this.fieldValue;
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
     * Gets the value of the allocateAll property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isAllocateAll() {
        // Matches the schema default of false. Setting null returns the flag to that default.
        if (allocateAll == null) {
            return false;
        } else {
            return allocateAll;
        }
    }

    /**
     * Sets the value of the allocateAll property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setAllocateAll(Boolean value) {
        this.allocateAll = value;
    }

    // The list is stored as given, without a copy.
    public void setFieldValue(List<TypeValue> fieldValue) {
        this.fieldValue = fieldValue;
    }

}
