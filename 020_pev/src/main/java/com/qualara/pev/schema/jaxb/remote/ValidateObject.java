package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.LabeledUriType;
import com.qualara.pev.schema.jaxb.RealTimeUsage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}objectReference"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}realTimeUsage" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectReference",
    "realTimeUsage"
})
@XmlRootElement(name = "validateObject", namespace = "http://xml.qualara.com/pev/remote")
public class ValidateObject {

    // The objectReference element is required and must come first in propOrder.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected LabeledUriType objectReference;
    // The realTimeUsage element is optional (minOccurs 0), so null leaves it out of the output.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected RealTimeUsage realTimeUsage;

    /**
     * Gets the value of the objectReference property.
     * 
     * @return
     *     possible object is
     *     {@link LabeledUriType }
     *     
     */
    public LabeledUriType getObjectReference() {
        return objectReference;
    }

    /**
     * Sets the value of the objectReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link LabeledUriType }
     *     
     */
    public void setObjectReference(LabeledUriType value) {
        this.objectReference = value;
    }

    /**
     * Gets the value of the realTimeUsage property.
     * 
     * @return
     *     possible object is
     *     {@link RealTimeUsage }
     *     
     */
    public RealTimeUsage getRealTimeUsage() {
        // Null is a normal value here and means real-time usage was not given.
        return realTimeUsage;
    }

    /**
     * Sets the value of the realTimeUsage property.
     * 
     * @param value
     *     allowed object is
     *     {@link RealTimeUsage }
     *     
     */
    public void setRealTimeUsage(RealTimeUsage value) {
        // Passing null removes the optional element on the next marshal.
        this.realTimeUsage = value;
    }

}
