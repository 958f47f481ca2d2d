package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Specifies the portion of a dimensions expected value that is allocated to an interaction point. This allocation of value is used when adjusting the dimensions value.
 *       
 * 
 * <p>Java class for typeDimensionAllocation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDimensionAllocation">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Value"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="dimensionReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="interactionPoint" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;/restriction>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDimensionAllocation", propOrder = {
    "value"
})
public class TypeDimensionAllocation
    implements Serializable
{

    // Value is required by the schema, yet the field starts null. Nothing here enforces that it is
    // set before marshalling.
    @XmlElement(name = "Value", required = true)
    protected TypeValueSource value;
    // Required attribute that refers to a dimension by its name as a string. Null is not rejected
    // here.
    @XmlAttribute(name = "dimensionReference", required = true)
    protected String dimensionReference;
    // Optional. When it is null, the allocation is not tied to any named interaction point.
    @XmlAttribute(name = "interactionPoint")
    protected String interactionPoint;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link TypeValueSource }
     *     
     */
    public TypeValueSource getValue() {
        // May return null when no Value element was read or set.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeValueSource }
     *     
     */
    public void setValue(TypeValueSource value) {
        this.value = value;
    }

    /**
     * Gets the value of the dimensionReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDimensionReference() {
        return dimensionReference;
    }

    /**
     * Sets the value of the dimensionReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDimensionReference(String value) {
        // Stores the reference as given, without checking that a dimension with that name exists.
        this.dimensionReference = value;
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

}
